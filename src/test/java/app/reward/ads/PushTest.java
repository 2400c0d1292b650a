/*
 * Drives the plug-in only through push and onNewToken, then checks the notification, stored prefs,
 * broadcasts and logs that follow. Scheduled payloads come from at, which adds a time object a
 * whole number of hours ahead of now, and advance then moves the clock past it so the delayed work
 * runs. Each test relies on set-up having cleared the singletons and the Unity flag, so it starts
 * with no notification and nothing pending.
 */
package app.reward.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.core.ads.common.AdPrefs;
import com.studio.app.MainApplication;
import com.studio.app.receiver.ConfigBroadcastReceiver;
import helpers.AppUtils;
import helpers.PrefsStore;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Jobs 1 to 7: pushes, their schedule, topics, the config broadcast, images and the cancel button. */
public class PushTest extends PluginTest {

    /**
     * Adding to HOUR_OF_DAY rolls the date, so at 23:30 at(2, ...) writes hour 1, minute 30; only
     * the clock fields reach the payload, whose single quotes Gson's lenient parsing accepts.
     */
    static String at(int hoursAhead, String fields) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, hoursAhead);
        return "{" + fields + ",'time':{'hour':" + time.get(Calendar.HOUR_OF_DAY) + ",'minute':" + time.get(Calendar.MINUTE)
                + ",'second':" + time.get(Calendar.SECOND) + "}}";
    }

    @Test
    public void pushIsShownAtOnceAndStored() {
        String payload = "{'textDescription':'Hello','textDescriptionColor':'#FF0000','textAction':'Go'}";
        push(MESSAGE_KEY, payload);
        Notification notification = notification();
        View view = view(notification);
        assertEquals("Hello", text(view, R.id.label_description_noti));
        // '#FF0000' has to come out as exactly Color.RED, so the colour string is read as #RRGGBB.
        assertEquals(Color.RED, ((TextView) view.findViewById(R.id.label_description_noti)).getCurrentTextColor());
        assertEquals("Go", text(view, R.id.label_noti_action));
        // By default the cancel button shows and the notification is ongoing, so a swipe cannot
        // dismiss it.
        assertEquals(View.VISIBLE, view.findViewById(R.id.button_cancel).getVisibility());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The stored payload must be the exact string received, not a re-serialized copy.
        assertEquals(payload, PrefsStore.getStoredPayload(context));
    }

    @Test
    public void swipeCancelablePushHidesCancelButton() {
        push(MESSAGE_KEY, "{'isHideButtonCancel':true,'isSwipeCancelable':true}");
        Notification notification = notification();
        // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
        assertEquals(View.INVISIBLE, view(notification).findViewById(R.id.button_cancel).getVisibility());
        assertEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void gatesHoldBackNotification() {
        String now = "{'textDescription':'Now'}";
        // Four gates in turn must each leave nothing posted: the game running, PrefsStore
        // disabled, AdPrefs enabled, and an hour's first wait after a new token.
        MainApplication.IsUnityPlayerRunning = true;
        push(MESSAGE_KEY, now);
        MainApplication.IsUnityPlayerRunning = false;
        PrefsStore.setEnabled(context, false);
        push(MESSAGE_KEY, now);
        PrefsStore.setEnabled(context, true);
        AdPrefs.setEnabled(context, true);
        push(MESSAGE_KEY, now);
        AdPrefs.setEnabled(context, false);
        service.onNewToken("token");
        // timeWaitFirstTime is in milliseconds: 3600000 is one hour, counted from the install time
        // that onNewToken stores.
        push(MESSAGE_KEY, "{'timeWaitFirstTime':3600000}");
        assertNull(notification());

        // An hour and a second later the same payload is past the wait and gets posted.
        advance(Duration.ofHours(1).plusSeconds(1));
        push(MESSAGE_KEY, "{'timeWaitFirstTime':3600000}");
        assertNotNull(notification());
    }

    @Test
    public void pushAtClockTimeIsShownThen() {
        push(MESSAGE_KEY, at(2, "'textDescription':'Later'"));
        // One hour in, nothing shows; the spare second in the next step makes sure the due time is
        // passed, not just reached.
        advance(Duration.ofHours(1));
        assertNull(notification());
        advance(Duration.ofHours(1).plusSeconds(1));
        assertEquals("Later", text(view(notification()), R.id.label_description_noti));
    }

    @Test
    public void sameUniqueNameKeepsOnlyNewestRequest() {
        // Both requests share the unique name daily, so the second replaces the first: nothing at
        // the first hour, and only Second at the second.
        push(MESSAGE_KEY, at(1, "'uniqueName':'daily','textDescription':'First'"));
        push(MESSAGE_KEY, at(2, "'uniqueName':'daily','textDescription':'Second'"));
        advance(Duration.ofHours(1).plusSeconds(1));
        assertNull(notification());
        advance(Duration.ofHours(1));
        assertEquals("Second", text(view(notification()), R.id.label_description_noti));
    }

    @Test
    public void resetPushCancelsScheduledNotifications() {
        push(MESSAGE_KEY, at(1, "'textDescription':'Later'"));
        // The reset removes the pending request, so nothing fires when its time comes.
        push(RESET_KEY, "1");
        advance(Duration.ofHours(1).plusSeconds(1));
        assertNull(notification());
    }

    @Test
    public void pushesWithoutUsableMessageShowNothing() {
        // A reset key in the same push beats the message beside it.
        push(RESET_KEY, "1", MESSAGE_KEY, "{'textDescription':'Now'}");
        // A config key alone posts nothing.
        push(CONFIG_KEY, "7");
        // Malformed JSON is dropped; if the service threw, push would fail the test.
        push(MESSAGE_KEY, "{not json");
        advance(Duration.ofDays(1));
        assertNull(notification());
    }

    @Test
    public void newTokenRecordsInstallTimeOnceAndSkipsMaskedTopics() {
        service.onNewToken("first");
        long installed = PrefsStore.getInstallTime(context);
        advance(Duration.ofMinutes(5));
        service.onNewToken("second");
        // An empty data map also goes through the service without posting or failing.
        push();
        // A nonzero time shows the first token stored one, and the equality below shows the second
        // token, five minutes later, did not overwrite it.
        assertTrue(installed > 0);
        assertEquals(installed, PrefsStore.getInstallTime(context));
        // the hidden split pattern matches no topic, so each masks to the separator and is skipped
        assertEquals("86674eba1c141d9a7d86a9faa4592051", AppUtils.maskTokens(context.getPackageName()));
        assertFalse(logged(PushNotificationManager.TAG, "3ad17bafef6cb63fae4fc1ac496a1b11"));
    }

    @Test
    public void everyPushBroadcastsConfigCode() {
        // The config code is broadcast on every push, even with PrefsStore disabled; a push
        // without the key sends an empty string.
        push(CONFIG_KEY, "cfg-7");
        PrefsStore.setEnabled(context, false);
        push();
        List<Intent> sent = new ArrayList<>();
        // Each broadcast is expected to name a component; only those for ConfigBroadcastReceiver
        // are kept, in the order they were sent.
        for (Intent intent : shadowOf(context).getBroadcastIntents())
            if (ConfigBroadcastReceiver.class.getName().equals(intent.getComponent().getClassName()))
                sent.add(intent);
        String extra = "d7cca13fed926c7b79dac2529b5f732326584f01cb53937b1a9d02e7e1cb6263";
        assertEquals(2, sent.size());
        assertEquals("cfg-7", sent.get(0).getStringExtra(extra));
        assertEquals("", sent.get(1).getStringExtra(extra));
    }

    @Test
    public void remoteImageIsLoadedAndNotificationPostedAgain() throws Exception {
        // A file: URI to a drawable in the source tree serves as the icon address, so no network
        // is needed.
        String image = new File("src/main/res/drawable/popup_noti_missing_texture.png").toURI().toString();
        push(MESSAGE_KEY, "{'urlIcon':'" + image + "'}");
        // Clearing the first post means any notification found after this was posted again once
        // the image loaded.
        context.getSystemService(NotificationManager.class).cancelAll();
        // The image arrives asynchronously, so the loop sleeps and drains the looper up to 500
        // times, about five seconds, before giving up.
        for (int i = 0; i < 500 && notification() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(notification());
    }

    @Test
    public void cancelButtonRemovesNotification() {
        // An empty JSON object is enough to post a notification with the default, visible cancel
        // button.
        push(MESSAGE_KEY, "{}");
        view(notification()).findViewById(R.id.button_cancel).performClick();
        // The click fires the button's PendingIntent; idle lets the cancel it triggers run.
        idle();
        assertNull(notification());
        // The cancel is also reported to analytics, matched by the fragment as it appears in the
        // log.
        assertTrue(logged("FirebaseAnalytics", "6d132222f4e253d13652c64af80da467afec6ca35efb489542ee29fb1ae87b9b"));
    }
}
