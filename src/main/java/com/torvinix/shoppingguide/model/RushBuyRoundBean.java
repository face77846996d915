package com.torvinix.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round: its start time in seconds (round, sent back to ask for its goods), the shown
 * time (round_show) and its state (status: 1 ended, 2 running, 3 upcoming).
 */
public class RushBuyRoundBean implements Serializable {

    public static final int STATUS_RUNNING = 2;

    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
