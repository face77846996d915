/*
 * Launches the app with seven index pages behind a bottom tab bar built from a string array, one
 * tab per name. Each tap shows its page. Pages are created once in onCreate and added on first
 * show. After that they are only hidden or shown, never replaced, so each keeps its state and gets
 * onHiddenChanged calls. A push channel extra is saved through ChannelPrefs and raises
 * pushPending. Key presses go first to the shown page's static handler.
 */
package com.torvinix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.data.prefs.ChannelPrefs;
import com.torvinix.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.torvinix.shoppingguide.ui.fragment.index.category1.IndexCategoryPro1Fg;

/**
 * The launcher: the seven index pages behind a bottom tab bar.
 */
public class IndexActivity extends FragmentActivity {

    /** Intent extra of a pushed channel (the classify cid the home page opens). */
    public static final String EXTRA_PUSH_CHANNEL = "push_channel";

    /** Set when started with a pushed channel; the home page clears it once applied. */
    public static boolean pushPending = false;

    /**
     * Indexed like the tabs. Seven pages are built while the tab count follows the names array, so
     * that array needs exactly seven names.
     */
    private Fragment[] pages;
    private LinearLayout tabBar;
    /**
     * -1 means no page is shown yet, so the first showPage has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String channel = getIntent().getStringExtra(EXTRA_PUSH_CHANNEL);
        if (channel != null) {
            // The channel is stored before the pages are created.
            ChannelPrefs.setChannel(getApplicationContext(), channel);
            pushPending = true;
        }
        String[] names = getResources().getStringArray(R.array.index_tab_names);
        pages = new Fragment[]{
                IndexTodayNewsFragment.newInstance(names[0]),
                IndexNineNineFragment.newInstance(names[1]),
                IndexDdqFragment.newInstance(names[2]),
                EveryRushFragment.newInstance(names[3], null),
                IndexCategoryPro1Fg.newInstance(),
                new IndexEditorSayFragment(),
                IndexPersonalFragment.newInstance(names[6])};
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < names.length; i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_index_tab, tabBar, false);
            tab.setText(names[i]);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(position);
                }
            });
            tabBar.addView(tab);
        }
        showPage(0);
    }

    /**
     * Shows page {@code position}, hiding the one shown before; a page is added on its first show.
     */
    private void showPage(int position) {
        // Tapping the tab already shown does nothing.
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
            tabBar.getChildAt(current).setSelected(false);
        }
        if (pages[position].isAdded()) {
            transaction.show(pages[position]);
        } else {
            transaction.add(R.id.frame_index_content, pages[position]);
        }
        // commitNow applies the add at once, so a quick second tap on the same page sees isAdded
        // true and shows it instead of adding it twice.
        transaction.commitNow();
        tabBar.getChildAt(position).setSelected(true);
        current = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only pages 0, 1, 2 and 6 have static key handlers; pages 3 to 5 leave keys to the
        // activity.
        switch (current) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexNineNineFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 6:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        // The default handling runs only when the page's handler returns false.
        return handled || super.onKeyDown(keyCode, event);
    }
}
