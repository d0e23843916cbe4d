package app.ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the menu view's horizontal offset from getActionMenuViewTranslationX; run directly, or
 * posted after a menu rebuild so it follows layout.
 */
public class MenuTranslateRunnable implements Runnable {

    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int position;
    public final boolean visible;

    public MenuTranslateRunnable(BottomAppBar bar, ActionMenuView menuView, int position, boolean visible) {
        this.bar = bar;
        this.menuView = menuView;
        this.position = position;
        this.visible = visible;
    }

    @Override
    public void run() {
        menuView.setTranslationX(bar.getActionMenuViewTranslationX(menuView, position, visible));
    }
}
