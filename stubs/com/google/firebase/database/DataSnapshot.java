// Stand-in for the Firebase Realtime Database snapshot (see FirebaseDatabase.java): the value of
// one location at the time it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        Object node = value;
        for (String key : childRef.path.subList(ref.path.size(), childRef.path.size())) {
            node = FirebaseDatabase.childOf(node, key);
        }
        return new DataSnapshot(childRef, node);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        // Children always come in key order here, even for an orderByChild query, where a real
        // snapshot lists them by that child's value.
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : new TreeMap<>((Map<?, ?>) value).keySet()) {
                children.add(child((String) key));
            }
        }
        return children;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.fromTree(value, valueType);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
