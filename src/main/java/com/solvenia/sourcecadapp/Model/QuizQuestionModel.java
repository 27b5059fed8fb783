/*
 * One quiz question as Gson reads it from JSON: its id and title as strings and its answer options
 * as a list of QuizAnswerModel.
 */
package com.solvenia.sourcecadapp.Model;

import java.util.List;

public class QuizQuestionModel {
    String question_id;
    String question_title;
    List<QuizAnswerModel> options;

    public String getQuestionId() {
        return question_id;
    }
    public String getQuestionTitle() {
        return question_title;
    }
    public List<QuizAnswerModel> getOptions() {
        return options;
    }
}
