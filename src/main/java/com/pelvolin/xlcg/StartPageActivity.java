/*
 * Shows a start page whose skip button counts down once a second before opening LoginActivity from
 * the com.calvodor.zy.zhzf.view.login package. A Handler posts message 0 every 1000 ms, and each
 * tick calls getCount, which lowers count and, on reaching zero, starts the login screen and
 * finishes this one. Pressing skip goes to the same screen at once and drops any pending tick.
 */
package com.pelvolin.xlcg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.view.login.LoginActivity;

public class StartPageActivity extends AppCompatActivity {

    private Button mBtnSkip;
    /**
     * Ticks left. Starting from 5, the button shows 4, 3, 2, 1 and briefly 0, and the fifth tick,
     * about five seconds in, leaves the page.
     */
    private int count = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        initViews();
    }

    private void initViews() {
        mBtnSkip = (Button) findViewById(com.pelvolin.cmcloud.R.id.btn_skip);
        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartPageActivity.this, LoginActivity.class);
                startActivity(intent);
                // Removing the queued tick stops the countdown from later reaching zero and
                // starting LoginActivity a second time.
                handler.removeMessages(0);
                finish();
            }
        });

        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                mBtnSkip.setText("跳过 ("+getCount()+")");
                // No further tick once getCount has opened LoginActivity and finished.
                if (!isFinishing()) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };


    /**
     * Each call both counts down and may navigate, so it must run once per tick; extra calls would
     * shorten the wait.
     */
    public int getCount(){
        count --;
        if(count == 0){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        return count;
    }

}
