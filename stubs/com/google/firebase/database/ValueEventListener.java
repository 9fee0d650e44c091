// Stand-in for the Firebase Realtime Database value listener (see FirebaseDatabase.java).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
