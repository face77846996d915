/*
 * Shows a personal page as a pull-to-zoom layout of tappable rows, handing every action to a
 * PersonalPresenter. ButterKnife binds the view fields in onCreateView. initView then sizes the
 * zoomable header, registers this fragment as click listener for each row and marks the view
 * prepared. lazyLoad asks the presenter to load data only once the page is both visible and
 * prepared. The presenter reaches back into the layout through the IndexPersonalView getters,
 * which hand out the bound views directly, so those views are null before binding and after
 * onDestroyView. Visibility changes start and end page tracking in two statistics services.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.torvinix.shoppingguide.presenter.fpresenter.IndexPersonalPresenter;
import com.torvinix.shoppingguide.ui.fragment.iview.IndexPersonalView;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.torvinix.shoppingguide.util.common.DensityUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexPersonalFragment extends BaseFragment
        implements View.OnClickListener, IndexPersonalView
{

    /**
     * Each annotated field is package-private so the generated ViewBinder can assign it, and each
     * stays null outside the bind and unbind window.
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    @Bind(R.id.image_personal_top_logo)
    ImageView              imagePersonalTopLogo;
    @Bind(R.id.linear_to_myorder)
    LinearLayout           linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout           linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout           linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout           linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout           linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout           linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout           linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout           linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout           linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView               tvPersonalCacheSize;
    @Bind(R.id.linear_personal_share)
    LinearLayout           linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout           linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout           linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView               tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView               tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView               tvPersonalVersionNameNotificationOld;

    /**
     * The Pro group mirrors the Old group above: an update row plus version name, remind and
     * notification texts, which the presenter reaches through the matching getters.
     */
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView     tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView     tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView     tvPersonalVersionNameNotificationPro;
    /**
     * Bound from the linear_download_status id; the presenter reaches it and the status text below
     * through getDownloadStatusView and getAppUpdateDownloadStatusView.
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * Assigned in createPresenter. Clicks, onVisible and lazyLoad all call it without a null
     * check, so it has to exist before any of those run.
     */
    private PersonalPresenter presenter;


    /**
     * Stores the page title in the arguments under the key "tag", where it survives the system
     * re-creating the fragment.
     */
    public static IndexPersonalFragment newInstance(String pageTitle) {
        Bundle args = new Bundle();
        args.putString("tag", pageTitle);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * End events are sent only when isVisibleToUser is set, so each end sent to both stat services
     * follows a start.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            // StatService ends the same literal page name it was started with in onVisible, while
            // StatAgent.onPageEnd takes no name and pairs with the StatAgent.onPageStart call
            // there.
            StatService.onPageEnd(getActivity().getApplicationContext(), "我的页面");
            StatAgent.onPageEnd();
        }
    }

    // 页面可见且视图已准备好时才加载数据
    @Override
    protected void lazyLoad() {
        // initView calls this right after setting isPrepared, so a page that is already visible
        // loads at that point; a page not yet visible skips the load here.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }

    }

    @Override
    protected void initView() {
        // The logo's own LayoutParams object is changed in place, so the logo view itself also
        // takes full width and this height while the same values size the zoom header.
        ViewGroup.LayoutParams params = imagePersonalTopLogo.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px(getActivity(), 150.0);
        zoomScrollViewPersonal.setHeaderLayoutParams(params);
        // Only rows registered here can reach onClick: a row left out never reaches the switch,
        // and a registered row without a case there does nothing when tapped.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // This flag must be set before lazyLoad, or that call returns without loading.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public void createPresenter() {
        presenter = new IndexPersonalPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding runs on the view that super.onCreateView returns, because ButterKnife looks each
        // id up inside it; before this line every bound field is null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the container supplies only layout params, and kept
        // in the base class's rootView field instead of being added to the container here.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);

    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls every view field through the ViewBinder, so any getter called after this
        // point returns null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Both services get a start event under different names: StatService gets the plain page
        // name, while StatAgent's name is prefixed with the class name, giving
        // "IndexPersonalFragment_我的页面". presenter.onPageShow runs after both start events.
        StatService.onPageStart(getActivity().getApplicationContext(), "我的页面");
        StatAgent.onPageStart(getClass().getSimpleName()+"_我的页面");
        presenter.onPageShow();
    }


    @Override
    public void onClick(View view) {
        // Trade rows pass the codes 30001 to 30004 to toTradePage and personal rows pass 20005 to
        // 20008 to toPersonalPage, unchanged, so each code has to match what the presenter
        // expects. Clear cache, share and the two update rows call their own presenter methods. An
        // id not listed falls out of the switch with no action.
        switch (view.getId()) {
            case R.id.linear_to_myorder:
                presenter.toTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.toTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.toTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.toTradePage(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.toPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.toPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.toPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.toPersonalPage(20008);
                break;

        }
    }


    @Override
    public Activity hostActivity() {
        // getActivity returns null while the fragment is detached, so callers receive null then.
        return this.getActivity();
    }

    @Override
    public ImageView getTopLogoView() {
        // These getters return the bound fields themselves, so presenter changes to them show on
        // screen directly. Outside the bind window they return null.
        return imagePersonalTopLogo;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        return linearDownloadStatusPro;
    }

    @Override
    public LinearLayout getVersionNameProLayoutView() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    /**
     * 判断按键是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event argument is ignored and only the key code decides: any code other than
        // KEYCODE_BACK gives true, whatever the event's action.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


}
