/*
 * Builds one row per question in Global.QUIZ_QUESTIONS, with one radio button for each of that
 * question's options, and keeps the user's choices in Global.QUIZ_TEST_ANSWERED_BY_USER. getView
 * restores each button's checked state from the answer record for its question. A change of check
 * goes through CheckChange, which clears the row's buttons, sets the clicked one, writes the
 * chosen answer id into that question's record and refreshes the fragment's quiz_info text.
 * Records are only updated here and never added, so a choice is stored only if a record for that
 * question already exists.
 */
package com.solvenia.sourcecadapp.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvenia.sourcecadapp.Fragments.QuizFragment;
import com.solvenia.sourcecadapp.Model.QuizTestAnswered;
import com.solvenia.sourcecadapp.R;
import com.solvenia.sourcecadapp.Utility.CommonFunctions;
import com.solvenia.sourcecadapp.Utility.Global;

public class QuizQuestionListAdapter extends BaseAdapter {

    Context context;
    /**
     * Supplies the quiz_info view and the activity that CheckChange passes to
     * CommonFunctions.setInfoText.
     */
    QuizFragment quizFragment;

    public QuizQuestionListAdapter(QuizFragment quizFragment, Context context) {
        this.context = context;
        this.quizFragment = quizFragment;
    }

    @Override
    public int getCount() {
        return Global.QUIZ_QUESTIONS.size();
    }
    @Override
    public Object getItem(int position) {
        return Global.QUIZ_QUESTIONS.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Question ids arrive as strings, and parseLong throws NumberFormatException for one that
        // is not numeric.
        return Long.parseLong(Global.QUIZ_QUESTIONS.get(position).getQuestionId());
    }
    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        // A new row and new radio buttons are built on every call, so the checked state comes only
        // from the answer records, never from a recycled view.
        @SuppressLint({"ViewHolder", "InflateParams"}) View vi = ((Activity) context).getLayoutInflater().inflate(R.layout.quiz_listview_layout, null);
        TextView smalltext = vi.findViewById(R.id.question_title);
        smalltext.setText(Global.QUIZ_QUESTIONS.get(i).getQuestionTitle());
        RadioGroup layout = vi.findViewById(R.id.answer_layout);
        for (int j = 0; j < Global.QUIZ_QUESTIONS.get(i).getOptions().size(); j++) {
            final RadioButton radioButton = new RadioButton(context);
            radioButton.setText(Global.QUIZ_QUESTIONS.get(i).getOptions().get(j).getAnswerTitle());
            final int finalJ = j;
            // The button is checked when this question's record names this option's answer id;
            // with no matching record it stays unchecked.
            for(QuizTestAnswered x : Global.QUIZ_TEST_ANSWERED_BY_USER){
                if(x.getQuestionId().equals(Global.QUIZ_QUESTIONS.get(i).getQuestionId())) {
                    if(x.getAnswerId().equals(Global.QUIZ_QUESTIONS.get(i).getOptions().get(j).getAnswerId())) {
                        radioButton.setChecked(true);
                    }
                    else {
                        radioButton.setChecked(false);
                    }
                }
            }
            // Add Listener to this radio button
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ids are looked up through i and finalJ when the listener fires, so they come
                    // from the global list as it stands at that moment.
                    CheckChange(Global.QUIZ_QUESTIONS.get(i).getQuestionId(), Global.QUIZ_QUESTIONS.get(i).getOptions().get(finalJ).getAnswerId(), radioButton, isChecked);
                }
            });
            // The buttons are added as direct children of the RadioGroup, and CheckChange casts
            // every child to RadioButton.
            layout.addView(radioButton);
        }
        return vi;
    }

    void CheckChange(String questionId, String answerId, RadioButton radioButton, boolean isChecked) {
        // The cast assumes the button sits directly inside the RadioGroup built by getView.
        RadioGroup parent = (RadioGroup)radioButton.getParent();
        // Every button in the group is unchecked first; the next line then sets the clicked button
        // to the reported state.
        for(int i=0;i<parent.getChildCount();i++) {
            RadioButton r = (RadioButton) parent.getChildAt(i);
            r.setChecked(false);
        }
        radioButton.setChecked(isChecked);
        // Every record for this question gets the new answer id; if no record exists the choice is
        // not stored.
        for(QuizTestAnswered x : Global.QUIZ_TEST_ANSWERED_BY_USER){
            if(x.getQuestionId().equals(questionId)) {
                x.setAnswerId(answerId);
            }
        }

        // Runs after the records change so the info text reflects the new answer.
        CommonFunctions.setInfoText(quizFragment.quiz_info, quizFragment.getActivity());
    }

}
