/* A small replacement of the screen runtime's web viewer: only what this app calls. */
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Shows a web page. */
public class WebViewer implements Component {
    private final WebView webView;

    public WebViewer(ComponentContainer container) {
        webView = new WebView(container.$context());
        container.addChild(webView);
    }

    /** -2 fills the parent, -1 wraps the content, any other value is pixels. */
    private static int size(int value) {
        return value == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : value == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : value;
    }

    public void Height(int height) {
        webView.getLayoutParams().height = size(height);
        webView.requestLayout();
    }

    public void Width(int width) {
        webView.getLayoutParams().width = size(width);
        webView.requestLayout();
    }

    /** Loads the URL. */
    public void HomeUrl(String url) {
        webView.loadUrl(url);
    }
}
