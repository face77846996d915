package com.torvinix.shoppingguide.util.timer;

import android.os.CountDownTimer;

/**
 * Countdown of one upcoming list item: onTick every countDownInterval ms with the time left in ms,
 * then onFinish; cancel stops it. Runs on the thread that started it (the main thread).
 */
public abstract class RushCountDownTimer extends CountDownTimer {

    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
