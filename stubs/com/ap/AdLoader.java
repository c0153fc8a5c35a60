/*
 * Stand-in for the ad network side of com.ap, which is not rebuilt here: what the loaders share: a
 * load answers later on the main looper with a response of the loader's size, or an error while
 * there is no connection; show puts the creative in a layout and release takes it out. No network
 * call is made (stubs/adstandin/AdPlaceholder.java).
 */
package com.ap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import adstandin.AdPlaceholder;

abstract class AdLoader {
    private final Context context;
    private final int width;
    private final int height;
    private BannerLayout layout;
    private View creative;

    AdLoader(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void load(final AdLoadListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected())
                    listener.onError(new Exception("No network connection"));
                else
                    listener.onAdResponse(new AdResponse(width, height));
            }
        });
    }

    public void show(BannerLayout layout, AdResponse adResponse, View.OnClickListener clickListener) {
        release();
        this.layout = layout;
        creative = adResponse.createView(layout.getContext());
        creative.setOnClickListener(clickListener);
        layout.addView(creative);
    }

    /** Takes the shown creative out; false when none was shown. */
    public boolean release() {
        if (creative == null)
            return false;
        layout.removeView(creative);
        creative = null;
        return true;
    }
}
