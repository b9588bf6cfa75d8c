/*
 * Checks MainActivity's bottom navigation and top bar against the test server. The navigation test
 * switches tabs, finds fragments by tag and reads label colours: orange for the selected tab, gray
 * otherwise. The top-bar test edits the server's player while the activity is paused and expects
 * resume to reload the figures.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import gameserver.GameState;

public class MainActivityTest extends ServerTestBase {

    /**
     * Selection is observed through the label's current text colour.
     */
    private static int color(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void homeShowsFirstAndAllianceShowsItsPlaceholder() throws Exception {
        registerPlayer("13800000020", "明珠车身厂");
        MainActivity main = logIn("13800000020");
        int selected = main.getColor(R.color.orange_primary);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("HOME"));
        assertEquals(selected, color(main, R.id.nav_home_label));

        click(main, R.id.nav_alliance);
        // Fragment switches are committed asynchronously; executing pending transactions makes the
        // new fragment findable by tag at once.
        main.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ALLIANCE"));
        assertEquals("\u534f\u4f1a", text(main, R.id.tv_placeholder_title));
        assertEquals(selected, color(main, R.id.nav_alliance_label));
        assertEquals(main.getColor(R.color.text_gray), color(main, R.id.nav_home_label));

        click(main, R.id.nav_home);
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(selected, color(main, R.id.nav_home_label));
    }

    @Test
    public void comingBackRefillsTheTopBar() throws Exception {
        registerPlayer("13800000021", "回访车身厂");
        logIn("13800000021");
        // The server state is shared with its request threads, so edits are made under its lock.
        synchronized (server.state) {
            player("13800000021").gold = 70000;
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With no inventory the diamond figure reads 0%.
        waitFor(() -> text(main, R.id.tv_gold).equals("70,000") && text(main, R.id.tv_diamond).equals("0%"));

        // Pausing before the edit means only the resume can pick up the new values.
        controller.pause();
        GameState.InventoryItem item = new GameState.InventoryItem();
        item.productName = "缸体";
        item.quantity = 500;
        synchronized (server.state) {
            player("13800000021").gold = 62000;
            player("13800000021").inventory.put("缸体", item);
        }
        controller.resume();
        // With 500 缸体 in stock the diamond figure moves to 5%, and gold shows the lowered balance.
        waitFor(() -> text(main, R.id.tv_gold).equals("62,000") && text(main, R.id.tv_diamond).equals("5%"));
    }
}
