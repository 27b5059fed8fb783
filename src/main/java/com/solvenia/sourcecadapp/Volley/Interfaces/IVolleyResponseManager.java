/*
 * Callback pair for an outcome: success passes a response string, while error passes no detail.
 */
package com.solvenia.sourcecadapp.Volley.Interfaces;

public interface IVolleyResponseManager {
    public void onResponseSuccess(String response);
    public void onResponseError();
}
