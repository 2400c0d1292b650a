// Stand-in for the native ad service (an ad service: plain stand-in). A load with an ad id
// succeeds and one without fails; showing only logs which ad would be shown.
package com.unity3d.services.nativeads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class NativeAdsManager {
    private static final String TAG = "NativeAds";
    private static final NativeAdsManager instance = new NativeAdsManager();

    public static NativeAdsManager Instance() {
        return instance;
    }

    public void LoadNativeAds(Activity activity, String adId, int network, String placement, Callbacks.NativeAdsCallback callback) {
        Log.d(TAG, "load network " + network + " ad " + adId);
        if (TextUtils.isEmpty(adId))
            callback.OnLoadFail();
        else
            callback.OnLoaded();
    }

    public void ShowNativeAds(String adId, Activity activity, float x, float y, float scale, int network) {
        Log.d(TAG, "show network " + network + " ad " + adId);
    }
}
