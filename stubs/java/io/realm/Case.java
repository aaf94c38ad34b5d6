// Stands in for Realm's Java API: whether a string condition tells case apart.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
