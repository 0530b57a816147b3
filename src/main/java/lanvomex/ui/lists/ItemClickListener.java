/*
 * Opens the tapped feed item and picks the screen by the adapter's category. Notification history
 * opens NotificationDetailsActivity with a Bundle of the item's text fields. The two video
 * categories open the item's shareText as a URI in any app that can view it. Every other category
 * opens ListDetailsActivity. Category names are compared ignoring case, and each launch starts
 * from the adapter's context.
 */
package lanvomex.ui.lists;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.lanvomex.AppUtils;

import model.FeedItem;

import app.lanvomex.AppLog;

import lanvomex.common.activities.ListDetailsActivity;
import lanvomex.common.activities.NotificationDetailsActivity;

public final class ItemClickListener implements View.OnClickListener
{
    public final NewsListAdapter adapter;
    public final FeedItem item;

    @Override
    public void onClick(View view) {
        // Runs before any branch, including the video branches that return early.
        AppUtils.disableTemporarily(view);
        NewsListAdapter newsListAdapter = this.adapter;
        if ("notification_history".equalsIgnoreCase(newsListAdapter.category)) {
            FeedItem item = ItemClickListener.this.item;
            Intent mIntent = new Intent(newsListAdapter.context, NotificationDetailsActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets an activity be started from a
            // context that may not be an Activity.
            mIntent.addFlags(268435456);
            Bundle mBundle = new Bundle();
            mBundle.putString("title", item.title);
            mBundle.putString("summary", item.summary);
            mBundle.putString("content", item.content);
            mBundle.putString("share_link", item.link);
            mBundle.putString("share_text", item.shareText);
            // user_choice and title_id come from the adapter, not from the item.
            mBundle.putString("user_choice", newsListAdapter.category);
            mBundle.putString("title_id", newsListAdapter.subCategory);
            mIntent.putExtras(mBundle);
            newsListAdapter.context.startActivity(mIntent);
        } else {
            // For video categories, shareText is parsed as the URI to open. When it is null, or no
            // app can open it, a message is shown and nothing opens.
            if ("videofestivals".equalsIgnoreCase(newsListAdapter.category) || "videoother".equalsIgnoreCase(newsListAdapter.category)) {
                if (item.shareText == null) {
                    AppLog.longToast(newsListAdapter.context, "Error opening video!");
                    return;
                }
                Intent mIntent = new Intent("android.intent.action.VIEW");
                mIntent.addFlags(268435456);
                mIntent.setData(Uri.parse(item.shareText));
                try {
                    newsListAdapter.context.startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    AppLog.longToast(newsListAdapter.context, "Error opening video!");
                }
                return;
            }
            // Any other category ends here. The extras use keys that differ from the notification
            // path, for example url instead of share_link, and they add image_url but carry no
            // summary or share text.
            Intent i = new Intent(newsListAdapter.context, ListDetailsActivity.class);
            i.putExtra("title", item.title);
            i.putExtra("content", item.content);
            i.putExtra("url", item.link);
            i.putExtra("image_url", item.imageUrl);
            i.putExtra("user_choice", newsListAdapter.category);
            i.putExtra("title_id", newsListAdapter.subCategory);
            // setFlags replaces flags rather than adding to them, but this new Intent has none
            // yet, so the result matches the other paths.
            i.setFlags(268435456);
            newsListAdapter.context.startActivity(i);
        }
    }

    public ItemClickListener(NewsListAdapter adapter, FeedItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
