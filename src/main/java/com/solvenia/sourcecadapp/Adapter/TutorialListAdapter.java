/*
 * Adapter that lists tutorial titles for one category taken from Global.VIDEO_TUTORIAL: the first
 * entry's tutorials for the 2D category and the second entry's for the 3D category. The list
 * reference is fixed when the adapter is built, so after the global list is loaded or replaced the
 * caller must use notifyAboutChange, which picks the list again before redrawing.
 */
package com.solvenia.sourcecadapp.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvenia.sourcecadapp.Model.TutorialModel;
import com.solvenia.sourcecadapp.R;
import com.solvenia.sourcecadapp.Utility.Global;

import java.util.ArrayList;
import java.util.List;

public class TutorialListAdapter extends BaseAdapter {

    Context context;
    List<TutorialModel> tutorials;
    Global.TutorialCategory category;
    public TutorialListAdapter(Context context, Global.TutorialCategory category) {
        this.context = context;
        this.category = category;
        setData();
    }

    /**
     * Any other category, or an empty global list, gets an empty list. The 3D branch needs at
     * least two entries in Global.VIDEO_TUTORIAL.
     */
    void setData() {
        if (Global.VIDEO_TUTORIAL.size() > 0) {
            if (this.category == Global.TutorialCategory.TwoDTutorial) {
                tutorials = Global.VIDEO_TUTORIAL.get(0).getTutorials();
            } else if (this.category == Global.TutorialCategory.ThreeDTutorial) {
                tutorials = Global.VIDEO_TUTORIAL.get(1).getTutorials();
            } else {
                tutorials = new ArrayList<>();
            }
        } else {
            tutorials = new ArrayList<>();
        }
    }
    /**
     * Picks the list again first, because notifyDataSetChanged alone would redraw the old
     * reference.
     */
    public void notifyAboutChange(){
        setData();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return tutorials.size();
    }
    @Override
    public Object getItem(int position) {
        return tutorials.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored; the cast requires the
        // adapter's context to be an Activity.
        @SuppressLint({"ViewHolder", "InflateParams"}) View vi = ((Activity) context).getLayoutInflater().inflate(R.layout.tutorial_listview_layout, null);
        TextView  smalltext = vi.findViewById(R.id.tutorialTitle);
        smalltext.setText(tutorials.get(position).getTitle());
        return vi;
    }
}
