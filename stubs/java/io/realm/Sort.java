// Stands in for Realm's Java API: the order of a sorted query.
package io.realm;

/**
 * Unlike Realm's Sort, this stub lacks the getValue() method.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
