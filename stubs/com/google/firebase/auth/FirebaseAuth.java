package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication, a sign-in service that is not served here. The app only
 * declares fields of this type and signs no one in, so the type is all it needs.
 */
public class FirebaseAuth {

    private FirebaseAuth() {
    }
}
