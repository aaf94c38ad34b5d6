// Stands in for Realm's Java API: conditions on stored objects' fields, read by name (link paths such as "memory.header" too).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RealmQuery<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    /** The results this query narrows, or null for all stored objects of the class. */
    private final RealmResults<E> within;
    /** Conditions joined by or(): a row matches when every condition of one group holds. */
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private boolean negateNext;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz, RealmResults<E> within) {
        this.store = store;
        this.clazz = clazz;
        this.within = within;
        groups.add(new ArrayList<>());
    }

    RealmStore store() {
        return store;
    }

    RealmQuery<E> narrowing(RealmResults<E> results) {
        return new RealmQuery<>(store, clazz, results);
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.get(groups.size() - 1).add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // An unknown field throws only when a row is tested, so an empty table never throws; Realm
        // checks names when the condition is added.
        return add(row -> Objects.equals(RealmStore.value(row, fieldName), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(row -> Objects.equals(RealmStore.value(row, fieldName), value));
    }

    /** No values match nothing. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        // Realm's in() throws on an empty array instead.
        List<String> list = Arrays.asList(values);
        return add(row -> list.contains(RealmStore.value(row, fieldName)));
    }

    /** '*' stands for any run of characters, '?' for one. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        int flags = Pattern.DOTALL | (casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        Pattern pattern = Pattern.compile(regex.toString(), flags);
        return add(row -> {
            Object field = RealmStore.value(row, fieldName);
            return field != null && pattern.matcher(field.toString()).matches();
        });
    }

    /** Negates the next condition. */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    /** Live results: each read runs the query again, so later writes show in them. */
    public RealmResults<E> findAll() {
        RealmQuery<E> frozen = new RealmQuery<>(store, clazz, within);
        frozen.groups.clear();
        for (List<Predicate<Object>> group : groups) {
            frozen.groups.add(new ArrayList<>(group));
        }
        frozen.sortFields.addAll(sortFields);
        frozen.sortOrders.addAll(sortOrders);
        return new RealmResults<>(frozen);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> evaluate() {
        List<E> rows = within != null ? within.snapshot() : store.rows(clazz);
        List<E> found = new ArrayList<>();
        for (E row : rows) {
            for (List<Predicate<Object>> group : groups) {
                if (group.stream().allMatch(condition -> condition.test(row))) {
                    found.add(row);
                    break;
                }
            }
        }
        if (!sortFields.isEmpty()) {
            Collections.sort(found, this::compare);
        }
        return found;
    }

    /** Nulls first, as Realm sorts them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private int compare(E a, E b) {
        for (int i = 0; i < sortFields.size(); i++) {
            Comparable x = (Comparable) RealmStore.value(a, sortFields.get(i));
            Comparable y = (Comparable) RealmStore.value(b, sortFields.get(i));
            int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            if (order != 0) {
                return sortOrders.get(i) == Sort.ASCENDING ? order : -order;
            }
        }
        return 0;
    }
}
