// Stand-in for Firebase Realtime Database (not served by any registry here): an in-memory tree, which starts
// from the server's content in content.json beside it (keyed by database address; the default database is empty).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    /** One spot of the tree: a stored value, or children by key. */
    static class Node {
        Object value;
        final TreeMap<String, Node> children = new TreeMap<>();
    }

    record Registration(Query query, ValueEventListener listener) {}

    final Node root = new Node();
    final List<Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return getInstance("");
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        return INSTANCES.computeIfAbsent(url, FirebaseDatabase::new);
    }

    private FirebaseDatabase(String url) {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("content.json")) {
            JSONObject servers = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (servers.has(url)) load(root, servers.getJSONObject(url));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An object becomes children by key; a list is stored as a list, as the server hands it out. */
    private static void load(Node node, Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                load(node.children.computeIfAbsent(key, k -> new Node()), object.get(key));
            }
        } else {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(array.get(i));
            node.value = list;
        }
    }

    /**
     * Ignored in this stub; in Firebase it turns on disk caching of data.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    Node find(String path) {
        Node node = root;
        for (String s : segments(path)) {
            node = node.children.get(s);
            if (node == null) return null;
        }
        return node;
    }

    void set(String path, Object value) {
        String[] segs = segments(path);
        if (value == null && segs.length == 0) {
            root.value = null;
            root.children.clear();
        } else if (value == null) {
            int cut = path.lastIndexOf('/');
            Node parent = find(cut < 0 ? "" : path.substring(0, cut));
            if (parent != null) parent.children.remove(segs[segs.length - 1]);
        } else {
            Node node = root;
            for (String s : segs) {
                node.value = null;
                node = node.children.computeIfAbsent(s, k -> new Node());
            }
            // A list is kept whole as one value in this stub; Firebase stores it as children keyed
            // 0, 1, 2 and so on.
            node.value = value;
            node.children.clear();
        }
        // Listeners fire at once, inside setValue, and after every write, even one that changes
        // nothing; Firebase calls them later on the main thread, and only on a change.
        for (Registration r : new ArrayList<>(registrations)) {
            if (related(path, r.query().path)) r.listener().onDataChange(r.query().snapshot());
        }
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }
}
