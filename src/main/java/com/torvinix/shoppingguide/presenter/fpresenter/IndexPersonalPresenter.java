/*
 * Backs the personal page's view: it measures and clears the files under the app's cache dir, asks
 * the API for page addresses and the newest app version, shares a text, and downloads an update
 * package. Each network call subscribes on the io scheduler and delivers on the main thread, where
 * its result is written into views fetched from the view. The presenter keeps no state beyond that
 * view. Both version rows are first drawn without a latest version, so they show the installed
 * one. A later check redraws a row, and for the second row a newer version also starts the
 * download into the files dir.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.response.ResponseAppVersion;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.net.ApiService;
import com.torvinix.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.torvinix.shoppingguide.ui.fragment.iview.IndexPersonalView;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的: the cache size (everything under the app's cache dir, Glide's disk cache included) and
 * its clearing; the trade and personal rows open their pages' addresses from the API
 * (personal/page); share; the two update rows compare the API's newest version (app/version)
 * with the app's own, and the second one downloads the newer package.
 */
public class IndexPersonalPresenter implements PersonalPresenter {

    /**
     * The page's view. Every text view and the host activity used below are fetched from it on
     * each call rather than kept in fields.
     */
    private final IndexPersonalView view;

    public IndexPersonalPresenter(IndexPersonalView view) {
        this.view = view;
    }

    /**
     * A service handle is fetched for each request from the same base address instead of being
     * kept in a field.
     */
    private static ApiService service() {
        return ApiClient.getService("http://api.example/");
    }

    @Override
    public void loadData() {
        // Both version rows start from the installed version because latest is passed as null
        // until a check answers. The download status row stays hidden until download makes it
        // visible.
        showCacheSize();
        showVersion(view.getVersionNameRemindOldView(), view.getVersionNameOldView(),
                view.getVersionNameNotificationOldView(), null);
        showVersion(view.getVersionNameRemindProView(), view.getVersionNameProView(),
                view.getVersionNameNotificationProView(), null);
        view.getDownloadStatusView().setVisibility(View.GONE);
    }

    @Override
    public void onPageShow() {
        // Measured again each time the page shows, so the size follows whatever has been written
        // to the cache since.
        showCacheSize();
    }

    @Override
    public void toTradePage(int code) {
        openPage(code);
    }

    @Override
    public void toPersonalPage(int code) {
        openPage(code);
    }

    /**
     * The trade and personal rows share this path. The route goes through ApiParams.encrypt, the
     * row's code goes along, and that same code is handed to BrowserUtil.openUrl with the returned
     * address. A non-zero status or a failed call only shows the network error toast.
     */
    private void openPage(final int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encrypt("personal/page"));
        map.put("code", code);
        service().getPersonalPage(ApiParams.buildParams(map, view.hostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0) {
                        toast(R.string.personal_net_error);
                        return;
                    }
                    BrowserUtil.openUrl(view.hostActivity(), response.getData().getUrl(), code);
                }, throwable -> toast(R.string.personal_net_error));
    }

    @Override
    public void clearCache() {
        // Deletes the files under the cache dir but keeps its folders, then measures again. The
        // shown size is therefore whatever is left after the delete.
        walk(view.hostActivity().getCacheDir(), true);
        showCacheSize();
    }

    @Override
    public void share() {
        Activity activity = view.hostActivity();
        // A plain-text send intent wrapped in a chooser titled from resources, so the user picks
        // the target app each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.personal_share_title)));
    }

    @Override
    public void updateOld() {
        checkVersion(false);
    }

    @Override
    public void updatePro() {
        checkVersion(true);
    }

    /**
     * Both update rows ask the same route. The download flag picks which row is redrawn, and only
     * the second row goes on to fetch the package from the response's url, and only when
     * showVersion reports a newer code. A non-zero status leaves both rows as they were and
     * toasts.
     */
    private void checkVersion(final boolean download) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encrypt("app/version"));
        service().getAppVersion(ApiParams.buildParams(map, view.hostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0) {
                        toast(R.string.personal_net_error);
                    } else if (!download) {
                        showVersion(view.getVersionNameRemindOldView(), view.getVersionNameOldView(),
                                view.getVersionNameNotificationOldView(), response.getData());
                    } else if (showVersion(view.getVersionNameRemindProView(), view.getVersionNameProView(),
                            view.getVersionNameNotificationProView(), response.getData())) {
                        download(response.getData().getUrl());
                    }
                }, throwable -> toast(R.string.personal_net_error));
    }

    /**
     * Shows the app's own version (latest null: not checked yet, or no newer one) or the newer
     * latest one with its notice; says whether latest is newer.
     */
    private boolean showVersion(TextView remind, TextView name, TextView notice,
                                ResponseAppVersion.AppVersion latest) {
        PackageInfo own = ownPackage();
        // Newer means a strictly higher versionCode. For example, latest 12 against own 12 is not
        // newer: the row shows personal_version_latest, the own name, and a hidden empty notice.
        boolean newer = latest != null && latest.getVersionCode() > own.versionCode;
        remind.setText(latest == null ? R.string.personal_version_current
                : newer ? R.string.personal_version_new : R.string.personal_version_latest);
        // Shows the newer version's name only when one exists; otherwise the installed name, e.g.
        // own versionName 1.2 shows v1.2.
        name.setText("v" + (newer ? latest.getVersionName() : own.versionName));
        notice.setText(newer ? latest.getNotice() : "");
        notice.setVisibility(newer ? View.VISIBLE : View.GONE);
        return newer;
    }

    private PackageInfo ownPackage() {
        Activity activity = view.hostActivity();
        try {
            // The package name is the running app's own, so the lookup is expected to succeed. The
            // checked exception is rethrown unchecked.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Downloads the package into the app's files dir, the status row following it.
     */
    private void download(final String url) {
        final TextView status = view.getAppUpdateDownloadStatusView();
        // The fixed name means each download writes over the previous package, since
        // FileOutputStream truncates the file.
        final File file = new File(view.hostActivity().getFilesDir(), "update.apk");
        view.getDownloadStatusView().setVisibility(View.VISIBLE);
        status.setText(R.string.personal_download_running);
        // save runs on the io scheduler. On success the status row shows the byte count through
        // formatSize, and on any exception it shows the failed text.
        Observable.fromCallable(() -> save(url, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> status.setText(status.getContext().getString(
                        R.string.personal_download_done, formatSize(size))),
                        throwable -> status.setText(R.string.personal_download_failed));
    }

    /**
     * Streams the response body into file in 8 KB chunks and returns the number of bytes copied.
     * Try-with-resources closes both streams first, and the finally block then disconnects,
     * whether copying succeeded or threw.
     */
    private static long save(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            // total grows only after each write, so a body that ends at once returns 0.
            for (int n; (n = in.read(buffer)) != -1; total += n) {
                out.write(buffer, 0, n);
            }
            return total;
        } finally {
            connection.disconnect();
        }
    }

    private void showCacheSize() {
        // Only sums sizes here; with delete false, walk removes nothing.
        view.getCacheSizeView().setText(formatSize(walk(view.hostActivity().getCacheDir(), false)));
    }

    /**
     * Total size of the files under file; with delete, each is removed once counted (folders stay,
     * so caches writing into them go on working).
     */
    private static long walk(File file, boolean delete) {
        // Recurses through directories, adding up their children. A plain file adds its length,
        // read before any delete, so with delete the total is what was there, not what was freed.
        long size = 0;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                size += walk(child, delete);
            }
        } else {
            size = file.length();
            if (delete) {
                file.delete();
            }
        }
        return size;
    }

    /**
     * Below 1024 bytes the size is shown as whole bytes. Otherwise it is divided by 1024 until it
     * drops below 1024 or reaches GB. For example, 1536 gives 1.50KB, 5242880 gives 5.00MB, and
     * larger sizes stay in GB. Locale.US keeps a dot as the decimal mark.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private void toast(int text) {
        // A short toast shown on the host activity, used for every network error here.
        Toast.makeText(view.hostActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
