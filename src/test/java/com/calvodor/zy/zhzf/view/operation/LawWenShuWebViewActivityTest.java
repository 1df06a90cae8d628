/*
 * Starts the legal-document WebView screen with only a caseId extra, then checks that the page
 * loads the case's URL with JavaScript enabled.
 */
package com.calvodor.zy.zhzf.view.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.calvodor.zy.zhzf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The legal-document page, which nothing in the app starts, works when started for a case. */
@RunWith(RobolectricTestRunner.class)
public class LawWenShuWebViewActivityTest {

    @Test
    public void documentPageLoadsTheCasesDocumentWithScripts() {
        // try-with-resources closes the controller when the block ends, so the activity is torn
        // down even when an assertion fails.
        try (ActivityController<LawWenShuWebViewActivity> controller = Robolectric.buildActivity(
                LawWenShuWebViewActivity.class, new Intent().putExtra("caseId", "lc2")).setup()) {
            WebView webView = controller.get().findViewById(R.id.webView);
            // The expected URL ends in the caseId extra "lc2", so it shows the id is carried into
            // the request; getLastLoadedUrl returns the shadow's most recent loadUrl.
            assertEquals("https://app.example:8500//rest/lawCaseWritController.do?goWritByType&type=laspb&id=lc2",
                    shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
        }
    }
}
