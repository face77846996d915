// Stand-in for AdvancedWebView (im.delight.android:android-advancedwebview, not served by any registry): a plain WebView; onResume/onPause/loadUrl are WebView's own.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
