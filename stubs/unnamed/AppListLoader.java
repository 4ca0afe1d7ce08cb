package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's more-apps list, which is not rebuilt here: it loads nothing, and
 * its layout lists no app.
 */
public class AppListLoader {

    public void load(Activity activity, String code) {
    }

    public LinearLayout getLayout(Activity activity) {
        return new LinearLayout(activity);
    }
}
