/*
 * Schedules a payload to appear as a notification at a given time of day through WorkManager, or
 * shows it at once when no time is set. getInstance must run first, since it is the only place the
 * context is stored. StartNotificationWorker computes the delay with millisUntil, wraps the
 * payload in input Data and enqueues a one-time NotificationWorker under a unique name with
 * REPLACE, so a later request with the same name supersedes the pending one. Every request also
 * carries one shared tag, which ResetAllSchedulers uses to cancel them together.
 */
package RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.notify;

import app.reward.ads.NotificationPayload;
import app.reward.ads.PushNotificationManager;
import app.reward.ads.model.ClockTime;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.stringcrypt.AesDecryptor;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class NotificationScheduler {

	private static final String TAG = AesDecryptor.decryptSafely("28cd082aab3a0fb2b5a7b6cb9a644daa");

	private static final String notification_tag = AesDecryptor.decryptSafely("99feb05c31c480bacf529aa603a9f78ce587744d04c300a8a9eace524cb532cd");
	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	private static NotificationScheduler instance;

	/**
	 * Holds the application context rather than the caller's, so the long-lived singleton does not
	 * keep an Activity alive.
	 */
	private Context context = null;

	public static NotificationScheduler getInstance(Context context) {
		if(instance == null)
			instance = new NotificationScheduler();

		// Only the first call with a usable context sets this, and later calls reuse it.
		if(instance.context == null)
			instance.context = context.getApplicationContext();

		return instance;
	}

	public void ResetAllSchedulers(){
		// Cancels every request enqueued by StartNotificationWorker, because each one is given
		// this same tag.
		WorkManager.getInstance(context).cancelAllWorkByTag(notification_tag);
		Log.d(TAG, AesDecryptor.decryptSafely("c9ed541617501c6c4bbc7c384323f89e466c7368a02c588b93d84574fb858101"));
	}

	public void StartNotificationWorker(String payload, NotificationPayload notify) {

		ClockTime time = notify.time;
		String tag = notify.uniqueName;
		// Without a time, nothing is enqueued and the notification is built immediately from the
		// raw payload.
		if(time == null) {
			Log.e(PushNotificationManager.TAG, AesDecryptor.decryptSafely("e390818b236e3b4dba64a0669913aeb91cdf4aeb55f8dfb972ebaf9b52cb071a5eab367849df1f00bf12b8d0276412ecef6c32fbb6b90654a3cc24e72881883a"));
			PushNotificationManager.getInstance(context).CreateNotification(payload);
			return;
		}
		
		// The key written here must match the one NotificationWorker reads, or the worker receives
		// null.
		Data cachePayload = new Data.Builder()
				.putString(AesDecryptor.decryptSafely("4c39f9a56bfa78dae295f6331f61a61f"), payload)
				.build();

		long millisDifference = millisUntil(time.hour, time.minute, time.second);

		// Create the notification request
		OneTimeWorkRequest notificationWorker = new OneTimeWorkRequest.Builder(NotificationWorker.class)
				.setInputData(cachePayload)
				.addTag(notification_tag)
				.setInitialDelay(millisDifference, TimeUnit.MILLISECONDS)
				.build();

		WorkManager workManager = WorkManager.getInstance(context);

		// Logic to allow multiple alarms
		String ALARM_TAG = AesDecryptor.decryptSafely("3aa874f66dea35f0ec139d2b21ac5178") + time.toString();
		// The fallback name combines a fixed prefix with the time. Two unnamed requests for the
		// same time therefore replace each other, while different times run side by side.
		if (tag == null || tag.isEmpty()) tag = ALARM_TAG;

		// REPLACE cancels any pending work with the same unique name before this request is
		// queued.
		workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, notificationWorker);
		Log.d(PushNotificationManager.TAG, AesDecryptor.decryptSafely("efc6a5ec1239a7306bbcb81cb41bc078adc1b81c2acf3dc67fb471e1f7a87edb") + tag);
		Log.d(PushNotificationManager.TAG, AesDecryptor.decryptSafely("ef13378f53a52d212c620cecc98982ef") + time.toString());
	}

	/**
	 * Returns the delay to the next occurrence of the given clock time, rolling over to tomorrow
	 * if it has passed. For example, at 22:00:00 a target of 07:30:00 falls before now, so 24
	 * hours are added, giving 9.5 h = 34,200,000 ms.
	 */
	private long millisUntil(int hour, int minute, int second) {
		Calendar now = Calendar.getInstance();
		Calendar alarm_time = Calendar.getInstance();
		alarm_time.set(Calendar.HOUR_OF_DAY, hour);
		alarm_time.set(Calendar.MINUTE, minute);
		alarm_time.set(Calendar.SECOND, second);

		if (alarm_time.before(now)) {
			alarm_time.add(Calendar.HOUR_OF_DAY, 24);
		}

		return alarm_time.getTimeInMillis() - now.getTimeInMillis();
	}
}
