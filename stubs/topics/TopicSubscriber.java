// Stand-in for FirebaseMessaging.subscribeToTopic's continuation (renamed topics.TopicSubscriber): records the topic on FirebaseMessaging.topics.
package topics;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.regex.Pattern;

import tasks.SuccessContinuation;
import tasks.Task;

public final class TopicSubscriber implements SuccessContinuation<FirebaseMessaging, Void> {
    private static final Pattern VALID = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private final String topic;

    public TopicSubscriber(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(FirebaseMessaging messaging) {
        String name = topic != null && topic.startsWith("/topics/") ? topic.substring(8) : topic;
        if (name == null || !VALID.matcher(name).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        messaging.topics.add(name);
        // Completes at once without a server request, unlike FirebaseMessaging, whose task ends
        // only after the subscription is sent.
        c6.c0_2<Void> done = new c6.c0_2<>();
        done.setResult(null);
        return done;
    }
}
