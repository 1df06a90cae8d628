/*
 * Shows a start screen whose skip button counts down three seconds. It then opens the main screen
 * when the cached auto-login flag is set, and the login screen otherwise. onCreate sets the layout
 * and status bar, then initViews binds the button and starts the timer. Both the timer finishing
 * and a tap on the button lead to gotoNextView.
 */
package com.calvodor.zy.zhzf.view.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.welnevan.android.utils.XUtils;
import com.calvodor.zy.zhzf.MainActivity;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.data.LocalCache;

public class StartPageActivity extends AppCompatActivity {

    private Button mBtnSkip;

    /**
     * Runs 3000 ms with a tick every 1000 ms. The label shows whole seconds by integer division,
     * so 2400 ms left shows 2.
     */
    CountDownTimer timer = new CountDownTimer(3000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnSkip.setText("跳过 (" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Zero is written here because the countdown may end without a tick that reports zero.
            mBtnSkip.setText("跳过 (" + 0 + ")");
            gotoNextView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .init();
        initViews();
    }

    private void initViews() {
        mBtnSkip = findViewById(com.pelvolin.cmcloud.R.id.btn_skip);

        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoNextView();
                timer.cancel();
            }
        });

        // Started only after mBtnSkip is assigned, since each tick writes to it.
        timer.start();
    }

    /**
     * Leaving before the countdown ends stops it, so it opens no screen afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void gotoNextView() {
        if (LocalCache.getAutoLogin()) {
            XUtils.intent().openActivity(this, MainActivity.class).finish(true).start();
        } else {
            XUtils.intent().openActivity(this, LoginActivity.class).finish(true).start();
        }
    }
}
