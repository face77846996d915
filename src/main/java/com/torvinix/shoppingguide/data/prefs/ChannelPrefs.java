/*
 * Reads and writes one string in a private SharedPreferences file named channel; getChannel
 * returns "-1" until setChannel has stored a value.
 */
package com.torvinix.shoppingguide.data.prefs;

import android.content.Context;

/**
 * The pushed channel (a classify cid), kept in SharedPreferences.
 */
public class ChannelPrefs {

    private static final String PREFS = "channel";
    private static final String KEY = "channel";

    public static String getChannel(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "-1");
    }

    public static void setChannel(Context context, String channel) {
        // apply writes to disk in the background, but a getChannel call right after already sees
        // the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, channel).apply();
    }
}
