/*
 * Supplies the three tabs. Position 0 gives ShopTypesFragment, 1 gives MyStatsFragment, and any
 * other position gives EventsStatsFragment. Each fragment gets "section_number" set to its
 * position plus one, and each title comes from tabTitles.
 */
package app.steps.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.stepforlocal.R;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3};
    public final Context context;

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new ShopTypesFragment()
                : position == 1 ? new MyStatsFragment() : new EventsStatsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", position + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return context.getString(tabTitles[position]);
    }

    @Override
    public int getCount() {
        // The title array's length sets the tab count at three, so getItem's last branch is
        // reached only for position 2.
        return tabTitles.length;
    }
}
