package messaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.reward.ads.PushNotificationManager;
import app.reward.ads.R;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.Map;

/**
 * The start: hands the push in -Dpush (default examples/push.json) to the real service, as
 * Firebase would, lets what is due run, and prints the notification and the screen its tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    @Test
    public void deliver() throws Exception {
        String file = System.getProperty("push", "examples/push.json");
        Map<String, String> data;
        try (Reader in = new FileReader(file)) {
            data = new Gson().fromJson(in, new TypeToken<Map<String, String>>() { }.getType());
        }
        Context context = RuntimeEnvironment.getApplication();
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        service.onMessageReceived(new RemoteMessage("example", data));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(PushNotificationManager.NOTI_ID);
        if (notification == null) {
            System.out.println("No notification was posted for " + file);
            return;
        }
        View view = notification.contentView.apply(context, new FrameLayout(context));
        System.out.println("Notification posted: " + text(view, R.id.label_description_noti)
                + " [" + text(view, R.id.label_noti_action) + "]");

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity screen = Robolectric.buildActivity(
                Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class), tap).setup().get();
        if (screen.isFinishing())
            System.out.println("Tap opened " + tap.getComponent().getShortClassName() + ", which handed off and finished");
        else
            System.out.println("Tap opened the popup: " + text(screen.getWindow().getDecorView(), R.id.label_description));
    }

    private static CharSequence text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText();
    }
}
