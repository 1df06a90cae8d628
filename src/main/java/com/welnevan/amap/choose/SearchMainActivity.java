/*
 * Shows a location tip, starts a location request and, once a fix arrives, runs a nearby search.
 * Each search replaces the shared pois list, which the adapter shows and the row tap reads. The
 * city found by location also limits later keyword searches. A failed fix leaves the list empty
 * and invites a keyword search, which then runs with a null city.
 */
package com.welnevan.amap.choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

import cn.welnevan.hussars.R;

/**
 * Picks a place: lists the places around the current location, or those a keyword finds in the
 * current city. A tap answers result code 200 with the place as a ChoosePoiItemBean under the
 * extra "choosePoiItem"; back answers nothing.
 */
public class SearchMainActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * This is the result code a caller should compare against after a place is chosen.
     */
    public static final int RESULT_CHOOSE = 200;
    /** Places around the current location are searched within this radius, in metres. */
    private static final int NEARBY_RADIUS = 1000;

    /**
     * Shared by the adapter and the click handler. A row's position is its index here, so the list
     * may only change together with notifyDataSetChanged.
     */
    private final ArrayList<PoiItem> pois = new ArrayList<>();
    private TextView tipView;
    private PoiAdapter adapter;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        findViewById(R.id.searchMainBack).setOnClickListener(v -> finish());
        tipView = findViewById(R.id.searchMainTip);
        ListView list = findViewById(R.id.searchMainList);
        adapter = new PoiAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent().putExtra("choosePoiItem", new ChoosePoiItemBean(pois.get(position)));
            setResult(RESULT_CHOOSE, data);
            finish();
        });
        SearchView searchView = findViewById(R.id.searchMainSearch);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A keyword search passes no bound, so only the city from the location fix narrows
                // it.
                search(query, null);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default behaviour. No search runs
                // until submit.
                return false;
            }
        });

        tipView.setText("定位中…");
        LocationHelper.startLocation(this, locationListener);
    }

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Any non-zero code counts as failure. The city stays unset and no nearby search runs.
            if (location.getErrorCode() != 0) {
                tipView.setText("定位失败：" + location.getErrorInfo() + "，可输入地点搜索");
                return;
            }
            city = location.getCity();
            // An empty keyword inside the bound lists whatever lies within NEARBY_RADIUS of the
            // fix.
            search("", new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), NEARBY_RADIUS));
        }
    };

    private void search(String keyword, PoiSearch.SearchBound bound) {
        tipView.setText("搜索中…");
        // The empty second argument leaves the place category open. Only the first page of 20
        // results is fetched, so more results are never loaded.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        if (bound != null) {
            poiSearch.setBound(bound);
        }
        // Results come back through this activity's onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // The old results are cleared even when the search failed, so a failure shows an empty
        // list under the message.
        pois.clear();
        if (result != null) {
            pois.addAll(result.getPois());
        }
        adapter.notifyDataSetChanged();
        // Any code other than 1000 is treated as failure, whatever the result held.
        if (code != 1000) {
            tipView.setText("搜索失败，请重试");
        } else {
            tipView.setText(pois.isEmpty() ? "没有找到相关地点" : "");
        }
        // The tip hides itself when its text is empty, that is, after a search that found places.
        tipView.setVisibility(tipView.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the startLocation call in onCreate.
        LocationHelper.onDestroy();
    }

    private class PoiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pois.size();
        }

        @Override
        public Object getItem(int position) {
            return pois.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, so both text views are set for every row.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.search_main_poi_item, parent, false);
            PoiItem item = pois.get(position);
            ((TextView) view.findViewById(R.id.searchMainItemTitle)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.searchMainItemSnippet)).setText(
                    item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
            return view;
        }
    }
}
