package app.ui.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslateListener extends FloatingActionButton.a_2 {

    public final BottomAppBar bar;
    public final int position;

    public FabTranslateListener(BottomAppBar bar, int position) {
        this.bar = bar;
        this.position = position;
    }

    /**
     * Places the FAB at the horizontal offset bar.E gives for position, then passes fab.o a
     * callback that calls bar.x.
     */
    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.E(position));
        fab.o(
                new FloatingActionButton.a_2() {
                    @Override
                    public void b(FloatingActionButton fab) {
                        bar.x(bar);
                    }
                },
                true);
    }
}
