// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database): the error
// that onCancelled gets for a read the tree refuses (see FirebaseDatabase.deny).
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
