package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database: why a read was refused. The in-memory tree refuses
 * none, so none is ever made.
 */
public class DatabaseError {

    private DatabaseError() {
    }
}
