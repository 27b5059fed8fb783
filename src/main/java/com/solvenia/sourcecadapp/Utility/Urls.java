package com.solvenia.sourcecadapp.Utility;

public class Urls {
    // The system property "api.base" points the app at another server.
    public static final String BASE_URL = System.getProperty("api.base", "http://localhost:8089/api");
    // Followed by /offset/count.
    public static final String GET_POSTS_URL = BASE_URL + "/posts";
    /**
     * Takes nothing after it.
     */
    public static final String GET_All_Quiz = BASE_URL + "/quizzes";
    // Followed by the quiz id.
    public static final String GET_QUIZ_QUESTIONS = BASE_URL + "/quiz/";
    public static final String GET_VIDEO_TUTORIALS = BASE_URL + "/tutorials";
}
