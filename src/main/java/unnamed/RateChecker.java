/*
 * getInstance keeps a single shared instance and replaces it whenever a different application
 * context arrives. Replacing it also resets the asked flag, so a new application gets one go-ahead
 * of its own. Both methods are synchronized, so two threads asking at the same moment cannot both
 * receive true.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the rate prompt its go-ahead once in a run of the app: one instance per application
 * context.
 */
public class RateChecker {

    private static RateChecker instance;
    private final Context application;
    private boolean asked;

    private RateChecker(Context application) {
        this.application = application;
    }

    public static synchronized RateChecker getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new RateChecker(application);
        }
        return instance;
    }

    /**
     * True the first time it is asked, false after.
     */
    public synchronized boolean shouldShow() {
        boolean first = !asked;
        asked = true;
        return first;
    }
}
