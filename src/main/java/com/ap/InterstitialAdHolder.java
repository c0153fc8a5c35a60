/*
 * Shows one loaded interstitial response in a full-screen dialog built on the interstitial's app
 * context. show() reports opened once the dialog is up, and each call builds a new dialog and a
 * new ad view.
 */
package com.ap;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Holds a loaded interstitial and shows it full screen; closing it clears the held ad.
 */
final class InterstitialAdHolder {
    final ApInterstitial interstitial;
    final AdResponse adResponse;

    InterstitialAdHolder(ApInterstitial interstitial, AdResponse adResponse) {
        this.interstitial = interstitial;
        this.adResponse = adResponse;
    }

    void show() {
        Dialog dialog = new Dialog(interstitial.appContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adResponse.createView(interstitial.appContext));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The ad is cleared before onClosed, so a listener reacting to the close already
                // finds no ad held, and a later show() on its callback does nothing.
                ApInterstitial.clearAd(interstitial);
                if (interstitial.eventsListener != null)
                    interstitial.eventsListener.onClosed();
            }
        });
        dialog.show();
        if (interstitial.eventsListener != null)
            interstitial.eventsListener.onOpened();
    }
}
