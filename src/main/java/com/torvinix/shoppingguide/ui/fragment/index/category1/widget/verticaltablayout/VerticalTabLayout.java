package com.torvinix.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling column of tabs, one per entry of its TabAdapter, all of the tab height.
 * A tap selects the tab; each change of the selection (by tap or setTabSelected) tells the
 * listeners' onTabSelected, a tap on the selected tab onTabReselected.
 */
public class VerticalTabLayout extends ScrollView {

    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTab tab, int position);

        void onTabReselected(VerticalTab tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Height in px of each tab, for the tabs made by the next setTabAdapter.
     */
    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /**
     * Replaces the tabs with the adapter's; the first one is selected without telling listeners.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final VerticalTab tab = new VerticalTab(getContext());
            tab.setText(adapter.getTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == selected) {
                        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                            listener.onTabReselected(tab, position);
                        }
                    } else {
                        setTabSelected(position);
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            select(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Selects the tab and scrolls it into view; listeners hear it when the selection changes.
     */
    public void setTabSelected(int position) {
        if (position == selected || position < 0 || position >= getTabCount()) {
            return;
        }
        select(position);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(getTabAt(position), position);
        }
    }

    private void select(int position) {
        if (selected >= 0) {
            getTabAt(selected).setChecked(false);
        }
        selected = position;
        VerticalTab tab = getTabAt(position);
        tab.setChecked(true);
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
    }

    public VerticalTab getTabAt(int position) {
        return (VerticalTab) tabStrip.getChildAt(position);
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public int getSelectedTabPosition() {
        return selected;
    }
}
