package com.solvenia.sourcecadapp.Model;

/**
 * The user's choice for one question; an empty answer id means not answered yet.
 */
public class QuizTestAnswered {
    String questionId;
    String answerId;

    public QuizTestAnswered(String questionId, String answerId) {
        this.questionId = questionId;
        this.answerId = answerId;
    }
    public String getQuestionId() {
        return questionId;
    }
    public String getAnswerId() {
        return answerId;
    }
    /**
     * Overwrites the earlier choice, so a question holds at most one answer; an empty id makes it
     * unanswered again.
     */
    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
