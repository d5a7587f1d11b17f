// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** The values of one property of a query's matches (missing values skipped). */
public class PropertyQuery {
    private final Supplier<List<Map<Integer, Object>>> records;
    private final Property property;

    PropertyQuery(Supplier<List<Map<Integer, Object>>> records, Property property) {
        this.records = records;
        this.property = property;
    }

    public int[] findInts() {
        return records.get().stream().map(r -> r.get(property.id)).filter(v -> v instanceof Number)
                .mapToInt(v -> ((Number) v).intValue()).toArray();
    }
}
