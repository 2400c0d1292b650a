/*
 * Receives Firebase Cloud Messaging callbacks and turns incoming data messages into scheduled
 * notifications. Each message is first sent as a broadcast to ConfigBroadcastReceiver. Then
 * handleDataPayload runs inside a catch-all: it stops if PrefsStore reports disabled, resubscribes
 * when the data map is empty, resets every NotificationScheduler scheduler when a reset key is
 * present, and otherwise parses a JSON payload and passes both the raw JSON and the parsed
 * NotificationPayload to NotificationScheduler. A new token records the install time once and
 * resubscribes.
 */
package messaging;

import com.studio.app.receiver.ConfigBroadcastReceiver;
import helpers.AnalyticsLogger;
import helpers.PrefsStore;
import RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.notify.NotificationScheduler;
import app.reward.ads.NotificationPayload;
import app.reward.ads.PushNotificationManager;

import android.content.Intent;
import android.util.Log;

import com.stringcrypt.AesDecryptor;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

public class FcmMessagingService extends FirebaseMessagingService {

    private String TAG = AesDecryptor.decryptSafely("28cd082aab3a0fb2b5a7b6cb9a644daa");

    private void handleDataPayload(RemoteMessage message) {
        if (!PrefsStore.isEnabled(getApplicationContext()))
            return;
        // An empty data map triggers a fresh channel subscription instead of scheduling anything.
        if (message.getData().size() <= 0) {
            PushNotificationManager.getInstance(this).SubscribeFCMChannel();
            return;
        }

        // The null value makes AnalyticsLogger log this event without parameters.
        AnalyticsLogger.logEvent(getApplicationContext(), AesDecryptor.decryptSafely("6d132222f4e253d13652c64af80da467823700c137b156fb59a77cc9e047f497"), null);
        Map<String, String> data = message.getData();
        // The key's presence alone triggers the reset; its value is unused and the rest of the
        // message is ignored.
        if (data.containsKey(AesDecryptor.decryptSafely("793ce492d00154d91693c2f66cf4e427"))) {
            NotificationScheduler.getInstance(this).ResetAllSchedulers();
            return;
        }

        String msgKey = AesDecryptor.decryptSafely("4c39f9a56bfa78dae295f6331f61a61f");
        // A message without the payload key is logged as an error and schedules nothing.
        if (!data.containsKey(msgKey)) {
            Log.e(TAG, AesDecryptor.decryptSafely("ae095ded1c0a22557d1fab2ec812e8d4fce7718e35a7bfffb2f2eca9f31f57f7"));
            return;
        }
        String jsonString = data.get(msgKey);
        // Malformed JSON makes Gson throw, and onMessageReceived catches and logs the exception.
        NotificationPayload payload = new Gson().fromJson(jsonString, NotificationPayload.class);
        NotificationScheduler.getInstance(this).StartNotificationWorker(jsonString, payload);
    }

    private void logMessage(RemoteMessage message) {
        Log.d(TAG, AesDecryptor.decryptSafely("385992c9e9d96eca56edc0ffcca96e6ebe36477cf44ba2ab8f3b535857df4d44") + message.getFrom());

        // Check if message contains a data payload.
        if (message.getData().size() > 0) {
            Log.d(TAG, AesDecryptor.decryptSafely("a5f6c318bd85b19901a173498ed4a50b4e020f76b3e61cd1cd95d117fdf70fa9") + message.getData());
        }
    }

    private void broadcastMessage(RemoteMessage message) {
        // The extra is always set, to "" when this key is absent, so the receiver gets a broadcast
        // for every message, including ones unrelated to configuration.
        String keyConfigChanged = AesDecryptor.decryptSafely("c4e96dd7fa1958bb7f0ee68f89951eaa");
        String configCode = "";
        Map<String, String> data = message.getData();
        if (data.containsKey(keyConfigChanged)) {
            configCode = data.get(keyConfigChanged);
        }
        Intent configChange = new Intent(this, ConfigBroadcastReceiver.class);
        configChange.putExtra(AesDecryptor.decryptSafely("d7cca13fed926c7b79dac2529b5f732326584f01cb53937b1a9d02e7e1cb6263"), configCode);
        this.sendBroadcast(configChange);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // The broadcast runs before the try block and before the enabled check, so it is sent even
        // when the service is disabled, and an exception it throws is not caught here.
        broadcastMessage(message);

        try {
            handleDataPayload(message);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i(TAG, AesDecryptor.decryptSafely("ffe76df400b76e3519052258fc9002074af26742e04d948f35a46b3e9a8bbd95"));
        // recordInstallTime ignores every call after the first, so token refreshes leave the
        // stored install time unchanged.
        PrefsStore.recordInstallTime(getApplicationContext());
        PushNotificationManager.getInstance(this).SubscribeFCMChannel();
    }
}
