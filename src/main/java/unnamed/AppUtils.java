/*
 * Reads and writes int and boolean keys in the default SharedPreferences of the Context it is
 * given, and opens the app's store page. Writes use apply, so the in-memory value changes at once
 * and reaches disk later; a read right after a put already sees the new value. The class keeps no
 * state apart from the static folder name, so any screen can create its own instance.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Preferences and store links of the screens, on the app's default SharedPreferences. The ad
 * members (initActivity, handleStart, getAdView, showAd, showListAd) are a stand-in for the ad
 * network, which is not rebuilt here: they show nothing, and a banner is an empty view.
 */
public class AppUtils {

    /**
     * The app's folder under external storage: saved images are written and listed there.
     */
    public static String folderName = "PhotoFrame";

    public void putIntPref(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads 0.
     */
    public int getIntPref(Context context, String key) {
        // For example, a "sticker" index that was never stored reads as 0, the first sticker.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public void putBooleanPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads true.
     */
    public boolean getBooleanPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }

    /**
     * Opens the app's page in the store app, or on the web when no store app answers.
     */
    public void rateApp(Activity activity) {
        // The package name becomes the store id, so every build variant opens the page for its own
        // package.
        String id = activity.getPackageName();
        try {
            // The market: scheme needs a store app to handle it. Without one, startActivity throws
            // ActivityNotFoundException, and the catch opens the same id as a web page. If nothing
            // handles that web page either, the second startActivity throws out of this method.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    public void initActivity(Activity activity) {
    }

    public void handleStart(Activity activity) {
    }

    public View getAdView(Context context) {
        // A new, childless LinearLayout on every call, so callers can add it to a layout without
        // taking it out of another one first.
        return new LinearLayout(context);
    }

    public void showAd(Context context) {
    }

    public void showListAd(Activity activity) {
    }
}
