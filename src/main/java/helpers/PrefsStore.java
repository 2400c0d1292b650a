/*
 * Reads and writes a few values in one private SharedPreferences file whose name is resolved at
 * runtime: a reward data string, a stored payload string, an install time in seconds and an
 * enabled flag. Every accessor opens the file and resolves its key through
 * AesDecryptor.decryptSafely on each call. Writers use commit, so each write finishes before the
 * method returns. Getters default to "" for the strings, 0 for the install time and true for the
 * flag.
 */
package helpers;

import app.core.ads.common.AdPrefs;
import app.reward.ads.PushNotificationManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.stringcrypt.AesDecryptor;

public class PrefsStore {

    /**
     * Resolved once when the class loads; every method in this class reads and writes this same
     * file.
     */
    private static final String PREF_LOCATION = AesDecryptor.decryptSafely("9f1f752c494b640cae92d9192dd21caf");

    /**
     * Returns "" when no reward data has been stored.
     */
    public static String getRewardData(Context context) {
        return context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).getString(AesDecryptor.decryptSafely("ee53273f4de774ffbeced911e50beb52c46d348789b593fbc5f391d4274b5f93"), "");
    }

    public static String getStoredPayload(Context context) {
        return context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).getString(AesDecryptor.decryptSafely("f2110032a0aaece58a9cfda70551547403370600ef05418dfb6becafe9699642"), "");
    }

    /**
     * Write-once: if the key already exists the method returns, so repeated calls, such as one per
     * new FCM token, keep the first recorded time.
     */
    public static void recordInstallTime(Context context) {
        if (PrefsStore.hasInstallTime(context))
            return;
        SharedPreferences.Editor ed = context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).edit();
        long time = AppUtils.currentTimeSeconds();
        ed.putLong(AesDecryptor.decryptSafely("8976fe58a972ddf8688dc3643acfd2bf1345d64c6bca5187233bf273e1f87e4e"), time);
        // commit writes synchronously and returns a success flag, which this method does not
        // check.
        ed.commit();
        Log.d(PushNotificationManager.TAG, AesDecryptor.decryptSafely("1f81954c0dac11b88ded9271a20e56d21320759c1a8ee4cf3293b103d49d43ee") + time);
    }

    public static void setStoredPayload(Context context, String data) {
        SharedPreferences.Editor ed = context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).edit();
        ed.putString(AesDecryptor.decryptSafely("f2110032a0aaece58a9cfda70551547403370600ef05418dfb6becafe9699642"), data);
        ed.commit();
    }

    private static boolean hasInstallTime(Context context) {
        return context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).contains(AesDecryptor.decryptSafely("8976fe58a972ddf8688dc3643acfd2bf1345d64c6bca5187233bf273e1f87e4e"));
    }

    /**
     * Reports false whenever AdPrefs.isEnabled is true, whatever is stored here; otherwise it
     * returns the stored flag, which is true when never set. So setEnabled(true) has no visible
     * effect while AdPrefs reports enabled.
     */
    public static boolean isEnabled(Context context) {
        if (AdPrefs.isEnabled(context))
            return false;
        return context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).getBoolean(AesDecryptor.decryptSafely("1c24ea5bc76ce634b15b8fbad89650ee1b68a01c69b9e68cefe1b6e6057bd8aa"), true);
    }

    public static void setRewardData(Context context, String data) {
        SharedPreferences.Editor ed = context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).edit();
        ed.putString(AesDecryptor.decryptSafely("ee53273f4de774ffbeced911e50beb52c46d348789b593fbc5f391d4274b5f93"), data);
        ed.commit();
    }

    /**
     * 0 means recordInstallTime has not yet run for this install.
     */
    public static long getInstallTime(Context context) {
        return context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).getLong(AesDecryptor.decryptSafely("8976fe58a972ddf8688dc3643acfd2bf1345d64c6bca5187233bf273e1f87e4e"), 0L);
    }

    public static void setEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor ed = context.getSharedPreferences(PREF_LOCATION, Context.MODE_PRIVATE).edit();
        ed.putBoolean(AesDecryptor.decryptSafely("1c24ea5bc76ce634b15b8fbad89650ee1b68a01c69b9e68cefe1b6e6057bd8aa"), enabled);
        ed.commit();
    }
}
