// Stand-in for the Firebase Realtime Database client (not served by any registry): one in-memory
// tree for the process. Writes replace the nodes on their path, so a snapshot never changes after
// it was taken; after each write every listener's view is compared with the one it last saw and
// the differences are delivered later, on the main Looper, child events before value events.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Runnable> childEvents = new ArrayList<>();
    private final List<Runnable> valueEvents = new ArrayList<>();
    private long lastPushTime;
    private int pushCounter;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    static Object childOf(Object node, String key) {
        return node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }

    synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        // Real push keys are 20 characters drawn from a 64-symbol alphabet with a random tail;
        // this stub writes the decimal millisecond time and a counter instead, which still sort in
        // creation order.
        return String.format("-%013d%05d", now, pushCounter);
    }

    void write(List<String> path, Object value) {
        root = replace(root, path, 0, value);
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.update();
        }
        scheduleFlush();
    }

    private static Object replace(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = replace(copy.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            copy.remove(path.get(index));
        } else {
            copy.put(path.get(index), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    void register(Query query, Object listener, boolean child, boolean once) {
        Registration registration = new Registration(query, listener, child, once);
        registrations.add(registration);
        registration.update();
        scheduleFlush();
    }

    /**
     * The query plays no part here, so the listener leaves every query it was added to, whereas
     * the real client removes it only from the query whose removeEventListener was called.
     */
    void unregister(Object listener, boolean child) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener && registration.child == child) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    private void scheduleFlush() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (!childEvents.isEmpty() || !valueEvents.isEmpty()) {
                    Runnable event = (childEvents.isEmpty() ? valueEvents : childEvents).remove(0);
                    event.run();
                }
            }
        });
    }

    /** One listener on one query, with the view of the query it was last told about. */
    private class Registration {
        final Query query;
        final Object listener;
        final boolean child;
        final boolean once;
        boolean active = true;
        boolean seen;
        Map<String, Object> lastChildren = new TreeMap<>();
        Object lastValue;

        Registration(Query query, Object listener, boolean child, boolean once) {
            this.query = query;
            this.listener = listener;
            this.child = child;
            this.once = once;
        }

        void update() {
            final Object value = query.view(root);
            if (!child) {
                if (seen && Objects.equals(value, lastValue)) {
                    return;
                }
                seen = true;
                lastValue = value;
                if (once) {
                    registrations.remove(this);
                }
                valueEvents.add(new Runnable() {
                    @Override
                    public void run() {
                        if (active) {
                            if (once) {
                                active = false;
                            }
                            ((ValueEventListener) listener).onDataChange(new DataSnapshot(query.getRef(), value));
                        }
                    }
                });
                return;
            }
            final ChildEventListener childListener = (ChildEventListener) listener;
            Map<String, Object> children = new TreeMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    children.put((String) entry.getKey(), entry.getValue());
                }
            }
            // onChildMoved is never called in this stub because children are compared only in key
            // order; the real client calls it when a child's place in the query's order changes.
            for (Map.Entry<String, Object> old : lastChildren.entrySet()) {
                if (!children.containsKey(old.getKey())) {
                    final DataSnapshot removed = snapshot(old.getKey(), old.getValue());
                    childEvents.add(new Runnable() {
                        @Override
                        public void run() {
                            if (active) childListener.onChildRemoved(removed);
                        }
                    });
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                final DataSnapshot child = snapshot(entry.getKey(), entry.getValue());
                final String previousKey = previous;
                if (!lastChildren.containsKey(entry.getKey())) {
                    childEvents.add(new Runnable() {
                        @Override
                        public void run() {
                            if (active) childListener.onChildAdded(child, previousKey);
                        }
                    });
                } else if (!Objects.equals(lastChildren.get(entry.getKey()), entry.getValue())) {
                    childEvents.add(new Runnable() {
                        @Override
                        public void run() {
                            if (active) childListener.onChildChanged(child, previousKey);
                        }
                    });
                }
                previous = entry.getKey();
            }
            lastChildren = children;
        }

        private DataSnapshot snapshot(String key, Object value) {
            return new DataSnapshot(query.getRef().child(key), value);
        }
    }
}
