/*
 * Walks the app from StartActivity through LauncherActivity to MainActivity, against the config
 * server started from the shared data file. On the first start a consent dialog appears. Agreeing
 * starts LauncherActivity, which reads its config over HTTP and then starts MainActivity;
 * declining just finishes. Each step's activity is built from the intent the previous step
 * started, so the whole chain is checked without a real task stack.
 */
package com.pelnemex.clock.alarm;

import static com.pelnemex.clock.alarm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pelnemex.clock.alarm.activity.LauncherActivity;
import com.pelnemex.clock.alarm.activity.MainActivity;
import com.pelnemex.clock.alarm.activity.StartActivity;
import com.pelnemex.clock.alarm.ad.AdConfig;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app from its launcher activity: consent, splash with the remote config, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private HttpServer server;

    /**
     * The ad state is reset because it lives in static fields that an earlier test may have
     * changed. The server must be up before the launcher sends its request.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        server = TestSupport.server(TestSupport.DATA);
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the fixed port for the next test's server.
        server.stop(0);
    }

    @Test
    public void consentSplashAndMainScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_agree).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        // The launcher waits for the HTTP reply, so the looper runs until it starts the next
        // activity. The two ids asserted next come from the data file.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals("5000001", AdConfig.getAppId());
        assertEquals("900000002", AdConfig.getNativeCodeId());
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity adds its five tab fragments after setup, so the test waits for them before
        // counting tabs and checking that each fragment has a view.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 5);
        assertEquals(5, ((QMUITabSegment) activity.findViewById(R.id.tabSegment)).getTabCount());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertNotNull(fragment.getView());
        }

        // a later start skips the dialog
        ShadowDialog.reset();
        // The agreement given above is still in effect within this test's application, so
        // StartActivity goes straight to LauncherActivity.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineCloses() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Disagreeing finishes the activity and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
