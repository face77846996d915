package com.torvinix.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of VerticalTabLayout: its title, white with red text while selected, grey otherwise.
 */
public class VerticalTab extends TextView {

    public VerticalTab(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
        setTextColor(checked ? 0xFFFF2D4B : 0xFF333333);
    }
}
