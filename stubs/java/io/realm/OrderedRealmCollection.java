// Stands in for Realm's Java API: an ordered, live collection of stored objects.
package io.realm;

import java.util.List;

/**
 * Adds nothing to List here, unlike Realm's.
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
