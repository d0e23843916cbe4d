/*
 * Checks the shop-types tab: the twelve shop cells, single selection by tapping with a yellow
 * highlight, and when the select button is enabled. It also checks that the start and update
 * buttons hand the chosen ShopItem on to WalkActivity and AddStepsActivity.
 */
package com.example.stepforlocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.app.stepforlocal.R;

import app.model.ShopItem;
import app.steps.ui.ShopTypesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTypesFragmentTest extends ServerTestBase {
    public MainNavigationActivity main;
    public ShopTypesFragment shops;

    @Before
    public void openShopTypes() throws Exception {
        main = Robolectric.buildActivity(MainNavigationActivity.class).setup().get();
        // Tab index 0 is the shop-types tab.
        shops = (ShopTypesFragment) TabFragmentTest.showTab(main, 0);
        // More than four children means the list has laid out; only visible cells are children, so
        // not all twelve need to be there.
        waitUntil(() -> shops.shopTypesRecycler.getChildCount() > 4);
        // The adapter counts all twelve shop types, whatever is on screen.
        assertEquals(12, shops.shopTypesRecycler.getAdapter().getItemCount());
    }

    public void tap(int position) throws InterruptedException {
        // Finds the cell by adapter position, which stays fixed, rather than by child index.
        shops.shopTypesRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits for the relayout the tap triggers, so the cell colours are up to date.
        waitUntil(() -> !shops.shopTypesRecycler.isLayoutRequested());
    }

    /**
     * Counts laid-out cells whose main view has the mainyellow colour; every background must be a
     * ColorDrawable for the cast to work.
     */
    public int yellowCells() {
        int yellow = 0;
        for (int i = 0; i < shops.shopTypesRecycler.getChildCount(); i++) {
            View cell = shops.shopTypesRecycler.getChildAt(i).findViewById(R.id.main);
            if (((ColorDrawable) cell.getBackground()).getColor() == main.getColor(R.color.mainyellow)) {
                yellow++;
            }
        }
        return yellow;
    }

    @Test
    public void tapSelectsOneShopAndTapAgainClearsIt() throws Exception {
        // Nothing is selected at the start, so the select button is disabled.
        assertEquals("Flower Shop", ((TextView) shops.shopTypesRecycler.getChildAt(0).findViewById(R.id.name)).getText());
        assertFalse(shops.selectButton.isEnabled());
        tap(1);
        assertTrue(shops.shopTypes.get(1).selected);
        assertEquals(1, yellowCells());
        assertTrue(shops.selectButton.isEnabled());
        // Tapping another shop moves the selection, and exactly one cell stays yellow.
        tap(4);
        assertTrue(shops.shopTypes.get(4).selected);
        assertFalse(shops.shopTypes.get(1).selected);
        assertEquals(1, yellowCells());
        // Tapping the selected shop again clears the selection and disables the select button.
        tap(4);
        assertEquals(0, yellowCells());
        assertFalse(shops.selectButton.isEnabled());
        // Start and update stay hidden until select is pressed.
        assertEquals(View.GONE, shops.startButton.getVisibility());
        assertEquals(View.GONE, shops.updateButton.getVisibility());
    }

    @Test
    public void startAndUpdateHandTheSelectedShopOn() throws Exception {
        tap(1);
        // Pressing select hides the select button and shows start and update.
        shops.selectButton.performClick();
        assertEquals(View.GONE, shops.selectButton.getVisibility());
        assertEquals(View.VISIBLE, shops.startButton.getVisibility());
        assertEquals(View.VISIBLE, shops.updateButton.getVisibility());

        shops.startButton.performClick();
        Intent walk = shadowOf(main).getNextStartedActivity();
        assertEquals(WalkActivity.class.getName(), walk.getComponent().getClassName());
        // Position 1 is the Tea Shop with id 2, the same item that AddStepsActivityTest passes.
        assertEquals("Tea Shop", ((ShopItem) walk.getSerializableExtra("model")).name);

        shops.updateButton.performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddStepsActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, ((ShopItem) add.getSerializableExtra("model")).id);
    }
}
