// Stand-in for a Firebase Realtime Database error (not served by any registry here): carries nothing.
package com.google.firebase.database;

public class DatabaseError {
}
