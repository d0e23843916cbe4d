package app.steps.ui;

import android.widget.Toast;

import i1.p_2;
import i1.s_2;

/**
 * Shows any request error for the stats call as a short toast.
 */
public class MyStatsErrorListener implements p_2.a_2 {
    public final MyStatsFragment fragment;

    public MyStatsErrorListener(MyStatsFragment myStatsFragment) {
        this.fragment = myStatsFragment;
    }

    @Override
    public void a(s_2 error) {
        Toast.makeText(fragment.m(), error.toString(), Toast.LENGTH_SHORT).show();
    }
}
