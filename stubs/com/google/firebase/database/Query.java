// Stand-in for the Firebase Realtime Database Query (see FirebaseDatabase.java): a path, with an
// optional orderByChild(..).equalTo(..) filter that keeps the children whose child equals the value.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderChild;
    private final Object equalValue;

    Query(FirebaseDatabase database, List<String> path, String orderChild, Object equalValue) {
        this.database = database;
        this.path = path;
        this.orderChild = orderChild;
        this.equalValue = equalValue;
    }

    Object view(Object root) {
        Object node = root;
        for (String key : path) {
            node = FirebaseDatabase.childOf(node, key);
        }
        // Without equalTo the children stay in key order here, while a real orderByChild query
        // orders them by that child's value.
        if (orderChild == null || equalValue == null || !(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> kept = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            if (equalValue.equals(FirebaseDatabase.childOf(entry.getValue(), orderChild))) {
                kept.put((String) entry.getKey(), entry.getValue());
            }
        }
        return kept.isEmpty() ? null : kept;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(this, listener, false, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(this, listener, false, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(this, listener, true, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener, true);
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderChild, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
