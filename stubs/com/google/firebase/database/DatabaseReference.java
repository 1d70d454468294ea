// Stand-in for a Firebase Realtime Database reference (not served by any registry here): a path in the in-memory tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    private static long lastTime;
    private static long counter;

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, 0);
    }

    public DatabaseReference child(String pathSegment) {
        return new DatabaseReference(db, path.isEmpty() ? pathSegment : path + "/" + pathSegment);
    }

    public DatabaseReference push() {
        return child(newKey());
    }

    private static synchronized String newKey() {
        lastTime = Math.max(lastTime, System.currentTimeMillis());
        return String.format("%013d%07d", lastTime, counter++);
    }

    public void setValue(Object value) {
        db.set(path, value);
    }
}
