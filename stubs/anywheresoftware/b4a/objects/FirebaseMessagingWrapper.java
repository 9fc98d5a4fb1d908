/* Stand-in for Firebase Cloud Messaging, a Google service that is not rebuilt here: it records the subscribed topics. */
package anywheresoftware.b4a.objects;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessagingWrapper {
    public static final Set<String> subscribedTopics = new LinkedHashSet<>();

    public void SubscribeToTopic(String topic) {
        subscribedTopics.add(topic);
    }
}
