/*
 * Fragment that shows one blog post in a WebView with JavaScript enabled. It loads the URL stored
 * in the name field of the Global.BLOG_POST entry whose index arrives in the fragment arguments.
 */
package com.solvenia.sourcecadapp.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvenia.sourcecadapp.R;
import com.solvenia.sourcecadapp.Utility.Global;
import com.solvenia.sourcecadapp.Volley.VolleyManager;

public class PostContentFragment extends Fragment {

    VolleyManager volleyManager;
    WebView webView;
    ProgressDialog progressDialog;
    RelativeLayout overLappingView;
    TextView txt;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.post_content_fragment, container, false);
        overLappingView = rootView.findViewById(R.id.overlappingView);
        // The overlapping view is made visible before loading starts, and WebClient is given this
        // fragment.
        overLappingView.setVisibility(View.VISIBLE);
        webView = rootView.findViewById(R.id.webview);
        webView.setWebViewClient(new WebClient(this) );
        webView.getSettings().setJavaScriptEnabled(true);
        // The arguments must hold an int under "index" that lies within Global.BLOG_POST's bounds,
        // or get() throws IndexOutOfBoundsException.
        int index = getArguments().getInt("index");
        webView.loadUrl(Global.BLOG_POST.get(index).getPostName());
        return rootView;
    }

}
