/*
 * Runs SearchMainActivity under Robolectric with a shadowed Geocoder, so every address lookup
 * during the run is answered from a fixed list of places. A single simulated GPS fix fills the
 * list with the places around it, and a submitted keyword narrows it. Tapping a row sets the
 * activity's result, which is then checked field by field.
 */
package com.welnevan.amap.choose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.amap.api.services.core.PoiItem;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchMainActivityTest.PlacesGeocoder.class)
public class SearchMainActivityTest {

    /** A geocoder that knows a few places: all of them around any point, by name those whose name holds the keyword. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * The list is static and shared by every Geocoder instance, so the test sets it before the
         * activity starts any lookup.
         */
        public static List<Address> places = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // True, so lookups guarded by Geocoder.isPresent go ahead instead of failing at once.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // A copy is returned, so a caller that removes entries leaves places intact. The point
            // and max are ignored, so any point gets every place.
            return new ArrayList<>(places);
        }

        @Implementation
        protected void getFromLocation(double lat, double lon, int max, Geocoder.GeocodeListener listener) {
            // The listener form is shadowed as well, because PoiSearch takes this path from SDK 33
            // on.
            listener.onGeocode(new ArrayList<>(places));
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            // PoiSearch puts the query's city and a space before the keyword. Only the text after
            // the last space is matched: "杭州市 文化广场" gives 文化广场. With no space, lastIndexOf gives
            // -1, and the whole name is kept.
            String keyword = name.substring(name.lastIndexOf(' ') + 1);
            List<Address> found = new ArrayList<>();
            for (Address a : places) {
                if (a.getFeatureName().contains(keyword)) {
                    found.add(a);
                }
            }
            listener.onGeocode(found);
        }
    }

    /**
     * Every place shares province, city and district, which is what the joined check at the end
     * relies on.
     */
    private static Address place(String name, String street, double lat, double lon) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setThoroughfare(street);
        a.setAdminArea("浙江省");
        a.setLocality("杭州市");
        a.setSubLocality("西湖区");
        a.setLatitude(lat);
        a.setLongitude(lon);
        return a;
    }

    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // The fix is stamped with the current time, so it carries a real timestamp.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static String firstTitle(ListView list) {
        // The adapter's items are PoiItems, so the title comes straight from the search result.
        return ((PoiItem) list.getAdapter().getItem(0)).getTitle();
    }

    /**
     * LocationHelper's one fix (it asks for one only) lists the places around it; a keyword lists
     * what it finds; the tapped place goes back with code 200 under "choosePoiItem", as the register form reads it.
     */
    @Test
    public void picksAPlaceNearTheFixOrByKeyword() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so the location client's provider registration
        // does not throw SecurityException.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled, so the client has a provider to register with.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PlacesGeocoder.places = Arrays.asList(place("文三路口", "文三路", 30.27, 120.13),
                place("西湖文化广场", "中山北路", 30.28, 120.17));

        ActivityController<SearchMainActivity> controller = Robolectric.buildActivity(SearchMainActivity.class).setup();
        SearchMainActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.searchMainList);
        shadowOf(manager).simulateLocation(fix(30.27, 120.13));
        // Both places come back because the shadow answers any point with all of them.
        TestSupport.waitFor("places near the fix", () -> list.getAdapter().getCount() == 2);
        // one fix only: nothing listens for locations after it
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());

        ((SearchView) activity.findViewById(R.id.searchMainSearch)).setQuery("文化广场", true);
        // Only 西湖文化广场 contains 文化广场; 文三路口 does not, so one row remains.
        TestSupport.waitFor("keyword results", () -> list.getAdapter().getCount() == 1);
        assertEquals("西湖文化广场", firstTitle(list));


        shadowOf(list).performItemClick(0);
        // A row tap must set result code 200 before the extra is read.
        assertEquals(200, shadowOf(activity).getResultCode());
        ChoosePoiItemBean bean = (ChoosePoiItemBean) shadowOf(activity).getResultIntent().getSerializableExtra("choosePoiItem");
        assertEquals("西湖文化广场", bean.getTitle());
        // The snippet is built from thoroughfare plus subThoroughfare. The latter is unset and
        // gives "", so 中山北路 stays as is.
        assertEquals("中山北路", bean.getSnippet());
        // The point must survive the PoiItem-to-bean copy unrounded, hence the 1e-9 tolerance.
        assertEquals(30.28, bean.getLat(), 1e-9);
        assertEquals(120.17, bean.getLon(), 1e-9);
        assertEquals("浙江省杭州市西湖区", bean.getProvinceName() + bean.getCityName() + bean.getAdName());
        controller.destroy();
    }
}
