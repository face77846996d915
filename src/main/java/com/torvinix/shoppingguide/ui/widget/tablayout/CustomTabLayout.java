/*
 * Keeps its tabs as TextViews in one inner LinearLayout and the selected index in currentTab.
 * setViewPager must come first: it registers this strip as the pager's page listener, builds the
 * tabs and selects the pager's current page. After that, a tab tap only turns the pager, and the
 * pager's onPageSelected leads back to setCurrentTab. setCurrentTab restyles the tabs, scrolls the
 * chosen one toward the middle and redraws, and onDraw paints the underline below currentTab.
 */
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

import java.util.List;

/**
 * A horizontally scrolling strip of text tabs with a line under the selected one. Bound to a
 * ViewPager, a tab tap turns the pager and a page change selects the tab.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The single child a HorizontalScrollView allows; it holds the tabs in page order.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    /**
     * An index into tabsContainer, 0 at first and changed only through setCurrentTab.
     */
    private int currentTab;
    /**
     * In sp, since updateTabStyles applies the sizes with COMPLEX_UNIT_SP.
     */
    private float selectedTextSize = 15;
    private float normalTextSize = 15;
    private final int selectedColor = 0xFFFF2D4B;
    private final int normalColor = 0xFF333333;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets a few weighted tabs spread over the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A scroll view skips onDraw by default, and the underline is drawn there.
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

    /**
     * Binds to the pager with one tab per item (items and pages in the same order).
     */
    public void setViewPager(ViewPager pager, List<TabItem> items) {
        // Unhooks from the previous pager so its page changes no longer move this strip.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        setTabData(items);
        // Selects the pager's page directly, since adding the listener reports no page.
        setCurrentTab(pager.getCurrentItem());
    }

    /**
     * Replaces the tabs; a tap turns the pager to its page.
     */
    private void setTabData(List<TabItem> items) {
        tabsContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            int padding = dp(12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only turns the pager; the tab becomes selected when the pager reports the
                    // page through onPageSelected.
                    viewPager.setCurrentItem(position);
                }
            });
            // With wrap width and weight 1, tabs that fit share the spare width, and tabs that do
            // not fit keep their text width while the strip scrolls.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void setCurrentTab(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Lines the tab's centre up with the strip's centre. A 100 px tab at left 400 in a 300
            // px strip gives x = 400 - 100 = 300. Scroll positions out of range are clamped, so
            // end tabs stay at the edges.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? selectedColor : normalColor);
            // The size depends on selection, so selecting a tab can change the tab widths.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Redraws so the underline follows currentTab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No child at currentTab, as before any tabs exist, means no underline.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            indicatorPaint.setColor(selectedColor);
            int inset = dp(12);
            // A 2 dp bar at the strip's bottom, inset 12 dp on each side to match the tab's
            // padding, so it spans the title. It is drawn in content coordinates and moves with
            // the scrolled tabs.
            canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 12 dp at density 1.5 is 18.0 + 0.5, which gives 18.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager reaches the strip only here; scroll progress is ignored, so the underline
        // jumps to the new tab instead of sliding.
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
