package com.solvenia.sourcecadapp.Utility;

import com.solvenia.sourcecadapp.Model.BlogPostModel;
import com.solvenia.sourcecadapp.Model.QuizModel;
import com.solvenia.sourcecadapp.Model.QuizQuestionModel;
import com.solvenia.sourcecadapp.Model.QuizTestAnswered;
import com.solvenia.sourcecadapp.Model.VideoTutorialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The data the screens share, as last fetched from the API.
 */
public class Global {
    /**
     * Static, so these lists outlive every screen until the process ends; each fragment replaces
     * its list when new data arrives.
     */
    public static List<BlogPostModel> BLOG_POST = new ArrayList<>();
    public static List<QuizModel> All_QUIZ = new ArrayList<>();
    public static List<QuizQuestionModel> QUIZ_QUESTIONS = new ArrayList<>();
    public static List<QuizTestAnswered> QUIZ_TEST_ANSWERED_BY_USER = new ArrayList<>();
    // Index 0 holds the 2D group and index 1 the 3D one.
    public static List<VideoTutorialModel> VIDEO_TUTORIAL = new ArrayList<>();

    /**
     * Passed between screens by ordinal, which must match VIDEO_TUTORIAL's order: 0 for 2D, 1 for
     * 3D.
     */
    public enum TutorialCategory {
        TwoDTutorial, ThreeDTutorial
    }
}
