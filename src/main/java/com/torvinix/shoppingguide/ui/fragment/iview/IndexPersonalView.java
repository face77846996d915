/*
 * Lists what the personal page's driving code reads from its fragment: the host activity, the top
 * logo, share and cache-size views, and a set of update, version-name, reminder and
 * download-status views. Several of these come in paired Old and Pro forms.
 */
package com.torvinix.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The 我的 page as its presenter sees it: the host and the bound views.
 */
public interface IndexPersonalView {

    Activity hostActivity();

    ImageView getTopLogoView();

    /**
     * The Old and Pro getters come in matching pairs for the update layout, version name,
     * notification and reminder texts.
     */
    LinearLayout getUpdateOldView();

    LinearLayout getUpdateProView();

    LinearLayout getShareView();

    TextView getCacheSizeView();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    TextView getVersionNameNotificationProView();

    TextView getAppUpdateDownloadStatusView();

    LinearLayout getDownloadStatusView();

    LinearLayout getVersionNameProLayoutView();

    TextView getVersionNameRemindOldView();

    TextView getVersionNameRemindProView();

    TextView getVersionNameProView();
}
