// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real SDK.
package com.google.android.gms.ads;

/** One request for an ad, made with its Builder. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /** Test devices get test ads from the real service; this stand-in fetches no ad at all. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
