package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: a request for an ad, which carries nothing here. */
public class AdRequest {

    /** The ad server is not reached from here, so every load fails with this code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
