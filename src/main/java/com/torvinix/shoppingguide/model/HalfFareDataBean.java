package com.torvinix.shoppingguide.model;

/**
 * A goods of an upcoming 每日半价 round (ddq/every rob=2): start_time is when it starts
 * ("yyyy-MM-dd HH:mm:ss"), server_time the server's time in seconds; countTime (seconds to the
 * start) is filled in by the list.
 */
public class HalfFareDataBean extends Goods {

    private String start_time;
    private long server_time;
    private long countTime;

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
