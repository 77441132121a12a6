// Stand-in for the Realtime Database's ValueEventListener (Java, so implementations may take the values as nullable or not).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
