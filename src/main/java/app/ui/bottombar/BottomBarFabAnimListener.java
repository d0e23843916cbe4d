package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class BottomBarFabAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomBarFabAnimListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        bar.b0++;
    }

    /**
     * Runs after a cancel as well, so the increment made in onAnimationStart is always followed by
     * this end work.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        bar.x(bar);
        Objects.requireNonNull(bar);
        bar.U = null;
    }
}
