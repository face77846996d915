package com.torvinix.shoppingguide.model;

/**
 * A goods of a running 每日半价 round (ddq/every rob=1). start_time is the round's start
 * ("yyyy-MM-dd HH:mm:ss"), qiang_sort its length ("HH:mm:ss") and server_time the server's time in
 * seconds; countTime (seconds left), rushRoundTag ("10:00") and countTag are filled in by the list.
 */
public class EveryRushGoodsBean extends HalfFareDataBean {

    private String id;
    private String qiang_sort;
    private String rushRoundTag;
    private int countTag;

    public String getId() {
        return id;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
