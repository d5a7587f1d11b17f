// Stand-in for ObjectBox (objectbox-java 1.x API): not served for this old API and no native lib for Arm; in-memory store.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A built query; each call runs it on the box's current data. */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> condition;
    private final Comparator<Map<Integer, Object>> order;
    private final QueryFilter<T> filter;
    private final Comparator<T> comparator;

    Query(Box<T> box, Predicate<Map<Integer, Object>> condition, Comparator<Map<Integer, Object>> order,
          QueryFilter<T> filter, Comparator<T> comparator) {
        this.box = box;
        this.condition = condition;
        this.order = order;
        this.filter = filter;
        this.comparator = comparator;
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** The matches from offset, at most limit of them (0: no limit). */
    public List<T> find(long offset, long limit) {
        List<T> result = new ArrayList<>();
        for (Map<Integer, Object> record : box.internalMatch(condition, order)) {
            T entity = box.internalRead(record);
            if (filter == null || filter.keep(entity)) {
                result.add(entity);
            }
        }
        if (comparator != null) {
            result.sort(comparator);
        }
        int from = (int) Math.min(offset, result.size());
        int to = limit > 0 ? (int) Math.min(from + limit, result.size()) : result.size();
        return new ArrayList<>(result.subList(from, to));
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    /** The only match, or null; more than one match is an error. */
    public T findUnique() {
        List<T> result = find();
        if (result.size() > 1) {
            throw new IllegalStateException("Query does not have a unique result (" + result.size() + " objects)");
        }
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        return filter == null ? box.internalMatch(condition, null).size() : find().size();
    }

    /** Removes the matches; returns how many. */
    public long remove() {
        List<Long> ids = new ArrayList<>();
        for (Map<Integer, Object> record : box.internalMatch(condition, null)) {
            if (filter == null || filter.keep(box.internalRead(record))) {
                ids.add(box.internalId(record));
            }
        }
        box.getStore().internalWrite(() -> {
            ids.forEach(box::remove);
            return null;
        });
        return ids.size();
    }

    public PropertyQuery property(Property property) {
        return new PropertyQuery(() -> box.internalMatch(condition, order), property);
    }

    /** Live results: delivered at once, then after every put or remove in the box. */
    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(box, this::find);
    }
}
