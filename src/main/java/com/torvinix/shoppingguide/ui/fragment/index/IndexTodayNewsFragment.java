/*
 * Runs the "today" home tab: a title bar with hot-search text, a tabbed pager of categories, a
 * drop-down category grid (the "pop"), floating count and to-top buttons and a floating ad.
 * createView inflates fragment_index_today and stores many of its views in static fields;
 * onCreateView then binds the @Bind fields through ButterKnife, and initView fills in the tab
 * layout, starts the presenter loads and sets the click listeners. IndexTodayPresenter reaches the
 * views through the IndexFragmentView getters. The static fields are shared by every instance and
 * by the static methods, so those methods need createPresenter and createView to have run.
 * popState (0 closed, 1 open) records whether the pop is open.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.data.prefs.ChannelPrefs;
import com.torvinix.shoppingguide.model.db.Today_Classify;
import com.torvinix.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;
import com.torvinix.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.widget.DragFloatView;
import com.torvinix.shoppingguide.ui.widget.HackyViewPager;
import com.torvinix.shoppingguide.ui.widget.MyGridView;
import com.torvinix.shoppingguide.ui.widget.XWebView;
import com.torvinix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {

    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;

    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * Assigned in createPresenter; every static method that uses it throws if called before that.
     */
    private static IndexTodayPresenter presenter;
    /**
     * Not bound by ButterKnife; initView finds it inside the custom tab layout that it adds to the
     * tab frame.
     */
    private CustomTabLayout tabLayout;
    /**
     * Public and static so static methods such as selectPushedPage can change the page; createView
     * reassigns it each time.
     */
    public static HackyViewPager viewPager;

    /**
     * initView and toggleDeployPop replace this each time; toggleDeployPop calls reset on the old
     * value first, so one must already be loaded.
     */
    private static Animation deployAnimation;
    private static Animation dismissAnimation;

    //pop展开收起
    public static boolean popShowing = false;
    private static LinearLayout popLayout;
    private static ImageView deployImage;
    private static MyGridView deployGrid;
    private static Animation popAnimation;
    private static TextView choseTypeText;
    private static View popCloseView;
    /**
     * Set to 1 by toggleDeployPop(true) and to 0 when an open pop is closed; the deploy button's
     * listener reads it to choose between opening and closing.
     */
    private static int popState;//0:收起 1:展开

    private static LinearLayout titleNewLayout;

    //悬浮按钮-当前项和总项
    private static TextView totalNumText, currentNumText;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatButtonLayout;//浮动按钮外层
    private static View cutLine;//浮动按钮分割线

    public IndexTodayNewsFragment() {
        // Required empty public constructor
    }

    /**
     * These static getters return the views stored by the most recent createView, and null before
     * it has run.
     */
    public static View getCutLine() {
        return cutLine;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * Passes this fragment as the IndexFragmentView, so the presenter fills its views through the
     * getters below.
     */
    @Override
    public void createPresenter() {
        presenter = new IndexTodayPresenter(this);
    }

    /**
     * Only the hot-search text is reloaded; categories, float button and ad are not.
     */
    public static void reloadData() {
        presenter.loadHotSearch();
    }

    /**
     * Requires createPresenter to have run.
     */
    public static void initData() {
        //今日推荐类型
        presenter.loadTodayClassify();
        //搜索
        presenter.loadHotSearch();
        presenter.loadHotSearch();
        //悬浮按钮监听
        presenter.initFloatButton();
    }

    /**
     * 跳转到推送指定的分类页
     */
    public static void selectPushedPage() {
        // The flag holds true only while this push is being handled, and only once createView has
        // set popLayout.
        popShowing = popLayout != null && IndexActivity.pushPending;
        if (popShowing) {
            toggleDeployPop(false);
            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;//应该不为Null
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());

            // Pager pages sit one above the list index, so a cid in slot i opens page i + 1; page
            // 0 is used when no cid matches. Example: cids [3, 7, 9] with saved channel "7" give i
            // = 1 and page 2.
            int pagePosition = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String tempCid = ChannelPrefs.getChannel(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is turned into a String before comparing with the saved channel; the
                    // loop does not break, so if a cid appears twice the later slot wins.
                    if (("" + todayClassifyList.get(i).getCid()).equals(tempCid))
                        pagePosition = i + 1;
                }
            }
            LogUtil.log("push-currentPage-->" + pagePosition);
            // Cleared before the page change, so a later call does nothing until IndexActivity
            // sets the flag again.
            IndexActivity.pushPending = false;
            viewPager.setCurrentItem(pagePosition, true);
        }
    }

    /**
     * 切换页面
     *
     * @param position
     */
    private void switchToPage(int position) {
        // Closes the pop before the page change, so the grid does not stay open over the new page.
        toggleDeployPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 收起Pop
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        //非返回键一律视为已处理
        boolean handled = true;
        // Any other key returns true. A back press returns true only when the open pop was closed
        // here, and false when the pop is not shown so the caller can handle it. popLayout must
        // already be set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                toggleDeployPop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * initDeployGrid点击跳转
     */
    private void initDeployGrid() {
        // The presenter loads the grid items, and the listener is set again on every open.
        presenter.loadDeployGrid();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used as the pager position, so grid item i opens page i.
                switchToPage(position);
                floatButtonLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索点击
     */
    private void onSearchClick() {
        // Records the stat event first, then closes the pop before the presenter starts the
        // search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPop(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The caller's tag is stored in the arguments under the key "tag".
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Told true from onVisible and false from onInvisible, and skipped while null.
     */
    private VisibilityListener visibilityListener;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private static void toggleDeployPop(boolean show) {
        // Opening flips the arrow 0 to 180 degrees, shows and animates the pop, shows the
        // chosen-type label and hides the floating buttons; the pop's own show and dismiss
        // animations are loaded fresh each time.
        if (show) {
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployAnimation);

            popLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            popLayout.startAnimation(popAnimation);
            choseTypeText.setVisibility(View.VISIBLE);

            popState = 1;
            floatButtonLayout.setVisibility(View.GONE);
        } else {
            // Closing does nothing unless the pop is on screen, so several close calls (back key,
            // grid tap, search) do no harm.
            if (popLayout.isShown()) {
                deployAnimation.reset();
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployAnimation);

                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                popLayout.startAnimation(popAnimation);
                dismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // popLayout goes GONE only when the dismiss animation ends, so isShown stays true
                // while it runs; popState is set to 0 at once, before that end.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        choseTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // popCloseView is made clickable again only once the pop has fully gone.
                        popCloseView.setClickable(true);
                        popLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Page end is reported only if the base class marks the page as visible to the user, which
        // matches the page start reported in onVisible.
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void onFirstVisible() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name for the stat is the class's simple name with a fixed suffix.
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (null != visibilityListener) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void initView() {
        //加载tablayout布局 start
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        //end

        //设置标签文字大小
        tabLayout.setTextSize(13.0F, 13.0F);

        //今日推荐类型
        presenter.loadTodayClassify();
        //搜索
        presenter.loadHotSearch();
        //悬浮按钮监听
        presenter.initFloatButton();
        //ad
        presenter.loadFloatAd();

        //onclick监听
        linearTitleTodayRec.setOnClickListener(this);
        //标记pop收起
        popState = 0;
        //pop关闭点击监听
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });
        // A tap on the pop layout itself also closes it.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });
        //选择按钮点击监听
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An animation is loaded here before toggleDeployPop runs, which gives the reset
                // call there a value on first use.
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployAnimation);

                // Any popState other than 0 or 1 makes the tap do nothing.
                if (popState == 0) {
                    //加载gridview数据
                    initDeployGrid();
                    //显示
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    viewPager.setFocusable(false);//拦截viewpager点击事件
                }
            }
        });

        // Transparent, so the content behind the web view shows through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment; every static view below is taken from this
        // layout, so the latest instance's views replace those of earlier ones.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        choseTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);//关闭pop的view
        //悬浮按钮相关
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);//当前index
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);//总条数
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);//数量点击
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);//回到顶部点击
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);//悬浮按钮外层
        titleNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        //title下分割线
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public LinearLayout getTitleLayout() {
        return this.linearIndexTitleLogo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @Bind fields against the view that super returns, so those ids
        // must be in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getTitleLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public TextView getHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls only the @Bind fields; the static views keep pointing at this layout until
        // the next createView.
        ButterKnife.unbind(this);
        //恢复
        ChannelPrefs.setChannel(activity.getApplicationContext(), "-1");
        popShowing = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onClick(View v) {
        // Only the search area gets this fragment as its listener in initView, so one case is
        // enough.
        switch (v.getId()) {
            case R.id.linear_title_search_rec://搜索点击
                onSearchClick();
                break;
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

}
