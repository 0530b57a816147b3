/*
 * RecyclerView adapter that shows a list of FeedItem objects for one category and gives each row
 * an ItemClickListener. The category string picks the row layout in onCreateViewHolder, the text
 * shown in onBindViewHolder, and whether an image loads and with which placeholder. A static
 * adsEnabled flag, refreshed from network state whenever a holder is created, picks the
 * notification-history layout and decides whether its images load. Category comparisons ignore
 * case throughout.
 */
package lanvomex.ui.lists;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanvomex.LanvomexFormatter;

import model.FeedItem;

import app.lanvomex.NetworkUtils;

import gujarati.panchang.calendar.R;

import java.util.List;

import images.ImageLoader;
import images.ImageRequest;

public final class NewsListAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final List<FeedItem> items;
    public final String category;
    public final String subCategory;
    /**
     * Shared by every adapter instance. onBindViewHolder reads the value left by the latest
     * onCreateViewHolder call, which may have come from another list.
     */
    public static boolean adsEnabled;

    public final class NewsViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView pubDate;
        public final TextView summary;
        public final TextView title;
        public final ImageView imageView;
        public final RelativeLayout container;

        /**
         * Views are looked up once per holder; an id missing from the inflated layout leaves that
         * field null.
         */
        public NewsViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.textView);
            summary = (TextView) v.findViewById(R.id.summaryView);
            pubDate = (TextView) v.findViewById(R.id.txtPubDate);
            imageView = (ImageView) v.findViewById(R.id.imageView);
            container = (RelativeLayout) v.findViewById(R.id.relative_layout);
        }
    }

    public NewsListAdapter(List<FeedItem> itemsData, String category, String subCategory, Context context)
    {
        this.items = itemsData;
        this.category = category;
        this.subCategory = subCategory;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView;
        // Refreshed here and not on each bind, so a recycled holder keeps the layout chosen for
        // the connection state at its creation.
        adsEnabled = NetworkUtils.isConnected(context);
        // These four categories show text only and use the layout without an image.
        if ("holidays".equalsIgnoreCase(category) || "anyamuhurt".equalsIgnoreCase(category)
                || "videofestivals".equalsIgnoreCase(category) || "videoother".equalsIgnoreCase(category)) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_noimage, viewGroup, false);
        } else if ("notification_history".equalsIgnoreCase(category)) {
            // Notification history picks its layout by the connectivity at the moment the holder
            // is created.
            if (adsEnabled) {
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.view_notification_history, viewGroup, false);
            } else {
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.offline_notification_history, viewGroup, false);
            }
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item, viewGroup, false);
        }

        return new NewsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        final FeedItem item = items.get(i);
        // Notification rows show title, summary and date; the summary and date views are written
        // only on this path.
        if ("notification_history".equalsIgnoreCase(category)) {
            viewHolder.title.setText(LanvomexFormatter.toSpanned(item.title));
            Spanned j = LanvomexFormatter.toSpanned(item.summary);
            viewHolder.summary.setText(j);
            viewHolder.pubDate.setText(item.pubDate);
        } else {
            // Other rows put one string in the title view: the summary when it is non-empty,
            // otherwise the title. The title is used as it is, without the rewriting below.
            String a = item.title;
            String b;
            String s = item.summary;
            if (s != null && !s.isEmpty()) {
                a = item.summary;
                // Rewrites inline colour spans into font tags for the formatter. Example: <span
                // style="color: #ff0000;">x</span> becomes <font color=" #ff0000;">x</span>, then
                // <font color=" #ff0000">x</span>, then <font color="#ff0000">x</span>, and the
                // last step turns the closing tag into </font>. The order matters, because the
                // space fix only matches after the first replacement.
                b = a.replace("<span style=\"color:", "<font color=\"")
                        .replace(";\"", "\"").replace("<font color=\" #", "<font color=\"#")
                        .replace("</span>", "</font>");
            } else {
                b = a;
            }
            viewHolder.title.setText(LanvomexFormatter.toSpanned(b));
        }

        // Notification rows load images only while adsEnabled is true, with their own placeholder
        // and error drawables.
        if (adsEnabled && "notification_history".equalsIgnoreCase(category)) {
            ImageRequest request = ImageLoader.get(context).load(item.imageUrl);
            request.placeholderResId = R.drawable.progress_animation1;
            request.error(R.drawable.default_image2);
            request.into(viewHolder.imageView);
        } else if (!"holidays".equalsIgnoreCase(category)
                && !"anyamuhurt".equalsIgnoreCase(category)
                && !"notification_history".equalsIgnoreCase(category)
                && !"videofestivals".equalsIgnoreCase(category)
                && !"videoother".equalsIgnoreCase(category)) {
            ImageRequest request = ImageLoader.get(context).load(item.imageUrl);
            request.placeholderResId = R.drawable.progress_animation;
            request.error(R.drawable.default_image);
            request.into(viewHolder.imageView);
        }

        // A new listener is attached on every bind, so a recycled row always opens the item that
        // is now at its position.
        ItemClickListener l = new ItemClickListener(NewsListAdapter.this, item);
        viewHolder.container.setOnClickListener(l);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list the constructor stored, which is kept by
        // reference.
        return items.size();
    }
}
