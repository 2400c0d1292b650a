// Stand-in for the native ad service's callbacks (an ad service: plain stand-in).
package com.unity3d.services.nativeads;

public class Callbacks {
    public interface NativeAdsCallback {
        void OnLoaded();

        void OnLoadFail();
    }
}
