/*
 * Shows the rush page's list of goods that have not started yet, each row with a countdown, and
 * switches the host EveryRushFragment's pull-to-refresh on or off from the list's scroll position.
 * createView finds the views, and initView wires the RecyclerView and starts the first fetchData.
 * fetchData requests the list and passes a status 0 response to bindData on the main thread.
 * bindData computes each bean's remaining time, gives the list to the adapter and starts one
 * RushCountDownTimer per row; each tick rewrites that row's countTime and redraws the list.
 * refresh(), onReload and initView all drive the same static list and timers.
 */
package com.torvinix.shoppingguide.ui.fragment.every;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.torvinix.shoppingguide.model.HalfFareDataBean;
import com.torvinix.shoppingguide.model.response.ResponseHalfFare;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.torvinix.shoppingguide.util.common.DensityUtil;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.torvinix.shoppingguide.util.date.DateUtil;
import com.torvinix.shoppingguide.util.timer.RushCountDownTimer;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ready-to-start list of the rush page. Its views, adapter, data and timers are static so
 * refresh() can reach them without an instance. They hold whatever the most recent createView and
 * initView assigned.
 */
public final class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener {

	/**
	 * Assigned in createView and configured in initView, so initView must run after createView.
	 */
	@SuppressWarnings( "WeakerAccess" )
	@SuppressLint( "StaticFieldLeak" )
	static BetterRecyclerView recyclerView;
	/**
	 * Created in initView over shortDataList. bindData and every timer callback use it, so
	 * initView must have created it before the first response is bound.
	 */
	@SuppressLint( "StaticFieldLeak" )
	private static RecHalfFareReadyListAdapter1120 adapter;
	/**
	 * Root view that relayoutContent asks to lay out again; set in onCreateView and again in
	 * onActivityCreated.
	 */
	@SuppressWarnings( "WeakerAccess" )
	protected static View contentView;
	@SuppressWarnings( "WeakerAccess" )
	@SuppressLint( "StaticFieldLeak" )
	static LinearLayout floatToTopLayout;
	/**
	 * Beans of the last status 0 response. Timers read rows from it by index, so its rows must
	 * line up with shortDataList. bindData is called with dataList and copies the same bean
	 * objects in the same order, which keeps them aligned.
	 */
	private static List<HalfFareDataBean> dataList = new ArrayList<>();
	/**
	 * The list the adapter shows. It holds the same bean objects as dataList, so a countTime
	 * written through dataList appears here too.
	 */
	private static List<HalfFareDataBean> shortDataList = new ArrayList<>();
	@SuppressWarnings( "WeakerAccess" )
	static List<RushCountDownTimer> countDownTimers = new ArrayList<>();
	private LinearLayoutManager layoutManager;
	/**
	 * Sum of vertical scroll deltas since the last fetchData.
	 */
	private static long scrollOffset = 0;

	/**
	 * 外部调用刷新
	 */
	public static void refresh() {
		// The relayout happens at once. The data part is asynchronous and touches the list only
		// when the response arrives on the main thread.
		relayoutContent();
		fetchData();
	}

	/**
	 * 重绘布局
	 */
	private void relayoutHost() {
		// getView() is null before the view is created and after it is destroyed, so the request
		// is skipped then.
		if ( getView() != null ) getView().requestLayout();
	}

	/**
	 * 加载数据
	 */
	private static void fetchData() {
		// The offset restarts at 0 with each request; only onScrolled adds to it.
		scrollOffset = 0;
		cancelCountDowns();

		Map< String, Object > params = new HashMap<>();
		// Each value goes through ApiParams.encrypt before ApiParams.buildParams combines the map
		// with context.
		params.put( "r", ApiParams.encrypt( "ddq/every" ) );
		params.put( "rob", ApiParams.encrypt( "2" ) );
		params.put( "type", ApiParams.encrypt( "1" ) );

		// The request runs on the io scheduler and both callbacks run on the main thread, which
		// bindData needs because it updates the adapter and starts timers.
		ApiClient
			.getService( "http://mapi.shoppingguide.example/" )
			.getHalfFareList( ApiParams.buildParams( params, context ) )
			.subscribeOn( Schedulers.io() )
			.observeOn( AndroidSchedulers.mainThread() )
			.subscribe( new Action1< ResponseHalfFare >() {
				@Override
				public void call( ResponseHalfFare responseHalfFare ) {
					// A null response leaves the refresh indicator as it is. A non-null one stops
					// it whatever its status, and only status 0 replaces dataList and rebinds.
					if ( responseHalfFare != null ) {
						EveryRushFragment.swipeLayout.setRefreshing( false );
						if ( responseHalfFare.getStatus() == 0 ) {
							dataList = responseHalfFare.getData();
							bindData( dataList );
						}
					}
				}
			}, new Action1< Throwable >() {
				@Override
				public void call( Throwable throwable ) {
					// A failure keeps the current list. Its timers were already cancelled at the
					// start of fetchData, so the countdowns stay frozen until a later request
					// succeeds.
					EveryRushFragment.swipeLayout.setRefreshing( false );
					throwable.printStackTrace();
				}
			} );
	}

	/**
	 * Old timers must be stopped before a new list arrives (at each request, and again when a
	 * response is bound, since an earlier request may answer late) and when the view goes. Their
	 * onTick writes into dataList by index, and after the swap that would overwrite rows of the new
	 * response.
	 */
	private static void cancelCountDowns() {
		// Skipped when the list is empty, so repeated calls with no timers running allocate
		// nothing.
		if ( countDownTimers.size() > 0 ) {
			for ( RushCountDownTimer countDownTimer : countDownTimers ) {
				countDownTimer.cancel();
			}
			countDownTimers = new ArrayList<>();
		}
	}

	/**
	 * 创建并启动列表项的倒计时
	 */
	private static RushCountDownTimer createCountDown( HalfFareDataBean data, int position ) {
		// countTime is taken as seconds: a countTime of 90 gives a 90 000 ms timer. The 1000L
		// keeps the product in long arithmetic.
		long total = data.getCountTime() * 1000L;
		RushCountDownTimer countDownTimer = new RushCountDownTimer( total, 10 ) {
			@Override
			public void onTick( long millisUntilFinished ) {
				// Reads through dataList instead of the captured bean; both hold the same object
				// at this index while the binding lasts. With 65 400 ms left, 65 is stored.
				HalfFareDataBean bean = dataList.get( position );
				bean.setCountTime( ( millisUntilFinished / 1000 ) );
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFinish() {
				// At the end the row is redrawn, and countTime keeps the last value a tick wrote.
				adapter.notifyItemChanged( position );
				adapter.notifyDataSetChanged();
			}
		};
		countDownTimer.start();
		return countDownTimer;
	}

	public static void relayoutContent() {
		if ( contentView != null ) {
			contentView.requestLayout();
		}
	}

	/**
	 * The arguments bundle carries typeString under a key of the same name.
	 */
	public static EveryRushListReadyFragment1120 newInstance( String typeString ) {
		Bundle bundle = new Bundle();
		bundle.putString( "typeString", typeString );
		EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
		fragment.setArguments( bundle );
		return fragment;
	}

	/**
	 * 隐藏置顶按钮
	 */
	private void hideFloatButton( long velocityY ) {
		// Every scroll event hides the float-to-top layout, whatever value is passed in.
		if ( floatToTopLayout != null ) {
			floatToTopLayout.setVisibility( View.GONE );
		}
	}

	/**
	 * 将获取到的全部数据数据转换成显示的短数据格式
	 */
	private static void bindData( List< HalfFareDataBean > beans ) {
		// Beans are changed in place, so the new countTime is also seen through dataList.
		List< HalfFareDataBean > shortFormatGoodsList = new ArrayList<>();
		for ( HalfFareDataBean bean : beans ) {
			// Start time minus server time. If DateUtil.parseTime yields 1 000 and server_time is
			// 940, countTime is 60, and createCountDown turns that into a 60 000 ms timer.
			long countTime =
				DateUtil.parseTime( bean.getStart_time() ) - ( bean.getServer_time() );
			LogUtil.log( "EveryRushListReadyFragment1120_formatToShortData-Start_time--->"
					 + bean.getStart_time() );
			LogUtil.log( "EveryRushListReadyFragment1120_formatToShortData-countTime--->"
					 + countTime );
			bean.setCountTime( countTime );

			shortFormatGoodsList.add( bean );
		}

		// 更新数据格式化数据
		shortDataList = shortFormatGoodsList;
		// The adapter receives the new list before the timers start, so the first tick redraws
		// rows that already exist.
		adapter.setData( shortDataList );

		// 更新倒计时
		cancelCountDowns();
		// An empty response starts no timers and leaves the adapter with an empty list.
		for ( int j = 0; j < shortDataList.size(); j++ ) {
			// Each timer is tied to its index. That index stays valid for dataList until the next
			// response is bound, which cancels the timer.
			countDownTimers.add( createCountDown( shortDataList.get( j ), j ) );
		}
	}

	@Override
	protected void onFirstVisible() {
		super.onFirstVisible();
	}

	/**
	 * A reload goes straight to fetchData, without the relayoutContent step that refresh() adds.
	 */
	@Override
	public void onReload() {
		fetchData();
	}

	@Override
	protected void lazyLoad() {
		if ( !isVisibleToUser || isPrepared ) return;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = super.onCreateView( inflater, container, savedInstanceState );
		ButterKnife.bind( this, view );
		contentView = getView();
		return view;
	}

	@Override
	public void onItemClick( int position ) {}

	@Override
	public void onAttach( Context context ) {
		super.onAttach( context );
	}

	@Override
	protected void initView() {
		// Fixed size tells RecyclerView that adapter changes do not alter its own size, so the
		// notifyDataSetChanged on each tick does not re-measure it.
		recyclerView.setHasFixedSize( true );
		layoutManager = new LinearLayoutManager( context, LinearLayoutManager.VERTICAL, false );
		recyclerView.setLayoutManager( layoutManager );
		recyclerView.addItemDecoration( new SpaceItemDecoration( getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LIST, 5 ) );
		// The adapter is built on shortDataList as it stands: the last bound list, or an empty
		// list before any response.
		adapter = new RecHalfFareReadyListAdapter1120( getActivity(), shortDataList );
		recyclerView.setAdapter( adapter );
		// The listener reads layoutManager, so it is attached only after layoutManager is set.
		recyclerView.addOnScrollListener( new EveryRushListReadyFragment1120.ScrollListener() );

		isPrepared = true;
		lazyLoad();

		// debug
		EveryRushFragment.swipeLayout.setDebug( true );
		// Loads here as well as in onReload. Each call, and each response bound, cancels the
		// timers of the previous one first.
		fetchData();

	}

	@Override
	public void initEvents() {}

	@Override
	public void onVisible() {
		super.onVisible();
		// Each time the page becomes visible, its root view is asked to lay out again.
		relayoutHost();
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated( savedInstanceState );
		// The root view exists by now, so the static relayoutContent has a view to lay out again.
		contentView = getView();
	}

	@Override
	protected void createView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		rootView = inflater.inflate( R.layout.fragment_every_rush_ready_goods_list, container, false );
		recyclerView = (BetterRecyclerView) rootView.findViewById( R.id.recycler_every_rush_ready );
		floatToTopLayout = (LinearLayout) rootView.findViewById( R.id.linear_float_rush_to_top );
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Timers stop with the view, because their callbacks keep redrawing the adapter.
		cancelCountDowns();
		ButterKnife.unbind( this );
	}

	/**
	 * An inner class, so it reads this fragment's layoutManager and context.
	 */
	class ScrollListener extends RecyclerView.OnScrollListener {

		@Override
		public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
			super.onScrollStateChanged( recyclerView, newState );
			relayoutHost();
			View view = EveryRushFragment.cutLine;
			// -100 means no cut line was found, and it falls into the disabling branch below.
			int top = -100;
			if ( view != null ) {
				int[] location = new int[2];
				view.getLocationOnScreen( location );
				int y = location[1];
				// The cut line's screen y, passed through DensityUtil.px2dp, decides whether
				// pull-to-refresh may start.
				top = DensityUtil.px2dp( context.getApplicationContext(), y );
			}
			int first = layoutManager.findFirstVisibleItemPosition();
			LogUtil.log( "RecyclerViewListener_onScrollStateChanged--top-->" + top );
			LogUtil.log( "RecyclerViewListener_onScrollStateChanged--first-->" + first );
			// 仅当列表位于顶部时才允许下拉刷新
			if ( top > 200 && first == 0 ) {

			} else {
				// Refresh is turned off unless top is above 200 and the first visible row is 0;
				// for example, top 150 or first 3 both end up here.
				EveryRushFragment.swipeLayout.setRefreshEnabled( false );
				EveryRushFragment.swipeLayout.setRefreshing( false );
			}
			// Refresh is turned back on only at 210 or more. A top from 201 to 209 with row 0
			// first leaves the current setting unchanged, and a top of 250 turns it on.
			if ( top >= 210 && first == 0 ) {
				EveryRushFragment.swipeLayout.setRefreshEnabled( true );
				EveryRushFragment.swipeLayout.setRefreshing( false );
			}
		}

		@Override
		public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
			super.onScrolled( recyclerView, dx, dy );
			// dy is positive when scrolling down and negative when scrolling up, so the sum tracks
			// the net offset.
			scrollOffset += dy;
			hideFloatButton( scrollOffset );
		}
	}
}
