/*
 * Drives the home activity under Robolectric through its menu, checking the first tutorial title
 * after each switch between the two tutorial groups, then the row count of the blog list. It also
 * checks that Global.VIDEO_TUTORIAL still refers to the same list object after switching away and
 * back.
 */
package com.solvenia.sourcecadapp;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.solvenia.sourcecadapp.Activity.HomeActivity;
import com.solvenia.sourcecadapp.Utility.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.solvenia.sourcecadapp.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    HomeActivity home;

    /**
     * Returns the title text of row 0, built from the adapter with no recycled view, once waitFor
     * sees the tutorial list present with exactly 3 rows.
     */
    String firstTitle() throws Exception {
        // Runs the tasks queued on the main looper so that the menu click's effects are applied
        // before the view lookup.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> home.findViewById(R.id.tutorial_listview) != null && ((ListView) home.findViewById(R.id.tutorial_listview)).getCount() == 3);
        ListView list = home.findViewById(R.id.tutorial_listview);
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tutorialTitle)).getText().toString();
    }

    @Test
    public void menuOpensEachTutorialGroupFetchedOnce() throws Exception {
        home = (HomeActivity) Launcher.launch();
        shadowOf(home).clickMenuItem(R.id.menu_2d);
        assertEquals("Drawing lines", firstTitle());
        // Keeps this reference so that the assertSame below can show that switching back did not
        // replace the list object.
        List<?> held = Global.VIDEO_TUTORIAL;
        shadowOf(home).clickMenuItem(R.id.menu_3d);
        assertEquals("Extruding solids", firstTitle());
        shadowOf(home).clickMenuItem(R.id.menu_2d);
        assertEquals("Drawing lines", firstTitle());
        assertSame(held, Global.VIDEO_TUTORIAL);

        shadowOf(home).clickMenuItem(R.id.menu_blog);
        // The blog list is expected to hold 10 rows once it exists.
        waitFor(() -> home.findViewById(R.id.list_post) != null);
        assertEquals(10, ((ListView) home.findViewById(R.id.list_post)).getCount());
    }
}
