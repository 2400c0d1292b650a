/*
 * Holds a single lazily created Registry, built on the first getInstance call.
 */
package app.core.ads.common;

public class Registry {

    private static Registry instance;

    // get singleton instance
    public static Registry getInstance() {
        if (instance == null) {
            instance = new Registry();
        }

        return instance;
    }

}
