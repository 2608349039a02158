/*
 * The replacement API server's memory: named tables of rows (JSONObjects), each row given an "id"
 * when it is inserted. Part of the stand-in for the app's server.
 */
package com.fenvolix.stub;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    public synchronized JSONObject insert(String table, JSONObject row) throws Exception {
        if (!row.has("id")) {
            row.put("id", String.valueOf(ids.incrementAndGet()));
        }
        table(table).add(row);
        return row;
    }

    /** Rows whose field equals the value, compared as strings. */
    public synchronized List<JSONObject> where(String table, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value.equals(row.optString(field))) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized JSONObject first(String table, String field, String value) {
        List<JSONObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void clear() {
        tables.clear();
    }
}
