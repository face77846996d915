/*
 * Lists what the code driving this page reads from its fragment: the host activity, the loading
 * and error panels with a reload button, and the tab frame with its background.
 */
package com.torvinix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public interface DdqView {

    Activity getHostActivity();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();

    FrameLayout getTabFrame();

    RelativeLayout getTabBackground();
}
