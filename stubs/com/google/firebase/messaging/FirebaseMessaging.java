/* Stand-in for Firebase Cloud Messaging's FirebaseMessaging: keeps in memory the topics subscribed to; its tasks complete at once. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<String>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Keeps the topic; the task fails on a null or empty topic. */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        if (topic == null || topic.isEmpty()) {
            return Task.forException(new IllegalArgumentException("topic is empty"));
        }
        topics.add(topic);
        return Task.forResult(null);
    }

    /** The topics subscribed to, in order (a copy). */
    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(topics));
    }
}
