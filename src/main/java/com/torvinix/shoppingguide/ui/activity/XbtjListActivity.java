/*
 * Shows the editors' picks in a vertical RecyclerView whose adapter XbtjLoadPresenter fills,
 * starting with today. Tapping a pick opens its URL through BrowserUtil, and the back view
 * finishes the activity.
 */
package com.torvinix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.RecXbtjListAdapter;
import com.torvinix.shoppingguide.presenter.apresenter.XbtjLoadPresenter;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;

/**
 * 小编推荐: the editors' picks of today, older days appended by the footer's button. A tap on a
 * pick opens its goods page; back closes.
 */
public class XbtjListActivity extends FragmentActivity {

    private RecXbtjListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xbtj_list);
        findViewById(R.id.xbtj_linear_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new RecXbtjListAdapter(this, new RecXbtjListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is read from the adapter's own list at the tapped position. A pick
                // without a URL ignores the tap.
                String url = adapter.items.get(position).getUrl();
                if (url != null) {
                    BrowserUtil.openBrowser(XbtjListActivity.this, url);
                }
            }
        });
        RecyclerView recycler = (RecyclerView) findViewById(R.id.xbtj_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Loading starts only after the adapter is attached to the RecyclerView.
        new XbtjLoadPresenter(this, adapter).loadToday();
    }
}
