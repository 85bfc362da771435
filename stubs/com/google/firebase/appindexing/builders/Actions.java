/* Stand-in for Firebase App Indexing's Actions: makes common actions. */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public class Actions {
    public static final String VIEW = "ViewAction";

    private Actions() {
    }

    public static Action newView(String title, String url) {
        return new Action(VIEW, title, url);
    }
}
