package app.ui.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslateListener extends FloatingActionButton.OnVisibilityChangedListener {

    public final BottomAppBar bar;
    public final int position;

    public FabTranslateListener(BottomAppBar bar, int position) {
        this.bar = bar;
        this.position = position;
    }

    /**
     * Places the FAB at the horizontal offset getFabTranslationX gives for position, then shows
     * the FAB with a callback that ends the animation.
     */
    @Override
    public void onHidden(FloatingActionButton fab) {
        fab.setTranslationX(bar.getFabTranslationX(position));
        fab.show(
                new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onShown(FloatingActionButton fab) {
                        bar.dispatchAnimationEnd();
                    }
                },
                true);
    }
}
