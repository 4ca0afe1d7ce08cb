/*
 * Thin aliases over AppUtils. getInt, getBoolean and putBoolean pass straight to the inherited
 * preference methods, so their defaults stay the same: 0 for a missing int and true for a missing
 * boolean. appName copies folderName once, when the class loads, so a later change to folderName
 * does not reach it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The same preferences and store link as AppUtils, under the names that the editor, about and
 * result screens use. The ad members (initAds, getBannerView, loadInterstitial,
 * showInterstitial, prepareAds) are a stand-in for the ad network: they show nothing, and a
 * banner is an empty view.
 */
public class AppHelper extends AppUtils {

    /**
     * The same folder as AppUtils.folderName; the saved image at the storage root bears it too.
     */
    public static String appName = folderName;

    public int getInt(Context context, String key) {
        return getIntPref(context, key);
    }

    public boolean getBoolean(Context context, String key) {
        return getBooleanPref(context, key);
    }

    public void putBoolean(Context context, String key, boolean value) {
        putBooleanPref(context, key, value);
    }

    public void initAds(Activity activity) {
    }

    /**
     * Returns whatever getAdView returns, which is a new LinearLayout on each call. Each screen
     * that asks therefore gets its own view to add.
     */
    public View getBannerView(Activity activity) {
        return getAdView(activity);
    }

    public void loadInterstitial(Activity activity) {
    }

    public void showInterstitial(Activity activity) {
    }

    public void prepareAds(Activity activity) {
    }
}
