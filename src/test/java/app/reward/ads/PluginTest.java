/*
 * Base for every test here. Before each test it clears the singletons and the Unity flag, sets the
 * sandbox clock to host time, and builds a real FcmMessagingService. Subclasses feed it with push,
 * which turns alternating keys and values into a RemoteMessage and runs what is due. They move
 * time with advance, which is what lets delayed WorkManager requests fire. notification, view,
 * open and text read back what the plug-in posted, and logged searches the captured log by tag.
 */
package app.reward.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.notify.NotificationScheduler;
import androidx.work.WorkManager;
import com.google.firebase.messaging.RemoteMessage;
import com.studio.app.MainApplication;
import messaging.FcmMessagingService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Shared set-up: a fresh plug-in on a fresh application, and pushes handed in as Firebase would. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "helpers") // so that the plug-in's clock is Robolectric's
public abstract class PluginTest {
    /**
     * Push data keys: MESSAGE_KEY carries the JSON payload, RESET_KEY cancels scheduled
     * notifications, and CONFIG_KEY carries the code broadcast to ConfigBroadcastReceiver.
     */
    static final String MESSAGE_KEY = "4c39f9a56bfa78dae295f6331f61a61f";
    static final String RESET_KEY = "793ce492d00154d91693c2f66cf4e427";
    static final String CONFIG_KEY = "c4e96dd7fa1958bb7f0ee68f89951eaa";

    Application context;
    FcmMessagingService service;

    @Before
    public void setUp() throws Exception {
        // the singletons outlive a test in Robolectric's sandbox: drop them, as a new process would
        for (Class<?> c : new Class<?>[] {PushNotificationManager.class, NotificationScheduler.class, WorkManager.class}) {
            // Each class listed must have a static field named exactly instance, or
            // getDeclaredField throws NoSuchFieldException and every test fails in set-up.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            // The receiver is null because the field is static; the next getInstance call then
            // starts from null with this test's context.
            instance.set(null, null);
        }
        // Cleared so that a push is not held back as if the game were running;
        // gatesHoldBackNotification sets it true on purpose.
        MainApplication.IsUnityPlayerRunning = false;
        // Puts the sandbox clock at the host's current time before anything in the plug-in reads
        // it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        context = RuntimeEnvironment.getApplication();
        // setupService builds the service and runs onCreate, so the tests can call
        // onMessageReceived and onNewToken directly.
        service = Robolectric.setupService(FcmMessagingService.class);
    }

    /**
     * Arguments come in key, value pairs: an odd count throws ArrayIndexOutOfBoundsException on
     * the last key, and no arguments send an empty data map.
     */
    void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        service.onMessageReceived(new RemoteMessage("test", data));
        // Runs only what is due now; anything scheduled for later needs advance.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(Duration duration) {
        // idleFor moves the clock forward and runs every main-looper task due within that span,
        // delayed work requests included.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    Notification notification() {
        // Looks only at the id PushNotificationManager.NOTI_ID and gives null when nothing is
        // showing under it.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(PushNotificationManager.NOTI_ID);
    }

    View view(Notification notification) {
        // Inflates the custom layout into a throwaway FrameLayout parent so its views can be found
        // by id.
        return notification.contentView.apply(context, new FrameLayout(context));
    }

    /** Opens the screen that a tap on the notification names, as Android would. */
    static Activity open(Notification notification) throws ClassNotFoundException {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The saved intent names the screen, so the activity class is resolved from it rather than
        // hard-coded.
        Class<? extends Activity> screen = Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so whatever the screen does on opening has already
        // happened when the test looks.
        return Robolectric.buildActivity(screen, tap).setup().get();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // such view exists.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean logged(String tag, String part) {
        // Matches by substring against every message captured under that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(part))
                return true;
        return false;
    }
}
