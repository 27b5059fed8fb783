/*
 * Robolectric tests of the blog screens, run against the HTTP server on port 8089 that Launcher
 * starts. Each test launches the app anew and waits until Global.BLOG_POST holds the first ten
 * posts. It then drives views, adapters and listeners directly, with waitFor running the main
 * looper while requests finish. The tests cover the first page, refresh online and offline,
 * loading more on scroll, opening a post and returning, and how failures end the spinners and
 * dialogs.
 */
package com.solvenia.sourcecadapp;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvenia.sourcecadapp.Activity.HomeActivity;
import com.solvenia.sourcecadapp.Activity.SourceCADApp;
import com.solvenia.sourcecadapp.Fragments.PostContentFragment;
import com.solvenia.sourcecadapp.Fragments.PostFragment;
import com.solvenia.sourcecadapp.Utility.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.ApiServer;

import static com.solvenia.sourcecadapp.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlogTest {
    HomeActivity home;
    ListView list;
    SwipeRefreshLayout swipe;

    @Before
    public void launch() throws Exception {
        home = (HomeActivity) Launcher.launch();
        list = home.findViewById(R.id.list_post);
        swipe = home.findViewById(R.id.swiperefresh);
        // The first page loads asynchronously; without this wait, a test could start on an empty
        // list.
        waitFor(() -> Global.BLOG_POST.size() == 10);
    }

    Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    void swipeDown() throws Exception {
        // Reflection reaches the private listener so the test can fire the callback a swipe
        // gesture would. setRefreshing(true) mirrors the spinner the gesture shows.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void launcherOpensHomeWithTheFirstTenPosts() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SourceCADApp);
        assertTrue(shown() instanceof PostFragment);
        assertEquals(10, list.getCount());
        View row = row(1);
        assertEquals("Lines and arcs", ((TextView) row.findViewById(R.id.title_card_view)).getText().toString());
        // Trimmed so that surrounding whitespace in the shown text does not affect the check.
        assertEquals("A 30° line – by polar tracking.", ((TextView) row.findViewById(R.id.desc_card_view)).getText().toString().trim());
        // Post 3 has no image url: its row keeps the placeholder; the others get the server's image.
        assertEquals(BitmapDrawable.class, ((ImageView) row(2).findViewById(R.id.image_card_view)).getDrawable().getClass());
        ImageView image = row.findViewById(R.id.image_card_view);
        // Row 1's image arrives asynchronously, so the wait ends once its drawable is no longer
        // the BitmapDrawable placeholder.
        waitFor(() -> image.getDrawable() != null && image.getDrawable().getClass() != BitmapDrawable.class);
    }

    @Test
    public void swipeReloadsTheFirstPageOrSaysOffline() throws Exception {
        // A whole page replaces the posts held rather than adding to them.
        Global.BLOG_POST.subList(2, 10).clear();
        // Two posts remain, so a refresh that appended would end at 12 instead of 10.
        swipeDown();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(10, Global.BLOG_POST.size());
        assertEquals("Starting 2D drafting", Global.BLOG_POST.get(0).getPostTitle());
        // So does a swipe's shorter page, from a server with fewer posts.
        swipe.setRefreshing(true);
        ((PostFragment) shown()).onResponseSuccess("{\"result\":1,\"data\":[{\"post_content\":\"x\"}]}");
        assertEquals(1, Global.BLOG_POST.size());

        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        swipeDown();
        // Offline, the swipe stops at once with no request, so no wait is needed.
        assertFalse(swipe.isRefreshing());
        assertEquals("No internet connection...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheEndAppendsFiveMoreUntilTheServerHasNoMore() throws Exception {
        // A failed load-more takes its footer away, and the next scroll tries again.
        Launcher.server.stop(0);
        // Selecting the last of ten rows reaches the list's end and starts a load-more, which
        // fails while the server is down.
        list.setSelection(9);
        long failed = System.currentTimeMillis() + 500;
        // Half a second of looper runs lets the failure arrive before the server returns.
        waitFor(() -> System.currentTimeMillis() > failed);
        Launcher.server = ApiServer.start(8089);
        assertEquals(0, list.getFooterViewsCount());
        // A second scroll to the end retries, now with the server back.
        list.setSelection(9);
        waitFor(() -> Global.BLOG_POST.size() == 12);
        assertEquals("Rendering", Global.BLOG_POST.get(10).getPostTitle());
        assertEquals(0, list.getFooterViewsCount());
        // The server has no posts past twelve, so scrolling to the new end only brings the toast,
        // and the count stays the same.
        list.setSelection(11);
        waitFor(() -> "No more posts after 12".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, Global.BLOG_POST.size());
    }

    @Test
    public void tappingAPostOpensItsPageAndBackReturns() throws Exception {
        shadowOf(list).performItemClick(1);
        waitFor(() -> shown() instanceof PostContentFragment);
        WebView web = home.findViewById(R.id.webview);
        // Row 1, the second post, must open the page at BASE/pages/2.
        assertEquals(Launcher.BASE + "/pages/2", shadowOf(web).getLastLoadedUrl());
        View overlay = home.findViewById(R.id.overlappingView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand to
        // uncover the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, overlay.getVisibility());
        home.onBackPressed();
        waitFor(() -> shown() instanceof PostFragment);
        assertNotNull(home.findViewById(R.id.list_post));
    }

    @Test
    public void failuresStopTheSpinnerAndUnreadableAnswersSaySo() throws Exception {
        ((PostFragment) shown()).onResponseSuccess("not json");
        assertEquals("Some Error in getting blogs", ShadowToast.getTextOfLatestToast());
        Launcher.server.stop(0);
        // Null makes the next launch start a new server for later tests.
        Launcher.server = null;
        swipeDown();
        waitFor(() -> !swipe.isRefreshing());
        // Remembered so the wait below can tell the reopened screen's dialog from older ones.
        Dialog shownBefore = ShadowDialog.getLatestDialog();
        // Emptied so the reopened blog screen fetches again; the wait then checks that its new
        // dialog was closed after the failure.
        Global.BLOG_POST.clear();
        shadowOf(home).clickMenuItem(R.id.menu_blog);
        waitFor(() -> ShadowDialog.getLatestDialog() != shownBefore && !ShadowDialog.getLatestDialog().isShowing());
    }
}
