/*
 * Copies views from a layout into the annotated fields of an IndexDdqFragment and clears them
 * again. ButterKnife.bind on the fragment reaches bind, and ButterKnife.unbind reaches unbind.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app634857.R;

public class IndexDdqFragment$$ViewBinder< T extends IndexDdqFragment > implements ButterKnife.ViewBinder< T > {

	@Override
	public void bind( ButterKnife.Finder finder, final T target, Object source ) {
		target.relativeTabBac =
			(RelativeLayout) finder.castView( (View) finder.findRequiredView( source, R.id.relative_tab_bac,
				"field 'relativeTabBac'" ), R.id.relative_tab_bac, "field 'relativeTabBac'" );
		target.tvTitleRushBuy =
			(TextView) finder.castView( (View) finder.findRequiredView( source, R.id.tv_title_rush_buy,
				"field 'tvTitleRushBuy'" ), R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'" );
		target.linearLoading =
			(LinearLayout) finder.castView( (View) finder.findRequiredView( source, R.id.linear_loading,
				"field 'linearLoading'" ), R.id.linear_loading, "field 'linearLoading'" );
		target.imageErrorReminder =
			(ImageView) finder.castView( (View) finder.findRequiredView( source, R.id.image_error_reminder,
				"field 'imageErrorReminder'" ), R.id.image_error_reminder, "field 'imageErrorReminder'" );
		target.tvErrorReminder =
			(TextView) finder.castView( (View) finder.findRequiredView( source, R.id.tv_error_reminder,
				"field 'tvErrorReminder'" ), R.id.tv_error_reminder, "field 'tvErrorReminder'" );
		target.btnErrorReload =
			(Button) finder.castView( (View) finder.findRequiredView( source, R.id.btn_error_reload,
				"field 'btnErrorReload'" ), R.id.btn_error_reload, "field 'btnErrorReload'" );
		target.linearErrorReload =
			(LinearLayout) finder.castView( (View) finder.findRequiredView( source, R.id.linear_error_reload,
				"field 'linearErrorReload'" ), R.id.linear_error_reload, "field 'linearErrorReload'" );
	}

	@Override
	public void unbind( T target ) {
		target.relativeTabBac = null;
		target.tvTitleRushBuy = null;
		target.linearLoading = null;
		target.imageErrorReminder = null;
		target.tvErrorReminder = null;
		target.btnErrorReload = null;
		target.linearErrorReload = null;
	}
}
