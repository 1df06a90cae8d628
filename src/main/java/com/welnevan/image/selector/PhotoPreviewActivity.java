/*
 * The static start methods pack the position, the path list and the indicator flag into an Intent,
 * then launch this activity for a result. onCreate reads them back and feeds the list to a
 * ViewPager whose adapter makes one Glide-loaded ImageView per page. A page listener keeps the
 * "n/total" indicator in step. A tap on any image finishes the activity without setting a result.
 */
package com.welnevan.image.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import cn.welnevan.hussars.R;

/**
 * Shows the photos (files or addresses) one per page, opened at the given one; a tap closes it.
 * With showIndicator the page number shows as "2/5".
 */
public class PhotoPreviewActivity extends AppCompatActivity {
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_SHOW_INDICATOR = "showIndicator";

    /**
     * @param showDelete every caller passes false: this preview offers no delete
     */
    public static void start(Activity activity, int position, ArrayList<String> paths, boolean showDelete,
                             int requestCode, boolean showIndicator) {
        activity.startActivityForResult(intent(activity, position, paths, showIndicator), requestCode);
    }

    public static void start(Fragment fragment, int position, ArrayList<String> paths, boolean showDelete,
                             int requestCode, boolean showIndicator) {
        fragment.startActivityForResult(intent(fragment.requireContext(), position, paths, showIndicator), requestCode);
    }

    /**
     * Shared by both start methods, so the extra keys always match what onCreate reads.
     */
    private static Intent intent(Context context, int position, ArrayList<String> paths, boolean showIndicator) {
        return new Intent(context, PhotoPreviewActivity.class)
                .putExtra(EXTRA_POSITION, position)
                .putStringArrayListExtra(EXTRA_PATHS, paths)
                .putExtra(EXTRA_SHOW_INDICATOR, showIndicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        // A missing paths extra becomes an empty list, so the adapter reports zero pages instead
        // of failing on null.
        final ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS) != null
                ? getIntent().getStringArrayListExtra(EXTRA_PATHS) : new ArrayList<>();
        final TextView indicator = findViewById(R.id.photoPreviewIndicator);
        indicator.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_INDICATOR, false) ? View.VISIBLE : View.GONE);
        ViewPager pager = findViewById(R.id.photoPreviewPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                // Glide.with(activity) ties the load to this activity's lifecycle; Glide accepts
                // both a local file path and an address as a string.
                Glide.with(PhotoPreviewActivity.this).load(paths.get(position)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the ViewPager lets go are removed from the container; since it keeps only
                // nearby pages, views are rebuilt when revisited.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so the indicator adds 1; page index 1 of 5 shows "2/5".
                indicator.setText((position + 1) + "/" + paths.size());
            }
        });
        // Clamps the requested page into range: with 5 paths, 7 becomes 4 and -2 becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), paths.size() - 1));
        pager.setCurrentItem(position, false);
        // Set directly because setCurrentItem does not call onPageSelected when the pager is
        // already on that page, as with position 0.
        indicator.setText((position + 1) + "/" + paths.size());
    }
}
