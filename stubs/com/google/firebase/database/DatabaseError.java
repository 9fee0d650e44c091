// Stand-in for the Firebase Realtime Database error (see FirebaseDatabase.java). The in-memory
// tree never cancels a listener, so nothing makes one; FirebaseUI turns it into an exception.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
