package com.torvinix.shoppingguide.model.db;

/**
 * A pick's like state as kept on the device (table Xbtj_Like): 1 liked, 0 not.
 */
public class Xbtj_Like {

    private String rid;
    private int is_like;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
