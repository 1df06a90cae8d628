/*
 * Works the same way as PrivacyMainActivity and reuses its activity_app_privacy layout and
 * WebView. The difference is that it is titled for the service agreement and loads another remote
 * page.
 */
package com.calvodor.zy.zhzf.view.login

import android.os.Bundle
import android.webkit.WebView
import com.welnevan.hussars.base.TitleBaseActivity
import com.calvodor.zy.zhzf.R

/**
 * 服务协议
 */
class ServiceProtocolMainActivity : TitleBaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewTitle("服务协议")
        initView()
    }
    
    private fun initView() {
        val webView: WebView = findViewById<WebView>(R.id.webView)
        webView.loadUrl("https://saas.host.example:5443/serviceProtocol.html")
    }
    
    override fun layoutResId(): Int {
        return R.layout.activity_app_privacy
    }
}
