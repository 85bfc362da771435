/* Stand-in for Firebase App Indexing's FirebaseAppIndex: an index kept in memory; its tasks complete at once. */
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private final List<Indexable> indexables = new ArrayList<Indexable>();

    private FirebaseAppIndex() {
    }

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Keeps the given indexables; one with the same url as a kept one replaces it. Fails on a null indexable. */
    public synchronized Task<Void> update(Indexable... toAdd) {
        if (toAdd == null) {
            return Task.forException(new IllegalArgumentException("indexables is null"));
        }
        for (Indexable indexable : toAdd) {
            if (indexable == null) {
                return Task.forException(new IllegalArgumentException("an indexable is null"));
            }
        }
        for (Indexable indexable : toAdd) {
            int at = indexOfUrl(indexable.getUrl());
            if (at >= 0) {
                indexables.set(at, indexable);
            } else {
                indexables.add(indexable);
            }
        }
        return Task.forResult(null);
    }

    private int indexOfUrl(String url) {
        for (int i = 0; i < indexables.size(); i++) {
            String kept = indexables.get(i).getUrl();
            if (kept == null ? url == null : kept.equals(url)) {
                return i;
            }
        }
        return -1;
    }
}
