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
    /**
     * Set by onAnimationCancel; Android still calls onAnimationEnd afterwards, and this flag is
     * what skips the end work.
     */
    public boolean cancelled;

    public BottomBarMenuAnimListener(BottomAppBar bar, ActionMenuView menuView, int position,
                                     boolean templeVisible) {
        this.bar = bar;
        this.menuView = menuView;
        this.position = position;
        this.visible = templeVisible;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            // A pending menu is inflated first; translation then waits for the next layout pass
            boolean updatedNeeded = bar.c0 != 0;
            if (updatedNeeded) {
                int updateMenu = bar.c0;
                // Zeroed before the menu is rebuilt so the same pending value is not applied again
                // on a later end.
                bar.c0 = 0;
                bar.getMenu().clear();
                bar.n(updateMenu);
            }
            Objects.requireNonNull(bar);
            MenuTranslateRunnable translateRunnable = new MenuTranslateRunnable(bar, menuView, position, visible);
            if (updatedNeeded) {
                menuView.post(translateRunnable);
            } else {
                translateRunnable.run();
            }
        }
    }
}
