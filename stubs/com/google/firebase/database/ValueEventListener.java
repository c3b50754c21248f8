package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database: told the values at a place. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
