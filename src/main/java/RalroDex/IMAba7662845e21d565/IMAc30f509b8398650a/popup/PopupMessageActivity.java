/*
 * Shows a popup for the data returned by PushNotificationManager.GetPopupData. It loads a native
 * ad, staggers the entry animations, and wires an accept button that stores the reward data and
 * opens a target activity, plus an optional close button. Ads come from one of two ids in the
 * order set by isAdmobFirst, falling back once to the other on failure. When there is no popup
 * data or setup throws, the activity hands off to RedirectActivity and closes.
 */
package RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.popup;

import helpers.AnalyticsLogger;
import helpers.AppUtils;
import app.reward.ads.PushNotificationManager;
import app.reward.ads.R;
import helpers.PrefsStore;
import app.reward.ads.model.PopupData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.stringcrypt.AesDecryptor;
import com.unity3d.services.nativeads.Callbacks.NativeAdsCallback;
import com.unity3d.services.nativeads.NativeAdsManager;

public class PopupMessageActivity extends Activity {

	/**
	 * Assigned in onCreate and read by every other method, so those methods may only run after the
	 * null check there.
	 */
	PopupData data;
	private String TAG = AesDecryptor.decryptSafely("28cd082aab3a0fb2b5a7b6cb9a644daa");

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_popup_notification_message);
		try {
			PushNotificationManager manager = PushNotificationManager.getInstance(getApplicationContext());
			data = manager.GetPopupData();

			// No pending popup: the redirect screen takes over, so the user still reaches the
			// target.
			if (data == null) {
				redirectAndFinish();
				return;
			}

			// Ad loading, animations and view setup all read data, so they come after the null
			// check.
			showFirstAds();
			playAnimations();
			setupViews();
		} catch (Exception e) {
			redirectAndFinish();
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * The first attempt passes true, so a failure tries the other network. That fallback passes
	 * false, so a second failure stops there instead of looping.
	 */
	private void showFirstAds() {
		if (data.isAdmobFirst) {
			loadAdmobAds(true);
		} else {
			loadFanAds(true);
		}
	}

	private void setupViews() {
		AnalyticsLogger.logEvent(PopupMessageActivity.this, AesDecryptor.decryptSafely("6d132222f4e253d13652c64af80da467600aab933b3d19c41ad2487cf5b67c41"), null);
		// Drawable ids are looked up by name at runtime through AppUtils rather than through R.
		findViewById(R.id.popup_message_background).setBackgroundResource(AppUtils.getDrawableId(PopupMessageActivity.this, AesDecryptor.decryptSafely("73f0d4534669fd5c06fc08d945ae08b2b1af59f5378770467b08b1eec5fecf72")));
		((ImageView)findViewById(R.id.popup_message_panel)).setImageResource(AppUtils.getDrawableId(PopupMessageActivity.this, AesDecryptor.decryptSafely("73f0d4534669fd5c06fc08d945ae08b286fce816141f8443fb0f441dcd70bc2f")));

		ImageView button = findViewById(R.id.popup_message_buttonAccept);
		button.setImageResource(AppUtils.getDrawableId(PopupMessageActivity.this, AesDecryptor.decryptSafely("73f0d4534669fd5c06fc08d945ae08b29614e0c50005cb259921932472f25c20")));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save data
				PrefsStore.setRewardData(PopupMessageActivity.this, data.rewardData);
				launchTarget();

				AnalyticsLogger.logEvent(PopupMessageActivity.this, AesDecryptor.decryptSafely("6d132222f4e253d13652c64af80da4679b4ce3126ce453ac3c4dc21a9270467e"), null);
				finish();
			}
		});

		findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsLogger.logEvent(PopupMessageActivity.this, AesDecryptor.decryptSafely("6d132222f4e253d13652c64af80da467492dfe95b4dbb19b0abebbdb0cd05866"), null);
				finish();
			}
		});

		((TextView) findViewById(R.id.label_description)).setText(data.description);
	}

	/**
	 * The target class is found by name at runtime. If it is missing, the error is only logged,
	 * and the accept handler still finishes the popup.
	 */
	final void launchTarget() {
		try {
			Class<?> c = Class.forName(AesDecryptor.decryptSafely("7817fead0d7b98701b9279d9445149f58e3b977d7ddda66fe3da0754eafbeeccbd1e868bc3b5e8775c282d2dce864bdc"));
			startActivity(new Intent(getApplicationContext(), c));
		} catch (ClassNotFoundException e) {
			Log.e(PushNotificationManager.TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * OnLoaded shows the ad under the same id that was loaded. OnLoadFail switches to the other id
	 * only when isSwitchWhenFail is true.
	 */
	final void loadFanAds(final boolean isSwitchWhenFail) {
		NativeAdsManager manager = NativeAdsManager.Instance();
		manager.LoadNativeAds(this, data.fanId, 1, AesDecryptor.decryptSafely("ac9c09b399d57418792c26b5e27c9901cb6ee62d59880c8119851a5aaeab63ad"), new NativeAdsCallback() {
			@Override
			public void OnLoaded() {
				NativeAdsManager.Instance().ShowNativeAds(data.fanId, PopupMessageActivity.this, 0.5f, 0.1f, 1f, 1);
			}

			@Override
			public void OnLoadFail() {
				if (isSwitchWhenFail)
					loadAdmobAds(false);
			}
		});
	}

	/**
	 * Mirror of loadFanAds using admobId, falling back to loadFanAds on failure when allowed.
	 */
	final void loadAdmobAds(final boolean isSwitchWhenFail) {
		NativeAdsManager manager = NativeAdsManager.Instance();
		manager.LoadNativeAds(this, data.admobId, 0, AesDecryptor.decryptSafely("ac9c09b399d57418792c26b5e27c9901cb6ee62d59880c8119851a5aaeab63ad"), new NativeAdsCallback() {
			@Override
			public void OnLoaded() {
				NativeAdsManager.Instance().ShowNativeAds(data.admobId, PopupMessageActivity.this, 0.5f, 0.1f, 1f, 0);
			}

			@Override
			public void OnLoadFail() {
				if (isSwitchWhenFail)
					loadFanAds(false);
			}
		});
	}

	/**
	 * Each view is first faded out over 6 ms so it starts hidden, then brought in on a staggered
	 * delay: panel at 1000 ms, description at 2000 ms, accept button at 3000 ms, and close button
	 * at 5000 ms.
	 */
	private void playAnimations(){
		YoYo.with(Techniques.FadeOut).duration(6).playOn(findViewById(R.id.popup_message_panel));

		YoYo.with(Techniques.FadeIn).delay(1000).duration(500).playOn(findViewById(R.id.popup_message_panel));
		YoYo.with(Techniques.FadeOut).duration(6).playOn(findViewById(R.id.label_description));
		YoYo.with(Techniques.Landing).delay(2000).duration(500).playOn(findViewById(R.id.label_description));
		YoYo.with(Techniques.FadeOut).duration(6).playOn(findViewById(R.id.popup_message_buttonAccept));
		YoYo.with(Techniques.BounceInUp).delay(3000).duration(300).playOn(findViewById(R.id.popup_message_buttonAccept));

		// When closing is disabled, the close button is removed from layout entirely and gets no
		// animation.
		if (data.isDisableButtonClose)
			findViewById(R.id.button_close).setVisibility(View.GONE);
		else {
			YoYo.with(Techniques.FadeOut).duration(6).playOn(findViewById(R.id.button_close));
			YoYo.with(Techniques.FadeIn).delay(5000).duration(250).playOn(findViewById(R.id.button_close));
		}
	}

	private void redirectAndFinish(){
		Intent intent = new Intent(PopupMessageActivity.this, RedirectActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing RedirectActivity in the task and clears the
		// activities above it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
