/*
 * Turns a click on row which of owner's adapter into that ListItem's id and passes it to owner's
 * listener; clicks are dropped while no listener is set.
 */
package app.lanvomex;

import android.content.DialogInterface;

public final class ItemClickListener
	implements DialogInterface.OnClickListener
{
	public final app.lanvomex.ListDialog owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ListDialog.ListItem item = (ListDialog.ListItem)owner.adapter.getItem(which);
		if (owner.listener != null) {
			owner.listener.onItemSelected(item.id);
		}
	}

	public ItemClickListener(app.lanvomex.ListDialog owner) {
		this.owner = owner;
	}
}
