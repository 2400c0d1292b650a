// Stand-in for the Unity game's config receiver (the host: plain stand-in): logs the config code.
package com.studio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class ConfigBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null)
            for (String key : extras.keySet())
                Log.d("ConfigBroadcastReceiver", "config code " + extras.get(key));
    }
}
