package com.google.firebase.analytics;

import android.content.Context;

/** Stand-in for Firebase Analytics, which is not served here: it sends no event anywhere. */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
