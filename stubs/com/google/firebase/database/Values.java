// Part of the Firebase Realtime Database stand-in (see FirebaseDatabase.java): turns what the app
// writes into tree values (String, Long, Double, Boolean or a sorted map of children) and maps
// tree values back onto the app's model classes through their public fields and setters.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

final class Values {

    private Values() {}

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            double asDouble = number.doubleValue();
            if (value instanceof Float || value instanceof Double) {
                return asDouble == Math.rint(asDouble) && !Double.isInfinite(asDouble) ? (Object) number.longValue() : (Object) asDouble;
            }
            return number.longValue();
        }
        TreeMap<String, Object> children = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(children, String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
        } else {
            try {
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        put(children, field.getName(), toTree(field.get(value)));
                    }
                }
                for (Method method : value.getClass().getMethods()) {
                    String name = method.getName();
                    // Only get-prefixed getters are read here; the real mapper also reads
                    // is-prefixed boolean getters and honours @Exclude and @PropertyName.
                    if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0
                            && method.getDeclaringClass() != Object.class && !Modifier.isStatic(method.getModifiers())) {
                        put(children, Character.toLowerCase(name.charAt(3)) + name.substring(4), toTree(method.invoke(value)));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Can't convert " + value.getClass().getName(), e);
            }
        }
        return children.isEmpty() ? null : children;
    }

    private static void put(Map<String, Object> children, String key, Object value) {
        if (value != null) {
            children.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        // A number or boolean read as String becomes its text in this stub, while the real mapper
        // throws DatabaseException for it.
        if (type == String.class && !(value instanceof Map)) {
            return (T) String.valueOf(value);
        }
        if (type == Object.class || type.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == float.class || type == Float.class) return (T) (Float) number.floatValue();
            if (type == double.class || type == Double.class) return (T) (Double) number.doubleValue();
            // A number outside the int range is narrowed here without error, whereas the real
            // mapper throws DatabaseException for it.
            if (type == int.class || type == Integer.class) return (T) (Integer) number.intValue();
            if (type == long.class || type == Long.class) return (T) (Long) number.longValue();
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + type.getName());
        }
        try {
            T object = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = (String) entry.getKey();
                Method setter = setter(type, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                if (setter != null) {
                    setter.invoke(object, fromTree(entry.getValue(), setter.getParameterTypes()[0]));
                } else {
                    try {
                        Field field = type.getField(key);
                        field.set(object, fromTree(entry.getValue(), field.getType()));
                    } catch (NoSuchFieldException ignored) {
                        // Keys that the class lacks are left out.
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't convert to " + type.getName(), e);
        }
    }

    private static Method setter(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                return method;
            }
        }
        return null;
    }
}
