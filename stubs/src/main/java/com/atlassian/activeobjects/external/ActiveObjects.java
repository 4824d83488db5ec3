// Stand-in for Active Objects: an in-memory store. Each table, named by @Table, holds rows that
// map every column to its value plus an ID; entities are proxies over their interface, whose
// setters change only the entity until save() writes them to the row.
package com.atlassian.activeobjects.external;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.java.ao.Accessor;
import net.java.ao.DBParam;
import net.java.ao.Mutator;
import net.java.ao.Query;
import net.java.ao.RawEntity;
import net.java.ao.schema.Table;

public class ActiveObjects {
    private static final Pattern WHERE = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\?\\s*");

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private int lastId;
    private ModelVersion modelVersion = ModelVersion.valueOf("0");

    public synchronized ModelVersion getModelVersion() {
        return modelVersion;
    }

    public synchronized void setModelVersion(ModelVersion modelVersion) {
        this.modelVersion = modelVersion;
    }

    @SafeVarargs
    public final synchronized void migrate(Class<? extends RawEntity<?>>... types) {
        for (Class<?> type : types) {
            rows(type);
        }
    }

    public synchronized <T extends RawEntity<?>> T create(Class<T> type, DBParam... params) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", ++lastId);
        for (DBParam param : params) {
            row.put(param.getField(), param.getValue());
        }
        rows(type).add(row);
        return entity(type, row);
    }

    public <T extends RawEntity<?>> T[] find(Class<T> type) {
        return find(type, Query.select());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends RawEntity<?>> T[] find(Class<T> type, Query query) {
        String column = null;
        if (query.getWhereClause() != null) {
            // Only one "column = ?" condition is understood here and anything else throws, and the
            // query's order and limits are ignored, while Active Objects runs the query on the
            // database.
            Matcher matcher = WHERE.matcher(query.getWhereClause());
            if (!matcher.matches()) {
                throw new IllegalArgumentException("Unsupported where clause: " + query.getWhereClause());
            }
            column = matcher.group(1).toUpperCase();
        }
        List<T> result = new ArrayList<>();
        for (Map<String, Object> row : rows(type)) {
            if (column == null || sameValue(row.get(column), query.getWhereParams()[0])) {
                result.add(entity(type, row));
            }
        }
        return result.toArray((T[]) Array.newInstance(type, result.size()));
    }

    public synchronized void delete(RawEntity<?>... entities) {
        for (RawEntity<?> entity : entities) {
            EntityHandler handler = (EntityHandler) Proxy.getInvocationHandler(entity);
            rows(handler.type).removeIf(row -> row == handler.row);
        }
    }

    private List<Map<String, Object>> rows(Class<?> type) {
        // A type without @Table throws here, while Active Objects derives a table name from the
        // type.
        return tables.computeIfAbsent(type.getAnnotation(Table.class).value(), name -> new ArrayList<>());
    }

    private <T> T entity(Class<T> type, Map<String, Object> row) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new EntityHandler(type, row)));
    }

    private static boolean sameValue(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return stored == null ? wanted == null : stored.equals(wanted);
    }

    /** Column of a getter or setter: its @Accessor/@Mutator name, else its property in upper snake case. */
    private static String column(Method method) {
        Accessor accessor = method.getAnnotation(Accessor.class);
        Mutator mutator = method.getAnnotation(Mutator.class);
        if (accessor != null) {
            return accessor.value();
        }
        if (mutator != null) {
            return mutator.value();
        }
        String property = method.getName().replaceFirst("^(get|set|is)", "");
        return property.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
    }

    private class EntityHandler implements InvocationHandler {
        private final Class<?> type;
        private final Map<String, Object> row;
        private final Map<String, Object> changes = new HashMap<>();

        EntityHandler(Class<?> type, Map<String, Object> row) {
            this.type = type;
            this.row = row;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
            synchronized (ActiveObjects.this) {
                String name = method.getName();
                if (name.equals("save")) {
                    row.putAll(changes);
                    changes.clear();
                    return null;
                }
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods run on the handler, so a proxy is not even equal to itself
                    // here, unlike Active Objects, which compares entities by primary key.
                    return method.invoke(this, args);
                }
                String column = column(method);
                if (name.startsWith("set")) {
                    changes.put(column, args[0]);
                    return null;
                }
                Object value = changes.containsKey(column) ? changes.get(column) : row.get(column);
                return convert(value, method.getReturnType());
            }
        }

        private Object convert(Object value, Class<?> type) {
            if (type == boolean.class) {
                return value != null && (Boolean) value;
            }
            if (type == int.class) {
                return value == null ? 0 : ((Number) value).intValue();
            }
            if (type == long.class) {
                return value == null ? 0L : ((Number) value).longValue();
            }
            if (type == double.class) {
                return value == null ? 0.0 : ((Number) value).doubleValue();
            }
            return value;
        }
    }
}
