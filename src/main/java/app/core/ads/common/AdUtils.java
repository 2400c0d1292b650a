/*
 * Static helpers for the ad code: the current time from AppUtils, and debug logging under a tag
 * that AesDecryptor.decryptSafely yields on every call.
 */
package app.core.ads.common;

import android.util.Log;

import com.stringcrypt.AesDecryptor;

import helpers.AppUtils;

public class AdUtils {

    // in seconds, like the install time PrefsStore keeps under the same key
    public static long getCurrentTime() {
        return AppUtils.currentTimeSeconds();
    }

    public static void logDebug(String message) {
        Log.d(AesDecryptor.decryptSafely("c919361d764636a067bac5ad032aea3e"), message);
    }
}
