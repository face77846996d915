/*
 * The constructor forces the row to full width and finds the yesterday layout and button;
 * bindLoadClickListener then ties the button to XbtjLoadPresenter.loadYesterday, a static call
 * that needs no reference to this holder.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.presenter.apresenter.XbtjLoadPresenter;

/**
 * Footer row of the list, holding its own "load yesterday" button and layout.
 */
public class XbtjFooterVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context context;
    public Button loadYesterdayButton;
    public LinearLayout yesterdayLayout;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The application context is taken rather than the activity itself, while the activity
        // reference is still kept in its own field.
        this.context = this.activity.getApplicationContext();

        //沾满一行
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Public fields, assigned once here, that code outside this holder can reach directly.
        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * Binds this footer's button. A tap calls XbtjLoadPresenter.loadYesterday().
     */
    public void bindLoadClickListener() {
        // Calling this again replaces the earlier listener, so repeated binds do not stack several
        // loads onto one tap.
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XbtjLoadPresenter.loadYesterday();
            }
        });

    }
}
