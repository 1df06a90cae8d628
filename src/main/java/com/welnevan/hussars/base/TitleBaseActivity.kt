/*
 * setViewTitle finds the layout's title bar, makes its left icon a back button that finishes the
 * activity, and sets the title text.
 */
package com.welnevan.hussars.base

import android.view.View

import cn.welnevan.hussars.R

import com.welnevan.android.views.TitleBarView

/**
 * 带标题栏的页面：布局（layoutResId）里须有 R.id.titleBarView。
 */
abstract class TitleBaseActivity : BaseActivity() {

    fun setViewTitle(title: String?) {
        val titleBarView: TitleBarView = findViewById(R.id.titleBarView)
        titleBarView.setLeftIcon(R.drawable.back_icon)
        titleBarView.setLeftVisible(View.VISIBLE)
        titleBarView.setLeftViewClickListener { finish() }
        titleBarView.setCenterTxt(title)
    }
}
