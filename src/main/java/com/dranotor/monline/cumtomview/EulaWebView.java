/*
 * A plain WebView subclass whose (Context, AttributeSet) constructor is the one that layout
 * inflation calls.
 */
package com.dranotor.monline.cumtomview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that the reader shows a chapter in.
 */
public class EulaWebView extends WebView {

    public EulaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
