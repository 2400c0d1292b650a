// Stand-in for Crashlytics: a forced crash throws, as the real one does.
package com.crashlytics.android;

public class Crashlytics {
    private static final Crashlytics instance = new Crashlytics();

    public static Crashlytics getInstance() {
        return instance;
    }

    public void crash() {
        throw new RuntimeException("Forced crash");
    }
}
