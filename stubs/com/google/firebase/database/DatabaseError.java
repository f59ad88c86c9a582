// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database). The
// in-process tree never cancels a read, so none is made; the type is here for onCancelled.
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
