/*
 * Screen with no layout that logs an analytics event, asks PushNotificationManager to save the
 * reward data, launches the same runtime-named target activity as the popup, and finishes at once.
 */
package RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.popup;

import helpers.AnalyticsLogger;
import app.reward.ads.PushNotificationManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.stringcrypt.AesDecryptor;

public class RedirectActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnalyticsLogger.logEvent(getApplicationContext(), AesDecryptor.decryptSafely("6d132222f4e253d13652c64af80da46781429fd5d23cc18820945c4b3e8c8cac"), null);
		PushNotificationManager.getInstance(RedirectActivity.this).SaveRewardData();

		launchTarget();

		// Finishing right away keeps this screen off the back stack behind the target.
		finish();
	}

	/**
	 * If the class name does not resolve, the error is logged and onCreate still finishes the
	 * activity.
	 */
	private void launchTarget() {
		try {
			Class<?> c = Class.forName(AesDecryptor.decryptSafely("7817fead0d7b98701b9279d9445149f58e3b977d7ddda66fe3da0754eafbeeccbd1e868bc3b5e8775c282d2dce864bdc"));
			startActivity(new Intent(getApplicationContext(), c));
		} catch (ClassNotFoundException e) {
			Log.e(PushNotificationManager.TAG, Log.getStackTraceString(e));
		}
	}
}
