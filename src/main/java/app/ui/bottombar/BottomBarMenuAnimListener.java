/*
 * Finishes a menu animation on a BottomAppBar. Unless the animation was cancelled, it swaps in any
 * pending menu resource and then moves the menu view to the offset that MenuTranslateRunnable
 * computes for position and visible. The cancelled flag links the two callbacks, because Android
 * also calls onAnimationEnd after onAnimationCancel.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class BottomBarMenuAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int position;
    public final boolean visible;
    public boolean cancelled;

    public BottomBarMenuAnimListener(BottomAppBar bar, ActionMenuView menuView, int position,
                                     boolean visible) {
        this.bar = bar;
        this.menuView = menuView;
        this.position = position;
        this.visible = visible;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // This is recorded so that the onAnimationEnd call that follows a cancel skips the menu
        // swap and the translation.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            // A pending menu is inflated first; translation then waits for the next layout pass
            boolean menuReplaced = bar.pendingMenuResId != 0;
            if (menuReplaced) {
                int menuResId = bar.pendingMenuResId;
                // Reset to 0 before inflating, so a later end callback sees no pending menu and
                // does not inflate the same resource again.
                bar.pendingMenuResId = 0;
                bar.getMenu().clear();
                bar.inflateMenu(menuResId);
            }
            Objects.requireNonNull(bar);
            MenuTranslateRunnable translateRunnable = new MenuTranslateRunnable(bar, menuView, position, visible);
            if (menuReplaced) {
                menuView.post(translateRunnable);
            } else {
                // With no replacement menu the current layout still holds, so the offset is
                // applied at once; for example, pendingMenuResId 0 takes this branch.
                translateRunnable.run();
            }
        }
    }
}
