package com.torvinix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvinix.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search page: its keyword field and search button, the hot / category / history word
 * sections with their flow layouts, and the suggestion list shown while typing.
 */
public interface SearchView {

    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getEditKeyword();

    LinearLayout getSearchTvBac();

    TextView getSearchKeyword();

    LinearLayout getRightIconSearch();

    LinearLayout getHotList();

    LinearLayout getCategoryList();

    LinearLayout getHistoryList();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    /**
     * The typed word, trimmed.
     */
    String getKeyword();

    /**
     * Searches the word (an empty one is ignored).
     */
    void search(String keyword);
}
