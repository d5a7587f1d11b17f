// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Conditions on the stored (database) values of properties, so a converted property compares as
 * its database value (a DateTime as its millis). Conditions are joined by AND; {@link #or()} joins
 * the previous condition with the next one. A missing (null) value meets only isNull.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private Comparator<Map<Integer, Object>> order;
    private QueryFilter<T> filter;
    private Comparator<T> comparator;
    private boolean or;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        if (or) {
            throw new IllegalStateException("or() must be followed by a condition");
        }
        Predicate<Map<Integer, Object>> all = conditions.stream().reduce(r -> true, Predicate::and);
        return new Query<>(box, all, order, filter, comparator);
    }

    private QueryBuilder<T> add(Property property, Predicate<Object> test) {
        Predicate<Map<Integer, Object>> condition = r -> test.test(r.get(property.id));
        if (or) {
            or = false;
            condition = conditions.remove(conditions.size() - 1).or(condition);
        }
        conditions.add(condition);
        return this;
    }

    private QueryBuilder<T> compare(Property property, long value, Predicate<Integer> sign) {
        return add(property, v -> v instanceof Number && sign.test(compare((Number) v, value)));
    }

    private static int compare(Number stored, long value) {
        return stored instanceof Float || stored instanceof Double
                ? Double.compare(stored.doubleValue(), value) : Long.compare(stored.longValue(), value);
    }

    public QueryBuilder<T> or() {
        if (conditions.isEmpty()) {
            throw new IllegalStateException("No condition before or()");
        }
        or = true;
        return this;
    }

    public QueryBuilder<T> equal(Property property, long value) {
        return compare(property, value, c -> c == 0);
    }

    public QueryBuilder<T> equal(Property property, boolean value) {
        return equal(property, value ? 1 : 0);
    }

    /** Ignores case, as ObjectBox 1.x does. */
    public QueryBuilder<T> equal(Property property, String value) {
        return add(property, v -> v instanceof String && ((String) v).equalsIgnoreCase(value));
    }

    public QueryBuilder<T> notEqual(Property property, long value) {
        return compare(property, value, c -> c != 0);
    }

    public QueryBuilder<T> less(Property property, long value) {
        return compare(property, value, c -> c < 0);
    }

    public QueryBuilder<T> greater(Property property, long value) {
        return compare(property, value, c -> c > 0);
    }

    public QueryBuilder<T> between(Property property, long value1, long value2) {
        return compare(property, value1, c -> c >= 0).compare(property, value2, c -> c <= 0).joinLastTwo();
    }

    private QueryBuilder<T> joinLastTwo() {
        Predicate<Map<Integer, Object>> second = conditions.remove(conditions.size() - 1);
        Predicate<Map<Integer, Object>> first = conditions.remove(conditions.size() - 1);
        conditions.add(first.and(second));
        return this;
    }

    public QueryBuilder<T> isNull(Property property) {
        return add(property, v -> v == null);
    }

    public QueryBuilder<T> notNull(Property property) {
        return add(property, v -> v != null);
    }

    /** Ascending by the stored value (strings ignoring case); missing values first. */
    public QueryBuilder<T> order(Property property) {
        Comparator<Map<Integer, Object>> next = Comparator.comparing(r -> r.get(property.id),
                Comparator.nullsFirst(QueryBuilder::compareValues));
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public QueryBuilder<T> orderDesc(Property property) {
        Comparator<Map<Integer, Object>> next = Comparator.comparing(r -> r.get(property.id),
                Comparator.nullsFirst(QueryBuilder::compareValues).reversed());
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    private static int compareValues(Object a, Object b) {
        if (a instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        Number x = (Number) a;
        Number y = (Number) b;
        return x instanceof Float || x instanceof Double || y instanceof Float || y instanceof Double
                ? Double.compare(x.doubleValue(), y.doubleValue()) : Long.compare(x.longValue(), y.longValue());
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        // A second call here replaces the earlier filter, unlike ObjectBox, which throws an
        // IllegalStateException when a filter has already been set.
        this.filter = filter;
        return this;
    }

    public QueryBuilder<T> sort(Comparator<T> comparator) {
        this.comparator = comparator;
        return this;
    }
}
