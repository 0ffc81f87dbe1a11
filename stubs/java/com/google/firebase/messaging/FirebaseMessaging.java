/* Stand-in for Firebase's FirebaseMessaging (com.google.firebase.messaging): keeps the topics. */
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/**
 * Only keeps topics in memory; nothing reaches Firebase's servers.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
