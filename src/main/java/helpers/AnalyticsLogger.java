/*
 * Sends one named event to Firebase Analytics, optionally carrying a single float, int or string
 * value under a fixed parameter key resolved at runtime through AesDecryptor.decryptSafely. Each
 * overload builds its own Bundle, gets the FirebaseAnalytics instance for the given Context and
 * logs the event. Any exception is caught and written to the Android log under
 * PushNotificationManager.TAG, so callers never see a failure.
 */
package helpers;

import app.reward.ads.PushNotificationManager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.stringcrypt.AesDecryptor;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    public static void logEvent(Context context, String eventName, float value) {
        try {
            Bundle bundle = new Bundle();
            // All three overloads use the same parameter key, so the event carries one parameter
            // name whatever the value's type.
            bundle.putFloat(AesDecryptor.decryptSafely("3be5782a5f0ae0c6c99bfd101edd2e2d"), value);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            analytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            Log.e(PushNotificationManager.TAG, Log.getStackTraceString(e));
        }
    }

    public static void logEvent(Context context, String eventName, int value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(AesDecryptor.decryptSafely("3be5782a5f0ae0c6c99bfd101edd2e2d"), value);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            analytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            Log.e(PushNotificationManager.TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * A null or empty value logs the event with a null bundle, meaning no parameters, instead of
     * storing an empty string; FcmMessagingService passes null here.
     */
    public static void logEvent(Context context, String eventName, @Nullable String value) {
        try {
            if (value == null || value.isEmpty()) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent(eventName, null);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(AesDecryptor.decryptSafely("3be5782a5f0ae0c6c99bfd101edd2e2d"), value);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            analytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            Log.e(PushNotificationManager.TAG, Log.getStackTraceString(e));
        }
    }
}
