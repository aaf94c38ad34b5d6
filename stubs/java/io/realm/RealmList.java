// Stands in for Realm's Java API: a list field of a stored object (stored with its owner).
package io.realm;

import java.util.ArrayList;

/**
 * Never live here, unlike a managed Realm list.
 */
public class RealmList<E> extends ArrayList<E> {
}
