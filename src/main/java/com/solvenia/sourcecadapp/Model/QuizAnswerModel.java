/*
 * One answer option of a quiz question, filled by Gson from the keys answer_id and answer_title.
 */
package com.solvenia.sourcecadapp.Model;

public class QuizAnswerModel {
    String answer_id;
    String answer_title;

    public String getAnswerId() {
        return answer_id;
    }
    public String getAnswerTitle() {
        return answer_title;
    }
}
