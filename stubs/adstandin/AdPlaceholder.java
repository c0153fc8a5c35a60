/*
 * Shared by the ad stand-ins in stubs/ (Facebook Audience Network, Google Mobile Ads, StartApp and
 * com.ap's ad network side), which are not rebuilt: the plain placeholder creative, and answers
 * that come later on the main looper. No network call is made.
 */
package adstandin;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdPlaceholder {

    private AdPlaceholder() {
    }

    /**
     * Makes the view a solid box with the word "Ad", sized in dp; MATCH_PARENT fills the width
     * and WRAP_CONTENT wraps the word.
     */
    public static void style(TextView box, int widthDp, int heightDp) {
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.BLACK);
        box.setBackgroundColor(0xFFFFEB3B);
        float density = box.getResources().getDisplayMetrics().density;
        box.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? Math.round(widthDp * density) : widthDp,
                heightDp > 0 ? Math.round(heightDp * density) : heightDp));
    }

    /** Runs the answer later on the main looper, as an SDK's callbacks come. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static boolean isEmpty(String id) {
        return id == null || id.isEmpty();
    }
}
