package com.torvinix.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * One tab: its shown title and the value it stands for (a classify id, a round ...).
 */
public class TabItem implements Serializable {

    private String title;
    private String value;

    public TabItem() {
    }

    public TabItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }
}
