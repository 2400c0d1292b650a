/*
 * Removes the notification posted under PushNotificationManager.NOTI_ID when its cancel button is
 * tapped, then logs an analytics event and a debug line. Any exception is caught and logged, so
 * the receiver never throws.
 */
package app.reward.ads;

import helpers.AnalyticsLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.stringcrypt.AesDecryptor;

public class CancelNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String TAG = AesDecryptor.decryptSafely("c919361d764636a067bac5ad032aea3e");
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // The id must match the one the manager posts with, or the visible notification stays.
            notificationManager.cancel(PushNotificationManager.NOTI_ID);
            AnalyticsLogger.logEvent(context, AesDecryptor.decryptSafely("6d132222f4e253d13652c64af80da467afec6ca35efb489542ee29fb1ae87b9b"), null);
            Log.d(TAG, AesDecryptor.decryptSafely("bc33ec2b25bf0f2fcacf5658676dc09e462d6d77b60a3b82fafb3304b69bd5dc"));
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }
}
