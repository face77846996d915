/*
 * Parses an HTML string into styled text with Html.fromHtml and sets LinkMovementMethod so its
 * links respond to taps.
 */
package com.torvinix.shoppingguide.ui.widget.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows HTML-formatted text (bold, links, line breaks ...).
 */
public class XcRichText extends TextView {

    public XcRichText(Context context) {
        super(context);
    }

    public XcRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String text) {
        setText(Html.fromHtml(text));
        // Without this movement method, link spans are shown but do nothing when tapped.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
