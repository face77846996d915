/*
 * Shows a goods list under a title bar whose text comes from the title extra; back finishes. With
 * a keyword extra it adds CommonCategoryListFragment for that keyword. Otherwise it adds
 * CategoryFragment with the category tag passed on under "categoryTag". Each onCreate stores its
 * float button views in static fields. The static getters therefore return the views of the most
 * recently created instance, and they return null before any instance exists.
 */
package com.torvinix.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.ui.fragment.CategoryFragment;
import com.torvinix.shoppingguide.ui.fragment.CommonCategoryListFragment;

/**
 * A goods list under a title bar with back: a sub-category's goods (CategoryFragment for the
 * category tag it is started with). It owns the list's float buttons, handed out by the static
 * getters.
 */
public class NineNieActivity extends FragmentActivity {

    /**
     * Also the argument key CategoryFragment receives, since the same literal is used below.
     */
    public static final String EXTRA_CATEGORY_TAG = "categoryTag";
    public static final String EXTRA_TITLE = "title";
    /** Started with a keyword it lists the search results for it instead. */
    public static final String EXTRA_KEYWORD = "keyword";

    private static RelativeLayout floatLayout;
    private static LinearLayout floatNumLayout;
    private static TextView currentText;
    private static TextView totalText;
    private static LinearLayout toTopLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_nie);
        ((TextView) findViewById(R.id.tv_nine_nie_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.linear_nine_nie_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        floatLayout = (RelativeLayout) findViewById(R.id.relative_float_button);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_num);
        currentText = (TextView) findViewById(R.id.tv_float_num_current);
        totalText = (TextView) findViewById(R.id.tv_float_num_total);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_to_top);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one it had.
        if (savedInstanceState == null && getIntent().getStringExtra(EXTRA_KEYWORD) != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_nine_nie_content,
                    CommonCategoryListFragment.newInstance(getIntent().getStringExtra(EXTRA_KEYWORD))).commit();
        } else if (savedInstanceState == null) {
            CategoryFragment fragment = new CategoryFragment();
            Bundle args = new Bundle();
            // The tag is passed through unchanged, and it is null when the intent carries none.
            args.putString("categoryTag", getIntent().getStringExtra(EXTRA_CATEGORY_TAG));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_nine_nie_content, fragment).commit();
        }
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentText;
    }

    public static TextView getTotalNumText() {
        return totalText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }
}
