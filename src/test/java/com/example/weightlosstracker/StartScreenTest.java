/*
 * Runs AdActivity under Robolectric and checks its start screen: the ad area, the privacy button,
 * the horizontal row of other apps, how that row is filled from a preferences cache or fetched
 * from a local MoreAppsServer, and where its taps lead. Each test seeds preferences with
 * cache(days) or starts the server with serve(), or both, and then calls start(). start() builds
 * the activity and drains the main looper. The executor installed in countCalls runs each
 * AsyncTask inline and counts it, so a cache hit shows as zero calls and a fetch as one. Cards are
 * found by walking the view tree for card_view ids.
 */
package com.example.weightlosstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.example.weightlosstracker.Utils.ActivityClass;
import com.example.weightlosstracker.activity.AdActivity;
import com.example.weightlosstracker.activity.FirstActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import moreapps.MoreAppsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppPreferences;
import unnamed.NativeAdView;

/** The start screen (AdActivity): its "more apps" row, cache, and buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    /**
     * Same JSON shape the activity keeps under "AdJson": an icon base url on the port serve()
     * uses, plus a list of entries with icon file, id and name. A cache hit shows its two names.
     */
    private static final String CACHED = "{\"url\":\"http://localhost:8765/icons/\",\"list\":["
            + "{\"ic\":\"water.png\",\"id\":\"a.one\",\"nm\":\"Cached A\"},{\"ic\":\"sleep.png\",\"id\":\"b.two\",\"nm\":\"Cached B\"}]}";
    /**
     * List.toString of the three names the served list gives, in display order, so it compares
     * directly with names().
     */
    private static final String SERVED = "[Sample Water Log, Sample Sleep Diary, Sample Step Count]";

    private AppPreferences prefs;
    private MoreAppsServer server;
    // LoadAdsTask runs at once on the test thread; each run is one call to the server.
    private int calls;

    @Before
    public void countCalls() {
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Installed before every test, so the task that start() launches goes through this counter
        // and finishes before start() returns.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            calls++;
            task.run();
        });
    }

    @After
    public void stopServer() {
        // Tests that never call serve() leave server null; serverDownKeepsCachedList relies on no
        // server running.
        if (server != null) {
            server.stop();
        }
    }

    private void serve() throws Exception {
        // The files are resolved against the working directory, and the port matches the url
        // inside CACHED.
        server = MoreAppsServer.start(8765, new File("stubs/moreapps"));
    }

    /**
     * A positive days value keeps the cache valid; a negative one puts nextCallDate in the past.
     * For example, cache(-1) writes this time yesterday, so the next start must fetch.
     */
    private void cache(int days) {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, days);
        prefs.putString("AdJson", CACHED);
        prefs.putString("nextCallDate", new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(next.getTime()));
    }

    private static AdActivity start() {
        // setup() drives the activity to resumed and visible; idle() then runs posted work such as
        // layout, which the card position checks need.
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        TestData.idle();
        return activity;
    }

    /**
     * Depth-first and in child order, so cards come back in on-screen order; the walk does not
     * descend into a card once it is found.
     */
    private static List<View> cards(View view, List<View> out) {
        if (view.getId() == R.id.card_view) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String names(AdActivity activity) {
        List<String> names = new ArrayList<>();
        for (View card : cards(activity.findViewById(R.id.app_list), new ArrayList<>())) {
            names.add(((TextView) card.findViewById(R.id.appName)).getText().toString());
        }
        // List.toString gives the "[A, B]" form the assertions compare against.
        return names.toString();
    }

    @Test
    public void startScreenShowsAdAreaPrivacyButtonAndHorizontalRow() {
        cache(1);
        AdActivity activity = start();
        assertSame(RuntimeEnvironment.getApplication(), ActivityClass.getAppContext());
        assertTrue(activity.findViewById(R.id.content_view) instanceof NativeAdView);
        TextView privacy = activity.findViewById(R.id.policyBtn);
        assertTrue(privacy.isShown());
        assertEquals(activity.getString(R.string.privacy_policy), privacy.getText().toString());
        List<View> cards = cards(activity.findViewById(R.id.app_list), new ArrayList<>());
        // A larger left edge and an equal top for the second card prove the row is horizontal
        // rather than stacked.
        assertTrue(cards.get(1).getLeft() > cards.get(0).getLeft());
        assertEquals(cards.get(0).getTop(), cards.get(1).getTop());
    }

    @Test
    public void firstStartFetchesOtherAppsWithIconsAndCachesThemForThreeDays() throws Exception {
        // No cache is seeded, so this start has nothing to show until it fetches.
        serve();
        AdActivity activity = start();
        assertEquals(1, calls);
        assertEquals(SERVED, names(activity));
        String[] icons = {"water", "sleep", "steps"};
        List<View> cards = cards(activity.findViewById(R.id.app_list), new ArrayList<>());
        for (int i = 0; i < icons.length; i++) {
            byte[] png = Files.readAllBytes(Paths.get("stubs/moreapps/icons/" + icons[i] + ".png"));
            Bitmap expected = BitmapFactory.decodeByteArray(png, 0, png.length);
            ImageView icon = cards.get(i).findViewById(R.id.appIcon);
            // Icons load after the list, so this polls for up to 10 s, sleeping 50 ms and idling
            // the looper each turn, until the drawable has the same pixels as the decoded stub
            // file. Once the deadline passes, the assertion fails and names the icon.
            long deadline = System.currentTimeMillis() + 10000;
            while (!(icon.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(expected))) {
                assertTrue("icon " + icons[i], System.currentTimeMillis() < deadline);
                Thread.sleep(50);
                TestData.idle();
            }
        }
        // The fetched list replaced the two cached entries with three.
        assertEquals(3, new JSONObject(prefs.getString("AdJson")).getJSONArray("list").length());
        Calendar threeDaysOn = Calendar.getInstance();
        threeDaysOn.add(Calendar.DATE, 3);
        long next = activity.dateFormat.parse(prefs.getString("nextCallDate")).getTime();
        // A tolerance of one minute absorbs the time between the fetch and this check and the
        // seconds-only precision of the stored date.
        assertEquals(threeDaysOn.getTimeInMillis(), next, 60000);
    }

    @Test
    public void cachedListIsUsedUntilNextCallDateThenFetchedAgain() throws Exception {
        serve();
        // The server is up, but the cache is still valid, so no call is made.
        cache(1);
        assertEquals("[Cached A, Cached B]", names(start()));
        assertEquals(0, calls);
        // Rewriting the date into the past makes the second start fetch, store the served list and
        // move nextCallDate forward again.
        cache(-1);
        AdActivity activity = start();
        assertEquals(1, calls);
        assertEquals(SERVED, names(activity));
        assertTrue(activity.dateFormat.parse(prefs.getString("nextCallDate")).getTime() > System.currentTimeMillis());
    }

    @Test
    public void serverDownKeepsCachedList() {
        // No server is running, so the fetch runs once and fails, and the stored JSON stays
        // exactly as written.
        cache(-1);
        AdActivity activity = start();
        assertEquals(1, calls);
        assertEquals("[Cached A, Cached B]", names(activity));
        assertEquals(CACHED, prefs.getString("AdJson"));
    }

    @Test
    public void tapsOpenStoreLinkFirstActivityAndPrivacyPolicy() {
        cache(1);
        AdActivity activity = start();
        // Card 1 is the entry with id "b.two"; its store link is the share-link prefix followed by
        // that id.
        cards(activity.findViewById(R.id.app_list), new ArrayList<>()).get(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.menu_share_link) + "b.two", store.getDataString());
        activity.findViewById(R.id.policyBtn).performClick();
        assertEquals(activity.getString(R.string.policy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The start button launches FirstActivity and also finishes this activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void encodeParamsBuildsFormBody() throws Exception {
        // Built without setup(), so no lifecycle method runs; encodeParams is called on the bare
        // instance.
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).get();
        assertEquals("a=b+c", activity.encodeParams(new JSONObject("{\"a\":\"b c\"}")));
        // Keys are joined with '&' in the order they were put, and reserved characters in keys and
        // values are percent-escaped. A space becomes '+'.
        assertEquals("appId=x.y&n=1&k%26=%3D",
                activity.encodeParams(new JSONObject().put("appId", "x.y").put("n", 1).put("k&", "=")));
        // An empty object gives an empty body.
        assertEquals("", activity.encodeParams(new JSONObject()));
    }
}
