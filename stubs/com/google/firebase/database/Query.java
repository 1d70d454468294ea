// Stand-in for a Firebase Realtime Database query (not served by any registry here): a path plus an optional last-n limit.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase db;
    final String path;
    final int limit;

    Query(FirebaseDatabase db, String path, int limit) {
        this.db = db;
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int n) {
        return new Query(db, path, n);
    }

    public ValueEventListener addValueEventListener(ValueEventListener l) {
        db.registrations.add(new FirebaseDatabase.Registration(this, l));
        l.onDataChange(snapshot());
        return l;
    }

    DataSnapshot snapshot() {
        String key = path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
        return new DataSnapshot(key, db.find(path), limit);
    }
}
