/*
 * Persists ad scheduling state in one preferences file as timestamps, flags and strings, most
 * stored under a key that AesDecryptor.decryptSafely yields from a fixed argument on each call.
 * Writers stamp AdUtils.getCurrentTime() into longs, and readers such as hasIntervalPassed and
 * isAfterDeadline compare those stamps with the current time. Three timestamps are kept apart:
 * recordStartTime feeds hasIntervalPassed, initStartTime feeds getStartTime, and resetState feeds
 * getLastTime. The set-once writers, initStartTime and addActiveTime, first run a contains check,
 * so only their first call stores anything.
 */
package app.core.ads.common;

import app.sdk.ads.analytics.EventReporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.stringcrypt.AesDecryptor;

/**
 * Every method opens the same preferences file in MODE_PRIVATE, so renaming file_name orphans
 * all stored values. Writes use commit(), which is synchronous: the value is on disk before the
 * method returns.
 */
public class AdPrefs {
    // name preferences file
    public static final String file_name = AesDecryptor.decryptSafely("9f1f752c494b640cae92d9192dd21caf");

    /**
     * Overwrites the stamp on every call, unlike initStartTime. The key it writes is the one
     * hasIntervalPassed reads, not the one getStartTime reads.
     */
    public static void recordStartTime(Context context) {
        // store the current time
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long time = AdUtils.getCurrentTime();
        editor.putLong(AesDecryptor.decryptSafely("bbb5f112e9b668933d51a4435aced11d7b4bd2267525349c8e01f1d98e0ea276"), time);
        editor.commit();
    }

    /**
     * Returns the stamp written by initStartTime, or 0 if none has been stored yet.
     */
    public static long getStartTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.getLong(AesDecryptor.decryptSafely("8976fe58a972ddf8688dc3643acfd2bf1345d64c6bca5187233bf273e1f87e4e"), 0);
    }

    // true once more than the given interval has passed since the recorded time
    public static boolean hasIntervalPassed(Context context, long interval) {
        boolean passed = false;
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        long now = AdUtils.getCurrentTime();
        // With no stamp stored the base is 0. Example: a stamp of 1000 and an interval of 300 give
        // a deadline of 1300; at now 1300 the result is false and 0 is logged as remaining, and at
        // 1301 it is true. An interval near Long.MAX_VALUE wraps the sum negative, which makes the
        // result true.
        long deadline = prefs.getLong(AesDecryptor.decryptSafely("bbb5f112e9b668933d51a4435aced11d7b4bd2267525349c8e01f1d98e0ea276"), 0L) + interval;
        if (now > deadline) {
            passed = true;
        }
        // Only the not-yet case logs, and the logged remainder deadline - now is zero or more
        // here, since passed is false only when now <= deadline.
        if (!passed) {
            AdUtils.logDebug(AesDecryptor.decryptSafely("6e5867a26ddc46eabebb337ece4506034e655e5de529f72735528d6122caf6a2") + (deadline - now));
        }
        return passed;
    }

    /**
     * Uses >=, unlike the strict > in hasIntervalPassed. With no active time stored, getActiveTime
     * yields 0, so the result is true for any current time of 0 or more. With an active time of
     * 1060 the result turns true at exactly 1060.
     */
    public static boolean isAfterDeadline(Context context) {
        return AdUtils.getCurrentTime() >= AdPrefs.getActiveTime(context);
    }

    /**
     * Tests presence rather than value, so a stored 0 still counts. initStartTime relies on this
     * to write only once.
     */
    private static boolean hasStartTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.contains(AesDecryptor.decryptSafely("8976fe58a972ddf8688dc3643acfd2bf1345d64c6bca5187233bf273e1f87e4e"));
    }

    /**
     * Returns the stamp written by resetState, or 0 before the first reset.
     */
    public static long getLastTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.getLong(AesDecryptor.decryptSafely("c80fa8a6fe4022cafcadcc02cedbe87c53646e7529b6c538488652716be77089"), 0);
    }

    public static void resetState(Context context) {
        // store the current time, flip the flag and report the change
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long time = AdUtils.getCurrentTime();
        editor.putLong(AesDecryptor.decryptSafely("c80fa8a6fe4022cafcadcc02cedbe87c53646e7529b6c538488652716be77089"), time);
        editor.commit();
        AdUtils.logDebug(AesDecryptor.decryptSafely("e23c011a288d75d6b2f60ac91fb7cdb9e5f3770ead448c8f9e1919ae66bbfe2a") + time);
        // The flag flip and the report run after the commit, so getLastTime already sees the new
        // stamp. Each call inverts the flag, so two resets bring it back to its earlier value.
        AdPrefs.toggleFlag(context);
        EventReporter.reportUpdate(context);
    }

    public static void toggleFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Reads through getFlag, so an unset flag counts as false and the first toggle stores
        // true.
        boolean flag = !AdPrefs.getFlag(context);
        editor.putBoolean(AesDecryptor.decryptSafely("744b721428121d193e97120ba0d270ca"), flag);
        editor.commit();
    }

    public static boolean getFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        // Defaults to false until toggleFlag has stored a value.
        return prefs.getBoolean(AesDecryptor.decryptSafely("744b721428121d193e97120ba0d270ca"), false);
    }

    /**
     * getName reads this same key back.
     */
    public static void setToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AesDecryptor.decryptSafely("4b9c14fe07844ce706375e0f9368f63f"), token);
        editor.commit();
    }

    public static String getName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        // The empty default makes a missing value indistinguishable from a stored empty string.
        return prefs.getString(AesDecryptor.decryptSafely("4b9c14fe07844ce706375e0f9368f63f"), "");
    }

    /**
     * The caller's key is used unchanged, in the same file as every fixed key, and a missing key
     * reads as 0.
     */
    public static long getStoredLong(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    public static void setStoredLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        // Logs the key and the value only after commit has returned.
        AdUtils.logDebug(AesDecryptor.decryptSafely("f53dc90188a7e35a7bb31e5f09c589ec") + key + AesDecryptor.decryptSafely("5009712ef724ee1e8bb28b1b776e41e0") + value);
    }

    /**
     * Sets the active time once, as now + seconds. When a value already exists the call returns
     * without touching it, so later calls with other seconds are ignored. Example: now 1000 and
     * seconds 60 store 1060, which isAfterDeadline then compares against.
     */
    public static void addActiveTime(Context context, int seconds) {
        if (hasActiveTime(context)) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // seconds is added unscaled to AdUtils.getCurrentTime(), so a negative value stores a time
        // already in the past.
        long delay = AdUtils.getCurrentTime() + seconds;
        editor.putLong(AesDecryptor.decryptSafely("1101999b30fad7b59d85c3991f4537e5112048080ba98501acaf7fc2069f9518"), delay);
        editor.commit();
        String message = AesDecryptor.decryptSafely("47ba32cf0c50bca48abbf1a5144772922d618628f06adb9d6dc2cf210f172b90");
        AdUtils.logDebug(message + delay);
        // The same message goes both to AdUtils.logDebug and directly to Log.d, here under the
        // same tag argument that AdsFacade passes to Log.d.
        Log.d(AesDecryptor.decryptSafely("c919361d764636a067bac5ad032aea3e"), message + delay);
    }

    private static boolean hasActiveTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.contains(AesDecryptor.decryptSafely("1101999b30fad7b59d85c3991f4537e5112048080ba98501acaf7fc2069f9518"));
    }

    /**
     * Returns 0 until addActiveTime has run.
     */
    public static long getActiveTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.getLong(AesDecryptor.decryptSafely("1101999b30fad7b59d85c3991f4537e5112048080ba98501acaf7fc2069f9518"), 0);
    }

    /**
     * Defaults to false until setEnabled stores a value.
     */
    public static boolean isEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.getBoolean(AesDecryptor.decryptSafely("1421ab1a8c698f2944905322f5ccaff5"), false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AesDecryptor.decryptSafely("1421ab1a8c698f2944905322f5ccaff5"), enabled);
        editor.commit();
    }

    /**
     * Within this class only markOnboarded writes this key, and it always stores true, so once set
     * the flag stays true here.
     */
    public static boolean isOnboarded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.getBoolean(AesDecryptor.decryptSafely("19384b3dc6d36c0d95b0f973a7ae4b68"), false);
    }

    public static void markOnboarded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AesDecryptor.decryptSafely("19384b3dc6d36c0d95b0f973a7ae4b68"), true);
        editor.commit();
    }

    /**
     * Needed because getAuthToken returns an empty string both when no token is stored and when an
     * empty one was stored.
     */
    public static boolean hasAuthToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.contains(AesDecryptor.decryptSafely("022d84c80e917c656656977c206f8644"));
    }

    public static String getAuthToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.getString(AesDecryptor.decryptSafely("022d84c80e917c656656977c206f8644"), "");
    }

    public static void setAuthToken(Context context, String auth_key) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AesDecryptor.decryptSafely("022d84c80e917c656656977c206f8644"), auth_key);
        editor.commit();
    }

    /**
     * Same presence test as hasAuthToken, for the value that setCode writes.
     */
    public static boolean hasCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.contains(AesDecryptor.decryptSafely("9e6aeba7bcca65b7a517984d5227ca59"));
    }

    public static String getCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.getString(AesDecryptor.decryptSafely("9e6aeba7bcca65b7a517984d5227ca59"), "");
    }

    public static void setCode(Context context, String info) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AesDecryptor.decryptSafely("9e6aeba7bcca65b7a517984d5227ca59"), info);
        editor.commit();
    }

    public static void initStartTime(Context context) {
        // store the current time only if none is stored yet
        if (hasStartTime(context)) return;
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long time = AdUtils.getCurrentTime();
        editor.putLong(AesDecryptor.decryptSafely("8976fe58a972ddf8688dc3643acfd2bf1345d64c6bca5187233bf273e1f87e4e"), time);
        editor.commit();
        // Logs only on the first store, because later calls return before reaching this line.
        AdUtils.logDebug(AesDecryptor.decryptSafely("1f81954c0dac11b88ded9271a20e56d21320759c1a8ee4cf3293b103d49d43ee") + time);
    }

    /**
     * Checks only that the key exists and ignores whatever value is stored under it.
     */
    public static boolean hasSetupMarker(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        return prefs.contains(AesDecryptor.decryptSafely("310548c28964ca6197a5719526ecbe2a"));
    }

}
