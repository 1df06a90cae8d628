/*
 * Shows the privacy policy as a titled screen. onCreate sets the title, and then initView loads a
 * fixed remote page into the WebView from the layout that layoutResId supplies.
 */
package com.calvodor.zy.zhzf.view.login

import android.os.Bundle
import android.webkit.WebView
import com.welnevan.hussars.base.TitleBaseActivity
import com.calvodor.zy.zhzf.R

/**
 * 隐私政策
 */
class PrivacyMainActivity : TitleBaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewTitle("隐私政策")
        initView()
    }
    
    private fun initView() {
        val webView: WebView = findViewById<WebView>(R.id.webView)
        webView.loadUrl("https://saas.host.example:5443/privacy.html")
    }
    
    override fun layoutResId(): Int {
        return R.layout.activity_app_privacy
    }
}
