// Stand-in for the Google Mobile Ads SDK's ad request (com.google.android.gms.ads.AdRequest); not the real
// library: a request carries nothing, since no ad is loaded.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public final AdRequest build() {
            return new AdRequest();
        }
    }
}
