/*
 * Shows a case document in a WebView. onCreate appends the "caseId" extra to a fixed request URL
 * and passes it to showWebData. showWebData enables JavaScript and file access settings, then
 * loads the page. If the extra is absent, getStringExtra returns null and string concatenation
 * appends the text "null".
 */
package com.calvodor.zy.zhzf.view.operation

import android.os.Bundle
import android.webkit.WebView

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleLightBaseActivity

import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawLitigantEntity
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *   描述: 法律文书
 */
class LawWenShuWebViewActivity : AppEventBusTitleLightBaseActivity() {

    private var viewModel: LawCaseViewModel? = null

    /**
     * The settings are applied before loadUrl, so they already hold for the first page loaded.
     */
    private fun showWebData(url: String) {
        val webSettings = findViewById<WebView>(R.id.webView).settings

        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true

        webSettings.javaScriptEnabled = true

        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true

        findViewById<WebView>(R.id.webView).loadUrl(url)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_wen_shu_web)
        setViewTitle("文书")

        viewModel = LawCaseViewModel()

        // The document of the case named by the "caseId" extra
        showWebData("https://app.example:8500//rest/lawCaseWritController.do?goWritByType&type=laspb&id=" + intent.getStringExtra("caseId"))
    }

    /**
     * Receives AppResultData posts on the main thread. It matches "addLawLitigant" but takes no
     * action for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawLitigantEntity>) {
        when (result.eventType) {
            "addLawLitigant" -> {

            }
        }
    }


}
