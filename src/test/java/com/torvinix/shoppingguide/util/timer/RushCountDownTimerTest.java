package com.torvinix.shoppingguide.util.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RushCountDownTimerTest {

    private final List<Long> ticks = new ArrayList<>();
    private int finished;

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksCountDownThenFinishOnce() {
        new RushCountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished++;
            }
        }.start();
        idle(350);
        assertEquals(4, ticks.size());
        assertEquals(1000L, (long) ticks.get(0));
        assertEquals(700L, (long) ticks.get(3));
        assertEquals(0, finished);
        idle(1000);
        assertEquals(1, finished);
    }

    @Test
    public void cancelledTimerNeitherTicksNorFinishes() {
        RushCountDownTimer2 timer = new RushCountDownTimer2(1000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished++;
            }
        };
        timer.start();
        idle(55);
        int seen = ticks.size();
        assertTrue(seen >= 5);
        timer.cancel();
        idle(2000);
        assertEquals(seen, ticks.size());
        assertEquals(0, finished);
    }
}
