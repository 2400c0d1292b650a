/*
 * Instance wrapper that hands a reward-claim listener to the PushNotificationManager singleton and
 * reads or writes the reward data string through PrefsStore, logging each read and write at debug
 * level.
 */
package helpers;

import app.reward.ads.PushNotificationManager;
import app.reward.ads.model.RewardClaimListener;

import android.content.Context;
import android.util.Log;

import com.stringcrypt.AesDecryptor;

public class RewardManager {
    public  void SetCallBack(Context context, RewardClaimListener listener) {
        PushNotificationManager.getInstance(context).SetCallBack(listener);
    }
    /**
     * Returns "" when nothing has been stored.
     */
    public String GetRewardData(Context context) {
        String msg = AesDecryptor.decryptSafely("8e6237cdf9b57add308426995b429bef4e655e5de529f72735528d6122caf6a2") + PrefsStore.getRewardData(context);
        Log.d(AesDecryptor.decryptSafely("c919361d764636a067bac5ad032aea3e"), msg);

        return PrefsStore.getRewardData(context);
    }
    /**
     * The value is stored as given, with no check for null or empty.
     */
    public void SetRewardData(Context context, String data) {
        String msg = AesDecryptor.decryptSafely("eb96b7b3c6004930186a441e0bda6eef4e655e5de529f72735528d6122caf6a2") + data;
        Log.d(AesDecryptor.decryptSafely("c919361d764636a067bac5ad032aea3e"), msg);
        PrefsStore.setRewardData(context, data);
    }
}
