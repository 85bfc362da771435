/* Stand-in for the Google Mobile Ads (AdMob) SDK's AdRequest: a request for an ad, which carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
