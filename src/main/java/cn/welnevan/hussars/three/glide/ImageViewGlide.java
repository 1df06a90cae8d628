/*
 * Both overloads load a URL into an ImageView with Glide, showing one drawable while loading and
 * again if the load fails; the second overload also fixes the decoded size.
 */
package cn.welnevan.hussars.three.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载网络图片，加载中和失败时显示 placeholder。
 */
public class ImageViewGlide {

    /**
     * Glide.with(context) binds the request to that context's lifecycle.
     */
    public static void show(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * size：按 size×size 像素解码，列表缩略图用。
     */
    public static void show(Context context, String url, ImageView imageView, int placeholder, int size) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).override(size, size))
                .into(imageView);
    }
}
