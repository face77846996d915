package com.torvinix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torvinix.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索页: hosts DtkSearchFragment, which reads the word it was opened with (a Goods_Search_Hot_New
 * under "intent_search_data_from") from this activity's intent.
 */
public class GoodsSearchProActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DtkSearchFragment.newInstance("search")).commit();
        }
    }
}
