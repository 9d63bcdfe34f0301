/*
 * Each test gets a fresh loopback server on a free port and a fresh MainActivity launched against
 * it in start, so tests share no state but Volley queues left running. The handler serves
 * /config.json from the config field and every other path from files under stubs/feed, counting
 * config requests after each reply so tests can wait for one. Tests then tap cards through Host
 * and check the screen, started intents, dialogs and the video address.
 */
package com.renlelio.crichub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.renlelio.crichub.Activity.LiveCricketVideo;
import com.renlelio.crichub.Activity.MainActivity;
import com.renlelio.crichub.Activity.ScoreBoard;
import com.renlelio.crichub.Adpy.LiveTvAdapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The app's jobs, from MainActivity's start against a loopback server that serves stubs/feed and
 * the config that each test sets (null: the config request fails).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread sets it.
     */
    private volatile String config;
    /**
     * Atomic for the same reason; it rises only after the reply is closed, so a rise means the
     * reply was sent.
     */
    private final AtomicInteger configRequests = new AtomicInteger();
    private String feed;
    private MainActivity activity;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port; the second 0 takes the default connection
        // backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // A null config gives a 500 with no body (length -1), which the app sees as a
                // failed config request; other paths read files relative to the working directory.
                byte[] body = path.equals("/config.json")
                        ? (config == null ? null : config.getBytes(StandardCharsets.UTF_8))
                        : Files.readAllBytes(Paths.get("stubs/feed", path));
                exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : body.length);
                if (body != null) exchange.getResponseBody().write(body);
                exchange.close();
                if (path.equals("/config.json")) configRequests.incrementAndGet();
            }
        });
        server.start();
        feed = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        activity = Host.launch(feed);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void liveScoreListShowsTheFeedsMatches() {
        // Cards follow the feed's order; each expected string is the card's texts in layout order
        // as Host.text joins them.
        assertEquals("IND | PAK | IND 120/3 | 9.2 | 3rd T20I | India need 60 runs in 64 balls | Winter Series 2026",
                Host.text(Host.card(activity, R.id.rvLiveScore, 0)));
        // The batting side is team2 when the batting id is not team1's.
        assertEquals("AUS | ENG | ENG 85/2 | 11.0 | 2nd ODI | England opt to bat | Winter Series 2026",
                Host.text(Host.card(activity, R.id.rvLiveScore, 1)));
        // No miniscore: no batting side, score or overs.
        assertEquals("NZ | SA |   | 1st Test | Match starts at 22:00 GMT | Winter Series 2026",
                Host.text(Host.card(activity, R.id.rvLiveScore, 2)));
    }

    @Test
    public void tappingALiveCardOpensItsScoreBoard() {
        // getNextStartedActivity removes the intent it returns, so the second tap's intent is read
        // fresh below.
        Host.card(activity, R.id.rvLiveScore, 1).performClick();
        // England is team2's full name, the batting side of this match.
        assertEquals("England", shadowOf(activity).getNextStartedActivity().getStringExtra("TEAM_NAME"));

        Host.card(activity, R.id.rvLiveScore, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreBoard.class.getName(), intent.getComponent().getClassName());
        assertEquals("match/101", intent.getStringExtra("DATAPATH"));
        assertEquals("http://i.cricketcb.com/cbzandroid/2.0/flags/team_3_50.png", intent.getStringExtra("FLAG2"));
        // Building ScoreBoard from this very intent checks that the keys the card puts are the
        // keys ScoreBoard reads.
        ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class, intent).setup().get();
        assertEquals("IND | PAK | India 120/3 (9.2) | CRR: 12.86 | RRR: 5.63 | Target: 179/7"
                        + " | India need 60 runs in 64 balls | T20 | Ends: 2026-12-16"
                        + " | Arun Mehta* 54(31) 4s 6 6s 2 | Ravi Das 12(9) 4s 1 6s 0"
                        + " | Imran Ali 2.2-0-28-1 | Saad Khan 2-1-17-2",
                Host.text(board.findViewById(android.R.id.content)));
    }

    @Test
    public void tappingAMatchNotStartedShowsInfo() {
        Host.card(activity, R.id.rvLiveScore, 2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Info", shadowOf(dialog).getTitle().toString());
        assertEquals("Match not start yet.\n\nMatch starts at 22:00 GMT", shadowOf(dialog).getMessage().toString());
        // Null shows the dialog took the place of the scoreboard.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's dismissal is posted, so the looper must run before isShowing turns false.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void liveTvListShowsTheFeedsMatches() {
        assertEquals("IND | PAK | 16 Dec 2026 | Watch Live", Host.text(Host.card(activity, R.id.rvLiveTv, 0)));
        assertEquals("AUS | ENG | 17 Dec 2026 | Watch Live", Host.text(Host.card(activity, R.id.rvLiveTv, 1)));

        // A start makes two request queues, MainActivity's and the list's, however many cards.
        int queues = volleyQueues();
        // Counted around a second launch because queues from earlier launches and tests keep their
        // threads.
        Host.launch(feed);
        assertEquals(queues + 2, volleyQueues());
    }

    /** Request queues running: each has one cache dispatcher thread. */
    private static int volleyQueues() {
        int queues = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("com.android.volley.CacheDispatcher")) queues++;
        }
        return queues;
    }

    @Test
    public void tappingALiveTvCardTellsItsListener() {
        // An array so the anonymous listener can write it; -1 stays if the listener is never
        // called.
        final int[] tapped = {-1};
        ((LiveTvAdapter) Host.list(activity, R.id.rvLiveTv).getAdapter()).setOnItemClickListener(
                new LiveTvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        tapped[0] = position;
                    }
                });
        // Card 1 is tapped, so a listener given a wrong position leaves a value other than 1.
        Host.card(activity, R.id.rvLiveTv, 1).performClick();
        assertEquals(1, tapped[0]);
    }

    @Test
    public void watchOpensTheRowsVideoForEachAdAction() {
        // Actions 0, 1 and 2 each lead to the video; the ad stubs load and close at once, so none
        // waits on a real ad.
        for (String action : new String[] {"0", "1", "2"}) {
            // Set before the tap, since the tap's config request reads it on the server thread.
            config = "[{\"video\":{\"action\":\"" + action + "\"}}]";
            Host.card(activity, R.id.rvLiveTv, 1).findViewById(R.id.watch_live).performClick();
            final Intent[] started = new Intent[1];
            // The start follows the async config fetch, so it is awaited; getNextStartedActivity
            // consumes the intent, so the condition keeps it in started.
            assertTrue(action, Host.waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
                }
            }, 10000));
            assertEquals(LiveCricketVideo.class.getName(), started[0].getComponent().getClassName());
            LiveCricketVideo video = Robolectric.buildActivity(LiveCricketVideo.class, started[0]).setup().get();
            VideoView videoView = (VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
            // Card 1's stream address, which reaches the VideoView through the "url" extra.
            assertEquals("https://stream.example/live/102.m3u8", shadowOf(videoView).getVideoURIString());
        }
    }

    @Test
    public void watchOpensNothingForAnUnknownActionOrAFailedConfig() {
        // Action 9 is one the app does not handle, and null makes the server answer 500.
        for (String answer : new String[] {"[{\"video\":{\"action\":\"9\"}}]", null}) {
            config = answer;
            final int before = configRequests.get();
            Host.card(activity, R.id.rvLiveTv, 0).findViewById(R.id.watch_live).performClick();
            // Waiting for the server's count to rise shows the app got its config answer before
            // the check for a start begins.
            assertTrue(Host.waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return configRequests.get() > before;
                }
            }, 10000));
            // This wait must run out: 1000 ms gives 25 rounds, and peek leaves any intent in
            // place.
            assertFalse(Host.waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return shadowOf(activity).peekNextStartedActivity() != null;
                }
            }, 1000));
        }
    }
}
