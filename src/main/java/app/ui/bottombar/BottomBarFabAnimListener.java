/*
 * Does the same start and end bookkeeping as the mode-change listener, but on end it clears the
 * bar's menuAnimator field instead of modeAnimator. Each start raises animatingModeChangeCounter.
 */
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
        bar.animatingModeChangeCounter++;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        bar.dispatchAnimationEnd();
        Objects.requireNonNull(bar);
        bar.menuAnimator = null;
    }
}
