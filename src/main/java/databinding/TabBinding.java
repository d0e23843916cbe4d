/*
 * Holds the root coordinator layout, tab strip, title text and view pager of one layout, so
 * callers can reach them as fields instead of looking them up. It only stores the references it is
 * given.
 */
package databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of layout activity_tab.
 */
public class TabBinding {
    public final CoordinatorLayout root;
    public final TabLayout tabs;
    public final TextView title;
    public final ViewPager viewPager;

    public TabBinding(CoordinatorLayout root, TabLayout tabs, TextView title, ViewPager viewPager) {
        this.root = root;
        this.tabs = tabs;
        this.title = title;
        this.viewPager = viewPager;
    }
}
