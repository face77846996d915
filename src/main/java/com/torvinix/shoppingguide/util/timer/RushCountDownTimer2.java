package com.torvinix.shoppingguide.util.timer;

import android.os.CountDownTimer;

/**
 * Countdown of one running list item: onTick every countDownInterval ms with the time left in ms,
 * then onFinish; cancel stops it. Runs on the thread that started it (the main thread).
 */
public abstract class RushCountDownTimer2 extends CountDownTimer {

    public RushCountDownTimer2(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
