/*
 * Shows a web page inside a swipe-to-refresh layout, with a title, a progress bar and error
 * layouts. createView inflates the layout and finds the web view, ButterKnife fills the annotated
 * fields, and initView attaches the refresh and title-click listeners before asking the presenter
 * from createPresenter to init and load. The presenter drives the page through the EditorSayView
 * getters. Pulling to refresh calls the presenter's refresh, and tapping the title opens
 * XbtjListActivity. Visibility changes log page statistics and pause or resume the web view.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.torvinix.shoppingguide.ui.activity.XbtjListActivity;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.torvinix.shoppingguide.ui.fragment.view.EditorSayView;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, EditorSayView {

	@Bind( R.id.index_editor_tv_title )
	TextView tvWebTitle;
	@Bind( R.id.progress_webview_editor_say )
	ProgressBar progressBarWeb;
	@Bind( R.id.swipeToLoadLayout )
	SwipeToLoadLayout mSwipeToLoadLayout;
	/**
	 * Not bound by ButterKnife. createView assigns it from R.id.swipe_target.
	 */
	AdvancedWebView webView;
	@Bind( R.id.image_error_reminder )
	ImageView imageErrorReminder;
	@Bind( R.id.tv_error_reminder )
	TextView tvErrorReminder;
	@Bind( R.id.btn_error_reload )
	Button btnErrorReload;
	@Bind( R.id.linear_error_reload )
	LinearLayout linearErrorReload;
	private static LinearLayout tipLayout;
	private static TextView titleText;
	private EditorSayPresenter presenter;

	@Override
	protected void onInvisible() {
		super.onInvisible();
		if ( isVisibleToUser ) {
			// The application context and page name match the onPageStart call in onVisible.
			StatService.onPageEnd( getActivity().getApplicationContext(), "小编说" );
			StatAgent.onPageEnd();
		}
		// The web view pauses whenever the page goes out of sight and resumes in onVisible; the
		// null check skips both before createView has found it.
		if ( webView != null ) webView.onPause();
	}

	@Override
	protected void onFirstVisible() {
	}

	@Override
	protected void initView() {
		tvWebTitle.setText( "小编说" );
		mSwipeToLoadLayout.setOnRefreshListener( this );
		tvWebTitle.setOnClickListener( this );
		presenter.init();
		// presenter must already exist here, and it is assigned only in createPresenter.
		presenter.loadData();
	}

	@Override
	public void createPresenter() {
		// Passes this fragment as the EditorSayView that the presenter calls back into.
		presenter = new EditorSayPresenterImpl( this );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = super.onCreateView( inflater, container, savedInstanceState );
		ButterKnife.bind( this, view );
		return view;
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		StatService.onPageStart( getActivity().getApplicationContext(), "小编说" );
		StatAgent.onPageStart( getClass().getSimpleName() + "_" + "小编说" );
		if ( webView != null ) webView.onResume();
	}

	@Override
	public Activity getHostActivity() {
		return activity;
	}

	@Override
	protected void createView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		rootView = inflater.inflate( R.layout.fragment_index_editor_say, container, false );
		webView = (AdvancedWebView) rootView.findViewById( R.id.swipe_target );

		// isPrepared is set as soon as the layout is inflated, before onCreateView binds the
		// annotated fields.
		isPrepared = true;
		onFirstVisible();
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh is handed to the presenter, which reaches the swipe layout through
		// getSwipeLayout.
		presenter.refresh();
	}

	@Override
	public SwipeToLoadLayout getSwipeLayout() {
		return mSwipeToLoadLayout;
	}

	@Override
	public AdvancedWebView getWebView() {
		return webView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind( this );
	}

	@Override
	public ProgressBar getProgressBar() {
		return progressBarWeb;
	}

	@Override
	public LinearLayout getErrorLayout() {
		return linearErrorReload;
	}

	@Override
	public LinearLayout getTipLayout() {
		return tipLayout;
	}

	@Override
	public Button getReloadButton() {
		return btnErrorReload;
	}

	@Override
	public TextView getTitleText() {
		return titleText;
	}

	@Override
	public void onClick( View view ) {

		// Only the title is registered with this listener; any other ID falls through and does
		// nothing.
		switch ( view.getId() ) {
			case R.id.index_editor_tv_title:
				startActivity( new Intent( activity, XbtjListActivity.class ) );
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
