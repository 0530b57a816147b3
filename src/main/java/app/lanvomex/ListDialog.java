/*
 * Builds an AlertDialog listing titled rows with icons. Callers add rows through addItem or
 * addStyledItem, then call createDialog; a tap goes through ItemClickListener to listener with the
 * row's id, and cancelling dismisses the activity's managed dialog under dialogId.
 */
package app.lanvomex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gujarati.panchang.calendar.R;

import java.util.ArrayList;

public final class ListDialog
	implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener
{
	public Activity activity;
	public int dialogId;

	public final class ListItem {
		public final int id;
		public final CharSequence title;
		public final Drawable icon;

		public ListItem(android.content.res.Resources res, int titleId, int iconId, int id) {
			this.title = res.getString(titleId);
			// An iconId of -1 means the row has no icon.
			this.icon = iconId != -1 ? res.getDrawable(iconId) : null;
			this.id = id;
		}

		public ListItem(android.content.res.Resources res, SpannableString title, int id) {
			this.title = title;
			// Styled rows always get the swastik drawable.
			this.icon = res.getDrawable(R.drawable.ic_swastik);
			this.id = id;
		}
	}

	public final class ItemAdapter
		extends BaseAdapter
	{
		public Context context = null;
		public final ArrayList<ListItem> items = new ArrayList<>();

		public ItemAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override public final int getCount() { return this.items.size(); }
		@Override public final Object getItem(int position) { return this.items.get(position); }
		/**
		 * Returns the caller-given id, not the position, since clicks are mapped back to items by
		 * position.
		 */
		@Override public final long getItemId(int position) {
			app.lanvomex.ListDialog.ListItem item = (ListItem)this.getItem(position);
			return (long)item.id;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final app.lanvomex.ListDialog.ListItem item =
				(app.lanvomex.ListDialog.ListItem)this.getItem(position);
			LinearLayout view = (LinearLayout)convertView;
			// A recycled row is only refilled; inflation happens just for new rows, whose root
			// must be a LinearLayout for the cast.
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = (LinearLayout)inflater.inflate(R.layout.section_list_row, null);
			}
			ImageView icon = (ImageView) view.findViewById(R.id.list_image);
			TextView title = (TextView) view.findViewById(R.id.title);
			title.setText(item.title);
			icon.setImageDrawable(item.icon);
			return view;
		}
	}


	public app.lanvomex.ListDialog.ItemAdapter adapter = null;

	public final void addItem(android.content.res.Resources res, int titleId, int iconId, int id) {
		final app.lanvomex.ListDialog.ListItem item = new ListItem(res, titleId, iconId, id);
		// Rows show in insertion order, and duplicates are kept.
		this.adapter.items.add(item);
	}

	public final void addStyledItem(android.content.res.Resources res, SpannableString spTitle, int id) {
		final app.lanvomex.ListDialog.ListItem item = new ListItem(res, spTitle, id);
		this.adapter.items.add(item);

	}

	/**
	 * Optional; while null, taps are ignored.
	 */
	public ItemSelectionListener listener = null;
	public interface ItemSelectionListener {
		void onItemSelected(int id);
	}

	public ListDialog(Activity activity, int dialogId) {
		super();
		this.activity = null;
		this.dialogId = 0;
		this.adapter = null;
		this.listener = null;

		this.activity = activity;
		this.dialogId = dialogId;
		this.adapter = new ItemAdapter(activity);
	}

	public final AlertDialog createDialog(String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The title is placed into the HTML unescaped, so any markup in it is rendered; the
		// wrapper shows it red and bold.
		title = "<font color='red'><b>" + title + "</b></font>";
		builder.setTitle(LanvomexFormatter.toSpanned(title));
		final app.lanvomex.ItemClickListener listener = new ItemClickListener(this);
		builder.setAdapter(adapter, listener);
		builder.setInverseBackgroundForced(true);
		final AlertDialog dialog = builder.create();
		dialog.setOnCancelListener(this);
		dialog.setOnDismissListener(this);
		return dialog;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// dismissDialog expects dialogId to have been shown with showDialog on this activity and
		// throws IllegalArgumentException otherwise.
		activity.dismissDialog(this.dialogId);
	}

	@Override
	public final void	onDismiss(DialogInterface dialog) {
	}

}
