/*
 * Activity base that sets up a title bar view found by R.id.titleBarView. Each setViewTitle
 * overload looks the view up again, shows a back icon whose click finishes this activity, sets the
 * center title, and may add a subtitle and one right-hand icon or text with the caller's listener.
 * The layout holding that view must already be set, for example by setContentView, before any of
 * these methods is called.
 */
package cn.welnevan.hussars.parent;

import android.view.View;

import cn.welnevan.hussars.R;

import com.welnevan.android.views.TitleBarView;

@Deprecated
public class TitleBaseActivity extends BaseActivity {

    /**
     * Null until one of the methods below runs. Each call reassigns it from the current content
     * view, so subclasses should read it only after such a call.
     */
    protected TitleBarView titleBarView;

    /**
     * Uses INVISIBLE, so the left view still takes up its space. Any later setViewTitle call makes
     * it VISIBLE again, so call this afterwards.
     */
    public void setLeftViewGone() {
        titleBarView = findViewById(R.id.titleBarView);
        titleBarView.setLeftVisible(View.INVISIBLE);
    }

    /**
     * Simplest overload: back icon and center title only.
     */
    public void setViewTitle(String title) {
        titleBarView = findViewById(R.id.titleBarView);

        titleBarView.setLeftIcon(R.drawable.back_icon);
        titleBarView.setLeftVisible(View.VISIBLE);
        titleBarView.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, so the left icon closes the current screen.
                finish();
            }
        });

        titleBarView.setCenterTxt(title);
    }

    /**
     * Same as the one-argument overload, plus a subtitle under the title.
     */
    public void setViewTitle(String title, String subTitle) {
        titleBarView = findViewById(R.id.titleBarView);

        titleBarView.setLeftIcon(R.drawable.back_icon);
        titleBarView.setLeftVisible(View.VISIBLE);
        titleBarView.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarView.setCenterTxt(title);
        titleBarView.setCenterSubTxt(subTitle);
    }

    /**
     * rightIcon is passed to setRight1Icon as the icon for the first right slot, which shows it
     * and wires rightClickListener to it.
     */
    public void setViewTitle(String title, int rightIcon, View.OnClickListener rightClickListener) {
        titleBarView = findViewById(R.id.titleBarView);

        titleBarView.setLeftIcon(R.drawable.back_icon);
        titleBarView.setLeftVisible(View.VISIBLE);
        titleBarView.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarView.setCenterTxt(title);
        titleBarView.setRight1Icon(rightIcon, rightClickListener);
    }

    /**
     * Text variant of the right slot: rightTxt is shown via setRight1Txt with the caller's
     * listener.
     */
    public void setViewTitle(String title, String rightTxt, View.OnClickListener rightClickListener) {
        titleBarView = findViewById(R.id.titleBarView);

        titleBarView.setLeftIcon(R.drawable.back_icon);
        titleBarView.setLeftVisible(View.VISIBLE);
        titleBarView.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarView.setCenterTxt(title);
        titleBarView.setRight1Txt(rightTxt, rightClickListener);
    }

    /**
     * Combines subtitle with a right-hand text button.
     */
    public void setViewTitle(String title, String subTitle, String rightTxt, View.OnClickListener rightClickListener) {
        titleBarView = findViewById(R.id.titleBarView);

        titleBarView.setLeftIcon(R.drawable.back_icon);
        titleBarView.setLeftVisible(View.VISIBLE);
        titleBarView.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarView.setCenterTxt(title);
        titleBarView.setCenterSubTxt(subTitle);
        titleBarView.setRight1Txt(rightTxt, rightClickListener);
    }

    /**
     * Combines subtitle with a right-hand icon button.
     */
    public void setViewTitle(String title, String subTitle, int rightIcon, View.OnClickListener rightClickListener) {
        titleBarView = findViewById(R.id.titleBarView);

        titleBarView.setLeftIcon(R.drawable.back_icon);
        titleBarView.setLeftVisible(View.VISIBLE);
        titleBarView.setLeftViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBarView.setCenterTxt(title);
        titleBarView.setCenterSubTxt(subTitle);
        titleBarView.setRight1Icon(rightIcon, rightClickListener);
    }
}
