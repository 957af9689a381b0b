// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real SDK.
package com.google.android.gms.ads;

/** Told of an ad's events; the app overrides only onAdClosed. */
public abstract class AdListener {
    /** Called when the person closes a shown interstitial. */
    public void onAdClosed() {
    }
}
