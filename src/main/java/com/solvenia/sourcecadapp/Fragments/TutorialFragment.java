/*
 * Lists the video tutorials of one category, 2D or 3D, given as the ordinal under "category". Both
 * categories share Global.VIDEO_TUTORIAL, which is filled by one fetch. The request is sent only
 * while that list is empty, so later opens of either category reuse what is held. Once the list is
 * replaced, the adapter, which knows its category, is told to refresh through notifyAboutChange.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvenia.sourcecadapp.Adapter.TutorialListAdapter;
import com.solvenia.sourcecadapp.Model.ResponseModel;
import com.solvenia.sourcecadapp.Model.VideoTutorialModel;
import com.solvenia.sourcecadapp.R;
import com.solvenia.sourcecadapp.Utility.CommonFunctions;
import com.solvenia.sourcecadapp.Utility.Global;
import com.solvenia.sourcecadapp.Utility.Urls;
import com.solvenia.sourcecadapp.Volley.Interfaces.IVolleyResponseManager;
import com.solvenia.sourcecadapp.Volley.VolleyManager;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The video tutorials of the category whose ordinal it is given.
 */
public class TutorialFragment extends Fragment implements IVolleyResponseManager {

    VolleyManager volleyManager;
    TutorialListAdapter tutorialListAdapter;
    ProgressDialog progressDialog;
    ListView tutorial_listview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.tutorial_fragment, container, false);

        progressDialog = new ProgressDialog(getActivity());
        // Built even when no fetch is needed; the callbacks only hide it through hideDialog, which
        // tolerates a dialog that is not showing.
        progressDialog.setCancelable(false);
        // Fetches only when no tutorials are held yet; both groups come in one answer.
        if (Global.VIDEO_TUTORIAL.size() < 1) {
            progressDialog.setMessage("Fetching Tutorials...");
            CommonFunctions.showDialog(progressDialog);
            // volleyManager stays null when no fetch is needed.
            volleyManager = VolleyManager.getInstance(getActivity().getApplicationContext(), this);
            volleyManager.volleyJsonObjectRequest(Urls.GET_VIDEO_TUTORIALS, progressDialog);
        }

        tutorial_listview = rootView.findViewById(R.id.tutorial_listview);
        // values()[n] turns 0 into TwoDTutorial and 1 into ThreeDTutorial. Any other n throws
        // ArrayIndexOutOfBoundsException.
        Global.TutorialCategory category = Global.TutorialCategory.values()[getArguments().getInt("category")];
        // The fetch started above, but Volley delivers the answer later on the main thread, so
        // this adapter exists by the time onResponseSuccess uses it.
        tutorialListAdapter = new TutorialListAdapter(getActivity(), category);
        tutorial_listview.setAdapter(tutorialListAdapter);
        return rootView;
    }

    @Override
    public void onResponseSuccess(String result) {
        // Closed before parsing so that even a failure below leaves it hidden.
        CommonFunctions.hideDialog(progressDialog);
        try {
            if (result != null) {
                Gson gson = new Gson();
                Type tutorialListType = new TypeToken<ResponseModel<List<VideoTutorialModel>>>() {
                }.getType();
                ResponseModel<List<VideoTutorialModel>> responseObj = gson.fromJson(result, tutorialListType);
                if (responseObj.getResult() == 1) {
                    if (responseObj.getData() != null) {
                        // Replaces the whole list. A non-empty one stops later opens from fetching
                        // again; an empty one does not.
                        Global.VIDEO_TUTORIAL = responseObj.getData();
                        tutorialListAdapter.notifyAboutChange();
                    }
                } else {
                    Toast.makeText(getContext(), responseObj.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Some Error in getting Tutorials", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Some Error in getting Tutorials", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResponseError() {
        // The list stays empty, so the next open of either category tries the fetch again.
        CommonFunctions.hideDialog(progressDialog);
    }
}
