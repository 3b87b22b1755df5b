/*
 * Checks the memo tab, the settings tab and the activities the settings rows open, all through
 * real clicks. The click helper idles the main looper after every click so that a following click
 * is not dropped. The policy helper builds PrivacyActivity for a given type and waits for its
 * loading dialog to close. It then checks the top bar title, the URL handed to the WebView and the
 * script run once the page finishes. The test runs this against the full data file, an empty
 * config and no server at all.
 */
package com.pelnemex.clock.alarm;

import static com.pelnemex.clock.alarm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.clock.alarm.activity.FeedbackActivity;
import com.pelnemex.clock.alarm.activity.MainActivity;
import com.pelnemex.clock.alarm.activity.PrivacyActivity;
import com.pelnemex.clock.alarm.ad.AdSdkHelper;
import com.pelnemex.clock.alarm.adapter.BwlAdapter;
import com.pelnemex.clock.alarm.entity.ApiConfig;
import com.pelnemex.clock.alarm.fragment.BwlFragment;
import com.pelnemex.clock.alarm.fragment.SettingFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Memo tab, settings tab and the screens it opens: policy pages and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // Only some tests start a server, and the policy test sets the field to null after
        // stopping its last one.
        if (server != null) server.stop(0);
    }

    /** A click, then the main looper idles so butterknife's debounce lets the next one through. */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(View root) {
        // Reads the title of the QMUI top bar inside the view's topbar layout.
        return ((QMUITopBarLayout) root.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void memoAddedNewestFirst() {
        View view = TestSupport.fragment(TestSupport.main(), BwlFragment.class).getView();
        // ViewIds.list finds the memo RecyclerView, whose adapter starts out showing its empty
        // view.
        RecyclerView list = view.findViewById(ViewIds.list);
        BwlAdapter adapter = (BwlAdapter) list.getAdapter();
        assertTrue(adapter.hasEmptyView());
        // Each pass first saves with the box empty, which shows a toast and keeps the dialog open.
        // It then saves the text; " second " carries spaces so the trim can be seen in the list.
        for (String text : new String[] {"first", " second "}) {
            click(view, R.id.qmui_dialog_edit_right_icon);
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.getWindow().getDecorView(), R.id.tv_record_add);
            assertEquals("请输入备忘录内容", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            ((TextView) dialog.findViewById(R.id.etBwlRemark)).setText(text);
            click(dialog.getWindow().getDecorView(), R.id.tv_record_add);
            assertFalse(dialog.isShowing());
        }
        assertFalse(adapter.hasEmptyView());
        assertEquals(2, adapter.getData().size());
        // Position 0 holds the later memo, so new memos go to the top, dated today in LocalDate's
        // yyyy-MM-dd form.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("second", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void settingsRowsAndNoticeSwitch() {
        MainActivity main = TestSupport.main();
        View view = TestSupport.fragment(main, SettingFragment.class).getView();
        assertEquals("个人中心", title(view));
        // The first two rows open PrivacyActivity with type 0 and type 1; the third opens
        // FeedbackActivity, which gets no type.
        int[] rows = {R.id.layoutPrivacy, R.id.policy, R.id.feedback};
        for (int i = 0; i < 3; i++) {
            click(view, rows[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals((i < 2 ? PrivacyActivity.class : FeedbackActivity.class).getName(),
                    next.getComponent().getClassName());
            if (i < 2) assertEquals(i, next.getIntExtra("type", -1));
        }
        assertEquals(View.VISIBLE, view.findViewById(R.id.qib_user_notice).getVisibility());
        // The notice switch toggles personalised recommendation and shows a toast with the new
        // state; it starts on, so the first click turns it off.
        click(view, R.id.qib_user_notice);
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdSdkHelper.isAdNoticeOpen());
        click(view, R.id.qib_user_notice);
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(AdSdkHelper.isAdNoticeOpen());
    }

    /** Opens a policy page: loading dialog until answered, title, address, the page's scripts. */
    private static void policy(int type, String title, String url) {
        ShadowDialog.reset();
        Activity activity = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        Dialog loading = ShadowDialog.getLatestDialog(); // shown in onCreate (null fails)
        waitFor(() -> !loading.isShowing());
        assertEquals(title, title(activity.getWindow().getDecorView()));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page-finished callback is called by hand, and calling it is what runs textModify
        // with the app's name.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("textModify('" + activity.getString(R.string.app_name) + "')",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void policyPagesFromServerOrAssets() throws Exception {
        server = TestSupport.server(TestSupport.DATA);
        // With the full data file, both pages load from ApiConfig.pageUrl.
        policy(0, "隐私政策", ApiConfig.pageUrl + "privacy.html");
        policy(1, "用户协议", ApiConfig.pageUrl + "agreement.html");
        server.stop(0);
        server = TestSupport.server(TestSupport.configs("{}")); // no entry for the app: code 0
        // When the config has no entry, and when no server answers, the screen falls back to the
        // bundled asset pages.
        String privacy = "file:///android_asset/privacy_policy_hw.html";
        String agreement = "file:///android_asset/user_agreement.html";
        policy(0, "隐私政策", privacy);
        policy(1, "用户协议", agreement);
        server.stop(0);
        server = null; // no server: error
        policy(0, "隐私政策", privacy);
        policy(1, "用户协议", agreement);
    }

    @Test
    public void feedbackNeedsOneField() {
        Activity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View view = activity.getWindow().getDecorView();
        ((TextView) view.findViewById(R.id.etContent1)).setText("  ");
        click(view, R.id.btnSubmit);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((TextView) view.findViewById(R.id.etContent2)).setText("slow");
        click(view, R.id.btnSubmit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
