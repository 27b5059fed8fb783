/*
 * Robolectric tests of the quiz screens. Before each test, the app is launched, Quiz is picked
 * from the menu, and the test waits for the two quizzes to load. The tests check the quiz list,
 * answering a quiz with one choice kept per question and the count following along, and the
 * server's message for an unknown quiz id.
 */
package com.solvenia.sourcecadapp;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvenia.sourcecadapp.Activity.HomeActivity;
import com.solvenia.sourcecadapp.Utility.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.solvenia.sourcecadapp.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    HomeActivity home;
    ListView quizzes;

    @Before
    public void openQuizzes() throws Exception {
        home = (HomeActivity) Launcher.launch();
        shadowOf(home).clickMenuItem(R.id.menu_quiz);
        // The assignment inside the condition retries the lookup until the list exists and holds
        // both quizzes.
        waitFor(() -> (quizzes = home.findViewById(R.id.all_quiz_listview)) != null && quizzes.getCount() == 2);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void quizMenuListsAllQuizzes() {
        assertEquals("2D basics", text(quizzes.getAdapter().getView(0, null, quizzes), R.id.quiz_title));
        assertEquals("3D modelling", text(quizzes.getAdapter().getView(1, null, quizzes), R.id.quiz_title));
    }

    @Test
    public void aQuizKeepsOneChoicePerQuestionAndCountsAnswers() throws Exception {
        shadowOf(quizzes).performItemClick(1);
        // A one-slot array lets the lambda hand back the found list, since lambdas only capture
        // effectively final locals.
        ListView[] questions = new ListView[1];
        waitFor(() -> (questions[0] = home.findViewById(R.id.quiz_listview)) != null && questions[0].getCount() == 3);
        TextView info = home.findViewById(R.id.quiz_info);
        assertEquals("0 of 3 questions answered", info.getText().toString());
        View row = questions[0].getAdapter().getView(0, null, questions[0]);
        assertEquals("Which command turns a profile into a solid?", text(row, R.id.question_title));
        RadioGroup options = row.findViewById(R.id.answer_layout);
        assertEquals(3, options.getChildCount());

        // Choosing the second option stores its id 212 in the first question's entry and raises
        // the count to 1.
        options.getChildAt(1).performClick();
        assertEquals("212", Global.QUIZ_TEST_ANSWERED_BY_USER.get(0).getAnswerId());
        assertEquals("1 of 3 questions answered", info.getText().toString());
        // Switching to the first option stores 211 and unchecks the other. The count stays at 1
        // because the same question was already answered.
        options.getChildAt(0).performClick();
        assertEquals("211", Global.QUIZ_TEST_ANSWERED_BY_USER.get(0).getAnswerId());
        assertFalse(((RadioButton) options.getChildAt(1)).isChecked());
        assertEquals("1 of 3 questions answered", info.getText().toString());

        // A row rebuilt without a recycled view must still show the stored choice.
        RadioGroup redrawn = questions[0].getAdapter().getView(0, null, questions[0]).findViewById(R.id.answer_layout);
        assertTrue(((RadioButton) redrawn.getChildAt(0)).isChecked());
        assertFalse(((RadioButton) redrawn.getChildAt(1)).isChecked());
        assertEquals(22, questions[0].getAdapter().getItemId(1));

        home.onBackPressed();
        waitFor(() -> home.findViewById(R.id.all_quiz_listview) != null);
    }

    @Test
    public void anUnknownQuizShowsTheServersMessage() throws Exception {
        // Opens a quiz id the server does not know, straight through LoadFragment.
        home.LoadFragment(R.id.quiz_listview, 99);
        waitFor(() -> "No quiz with id 99".equals(ShadowToast.getTextOfLatestToast()));
    }
}
