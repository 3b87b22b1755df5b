package com.pelnemex.clock.alarm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnemex.clock.alarm.ad.AdConfig;
import com.pelnemex.clock.alarm.ad.BaseAdActivity;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the config-server stand-in on the port the build points the app at. */
public final class TestSupport {
    public static final Path DATA = Paths.get("stubs/configserver/config.json");

    public static HttpServer server(Path data) throws IOException {
        return ConfigServer.start(18089, data);
    }

    /** A data file whose "configs" section is the given JSON; no policies, no pages. */
    public static Path configs(String json) throws IOException {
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

    /** Runs the main looper until the condition holds, while background work (HTTP) goes on. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
