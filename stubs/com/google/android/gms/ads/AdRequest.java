// Stand-in for the AdMob ad request (com.google.android.gms.ads.AdRequest): an empty request, nothing is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {}

    /** Builder of a request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
