/*
 * Declares no members; SelectionAdapter implements it as a marker type.
 */
package app.selection;

public interface Selectable
{
}
