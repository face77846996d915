package com.torvinix.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

/**
 * A page of a ViewPager: it learns its visibility from setUserVisibleHint, which the pager's
 * adapter calls. onReady runs once its view is set up and that visibility applied.
 */
public abstract class BaseChildFragment extends BaseFragment {

    public void onReady() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onReady();
    }
}
