/*
 * One video tutorial, of which Gson reads only the title from JSON.
 */
package com.solvenia.sourcecadapp.Model;

public class TutorialModel {
    String title;

    public String getTitle() {
        return title;
    }
}
