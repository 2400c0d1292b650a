/*
 * Routes ad controls to AdPrefs through the application context of an Activity given beforehand to
 * SetActivity, and also forwards analytics events and triggers a Crashlytics crash. DisableAds and
 * SetActiveTime log and do nothing while no Activity is set, so SetActivity must be called first.
 */
package app.core.ads.common;

import helpers.AnalyticsLogger;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.stringcrypt.AesDecryptor;

public class AdsFacade {

    private Activity activity;

    public void SetActivity(Activity activity) {
        this.activity = activity;
    }

    public void ForceCrash() {
        Crashlytics.getInstance().crash();
    }

    public void DisableAds() {
        if (activity == null) {
            Log.d(AesDecryptor.decryptSafely("c919361d764636a067bac5ad032aea3e"), AesDecryptor.decryptSafely("02b593681b2b02d6a0d2dc01b88075f542c57c4e55147dde81f097af8ce0bfaf"));
            return;
        }
        // Stores the onboarded flag in AdPrefs, and no other preference changes here.
        AdPrefs.markOnboarded(activity.getApplicationContext());
    }

    public void SetActiveTime(int seconds) {
        if (activity == null) {
            Log.d(AesDecryptor.decryptSafely("c919361d764636a067bac5ad032aea3e"), AesDecryptor.decryptSafely("02b593681b2b02d6a0d2dc01b88075f542c57c4e55147dde81f097af8ce0bfaf"));
            return;
        }
        // Only the first call stores anything, whatever seconds it passes, because
        // AdPrefs.addActiveTime keeps an existing value.
        AdPrefs.addActiveTime(activity.getApplicationContext(), seconds);
    }

    public void CreateShortcut() {
    }

    // Custom Event Triggers
    public void TriggerEvent(Context ctx, String name, int value) {
        // Each overload passes its arguments unchanged to AnalyticsLogger.
        AnalyticsLogger.logEvent(ctx, name, value);
    }

    public void TriggerEvent(Context ctx, String name, float value) {
        AnalyticsLogger.logEvent(ctx, name, value);
    }

    public void TriggerEvent(Context ctx, String name, @Nullable String value) {
        AnalyticsLogger.logEvent(ctx, name, value);
    }

}
