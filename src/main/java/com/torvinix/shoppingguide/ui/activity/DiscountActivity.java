package com.torvinix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.ui.fragment.DiscountListFragment;

/**
 * A category banner's goods list (DiscountListFragment, whose header shows the banner title) under
 * a title bar with back. The float buttons are kept in static fields, so the getters of any
 * DiscountActivity instance (the list fragment makes one of its own) hand out the views of the
 * one shown.
 */
public class DiscountActivity extends FragmentActivity {

    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_BANNER = "banner";

    private static RelativeLayout floatLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        findViewById(R.id.linear_discount_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        floatLayout = (RelativeLayout) findViewById(R.id.relative_float_button);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_to_top);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_discount_content,
                            DiscountListFragment.newInstance(getIntent().getIntExtra(EXTRA_CID, 0),
                                    getIntent().getStringExtra(EXTRA_BANNER)))
                    .commit();
        }
    }

    public RelativeLayout getFloatButtonLayout() {
        return floatLayout;
    }

    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public LinearLayout getToTopLayout() {
        return toTopLayout;
    }
}
