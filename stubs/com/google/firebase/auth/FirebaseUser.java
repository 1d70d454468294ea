// Stand-in for a Firebase signed-in user (not served by any registry here).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getDisplayName();
}
