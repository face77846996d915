package com.torvinix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's pages. onCreateView inflates through createView, which sets rootView; the
 * subclass binds its views itself. Once the view exists, createPresenter, initView and initEvents
 * run and the page is prepared. Visibility comes from setUserVisibleHint (pager pages) and from
 * onHiddenChanged (pages an activity shows or hides): onVisible / onInvisible follow it, and each
 * time a prepared view becomes visible lazyLoad runs (the pages keep it from loading twice);
 * onFirstVisible runs the first time, once per view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host, set in onAttach and again in onResume. Static, since static methods of the pages
     * use it.
     */
    protected static Activity activity;
    protected static Context context;

    protected View rootView;
    /**
     * The page is shown to the user. It still holds while onInvisible runs.
     */
    protected boolean isVisibleToUser;
    /**
     * The view exists and initView has run.
     */
    protected boolean isPrepared;
    /**
     * onFirstVisible has run for the current view.
     */
    protected boolean isLoaded;

    /**
     * Inflates the layout into rootView.
     */
    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Sets up the bound views; runs after createPresenter.
     */
    protected abstract void initView();

    protected void createPresenter() {
    }

    protected void initEvents() {
    }

    protected void onFirstVisible() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /**
     * Loads the page again; called by hosts, never by this class.
     */
    public void onReload() {
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter();
        initView();
        initEvents();
        isPrepared = true;
        setPageVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        setPageVisible(visible && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setPageVisible(!hidden && getUserVisibleHint());
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
        isVisibleToUser = false;
    }

    /**
     * Before the view is prepared only the hint is kept; onViewCreated applies it.
     */
    private void setPageVisible(boolean visible) {
        if (!isPrepared || visible == isVisibleToUser) {
            return;
        }
        if (visible) {
            isVisibleToUser = true;
            onVisible();
            if (!isLoaded) {
                isLoaded = true;
                onFirstVisible();
            }
            lazyLoad();
        } else {
            onInvisible();
            isVisibleToUser = false;
        }
    }
}
