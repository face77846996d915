package com.torvinix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling strip of text tabs with a line under the selected one. Bound to a
 * ViewPager, a tab tap turns the pager and a page change selects the tab; without a pager a tap
 * selects the tab. The listener hears each tap (onTabSelect, or onTabReselect on the selected tab).
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final LinearLayout tabsContainer;
    private final List<TabItem> tabItems = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private float selectedTextSize = 15;
    private float normalTextSize = 15;
    private int selectedColor = 0xFFFF2D4B;
    private int normalColor = 0xFF333333;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Title sizes in sp of the selected tab and of the others.
     */
    public void setTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        updateTabStyles();
    }

    public void setTextColor(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
        updateTabStyles();
    }

    /**
     * Binds to the pager with one tab per item (items and pages in the same order).
     */
    public void setViewPager(ViewPager pager, List<TabItem> items) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        setTabData(items);
        setCurrentTab(pager.getCurrentItem());
    }

    /**
     * Binds to the pager with the titles of its adapter's pages.
     */
    public void setViewPager(ViewPager pager) {
        List<TabItem> items = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            items.add(new TabItem(title == null ? "" : title.toString(), null));
        }
        setViewPager(pager, items);
    }

    /**
     * Replaces the tabs; the first is selected unless the current one still exists.
     */
    public void setTabData(List<TabItem> items) {
        tabItems.clear();
        tabItems.addAll(items);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabItems.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            int padding = dp(12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabItems.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    private void onTabClick(int position) {
        boolean reselect = position == currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        setCurrentTab(position);
        if (listener != null) {
            if (reselect) {
                listener.onTabReselect(position);
            } else {
                listener.onTabSelect(position);
            }
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabItems.size();
    }

    public TabItem getTabItem(int position) {
        return tabItems.get(position);
    }

    public TextView getTitleView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? selectedColor : normalColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            indicatorPaint.setColor(selectedColor);
            int inset = dp(12);
            canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
