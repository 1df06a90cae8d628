/*
 * Pages through full-size pictures, one new ImageView per page. A string starting with "http"
 * loads remotely with memory and disk caching off, so each view fetches it again. Any other string
 * is read as a local file path with Glide's default caching. Each page's own view is the key
 * object, so isViewFromObject is an identity check and destroyItem simply removes it.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public class PreviewPictureAdapter extends PagerAdapter {
    private Context context;
    private List<String> list;

    public PreviewPictureAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size fixes the page count.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // Only the "http" prefix is checked; "https" also starts with it, and everything else is
        // treated as a file path.
        if (list.get(position).startsWith("http")) {
            RequestOptions requestOptions = RequestOptions.skipMemoryCacheOf(true);
            Glide.with(context).load(list.get(position)).apply(requestOptions).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView);
        } else {
            File file = new File(list.get(position));
            Glide.with(context).load(file).into(imageView);
        }
        container.addView(imageView);
        // Returning the view itself makes it the page key that isViewFromObject compares.
        return imageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
