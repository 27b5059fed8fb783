/*
 * Adapter that shows one row per entry of the shared Global.All_QUIZ list, showing each quiz's
 * trimmed title. It keeps no list of its own and reads the global list on every call, so whoever
 * replaces that list must call notifyDataSetChanged to refresh the rows.
 */
package com.solvenia.sourcecadapp.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvenia.sourcecadapp.R;
import com.solvenia.sourcecadapp.Utility.Global;

public class AllQuizListAdapter extends BaseAdapter {

    Context context;

    public AllQuizListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Global.All_QUIZ.size();
    }
    @Override
    public Object getItem(int position) {
        return Global.All_QUIZ.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Quiz ids arrive as strings, and parseLong throws NumberFormatException for one that is
        // not numeric.
        return Long.parseLong(Global.All_QUIZ.get(position).getQuizId());
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored; the cast requires the
        // adapter's context to be an Activity.
        @SuppressLint({"ViewHolder", "InflateParams"}) View vi = ((Activity) context).getLayoutInflater().inflate(R.layout.all_quiz_listview_layout, null);
        TextView smalltext = vi.findViewById(R.id.quiz_title);
        smalltext.setText(Global.All_QUIZ.get(position).getQuizTitle().trim());
        return vi;
    }



}
