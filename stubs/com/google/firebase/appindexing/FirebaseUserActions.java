/* Stand-in for Firebase App Indexing's FirebaseUserActions: keeps in memory the actions started and not yet ended; its tasks complete at once. */
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    private final List<Action> active = new ArrayList<Action>();

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> start(Action action) {
        active.add(action);
        return Task.forResult(null);
    }

    /** Ends one started action equal to the given one. */
    public synchronized Task<Void> end(Action action) {
        active.remove(action);
        return Task.forResult(null);
    }
}
