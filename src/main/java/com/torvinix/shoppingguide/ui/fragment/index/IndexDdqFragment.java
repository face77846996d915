/*
 * Hosts the timed rush-buy page: a view pager of rounds under a custom tab strip, plus loading and
 * error layouts. createView inflates the layout and keeps the pager and tab container, ButterKnife
 * fills the annotated fields, and initView sets the title, gives the pager an empty
 * DdqFragmentAdapter and asks the presenter from createPresenter to load. Rounds and tabs are
 * applied through the static updateRounds and setTabItems, which act on whichever instance last
 * ran createView and initView. Page swipes are reported to the presenter with the selected tab's
 * value, and page statistics start in onVisible and end in onInvisible.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.DdqFragmentAdapter;
import com.torvinix.shoppingguide.model.RushBuyRoundBean;
import com.torvinix.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.torvinix.shoppingguide.ui.fragment.view.DdqView;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.widget.HackyViewPager;
import com.torvinix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torvinix.shoppingguide.ui.widget.tablayout.TabItem;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements DdqView {

	@Bind( R.id.relative_tab_bac )
	RelativeLayout relativeTabBac;
	@Bind( R.id.tv_title_rush_buy )
	TextView tvTitleRushBuy;
	@Bind( R.id.linear_loading )
	LinearLayout linearLoading;
	@Bind( R.id.image_error_reminder )
	ImageView imageErrorReminder;
	@Bind( R.id.tv_error_reminder )
	TextView tvErrorReminder;
	@Bind( R.id.btn_error_reload )
	Button btnErrorReload;
	@Bind( R.id.linear_error_reload )
	LinearLayout linearErrorReload;
	/**
	 * Static, like the adapter, tab layout and tab container below, so static methods can reach
	 * the latest instance's views.
	 */
	static HackyViewPager viewPager;
	static DdqFragmentAdapter adapter;
	static CustomTabLayout tabLayout;
	static FrameLayout tabContainer;
	/**
	 * Must stay aligned by index with the pager's pages, since onPageSelected reads the entry at
	 * the selected position.
	 */
	public static List<TabItem> tabItems = new ArrayList<>();
	private String title = "Title";
	private DdqPresenter presenter;

	public static HackyViewPager getViewPager() {
		return viewPager;
	}

	public static void setTabItems( List< TabItem > tabItemList ) {
		IndexDdqFragment.tabItems = tabItemList;

		// The tab layout is looked up again on every call, so createView must already have set
		// tabContainer.
		tabLayout = (CustomTabLayout) tabContainer.findViewById( R.id.custom_smart_text_tab_rush_hour );
		tabLayout.setViewPager( viewPager, tabItemList );
		tabLayout.setTextSize( 17.0F, 17.0F );
	}

	/**
	 * Until initView creates the adapter, calls are dropped rather than queued, and the tabs are
	 * not touched either.
	 */
	public static void updateRounds( List< RushBuyRoundBean > roundBeans, List< TabItem > tabItemList ) {
		if ( adapter != null ) {
			adapter.setData( roundBeans );
			setTabItems( tabItemList );
		}
	}

	/**
	 * True for every key code except Back; the event is not consulted.
	 */
	public static boolean isNotBackKey( int keyCode, KeyEvent event ) {
		return keyCode != KeyEvent.KEYCODE_BACK;
	}

	public static IndexDdqFragment newInstance( String tag ) {
		Bundle bundle = new Bundle();
		bundle.putString( "tag", tag );
		IndexDdqFragment fragment = new IndexDdqFragment();
		fragment.setArguments( bundle );
		return fragment;
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		// The page end is logged only while isVisibleToUser is true, pairing with the onPageStart
		// call in onVisible.
		if ( isVisibleToUser ) {
			StatService.onPageEnd( getActivity(), "咚咚抢" );
			StatAgent.onPageEnd();
		}
	}

	@Override
	protected void onFirstVisible() {

	}

	@Override
	protected void initView() {
		title = "整点限时抢-咚咚抢";
		tvTitleRushBuy.setText( title );
		List< RushBuyRoundBean > roundList = new ArrayList<>();
		// The child fragment manager makes the round pages belong to this fragment. The adapter
		// starts with an empty list until updateRounds supplies data.
		adapter = new DdqFragmentAdapter( getChildFragmentManager(), roundList );
		viewPager.setAdapter( adapter );
		// presenter is assigned only in createPresenter, so that must run before initView.
		presenter.loadData();
		viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

			}

			@Override
			public void onPageSelected( int position ) {
				// List.get throws for a position past the end of tabItems, so every page needs a
				// tab item.
				presenter.onTabSelected( position, tabItems.get( position ).getValue() );
			}

			@Override
			public void onPageScrollStateChanged( int state ) {

			}
		} );

	}

	@Override
	public void createPresenter() {
		// Built with this fragment as its view, so the presenter reaches the layouts through the
		// getters below.
		presenter = new DdqPresenterImpl( this );
	}

	@Override
	public Activity getHostActivity() {
		return activity;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = super.onCreateView( inflater, container, savedInstanceState );
		// Binds the annotated fields onto the view returned by super.onCreateView.
		ButterKnife.bind( this, view );
		return view;
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		StatService.onPageStart( getActivity(), "咚咚抢" );
		StatAgent.onPageStart( getClass().getSimpleName() + "_" + "咚咚抢" );
	}

	@Override
	public LinearLayout getLoadingLayout() {
		return linearLoading;
	}

	@Override
	protected void createView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		rootView = inflater.inflate( R.layout.fragment_index_ddq, container, false );
		viewPager = (HackyViewPager) rootView.findViewById( R.id.viewpager );
		tabContainer = (FrameLayout) rootView.findViewById( R.id.tab );
	}

	@Override
	public FrameLayout getTabFrame() {
		return tabContainer;
	}

	@Override
	public Button getReloadButton() {
		return btnErrorReload;
	}

	@Override
	public RelativeLayout getTabBackground() {
		return relativeTabBac;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears only the bound fields; the static pager, adapter and tab fields still point at
		// this view.
		ButterKnife.unbind( this );
	}

	@Override
	public LinearLayout getErrorLayout() {
		return linearErrorReload;
	}
}
