/*
 * Static helpers the screens share: showing and hiding a progress dialog, checking for an active
 * network connection, and writing the quiz's answered count from the lists in Global.
 */
package com.solvenia.sourcecadapp.Utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.solvenia.sourcecadapp.Model.QuizTestAnswered;
import com.solvenia.sourcecadapp.R;

public class CommonFunctions {

    public static void showDialog(ProgressDialog progressDialog) {
        // The isShowing checks let either call repeat harmlessly, for example hiding a dialog that
        // was never shown.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static void hideDialog(ProgressDialog progressDialog) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows how many of the quiz's questions have an answer so far.
     */
    public static void setInfoText(TextView textView, Activity activity) {
        int answered = 0;
        for (QuizTestAnswered x : Global.QUIZ_TEST_ANSWERED_BY_USER) {
            // A changed answer keeps the count the same: picking 212 and then 211 on one question
            // stays at 1.
            if (!x.getAnswerId().isEmpty()) {
                answered++;
            }
        }
        textView.setText(activity.getString(R.string.quiz_info, answered, Global.QUIZ_QUESTIONS.size()));
    }
}
