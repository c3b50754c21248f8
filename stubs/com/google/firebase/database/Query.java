package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database: the children of a place whose child orderBy equals
 * a value, at most limit of them. The listener is answered at once, on the calling thread.
 */
public class Query {

    private final DatabaseReference reference;
    private final String orderBy;
    private final Object equalTo;
    private final int limit;

    Query(DatabaseReference reference, String orderBy, Object equalTo, int limit) {
        this.reference = reference;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
        this.limit = limit;
    }

    DatabaseReference reference() {
        return reference;
    }

    public Query orderByChild(String path) {
        return new Query(reference(), path, equalTo, limit);
    }

    public Query equalTo(String value) {
        return new Query(reference(), orderBy, value, limit);
    }

    /**
     * Firebase rejects limits below one; this stub accepts any.
     */
    public Query limitToFirst(int limit) {
        return new Query(reference(), orderBy, equalTo, limit);
    }

    @SuppressWarnings("unchecked")
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = reference().read();
        if (value instanceof Map) {
            Map<String, Object> chosen = new LinkedHashMap<String, Object>();
            // Children are visited in insertion order, not sorted by key or by the orderBy child
            // as Firebase does.
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                if (chosen.size() == limit) {
                    break;
                }
                Object key = orderBy == null ? null : new DataSnapshot(child.getValue()).child(orderBy).getValue();
                if (equalTo == null || equalTo.equals(key)) {
                    chosen.put(child.getKey(), child.getValue());
                }
            }
            value = chosen;
        }
        listener.onDataChange(new DataSnapshot(value));
    }
}
