/*
 * Hosts each screen as a fragment in the activity's content area. The blog list is added on a
 * fresh start, and the options menu calls LoadFragment to swap in the quiz list, a quiz, a
 * tutorial list or a post's page. LoadFragment picks the fragment from the id of a view that
 * screen holds, and passes the int under the key that fragment reads. Each swap joins the back
 * stack, so Back returns to the previous screen.
 */
package com.solvenia.sourcecadapp.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.solvenia.sourcecadapp.Fragments.AllQuizFragment;
import com.solvenia.sourcecadapp.Fragments.PostContentFragment;
import com.solvenia.sourcecadapp.Fragments.PostFragment;
import com.solvenia.sourcecadapp.Fragments.QuizFragment;
import com.solvenia.sourcecadapp.Fragments.TutorialFragment;
import com.solvenia.sourcecadapp.R;
import com.solvenia.sourcecadapp.Utility.Global;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blog list comes first.
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores the shown fragment itself, so adding
            // here again would stack a second list on it.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PostFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // list_post matches no case in LoadFragment, so the blog item falls to its default, a
        // PostFragment.
        switch (item.getItemId()) {
            case R.id.menu_blog:
                LoadFragment(R.id.list_post, 0);
                return true;
            case R.id.menu_quiz:
                LoadFragment(R.id.all_quiz_listview, 0);
                return true;
            case R.id.menu_2d:
                // The category travels as its ordinal, 0 for 2D and 1 for 3D, and TutorialFragment
                // maps it back with values().
                LoadFragment(R.id.tutorial_listview, Global.TutorialCategory.TwoDTutorial.ordinal());
                return true;
            case R.id.menu_3d:
                LoadFragment(R.id.tutorial_listview, Global.TutorialCategory.ThreeDTutorial.ordinal());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the screen that holds the given view: a post's page by its index in BLOG_POST, a
     * quiz by its id, a tutorial list by its category's ordinal; Back returns to the last one.
     */
    public void LoadFragment(int viewId, int value) {
        Fragment fragment;
        Bundle args = new Bundle();
        switch (viewId) {
            case R.id.webview:
                fragment = new PostContentFragment();
                args.putInt("index", value);
                break;
            case R.id.quiz_listview:
                fragment = new QuizFragment();
                args.putInt("quiz_id", value);
                break;
            case R.id.all_quiz_listview:
                fragment = new AllQuizFragment();
                break;
            case R.id.tutorial_listview:
                fragment = new TutorialFragment();
                args.putInt("category", value);
                break;
            default:
                fragment = new PostFragment();
        }
        fragment.setArguments(args);
        // replace drops the current screen, and addToBackStack lets Back undo this transaction.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
    }
}
