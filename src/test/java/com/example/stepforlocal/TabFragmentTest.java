/*
 * Checks that MainNavigationActivity shows a TabFragment as its content, with three titled tabs,
 * and that it asks for the activity-recognition permission. It also checks that selecting each tab
 * brings up that tab's fragment. showTab does what a tap does, then waits in two steps (pager
 * moved, page view built) before returning the page fragment.
 */
package com.example.stepforlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.app.stepforlocal.R;
import com.google.android.material.tabs.TabLayout;

import app.steps.ui.EventsStatsFragment;
import app.steps.ui.MyStatsFragment;
import app.steps.ui.ShopTypesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest extends ServerTestBase {

    /** Opens the main screen and shows the tab at the given position, as a tap on it does. */
    public static Fragment showTab(MainNavigationActivity main, int position) throws InterruptedException {
        // The fragment is found by the content container id, so this cast throws if the activity
        // puts some other fragment type there. binding is read directly, which needs this test to
        // stay in TabFragment's package.
        TabFragment tabs = (TabFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        tabs.binding.tabs.getTabAt(position).select();
        waitUntil(() -> tabs.binding.viewPager.getCurrentItem() == position);
        // FragmentPagerAdapter tags the pages it adds as "android:switcher:<pager id>:<item id>",
        // and the default item id is the position. For position 2 the tag ends ":2". The page only
        // exists once the pager has moved, which is why the first wait comes first.
        Fragment shown = tabs.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        // A found fragment may still be waiting for its view to be created, so callers get it only
        // once getView() is non-null.
        waitUntil(() -> shown.getView() != null);
        return shown;
    }

    @Test
    public void threeTitledTabsEachShowItsScreen() throws Exception {
        MainNavigationActivity main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        TabLayout tabLayout = ((TabFragment) main.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).binding.tabs;
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("Shop Types", tabLayout.getTabAt(0).getText().toString());
        assertEquals("My Stats", tabLayout.getTabAt(1).getText().toString());
        assertEquals("Events and Areas", tabLayout.getTabAt(2).getText().toString());
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        Fragment events = showTab(main, 2);
        assertTrue(events instanceof EventsStatsFragment);
        // Arguments number sections from one, so the tab at position 2 carries section_number 3.
        assertEquals(3, events.getArguments().getInt("section_number"));
        // Going back from 2 to 1 to 0 checks that pages are still found by tag after the pager has
        // already moved past them.
        assertTrue(showTab(main, 1) instanceof MyStatsFragment);
        assertTrue(showTab(main, 0) instanceof ShopTypesFragment);
    }
}
