/*
 * Lists what the home-page presenter reads from its fragment: the title bar with its logo and
 * hot-search text, the view pager and tab layout, the error panel, the draggable float view with
 * its close layout and image, the deploy grid and a cut-line indicator.
 */
package com.torvinix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.widget.DragFloatView;
import com.torvinix.shoppingguide.ui.widget.HackyViewPager;
import com.torvinix.shoppingguide.ui.widget.MyGridView;
import com.torvinix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页 (IndexTodayNewsFragment) as IndexTodayPresenter drives it.
 */
public interface IndexFragmentView {

    LinearLayout getTitleLayout();

    ImageView getTitleLogo();

    TextView getHotSearchDesc();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    Activity getHostActivity();

    /**
     * Gives the fragment itself as a BaseFragment, separately from its host activity.
     */
    BaseFragment getFragment();

    MyGridView getDeployGrid();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    View getCutLineIndicator();
}
