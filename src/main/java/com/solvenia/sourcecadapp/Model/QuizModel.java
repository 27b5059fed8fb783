/*
 * One quiz in the list of all quizzes, as Gson fills it from quiz_id and quiz_title.
 */
package com.solvenia.sourcecadapp.Model;

public class QuizModel {
    String quiz_id;
    String quiz_title;

    public String getQuizId() {
        return quiz_id;
    }
    public String getQuizTitle() {
        return quiz_title;
    }
}
