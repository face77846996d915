/*
 * Copies the seventeen annotated view fields of IndexTodayNewsFragment out of an inflated layout
 * and clears them again. bind looks up each id in source through finder.findRequiredView, which
 * throws if the id is absent; the quoted field text only labels that error. castView then converts
 * the found View to the field's declared type. unbind nulls the same fields, so the fragment drops
 * its view references once its view is gone. bind must run against a layout that contains every id
 * listed here.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.ui.widget.DragFloatView;
import com.torvinix.shoppingguide.ui.widget.XWebView;

/**
 * T is bounded by IndexTodayNewsFragment, so any subclass of it can use this binder because it
 * inherits the package-visible fields.
 */
public class IndexTodayNewsFragment$$ViewBinder<T extends IndexTodayNewsFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line follows the same steps: find the required view by id, cast it to the field's
        // type, and assign it to target.
        target.imageTitleTodayLogo = finder.castView(finder.findRequiredView(source, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'"), R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
        // The id here is linear_title_search_rec, not a "today" id; the fragment's onClick
        // switches on this same id to start a search, so the two must stay in step.
        target.linearTitleTodayRec = finder.castView(finder.findRequiredView(source, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'"), R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
        target.linearIndexTitleLogo = finder.castView(finder.findRequiredView(source, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'"), R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
        target.tvTitleTodayHotSearchDesc = finder.castView(finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'"), R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
        target.linearTodayDeploy = finder.castView(finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'"), R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        target.linearTab = finder.castView(finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'"), R.id.linear_tab, "field 'linearTab'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        // dragFloatViewBase is bound to the ad float view id, and castView makes it a
        // DragFloatView.
        target.dragFloatViewBase = finder.castView(finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'"), R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        target.linearFloatClose = finder.castView(finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'"), R.id.linear_float_close, "field 'linearFloatClose'");
        target.imageFloatContent = finder.castView(finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'"), R.id.image_float_index_ad, "field 'imageFloatContent'");
        // No castView here because viewCutLineIndicator is declared as a plain View.
        target.viewCutLineIndicator = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
        // The field names with underscores are used exactly as declared in the fragment; renaming
        // them there means changing both lines here.
        target.web_wg_index_effects = finder.castView(finder.findRequiredView(source, R.id.web_wg_index_effects, "field 'web_wg_index_effects'"), R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
        target.relative_web_effects_bac = finder.castView(finder.findRequiredView(source, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'"), R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
    }


    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView; any field added to bind
     * needs a matching null here.
     */
    @Override public void unbind(T target) {
        target.imageTitleTodayLogo = null;
        target.linearTitleTodayRec = null;
        target.linearIndexTitleLogo = null;
        target.tvTitleTodayHotSearchDesc = null;
        target.linearTodayDeploy = null;
        target.linearTab = null;
        target.tab = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
        target.web_wg_index_effects = null;
        target.relative_web_effects_bac = null;
    }
}
