// Stand-in for a Firebase Realtime Database snapshot (not served by any registry here): a view of one tree node.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final FirebaseDatabase.Node node;
    private final int limit;

    DataSnapshot(String key, FirebaseDatabase.Node node, int limit) {
        this.key = key;
        this.node = node;
        this.limit = limit;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        if (node == null) return null;
        if (node.value != null) return node.value;
        if (node.children.isEmpty()) return null;
        Map<String, Object> map = new LinkedHashMap<>();
        for (DataSnapshot child : getChildren()) map.put(child.getKey(), child.getValue());
        return map;
    }

    public <T> T getValue(Class<T> valueType) {
        // This stub only casts, so a mismatched type throws ClassCastException; Firebase converts
        // a stored map into the given class.
        return valueType.cast(getValue());
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (node == null) return list;
        for (Map.Entry<String, FirebaseDatabase.Node> e : node.children.entrySet()) {
            list.add(new DataSnapshot(e.getKey(), e.getValue(), 0));
        }
        return limit > 0 && list.size() > limit ? list.subList(list.size() - limit, list.size()) : list;
    }
}
