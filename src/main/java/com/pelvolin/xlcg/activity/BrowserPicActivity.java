/*
 * Shows a single picture whose location arrives as the "path" string extra. The shared title bar
 * gets a black background and an empty title, and its back text closes the screen. Glide loads the
 * path asynchronously into browser_icon and shows null_image until the load completes. Because the
 * request is started with this activity, it is tied to the activity's lifecycle.
 */
package com.pelvolin.xlcg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvodor.zy.zhzf.R;

/**
 * 查看图片
 */
public class BrowserPicActivity extends AppCompatActivity {

    private ImageView mImageView;
    private TextView mNavBack;
    private TextView mNavTitle;
    private RelativeLayout mNav_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_pic);
        mImageView = (ImageView) findViewById(R.id.browser_icon);
        mNavBack = (TextView) findViewById(R.id.tv_app_title_back);
        mNavTitle = (TextView) findViewById(R.id.tv_app_bar_title);
        mNav_bg = (RelativeLayout) findViewById(R.id.nav_bg);

        mNav_bg.setBackgroundResource(R.color.colorBlack);
        mNavTitle.setText("");
        mNavBack.setOnClickListener(ToBackClickListener);
        Intent intent = getIntent();
        // The string goes to Glide unchanged, so it can be any string model Glide accepts, such as
        // a URL or a file path.
        String path = intent.getStringExtra("path");
        Glide.with(this)
                .load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.null_image))
                .into(mImageView);

    }

    private View.OnClickListener ToBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
