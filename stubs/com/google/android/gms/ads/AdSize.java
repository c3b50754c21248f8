package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: the size of a banner. */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
