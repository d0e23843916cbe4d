package app.steps.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.d0_2;

import com.app.stepforlocal.R;

public class TabsPagerAdapter extends d0_2 {

    /**
     * Three string resource ids. The array is static, so all instances share it.
     */
    public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3};
    public final Context context;

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }
}
