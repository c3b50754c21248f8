package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Firebase Realtime Database: a place in the in-memory tree. */
public class DatabaseReference extends Query {

    private static long pushCount;

    final FirebaseDatabase database;
    final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(null, null, null, Integer.MAX_VALUE);
        this.database = database;
        this.path = path;
    }

    @Override
    DatabaseReference reference() {
        return this;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        // Keys come from a counter shared by the process, unlike the time-based random keys
        // Firebase makes.
        synchronized (DatabaseReference.class) {
            pushCount++;
            return child(String.format("-%019d", pushCount));
        }
    }

    /** Stores the value here, replacing what was here; an object is stored as its bean properties. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database.root) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(path[i], next);
                }
                node = (Map<String, Object>) next;
            }
            // A null value stays stored under its key; Firebase removes the key instead.
            node.put(path[path.length - 1], toTreeValue(value));
        }
    }

    /** The value stored here, or null. */
    @SuppressWarnings("unchecked")
    Object read() {
        synchronized (database.root) {
            Object node = database.root;
            for (String name : path) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<String, Object>) node).get(name);
            }
            return node;
        }
    }

    private static Object toTreeValue(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Map) {
            return value;
        }
        Map<String, Object> properties = new LinkedHashMap<String, Object>();
        // Only getX methods are read; Firebase also uses public fields and isX getters.
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterTypes().length == 0
                    && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                try {
                    properties.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), method.invoke(value));
                } catch (Exception e) {
                    throw new IllegalArgumentException("Could not read " + name + " of " + value, e);
                }
            }
        }
        return properties;
    }
}
