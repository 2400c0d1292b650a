/*
 * Runs rather than asserts: it reads a flat JSON object of string keys and values from a file and
 * delivers it through the service. It then advances a day so anything scheduled fires, and reports
 * the notification text and what a tap on it opens. Nothing is printed past the first line when no
 * notification is posted.
 */
package app.reward.ads;

import android.app.Activity;
import android.app.Notification;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.Map;

/**
 * The start: hands the push in -Dpush (default examples/push.json) to the real service, as
 * Firebase would, lets what is due run, and prints the notification and the screen its tap opens.
 */
public class PushExample extends PluginTest {

    @Test
    public void deliver() throws Exception {
        // A relative path is resolved against the test JVM's working directory.
        String file = System.getProperty("push", "examples/push.json");
        Map<String, String> data;
        try (Reader in = new FileReader(file)) {
            // Every value must be a string, as real push data is, so the message payload must be a
            // quoted JSON string; a nested object makes Gson throw.
            data = new Gson().fromJson(in, new TypeToken<Map<String, String>>() { }.getType());
        }
        service.onMessageReceived(new RemoteMessage("example", data));
        // One day is enough for any time of day named in the payload to come round.
        advance(Duration.ofDays(1));

        Notification notification = notification();
        if (notification == null) {
            System.out.println("No notification was posted for " + file);
            return;
        }
        View view = view(notification);
        System.out.println("Notification posted: " + text(view, R.id.label_description_noti)
                + " [" + text(view, R.id.label_noti_action) + "]");

        Activity screen = open(notification);
        // A screen that is already finishing passed the tap on and closed, as RedirectActivity
        // does; otherwise it is the popup.
        if (screen.isFinishing())
            System.out.println("Tap opened " + screen.getLocalClassName() + ", which handed off and finished");
        else
            System.out.println("Tap opened the popup: " + text(screen.getWindow().getDecorView(), R.id.label_description));
    }
}
