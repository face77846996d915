/*
 * Taps the seventh bottom tab and checks the personal page: the cache size shown after writing a
 * file to the cache, the cart row's view intent, clearing the cache, the share chooser, and the
 * update rows against the version the API reports. openPersonal keeps the activity and the page
 * view; text and tap read from the page, and tap settles after each click so the assertions that
 * follow see the finished work. The update test first compares the app's own version with the
 * API's newer one, then raises the app's package version to match and expects the up-to-date
 * state.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** 我的 through the app: the stand-in's newest version is 1.1.0 (code 2), the app's own 1.0.0. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private IndexActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
    }

    private void openPersonal() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(6).performClick();
        AppTestSupport.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexPersonalFragment) {
                page = f.getView();
            }
        }
    }

    private TextView text(int id) {
        return (TextView) page.findViewById(id);
    }

    private void tap(int id) {
        page.findViewById(id).performClick();
        AppTestSupport.settle();
    }

    @Test
    public void pageShowsCacheSizeTradeRowOpensItsPageClearingShowsZeroAndShareStartsAChooser() throws Exception {
        // A file of 3 << 20 bytes, 3 × 1048576 = 3145728, is written to the cache directory before
        // the page opens, so the size shown starts with 3.0 and ends in MB.
        try (FileOutputStream out = new FileOutputStream(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "blob"))) {
            out.write(new byte[3 << 20]);
        }
        openPersonal();
        String size = text(R.id.tv_personal_cache_size).getText().toString();
        assertTrue(size, size.startsWith("3.0") && size.endsWith("MB"));

        tap(R.id.linear_to_mycar);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The cart row opens its address with a view intent rather than an activity of the app.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://h5.trade.example/cart", intent.getDataString());

        tap(R.id.linear_personal_clear_cache);
        // After clearing, the size text is 0B with no space.
        assertEquals("0B", text(R.id.tv_personal_cache_size).getText().toString());

        tap(R.id.linear_personal_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent carrying the share text inside a chooser, so the send
        // intent is read from the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateRowsShowANewerVersionDownloadItAndSayUpToDateForTheSame() {
        openPersonal();
        // Before any check, the row shows the installed version with a v prefix.
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name_old).getText().toString());
        tap(R.id.linear_personal_update_old);
        // A check against the newer server version replaces the shown version with v1.1.0 and
        // shows its release note.
        assertEquals("发现新版本", text(R.id.tv_personal_version_name_remind_old).getText().toString());
        assertEquals("v1.1.0", text(R.id.tv_personal_version_name_old).getText().toString());
        assertEquals("新增每日半价提醒，修复若干问题",
                text(R.id.tv_personal_version_name_notification_old).getText().toString());

        tap(R.id.linear_personal_update_pro);
        // The download writes 20480 bytes to update.apk in the files directory; 20480 / 1024 =
        // 20.00 KB, the size given in the status text.
        assertEquals("下载完成（20.00KB）",
                text(R.id.tv_personal_app_update_download_status).getText().toString());
        assertEquals(20480, new File(activity.getFilesDir(), "update.apk").length());

        // Editing Robolectric's mutable package info makes the app report version code 2 and name
        // 1.1.0, equal to the server's, so the second check reports up to date and hides the note.
        PackageInfo own = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName());
        own.versionCode = 2;
        own.versionName = "1.1.0";
        tap(R.id.linear_personal_update_old);
        assertEquals("已是最新版本", text(R.id.tv_personal_version_name_remind_old).getText().toString());
        assertEquals("v1.1.0", text(R.id.tv_personal_version_name_old).getText().toString());
        assertEquals(View.GONE, text(R.id.tv_personal_version_name_notification_old).getVisibility());
    }
}
