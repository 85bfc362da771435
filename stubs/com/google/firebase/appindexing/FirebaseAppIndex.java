/* Stand-in for Firebase App Indexing's FirebaseAppIndex: an index kept in memory; its tasks complete at once. */
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    // one entry a url: a later update of the same url replaces it
    private final Map<String, Indexable> index = new LinkedHashMap<String, Indexable>();

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            index.put(indexable.fields.get("url"), indexable);
        }
        return Task.forResult(null);
    }
}
