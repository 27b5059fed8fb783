package com.solvenia.sourcecadapp.Model;

import java.util.List;

/**
 * One group of video tutorials (2D or 3D).
 */
public class VideoTutorialModel {
    /**
     * Null when the group's JSON has no tutorials key; Gson leaves missing fields unset.
     */
    List<TutorialModel> tutorials;

    public List<TutorialModel> getTutorials() {
        return tutorials;
    }
}
