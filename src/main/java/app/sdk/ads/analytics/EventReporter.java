/*
 * Sends one analytics event, named state_update and with null parameters, through AnalyticsLogger
 * for the given context.
 */
package app.sdk.ads.analytics;

import android.content.Context;

import helpers.AnalyticsLogger;

public class EventReporter {

    // one analytics event for each change AdPrefs.resetState makes
    public static void reportUpdate(Context context) {
        AnalyticsLogger.logEvent(context, "state_update", null);
    }
}
