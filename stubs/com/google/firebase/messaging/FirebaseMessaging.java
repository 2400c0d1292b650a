// Stand-in for Firebase Messaging's topic subscription: succeeds for a topic name FCM accepts,
// fails for any other.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Decided by the name check alone, with no server call.
        return new Task<>(topic != null && TOPIC.matcher(topic).matches());
    }
}
