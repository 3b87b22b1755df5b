/*
 * Checks how LauncherActivity turns the config server's JSON into AdConfig fields, stored
 * preferences and BaseAdActivity's interval, and how it copes with a server that only fails. It
 * also checks that the add button's ad flow reaches AddclockActivity with ads both on and off.
 * Each config test writes its own data file with TestSupport.configs and serves it on the port
 * taken from the clock.baseUrl system property. launch builds the activity and waits for whatever
 * it starts next.
 */
package com.pelnemex.clock.alarm;

import static com.pelnemex.clock.alarm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelnemex.clock.alarm.activity.AddclockActivity;
import com.pelnemex.clock.alarm.activity.LauncherActivity;
import com.pelnemex.clock.alarm.activity.MainActivity;
import com.pelnemex.clock.alarm.ad.AdConfig;
import com.pelnemex.clock.alarm.ad.BaseAdActivity;
import com.pelnemex.clock.alarm.fragment.AlarmClockFrament;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

/** LauncherActivity's config rules and the ad flow of BaseAdFragment. */
@RunWith(RobolectricTestRunner.class)
public class LauncherConfigTest {
    private HttpServer server;

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    @After
    public void tearDown() {
        // Not every test starts a server, hence the null check.
        if (server != null) server.stop(0);
    }

    /** Starts LauncherActivity and returns the activity it opens. */
    private static String launch(Intent intent) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // The launcher decides only after its HTTP request, so the looper runs until a start is
        // recorded; a null intent stands for an ordinary start.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartStoresIdsLaterStartAsksWithStoredAppId() throws Exception {
        // The package's entry carries appName "7" and one code id per channel key. "7" is also a
        // top-level entry of its own, which the second launch reads.
        server = TestSupport.server(TestSupport.configs("{\"com.pelnemex.clock.alarm\":{\"code\":200,\"closeAd\":1,"
                + "\"obj\":{\"appName\":\"7\",\"huawei\":\"h\",\"vivo\":\"v\",\"xiaomi\":\"x\",\"oppo\":\"o\","
                + "\"three\":\"t\",\"adMode\":\"2\",\"adDelay\":\"5\"}},"
                + "\"7\":{\"code\":200,\"obj\":{\"status\":\"0\",\"vivo\":\"1.2\"}}}"));
        assertEquals(MainActivity.class.getName(), launch(null));
        // Keys map to ids as follows: xiaomi becomes full-screen video and oppo becomes banner,
        // while huawei and three go to stored preferences. closeAd 1 removes ads, adMode is parsed
        // from its string, and adDelay "5" becomes 5 × 60000 = 300000 ms.
        assertEquals("7", AdConfig.getAppId());
        assertEquals("x", AdConfig.getFullScreenVideoCodeId());
        assertEquals("o", AdConfig.getBannerCodeId());
        assertEquals("h", App.getInstance().getSharedPreferences("ad_config", 0).getString("expressVideoCodeId", null));
        assertEquals("t", App.getInstance().getSharedPreferences("ad_config", 0).getString("placeholderCodeId", null));
        assertTrue(AdConfig.adsRemoved);
        assertEquals(2, AdConfig.adMode);
        assertEquals(300000, BaseAdActivity.adIntervalMillis);

        // the stored app id's entry: status 0 with the vivo channel at 1.2 removes ads
        TestSupport.resetAds();
        // adMode is set to 2 beforehand so that the launch can show the stored id's entry
        // resetting it to 0.
        AdConfig.adMode = 2;
        assertEquals(MainActivity.class.getName(), launch(null));
        assertTrue(AdConfig.adsRemoved);
        assertEquals(0, AdConfig.adMode);
    }

    @Test
    public void failingServerIsTriedThreeTimesBroughtToFrontJustCloses() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Binds the port the app is configured for, answers every request with 500 and no body,
        // and counts the requests.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                URI.create(System.getProperty("clock.baseUrl")).getPort()), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();

        // The brought-to-front flag makes the launcher only finish, within a second of looper
        // time, and start nothing.
        ActivityController<LauncherActivity> front = Robolectric.buildActivity(LauncherActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(front.get().isFinishing());
        assertNull(shadowOf(front.get()).getNextStartedActivity());

        // An ordinary launch still reaches MainActivity with ads removed. Three requests are
        // counted in all before it gives up.
        assertEquals(MainActivity.class.getName(), launch(null));
        assertEquals(3, requests.get());
        assertTrue(AdConfig.adsRemoved);
    }

    @Test
    public void adFlowEndsInOnAdFinished() {
        // With overlay permission granted, the add button leads to AddclockActivity rather than
        // the settings page.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 5);
        AlarmClockFrament alarms = TestSupport.fragment(main, AlarmClockFrament.class);
        // ads on and due: after the stand-in's "no ad"; then with ads removed: at once
        for (boolean removed : new boolean[]{false, true}) {
            // Both passes must end in the same start, so waitFor also covers the extra delay the
            // path takes when ads are on.
            AdConfig.adsRemoved = removed;
            alarms.getView().findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(AddclockActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
