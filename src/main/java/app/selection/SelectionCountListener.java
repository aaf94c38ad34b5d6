/*
 * Receives each selected count reported by SelectionAdapter.notifyCountChanged through its
 * countListener field.
 */
package app.selection;

public class SelectionCountListener
{
	public void onCountChanged(int count) throws IllegalStateException
	{
		throw null;
	}
}
