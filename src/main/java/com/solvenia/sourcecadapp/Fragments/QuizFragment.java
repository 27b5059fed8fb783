/*
 * Shows the questions of one quiz. onCreateView empties the shared question and answer lists in
 * Global, sends a GET for the quiz id in its arguments and binds the adapter. When the JSON
 * arrives, onResponseSuccess stores the questions in Global, adds one unanswered entry per
 * question, and refreshes the list and the answered count. A blocking progress dialog is shown
 * before the request and hidden by either callback.
 */
package com.solvenia.sourcecadapp.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvenia.sourcecadapp.Adapter.QuizQuestionListAdapter;
import com.solvenia.sourcecadapp.Model.QuizQuestionModel;
import com.solvenia.sourcecadapp.Model.QuizTestAnswered;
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

/**
 * The questions of the quiz whose id it is given, one answer to pick for each.
 */
public class QuizFragment extends Fragment implements IVolleyResponseManager {

    VolleyManager volleyManager;
    QuizQuestionListAdapter quizQuestionListAdapter;
    ProgressDialog progressDialog;
    ListView quiz_listview;
    public TextView quiz_info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.quiz_fragment, container, false);
        quiz_info = rootView.findViewById(R.id.quiz_info);

        progressDialog = new ProgressDialog(getActivity());
        // Back cannot dismiss it; only hideDialog in a callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching Questions...");
        CommonFunctions.showDialog(progressDialog);
        // Drops the last quiz's questions and answers before this quiz's arrive.
        Global.QUIZ_QUESTIONS = new ArrayList<>();
        Global.QUIZ_TEST_ANSWERED_BY_USER = new ArrayList<>();
        // getInstance makes this fragment the listener for answers from now on. The application
        // context suits the queue, which outlives this screen.
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext(), this);
        // The id is appended to the path, so quiz 99 asks for .../quiz/99.
        volleyManager.volleyJsonObjectRequest(Urls.GET_QUIZ_QUESTIONS + getArguments().getInt("quiz_id"), progressDialog);

        quiz_listview = rootView.findViewById(R.id.quiz_listview);
        quizQuestionListAdapter = new QuizQuestionListAdapter(this, getContext());
        quiz_listview.setAdapter(quizQuestionListAdapter);
        // With both lists just emptied, this counts 0 answered of 0 questions until the answer
        // comes.
        CommonFunctions.setInfoText(quiz_info, getActivity());
        return rootView;
    }

    @Override
    public void onResponseSuccess(String result) {
        // Closed first so that every branch below, parse failures included, leaves it hidden.
        CommonFunctions.hideDialog(progressDialog);
        try {
            if (result != null) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // QuizQuestionModel objects inside the envelope.
                Type questionListType = new TypeToken<ResponseModel<List<QuizQuestionModel>>>() {
                }.getType();
                ResponseModel<List<QuizQuestionModel>> responseObj = gson.fromJson(result, questionListType);
                if (responseObj.getResult() == 1) {
                    if (responseObj.getData() != null) {
                        Global.QUIZ_QUESTIONS = responseObj.getData();
                        // One entry per question, not answered yet, for the adapter to record into.
                        for (QuizQuestionModel question : Global.QUIZ_QUESTIONS) {
                            // Entries follow question order, so index i in both lists is the same
                            // question. The empty id is what setInfoText counts as unanswered.
                            Global.QUIZ_TEST_ANSWERED_BY_USER.add(new QuizTestAnswered(question.getQuestionId(), ""));
                        }
                        quizQuestionListAdapter.notifyDataSetChanged();
                        CommonFunctions.setInfoText(quiz_info, getActivity());
                    }
                } else {
                    Toast.makeText(getContext(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Some Error in getting Quiz questions", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Some Error in getting Quiz questions", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResponseError() {
        // Errors show no message, and the list stays empty.
        CommonFunctions.hideDialog(progressDialog);
    }
}
