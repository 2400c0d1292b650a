/*
 * Runs when the delay set by NotificationScheduler elapses. It reads the stored payload under the
 * key the scheduler wrote, passes it to PushNotificationManager to build the notification, and
 * always reports success.
 */
package RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.notify;

import app.reward.ads.PushNotificationManager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.stringcrypt.AesDecryptor;

public class NotificationWorker extends Worker {

	public NotificationWorker(@NonNull Context ctx, @NonNull WorkerParameters workerParams) {
		super(ctx, workerParams);
	}

	@Override
	public ListenableWorker.Result doWork() {
		// Data.getString yields null when the key is absent, and that null is passed on unchanged.
		String json = getInputData().getString(AesDecryptor.decryptSafely("4c39f9a56bfa78dae295f6331f61a61f"));

		Log.d(PushNotificationManager.TAG, AesDecryptor.decryptSafely("1711e9f2c939655aecf9aba39a5d1fe6466762c95147ec715d7fac14e9907087262ed2304394bbb3af5012a583939186"));

		// Trigger the notification
		PushNotificationManager.getInstance(getApplicationContext()).CreateNotification(json);

		return ListenableWorker.Result.success();
	}
}
