/*
 * Launches the app through Launcher and waits until the blog list has rows. It then prints the
 * activity's class and title, followed by each post's title and trimmed description, as a
 * plain-text view of the home screen.
 */
package com.solvenia.sourcecadapp;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the app against the stand-in API and prints its home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity home = Launcher.launch();
        ListView list = home.findViewById(R.id.list_post);
        Launcher.waitFor(() -> list.getAdapter().getCount() > 0);
        System.out.println(home.getClass().getSimpleName() + ": " + home.getTitle());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter, so posts that would be off screen print too.
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("* " + ((TextView) row.findViewById(R.id.title_card_view)).getText()
                    + "\n  " + ((TextView) row.findViewById(R.id.desc_card_view)).getText().toString().trim());
        }
    }
}
