package com.solvenia.sourcecadapp.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvenia.sourcecadapp.Activity.HomeActivity;
import com.solvenia.sourcecadapp.Adapter.PostListAdapter;
import com.solvenia.sourcecadapp.Model.BlogPostModel;
import com.solvenia.sourcecadapp.Model.ResponseModel;
import com.solvenia.sourcecadapp.R;
import com.solvenia.sourcecadapp.Utility.CommonFunctions;
import com.solvenia.sourcecadapp.Utility.Global;
import com.solvenia.sourcecadapp.Utility.Urls;
import com.solvenia.sourcecadapp.Volley.Interfaces.IVolleyResponseManager;
import com.solvenia.sourcecadapp.Volley.VolleyManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostFragment extends Fragment implements IVolleyResponseManager {
    VolleyManager volleyManager;
    ProgressDialog progressDialog;
    TextView txt;
    PostListAdapter postListAdapter;
    ListView listView;
    SwipeRefreshLayout swipeContainer;
    LoadingHandler loadingHandler;
    View progressLoadingView;
    /**
     * True from the moment onScroll starts a load-more until LoadingHandler handles message 1.
     */
    boolean isLoadingMore;
    /**
     * Holds this fragment so that inner classes can pass it as the Volley listener, since this
     * inside them means the inner object.
     */
    PostFragment postFragment;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        postFragment = this;
        isLoadingMore = false;
        final View rootView = inflater.inflate(R.layout.post_fragment, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        swipeContainer = rootView.findViewById(R.id.swiperefresh);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(CommonFunctions.isNetworkAvailable(getContext())) {
                    // getInstance is called again here so the refresh request goes out with this
                    // fragment as the listener.
                    volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext(), postFragment);
                    // Path segments are offset 0 and count 10; the reply arrives while
                    // swipeContainer is still refreshing, so onResponseSuccess replaces the list.
                    volleyManager.volleyJsonObjectRequest(Urls.GET_POSTS_URL + "/0/10", progressDialog);
                }
                else {
                    Toast.makeText(getContext(),"No internet connection...",Toast.LENGTH_LONG).show();
                    // No request was sent, so the spinner is stopped here; otherwise it would keep
                    // turning.
                    swipeContainer.setRefreshing(false);
                }
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext(), postFragment);
        // Fetches only when no posts are held yet, so returning to this screen reuses
        // Global.BLOG_POST.
        if(Global.BLOG_POST.size() <1) {
            progressDialog.setMessage("Fetching blogs...");
            CommonFunctions.showDialog(progressDialog);
            Global.BLOG_POST = new ArrayList<>();
            volleyManager.volleyJsonObjectRequest(Urls.GET_POSTS_URL + "/0/10", progressDialog);
        }

        listView = rootView.findViewById(R.id.list_post);
        loadingHandler = new LoadingHandler();
        postListAdapter = new PostListAdapter(getActivity());
        LayoutInflater activityInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated once and reused; LoadingHandler attaches and detaches this same
        // view.
        progressLoadingView = activityInflater.inflate(R.layout.loading_more_progress_layout, null);
        listView.setAdapter(postListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position is passed to HomeActivity.LoadFragment together with R.id.webview.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((HomeActivity)getActivity()).LoadFragment(R.id.webview,position);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll runs on every scroll callback, so isLoadingMore is what limits this to
                // one request at a time. With fewer than ten posts the first page was short and no
                // more are asked for. Example: with ten posts, no footer and row 9 visible, 9 ==
                // 10 - 1, so the thread starts and requests offset 10.
                if (absListView.getLastVisiblePosition() == totalItemCount - 1 && Global.BLOG_POST.size() >=10 && isLoadingMore == false) {
                    isLoadingMore = true;
                    // It is time to add new data.
                    Thread thread = new ThreadGetMorePost();
                    // The thread only posts message 0 and sends the request; the reply comes back
                    // through onResponseSuccess or onResponseError.
                    thread.start();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResponseSuccess(String result) {
        // Read before setRefreshing(false) clears it, because a reply to a swipe must replace the
        // list.
        boolean refreshed = swipeContainer.isRefreshing();
        swipeContainer.setRefreshing(false);
        CommonFunctions.hideDialog(progressDialog);
        try {
            if (result != null) {
                Gson gson = new Gson();
                Type postListType = new TypeToken<ResponseModel<List<BlogPostModel>>>() {
                }.getType();
                ResponseModel<List<BlogPostModel>> responseObj = gson.fromJson(result, postListType);

                if (responseObj.getResult() == 1) {
                    if(responseObj.getData() != null) {
                        // The answer to a swipe, or a page of nine or more, is a fresh first page
                        // and replaces the list; smaller pages append.
                        if(refreshed || responseObj.getData().size() >= 9) {
                            Global.BLOG_POST = new ArrayList<>();
                        }
                        for(int i = 0; i < responseObj.getData().size(); i++) {
                            // Decode escaped unicode sequences in the post content
                            String content = responseObj.getData().get(i).getPostContent();
                            Pattern pattern = Pattern.compile("\\\\u(\\p{XDigit}{4})");
                            Matcher matcher = pattern.matcher(content);
                            // appendReplacement copies the text before each match and then the
                            // decoded char, and appendTail adds what follows the last match.
                            // quoteReplacement keeps a decoded $ or \ from being read as group
                            // syntax.
                            StringBuffer strb = new StringBuffer(content.length());
                            while (matcher.find()) {
                                String ch = String.valueOf((char) Integer.parseInt(matcher.group(1), 16));
                                matcher.appendReplacement(strb, Matcher.quoteReplacement(ch));
                            }

                            matcher.appendTail(strb);
                            content = String.valueOf(strb);
                            responseObj.getData().get(i).setPostContent(content);
                            Global.BLOG_POST.add(responseObj.getData().get(i));
                        }
                        // Message 1 removes the loading footer and clears isLoadingMore, so the
                        // next scroll to the end can ask for another page.
                        loadingHandler.sendEmptyMessage(1);
                        postListAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getContext(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Some Error in getting blogs", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Malformed JSON, or any error while decoding, ends in the same generic toast; posts
            // already added stay in the list.
            Toast.makeText(getContext(), "Some Error in getting blogs", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResponseError() {
        swipeContainer.setRefreshing(false);
        CommonFunctions.hideDialog(progressDialog);
        // A failed load-more drops the footer at once; message 1 clears isLoadingMore only after
        // the relayout that this causes, so the next scroll retries, not the relayout itself.
        listView.removeFooterView(progressLoadingView);
        loadingHandler.sendEmptyMessage(1);
    }
    /**
     * Runs only to post message 0 and send the request. The handler's work still happens on the
     * main thread, because LoadingHandler was created there.
     */
    class ThreadGetMorePost extends Thread {
        // Taken on the main thread when the thread is made: by run() the fragment may have left.
        final Context context = getActivity().getApplicationContext();
        @Override
        public void run() {
            loadingHandler.sendEmptyMessage(0);
            volleyManager = VolleyManager.getInstance(context, postFragment);
            // The offset is the current post count and the count is 5; with ten posts the path
            // ends in /10/5, and a page of fewer than nine posts is appended.
            volleyManager.volleyJsonObjectRequest(Urls.GET_POSTS_URL + "/"+Global.BLOG_POST.size()+"/5", progressDialog);
        }
    }

    /**
     * Created in onCreateView on the main thread, so footer changes and the reset of isLoadingMore
     * run there whichever thread sends the message.
     */
    class LoadingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 shows the spinner footer while the next page loads.
                    listView.addFooterView(progressLoadingView);
                    break;
                case 1:
                    // Message 1 is sent after every successful page and after every error, so
                    // isLoadingMore is reset on both paths.
                    listView.removeFooterView(progressLoadingView);
                    isLoadingMore = false;
                    break;
                // Any other message code is ignored.
                default:
                    break;
            }
        }
    }
}
