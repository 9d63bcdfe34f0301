/*
 * Meant for reading the screen, not for asserting: it launches against -Dfeed and prints each
 * list's cards through Host, one line per card.
 */
package com.renlelio.crichub;

import android.support.v7.widget.RecyclerView;

import com.renlelio.crichub.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host, against the feeds at -Dfeed, and prints what the
 * screen shows. The normal test run leaves it out; the README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = Host.launch(System.getProperty("feed"));
        print("Live scores", activity, R.id.rvLiveScore);
        print("Live TV", activity, R.id.rvLiveTv);
    }

    private static void print(String title, MainActivity activity, int listId) {
        System.out.println(title + ":");
        // A failed fetch leaves its list with no adapter.
        RecyclerView.Adapter adapter = Host.list(activity, listId).getAdapter();
        // The loop ends at once for a list with no adapter, so only the title prints.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each card is scrolled into view first, since off-screen rows have no view.
            System.out.println("  " + Host.text(Host.card(activity, listId, i)));
        }
    }
}
