/*
 * Lets the user pick a place on an AMap map and returns it to the calling screen. When the map is
 * given this activity as its location source, it calls activate, which starts a single
 * high-accuracy fix. The first good fix moves the blue dot, stores the coordinates and city code,
 * and starts a 1500 m nearby POI search. Results fill the list through onPoiSearched. Tapping a
 * row marks it on the map and records selectIndex. The confirm button sends lng, lat and addr back
 * with result code 302. Submitting a keyword runs a city-wide search that replaces the list.
 */
package com.pelvolin.xlcg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calvodor.zy.zhzf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays two roles: it is the map's location source (activate/deactivate), and it receives
 * asynchronous POI search results (onPoiSearched).
 */
public class LocationActivity extends AppCompatActivity implements LocationSource ,PoiSearch.OnPoiSearchListener {
    private AMap aMap;
    private ArrayList<PoiItem> datas = new ArrayList<>();
    AMapLocationClient locationClient;
    private ListView ll_addr;
    private ImageView iv_addr_back_nothing;
    private SearchView search_addr;
    private TextView tv_addr_back;
    private PoiSearch poiSearch;
    MapView mMapView;
    LocationSource.OnLocationChangedListener listener;
    AMapLocationClientOption clientOption;
    private LocationAdapter adapter;
    /**
     * searchPoi sets this to true before any request goes out, so only the first successful fix
     * starts the nearby search. Later fixes only move the blue dot.
     */
    boolean isPoiSearched = false;
    /**
     * Filled from the key=value segments of the location's string form. Only "cityCode" is ever
     * read back, as the city for both kinds of search.
     */
    Map<String, String> currentInfo = new HashMap<>();
    private double currentLat;
    private double currentLng;
    private PoiSearch.Query poiQuery;
    /**
     * -1 means nothing is selected. A row tap sets it, and each non-empty result list resets it.
     * The confirm button does nothing while it is -1.
     */
    private int selectIndex = -1;
    /**
     * The check-mark view of the last tapped row, kept so it can be hidden when another row is
     * tapped or a new search is submitted.
     */
    private ImageView currentSelectItem = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The status bar is tinted only on API 23 and later; older devices keep the theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAppMain));
        }
        setContentView(R.layout.activity_location);
        initViews();
        mMapView = findViewById(R.id.showLocationMap);
        // The MapView needs the activity lifecycle forwarded to it. onCreate with the saved state
        // must run before initMap calls getMap.
        mMapView.onCreate(savedInstanceState);
        initMap();
    }

    private void initViews() {
        iv_addr_back_nothing = findViewById(R.id.iv_addr_back_nothing);
        iv_addr_back_nothing.setOnClickListener(backReportNothingListener);
        tv_addr_back = findViewById(R.id.tv_addr_back);
        tv_addr_back.setOnClickListener(backReportListener);
        search_addr = findViewById(R.id.search_addr);
        search_addr.setQueryHint("地址搜索");
        // Expanding makes the search box show as an open text field. The clearFocus two lines down
        // removes the focus that the expansion gives it.
        search_addr.onActionViewExpanded();
        search_addr.setIconifiedByDefault(false);
        search_addr.clearFocus();
        search_addr.setOnQueryTextListener(queryTextChangeListener);
        // The inner text field of the search view is reached through this id from the
        // com.welnevan.tab R class.
        int searchTextId = com.welnevan.tab.R.id.search_src_text;
        TextView searchText = search_addr.findViewById(searchTextId);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchText.setTextColor(Color.parseColor("#000000"));
        searchText.setHintTextColor(Color.parseColor("#bdbdbd"));
        // Color 0 is fully transparent, so the plate's default background is removed.
        search_addr.findViewById(com.welnevan.tab.R.id.search_plate).setBackgroundColor(0);
        ll_addr = findViewById(R.id.ll_addr);
        adapter = new LocationAdapter();
        ll_addr.setAdapter(adapter);
        ll_addr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes datas directly, because the adapter renders datas in the
                // same order.
                PoiItem item = datas.get(position);
                MarkerOptions options = new MarkerOptions();
                options.icon(BitmapDescriptorFactory.defaultMarker());
                options.title(item.getAdName());
                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                options.position(latLng);
                // Passing true keeps the my-location layer, so only the earlier marker disappears
                // before the new one is added.
                aMap.clear(true);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                aMap.animateCamera(cameraUpdate);
                aMap.addMarker(options);
                // The selection is updated in place, without notifyDataSetChanged. For example,
                // tapping row 3 and then row 5 shows row 5's check, hides row 3's through
                // currentSelectItem, and leaves selectIndex at 5.
                selectIndex = position;
                ImageView selectView = view.findViewById(R.id.iv_location_sel);
                selectView.setVisibility(View.VISIBLE);
                if (currentSelectItem != null && currentSelectItem != selectView) {
                    currentSelectItem.setVisibility(View.INVISIBLE);
                }
                currentSelectItem = selectView;
            }
        });
    }

    private void initMap() {
        // The null check lets this run only once, so the location source and zoom are set a single
        // time.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            // Starts at zoom level 15. The camera position itself is moved later by the location
            // dot or by a row tap.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client may already be null if deactivate ran first.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        listener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(locationClientListener);
            //设置为高精度定位模式
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            clientOption.setOnceLocation(true);
            // Together with setOnceLocation, this makes the client deliver one fix and then stop,
            // so the nearby search runs once per activation.
            clientOption.setOnceLocationLatest(true);
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        listener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            // Stopping alone is not enough: onDestroy releases the client, and the field is then
            // cleared so that activate recreates it.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    public AMapLocationListener locationClientListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix that arrives after deactivate, when listener is null, is dropped without
            // logging.
            if (listener != null && aMapLocation != null) {
                // Error code 0 means success. Any other code only logs the error code and error
                // info.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    listener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    if (!isPoiSearched) {
                        currentLng = aMapLocation.getLongitude();
                        currentLat = aMapLocation.getLatitude();
                        // Parsing splits the string on '#' and then each segment on '='. Segments
                        // with no '=' are skipped, a later duplicate key overwrites an earlier
                        // one, and "a=b=c" stores key a with value b.
                        String aMapLocString = aMapLocation.toString();
                        String[] segments = aMapLocString.split("#");
                        for (String s : segments) {
                            String[] keyValue = s.split("=");
                            if (keyValue.length >= 2)
                                currentInfo.put(keyValue[0], keyValue[1]);
                        }
                        // The coordinates must be assigned above first, because the search bound
                        // is built from them. If no "cityCode" segment exists, the city passed is
                        // null.
                        searchPoi("", 0, currentInfo.get("cityCode"), true);
                    }
                } else {
                    String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                    Log.e("AmapErr", errText);
                }
            }
        }
    };

    /**
     * Reads the activity's datas and selectIndex directly, so changing either requires
     * notifyDataSetChanged to redraw.
     */
    class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(LocationActivity.this).inflate(R.layout.item_lv_location_select, null);
            TextView location_name = view.findViewById(R.id.tv_location_name);
            TextView location_addr = view.findViewById(R.id.tv_location_addr);
            location_name.setText(datas.get(position).getTitle());
            location_addr.setText(datas.get(position).getSnippet());
            ImageView location_sel = view.findViewById(R.id.iv_location_sel);
            // Only the row at selectIndex shows its check, so a redraw keeps the stored selection
            // visible and hides all the others.
            if (selectIndex == position) {
                location_sel.setVisibility(View.VISIBLE);
            } else {
                location_sel.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Sets the flag first so that a location fix arriving meanwhile starts no second nearby
     * search. Pages hold 20 items, the category is empty, and the result arrives in onPoiSearched.
     */
    void searchPoi(String key, int page, String city, boolean isNear) {
        isPoiSearched = true;
        poiQuery = new PoiSearch.Query(key, "", city);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(page);
        poiSearch = new PoiSearch(LocationActivity.this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        if (isNear) {
            // LatLonPoint takes latitude first. The 1500 radius is in meters around the last
            // stored fix.
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(currentLat, currentLng), 1500);
            poiSearch.setBound(searchBound);
        }
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed search (code other than 1000, no result) keeps the previous list, as an empty
        // result does; a non-empty one replaces it.
        if (i != 1000 || poiResult == null) {
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        if (pois.size() > 0) {
            datas.clear();
            // The selection is reset together with the list, so an old index cannot point into the
            // new results.
            selectIndex = -1;
            datas.addAll(pois);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * searchPoi only calls searchPOIAsyn, which reports to onPoiSearched, so this callback has
     * nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Both buttons return this same result code. Only the confirm path attaches an intent, so the
     * caller can tell the two paths apart by whether data is present.
     */
    private final int SITE_BACK_TO_REPORT = 302;
    private View.OnClickListener backReportNothingListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LocationActivity.this.setResult(SITE_BACK_TO_REPORT);
            LocationActivity.this.finish();
        }
    };

    private View.OnClickListener backReportListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap with no row selected is ignored and the screen stays open.
            if (selectIndex != -1) {
                PoiItem item = datas.get(selectIndex);
                String longitude = String.valueOf(item.getLatLonPoint().getLongitude());
                String latitude = String.valueOf(item.getLatLonPoint().getLatitude());
                // The parts are joined with no separators, in this order: province, city,
                // district, snippet, title. The coordinates are sent as decimal strings.
                String siteAddress = item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet() + item.getTitle();
                Intent intent = new Intent();
                intent.putExtra("lng", longitude);
                intent.putExtra("lat", latitude);
                intent.putExtra("addr", siteAddress);
                LocationActivity.this.setResult(SITE_BACK_TO_REPORT, intent);
                LocationActivity.this.finish();
            }
        }
    };

    private SearchView.OnQueryTextListener queryTextChangeListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Only the check mark is hidden here. selectIndex stays as it was until a non-empty
            // result list resets it.
            if (currentSelectItem != null) {
                currentSelectItem.setVisibility(View.INVISIBLE);
            }
            // A keyword search over the whole city, starting at page 0, with no radius bound.
            searchPoi(s, 0, currentInfo.get("cityCode"), false);
            // Returning false leaves the SearchView's default submit handling in place.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Typing does nothing; a search starts only when the query is submitted.
            return false;
        }
    };
}
