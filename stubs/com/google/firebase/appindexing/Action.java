/* Stand-in for Firebase App Indexing's Action: something the user does with a piece of content (e.g. views it). */
package com.google.firebase.appindexing;

import java.util.Arrays;

public class Action {
    private final String[] parts;

    public Action(String type, String name, String url) {
        parts = new String[]{type, name, url};
    }

    // Equal actions end each other (FirstActivity builds a new one to end the one it started).
    @Override
    public boolean equals(Object o) {
        return o instanceof Action && Arrays.equals(parts, ((Action) o).parts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts);
    }
}
