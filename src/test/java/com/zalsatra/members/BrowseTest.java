package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.map.ActivityDDXZ;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** What the browse tests share: the home screen, taps, list rows and the screens they open. */
public abstract class BrowseTest extends ShopTest {
    /**
     * A screen tall enough for a list in a scroll view (which lays out the rows that fit on the
     * screen) to show all its rows.
     */
    static final String TALL = "h4000dp";

    /** The main screen of the logged-in user once its home tab has loaded. */
    MainActivity openMain() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> shows(main, "黔香酒业旗舰店"));
        return main;
    }

    /** The names (tv_name) the rows of the list show, in order. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Waits until the list shows these names, in this order. */
    static void showsNames(RecyclerView list, String... names) {
        List<String> expected = Arrays.asList(names);
        try {
            until(() -> names(list).equals(expected));
        } catch (AssertionError timedOut) {
            assertEquals(expected, names(list));
        }
    }

    /** The intent the activity started last, checked to open that screen. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * In the address picker the caller opened, searches the place as a user types it, picks the
     * first match and confirms; returns the picker, finished with its result.
     */
    static ActivityDDXZ pickPlace(Activity caller, String place) {
        ActivityDDXZ picker = next(caller);
        ((TextView) picker.findViewById(R.id.et_search)).setText(place);
        tap(picker.findViewById(R.id.tv_search));
        ListView found = picker.findViewById(R.id.lv_address);
        until(() -> found.getCount() > 0);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        tap(text(picker.getWindow().getDecorView(), "确定"));
        return picker;
    }

    /**
     * The platform's place search (a Geocoder backed by a network service on a device) answers
     * from a few known places here: those whose address holds the name.
     */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            for (String[] p : new String[][]{{"郑州经三路", "河南省郑州市金水区经三路10号", "34.7752", "113.6815"},
                    {"成都春熙路", "四川省成都市锦江区春熙路1号", "30.6570", "104.0810"}}) {
                if (p[1].contains(name) && found.size() < max) {
                    Address a = new Address(Locale.CHINA);
                    a.setFeatureName(p[0]);
                    a.setAddressLine(0, p[1]);
                    a.setLatitude(Double.parseDouble(p[2]));
                    a.setLongitude(Double.parseDouble(p[3]));
                    found.add(a);
                }
            }
            return found;
        }
    }
}
