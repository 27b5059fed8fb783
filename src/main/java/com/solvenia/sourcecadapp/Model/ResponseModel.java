package com.solvenia.sourcecadapp.Model;

/**
 * The envelope of every API answer: result 1 means success, anything else comes with a message.
 */
public class ResponseModel<T> {
    /**
     * Left at 0 when the JSON has no result key, which counts as failure.
     */
    int result;
    String message;
    T data;

    public int getResult() {
        return result;
    }
    public String getMessage() {
        return message;
    }
    public T getData() {
        return data;
    }
}
