// Stand-in for the Unity game's application (the host: plain stand-in); the game sets the flag
// while its player runs.
package com.studio.app;

import android.app.Application;

public class MainApplication extends Application {
    public static boolean IsUnityPlayerRunning = false;
}
