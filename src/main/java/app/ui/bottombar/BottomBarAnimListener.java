/*
 * Tracks a mode-change animation on a BottomAppBar. Each start raises the bar's
 * animatingModeChangeCounter, and each end calls dispatchAnimationEnd and then drops the bar's
 * modeAnimator reference.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomBarAnimListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.animatingModeChangeCounter++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.dispatchAnimationEnd();
        // This is cleared after dispatchAnimationEnd, so the bar stops holding the animator once
        // it has finished.
        bar.modeAnimator = null;
    }
}
