/*
 * launch points the feed addresses at a server, builds MainActivity through Robolectric and drives
 * the main looper until both lists have adapters, that is until both fetches have answered.
 * waitFor is the shared pump: it alternates running queued main-thread work with real sleeps so
 * background network threads can progress. card and text turn a list position into the visible
 * strings that tests compare.
 */
package com.renlelio.crichub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlelio.crichub.Activity.MainActivity;
import com.renlelio.crichub.apis.Api_Url;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Android does and Robolectric does not, then the app's start against the
 * feeds at the given address.
 */
public class Host {

    public static MainActivity launch(String feed) {
        // Retrofit calls back on the main thread where it sees Android's VM, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        // Picasso.get() needs the context this provider records, and Robolectric does not start
        // the provider on its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Set before the activity is built, since onCreate reads them to send its requests.
        Api_Url.live_score = feed + "/livescore.json";
        Api_Url.live_tv = feed + "/livetv.json";
        Api_Url.config = feed + "/config.json";
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result is ignored: after 10 s launch returns even if a list still has no adapter.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list(activity, R.id.rvLiveScore).getAdapter() != null
                        && list(activity, R.id.rvLiveTv).getAdapter() != null;
            }
        }, 10000);
        return activity;
    }

    /** Runs the main looper until the condition holds, for the given time at most. */
    public static boolean waitFor(BooleanSupplier condition, int millis) {
        // Each round idles 20 ms of looper time and sleeps 20 ms, hence millis / 40 rounds: 10000
        // gives 250; the condition is checked only after a round's idle.
        for (int i = 0; i < millis / 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the flag and keeps looping, so an interrupt does not end the wait
                // early.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    public static RecyclerView list(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** The card at the position, scrolled onto the screen. */
    public static View card(MainActivity activity, int listId, int position) {
        RecyclerView list = list(activity, listId);
        list.scrollToPosition(position);
        // Lets the layout pass run so the scrolled row is bound; findViewByPosition gives null for
        // a row not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The texts that a view shows, in order, separated by " | ". */
    public static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                // Children with no text add no separator, so the joined string has no empty parts.
                if (child.isEmpty()) continue;
                if (text.length() > 0) text.append(" | ");
                text.append(child);
            }
        }
        return text.toString();
    }
}
