/*
 * Builds one equal-width text option per entry of NAMES, gives each the matching id from IDS, and
 * keeps the chosen index in order. A tap goes through setOrder, which recolours every child, and
 * then reaches the listener. getOrder reads the index back.
 */
package com.torvinix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;

/**
 * The order-by bar over a goods list: a row of order choices (综合, 最新, 销量, 价格), the chosen one
 * highlighted. Each tap selects its order and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final int ORDER_DEFAULT = 0;

    private static final String[] NAMES = {"综合", "最新", "销量", "价格"};
    /**
     * Must line up with NAMES index by index, because option i gets id IDS[i].
     */
    private static final int[] IDS = {R.id.order_by_default, R.id.order_by_new, R.id.order_by_sales, R.id.order_by_price};

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    private OnOrderChangeListener listener;
    private int order = ORDER_DEFAULT;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            // A per-option copy of the loop index, which the click handler passes on as the order
            // value.
            final int choice = i;
            TextView option = new TextView(context);
            option.setId(IDS[i]);
            option.setText(NAMES[i]);
            option.setGravity(Gravity.CENTER);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOrder(choice);
                    if (listener != null) {
                        listener.onOrderChange(choice);
                    }
                }
            });
            // A width of 0 with weight 1 makes the options share the bar's width equally.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Highlights the first option at construction; no listener can be set yet.
        setOrder(ORDER_DEFAULT);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Highlights the order without telling the listener.
     */
    private void setOrder(int order) {
        this.order = order;
        // Every child is taken to be one of the TextViews built in the constructor. The child at
        // the chosen index gets the highlight colour and all the others get the plain one.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == order ? 0xFFFF2D4B : 0xFF333333);
        }
    }
}
