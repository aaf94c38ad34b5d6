/*
 * Callback that receives a clicked View and its int position.
 */
package app.alarm;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(View view, int position);
}
