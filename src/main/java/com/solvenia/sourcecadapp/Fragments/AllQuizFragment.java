/*
 * Fragment that shows the list of quizzes and opens one when it is tapped. On its first view, if
 * Global.All_QUIZ is empty, it shows a progress dialog that cannot be cancelled and requests
 * Urls.GET_All_Quiz through VolleyManager, with itself as the listener; otherwise it reuses the
 * list already loaded. onResponseSuccess parses a ResponseModel wrapper with Gson. On result 1 it
 * replaces the global list and refreshes the adapter, which reads that list directly; any other
 * result shows the server's message as a toast. Both callbacks dismiss the dialog first.
 */
package com.solvenia.sourcecadapp.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvenia.sourcecadapp.Activity.HomeActivity;
import com.solvenia.sourcecadapp.Adapter.AllQuizListAdapter;
import com.solvenia.sourcecadapp.Model.QuizModel;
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

public class AllQuizFragment extends Fragment implements IVolleyResponseManager {

    VolleyManager volleyManager;
    AllQuizListAdapter allQuizListAdapter;
    ProgressDialog progressDialog;
    ListView all_quiz_listview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.all_quiz_fragment, container, false);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        // This fragment is passed in as the listener that receives onResponseSuccess and
        // onResponseError.
        volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext(), this);
        if(Global.All_QUIZ.size() <1) {
            progressDialog.setMessage("Fetching Quiz...");
            CommonFunctions.showDialog(progressDialog);
            // The global list is reset before the request, so the adapter shows no rows until the
            // reply arrives.
            Global.All_QUIZ = new ArrayList<>();
            volleyManager.volleyJsonObjectRequest(Urls.GET_All_Quiz, progressDialog);
        }

        all_quiz_listview = rootView.findViewById(R.id.all_quiz_listview);
        allQuizListAdapter = new AllQuizListAdapter(getContext());
        all_quiz_listview.setAdapter(allQuizListAdapter);

        all_quiz_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped quiz's string id is parsed to int and handed to
                // HomeActivity.LoadFragment together with R.id.quiz_listview; an id that is not
                // numeric throws NumberFormatException.
                int quiz_id = Integer.parseInt(Global.All_QUIZ.get(position).getQuizId());
                ((HomeActivity) getActivity()).LoadFragment(R.id.quiz_listview, quiz_id);
            }
        });


        return rootView;
    }

    @Override
    public void onResponseSuccess(String result) {
        CommonFunctions.hideDialog(progressDialog);
        try {
            if (result != null) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // List<QuizModel> inside the wrapper and not raw maps.
                Type quizListType = new TypeToken<ResponseModel<List<QuizModel>>>() {
                }.getType();
                ResponseModel<List<QuizModel>> responseObj = gson.fromJson(result, quizListType);
                if (responseObj.getResult() == 1) {
                    if (responseObj.getData() != null) {
                        // The list is replaced, not appended to; the adapter sees the new one
                        // because it reads Global.All_QUIZ on every call.
                        Global.All_QUIZ = responseObj.getData();
                        allQuizListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any result other than 1 shows the message the server sent and leaves the
                    // list unchanged.
                    Toast.makeText(getContext(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Some Error in getting all Quiz", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Malformed JSON, or any other exception while handling the reply, ends in the same
            // generic toast.
            Toast.makeText(getContext(), "Some Error in getting all Quiz", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResponseError() {
        // A network error only dismisses the dialog; the list stays empty and no message is shown.
        CommonFunctions.hideDialog(progressDialog);
    }


}
