/*
 * Helpers shared by the test classes. They start the config server from a data file, reset the
 * app's static ad state, open MainActivity with its fragments ready and find one of them. They
 * also wait on the main looper while background HTTP work completes. The port comes from the
 * clock.baseUrl system property, which the app also uses, so the server and the app meet with no
 * further setup.
 */
package com.pelnemex.clock.alarm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pelnemex.clock.alarm.activity.MainActivity;
import com.pelnemex.clock.alarm.ad.AdConfig;
import com.pelnemex.clock.alarm.ad.BaseAdActivity;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the config-server stand-in on the port the build points the app at. */
public final class TestSupport {
    /**
     * The full data file, given relative to the working directory the tests run in.
     */
    public static final Path DATA = Paths.get("stubs/configserver/config.json");

    public static HttpServer server(Path data) throws IOException {
        // Only the port of clock.baseUrl is used; ConfigServer listens on it and serves the given
        // file.
        return ConfigServer.start(URI.create(System.getProperty("clock.baseUrl")).getPort(), data);
    }

    /** A data file whose "configs" section is the given JSON; no policies, no pages. */
    public static Path configs(String json) throws IOException {
        // A new temporary file on every call, so tests never share or overwrite each other's data.
        Path file = Files.createTempFile("config", ".json");
        Files.writeString(file, "{\"configs\":" + json + ",\"policies\":{},\"pages\":{}}");
        return file;
    }

    /** Static ad state outlives an app run in one sandbox: each test starts from a first start. */
    public static void resetAds() {
        AdConfig.adsRemoved = false;
        AdConfig.adMode = 0;
        BaseAdActivity.lastAdTime = 0;
    }

    /** MainActivity as LauncherActivity opens it with ads removed, its five fragments created. */
    public static MainActivity main() {
        // resetAds first clears lastAdTime and adMode; ads are then removed so that no ad path
        // runs ahead of the tests' own clicks.
        resetAds();
        AdConfig.adsRemoved = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 5);
        return activity;
    }

    /**
     * Returns the first attached fragment of the given type; the AssertionError names the type
     * when there is none.
     */
    public static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type);
    }

    /** Runs the main looper until the condition holds, while background work (HTTP) goes on. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s of wall-clock time. Each round moves looper time forward by 50 ms
        // and then sleeps 20 ms of real time so other threads can deliver, which gives at most
        // 10000 / 20 = 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked only after idling, so work already queued always runs once
            // before the first check.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }
}
