package com.solvenia.sourcecadapp.Fragments;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the post's page in the WebView and uncovers it once it has finished loading.
 */
public class WebClient extends WebViewClient {
    PostContentFragment postContentFragment;

    public WebClient(PostContentFragment postContentFragment) {
        this.postContentFragment = postContentFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The overlay is only ever hidden here; a later page load does not cover the view again.
        postContentFragment.overLappingView.setVisibility(View.GONE);
    }
}
