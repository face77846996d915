package com.torvinix.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvinix.apistub.ApiServer;

import java.io.IOException;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Test support: the API stand-in on 127.0.0.1, and a way to let requests and the main looper
 * settle. Requests run on the calling thread, so a test sees their answers after settle().
 */
public class AppTestSupport {

    private static ApiServer server;

    /** Starts the API stand-in once and points the app at it. */
    public static synchronized void startApi() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("api.base", ApiServer.baseUrl());
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    /** Points the app at an address where nothing listens, so every request fails. */
    public static void breakApi() {
        System.setProperty("api.base", "http://127.0.0.1:9/");
    }

    /** Runs what the main looper has due, a few rounds, so chained requests and posts finish. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
