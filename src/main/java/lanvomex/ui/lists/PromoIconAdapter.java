/*
 * Grid adapter for dashboard icons that shows one image per id and, on tap, routes through the
 * listener's LibDashboardActivity to the screen for the tapped position. Depending on the
 * position, a tap logs an event, raises BaseActivity's interstitial and banner counters, and shows
 * an interstitial before the next activity if shouldShowAd allows and one is loaded. Positions 4
 * to 8 also copy the default icon into LibDashboardActivity.dashboardIcons and update the tapped
 * image. Each tap that has a listener ends with a call into the activity's gridAdapter.
 */
package lanvomex.ui.lists;

import ads.AdProvider;


import app.core.BaseApplication;

import app.lanvomex.AppUtils;

import app.lanvomex.PrefUtils;

import app.lanvomex.ui.BaseActivity;

import app.lanvomex.ui.DashboardCallbackHolder;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gujarati.panchang.calendar.R;

import java.util.LinkedHashMap;

import lanvomex.common.activities.AllRemindersActivity;
import lanvomex.common.activities.DindarshikaActivity;
import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.common.activities.ListDetailsDirectActivity;
import lanvomex.common.activities.ListViewActivity;

public final class PromoIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final Context context;
    public final Integer[] iconIds;
    /**
     * Must be a DashboardCallbackHolder when set, because the click handler casts it to one; while
     * it is null, taps do nothing.
     */
    public PromoIconAdapter.ClickListener listener;
    /**
     * promoType selects the item_promo layout in onCreateViewHolder, while getItemViewType reports
     * iconType for every position.
     */
    public final int promoType = 1;
    public final int iconType = 2;

    public PromoIconAdapter(Context context, Integer[] iconIds) {
        this.context = context;
        this.iconIds = iconIds;
    }

    @Override
    public final int getItemCount() {
        // One cell fewer than there are ids. With 10 ids the grid has 9 cells, positions 0 to 8,
        // which are exactly the cases handled in the click switch.
        return this.iconIds.length - 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.iconType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof IconHolder) {
            IconHolder holder = (IconHolder) viewHolder;
            // Each cell shows the id at its own position.
            holder.iconView.setImageResource(this.iconIds[position]);
            if (position == this.iconIds.length - 1) {
                holder.iconView.setVisibility(View.GONE);
            }

            // A fresh listener on each bind captures the bound position, which selects the switch
            // case below.
            holder.iconView.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ClickListener l = PromoIconAdapter.this.listener;
                    if (l != null) {
                        LinkedHashMap<String, LinkedHashMap<String, String>> sectionMap = LibDashboardActivity.drawerMenuMap;
                        // The listener only holds the dashboard activity; all intents, dialogs and
                        // ads go through that activity.
                        LibDashboardActivity lib_toolbar = ((DashboardCallbackHolder) l).activity;
                        // Built before the switch, but only cases 5 to 8 fill and start it, and
                        // they open ListViewActivity.
                        Intent listIntent = new Intent(lib_toolbar, ListViewActivity.class);
                        AppUtils.disableTemporarily(it);
                        // shownIcons is the dashboard's static array, and defaultIcons belongs to
                        // this activity instance. Cases 4 to 8 copy the default into the shown
                        // array at the tapped position.
                        Integer[] shownIcons = LibDashboardActivity.dashboardIcons;
                        Integer[] defaultIcons = lib_toolbar.defaultIcons;
                        switch (position) {
                            case 0: {
                                BaseApplication.logEvent("Dindarshika");
                                Intent mIntent = new Intent(lib_toolbar.appContext, DindarshikaActivity.class);
                                mIntent.putExtra("choice", 0);
                                // The counters rise before shouldShowAd is consulted, and any
                                // interstitial is shown before the new screen starts.
                                BaseActivity.interstitialCount++;
                                BaseActivity.bannerCount++;
                                if (BaseActivity.shouldShowAd("Interstitial")) {
                                    AdProvider interstitialAd = lib_toolbar.interstitialAd;
                                    if (interstitialAd != null) {
                                        ((callbacks.AdProvider) interstitialAd).showInterstitial(lib_toolbar);
                                    }
                                }
                                lib_toolbar.startActivity(mIntent);
                                break;
                            }
                            case 1: {
                                // The intent is first aimed at LibDashboardActivity and then
                                // retargeted by setClass, so AllRemindersActivity is what opens.
                                // This case logs nothing and checks for no ad.
                                Intent mIntent = new Intent(lib_toolbar.appContext, LibDashboardActivity.class);
                                BaseActivity.interstitialCount++;
                                BaseActivity.bannerCount++;
                                mIntent.setClass(lib_toolbar, AllRemindersActivity.class);
                                lib_toolbar.startActivity(mIntent);
                                break;
                            }
                            case 2: {
                                BaseApplication.logEvent("Lanvomex");
                                Intent mIntent = new Intent(lib_toolbar.appContext, DindarshikaActivity.class);
                                // Opens the same screen as case 0; only the choice extra tells
                                // them apart, 5 here and 0 there.
                                mIntent.putExtra("choice", 5);
                                BaseActivity.interstitialCount++;
                                BaseActivity.bannerCount++;
                                // Same ad step as case 0: it runs only when shouldShowAd allows it
                                // and the activity has an interstitialAd.
                                if (BaseActivity.shouldShowAd("Interstitial")) {
                                    AdProvider interstitialAd = lib_toolbar.interstitialAd;
                                    if (interstitialAd != null) {
                                        ((callbacks.AdProvider) interstitialAd).showInterstitial(lib_toolbar);
                                    }
                                }
                                lib_toolbar.startActivity(mIntent);
                                break;
                            }
                            case 3: {
                                BaseApplication.logEvent("Muhurt Dialog");
                                // Opens dialog id 1 through Activity.showDialog. The counters rise
                                // after it, and no ad is checked.
                                lib_toolbar.showDialog(1);
                                BaseActivity.interstitialCount++;
                                BaseActivity.bannerCount++;
                                break;
                            }
                            case 4: {
                                Intent mIntent = new Intent(lib_toolbar.appContext, ListDetailsDirectActivity.class);
                                BaseApplication.logEvent("Sankashti Chaturthi");
                                mIntent.putExtra("section", "sankashtichaturthi");
                                mIntent.putExtra("title_id", "2131755395");
                                // The feed URL is the base_feed_URL preference followed by a
                                // section path from the string resources.
                                mIntent.putExtra("url", PrefUtils.getString2(lib_toolbar.appContext, "base_feed_URL") + lib_toolbar.getString(R.string.sankashti_chaturthi_url));
                                BaseActivity.interstitialCount++;
                                BaseActivity.bannerCount++;
                                // Cases 4, 5 and 7 repeat the ad step of case 0 before starting
                                // their screen.
                                if (BaseActivity.shouldShowAd("Interstitial")) {
                                    AdProvider interstitialAd = lib_toolbar.interstitialAd;
                                    if (interstitialAd != null) {
                                        ((callbacks.AdProvider) interstitialAd).showInterstitial(lib_toolbar);
                                    }
                                }
                                lib_toolbar.startActivity(mIntent);
                                // The shown and default arrays now agree at this position, and the
                                // tapped view switches to btn_5 at once instead of waiting for a
                                // rebind.
                                shownIcons[position] = defaultIcons[position];
                                ((ImageView) it).setImageDrawable(lib_toolbar.getDrawable(R.drawable.btn_5));
                                break;
                            }
                            case 5: {
                                BaseApplication.logEvent("Festivals");
                                listIntent.putExtra("section", "festivals");
                                listIntent.putExtra("title_id", "2131755168");
                                listIntent.putExtra("url", PrefUtils.getString2(lib_toolbar.appContext, "base_feed_URL") + lib_toolbar.getString(R.string.festivals_url));
                                BaseActivity.interstitialCount++;
                                BaseActivity.bannerCount++;
                                if (BaseActivity.shouldShowAd("Interstitial")) {
                                    AdProvider interstitialAd = lib_toolbar.interstitialAd;
                                    if (interstitialAd != null) {
                                        ((callbacks.AdProvider) interstitialAd).showInterstitial(lib_toolbar);
                                    }
                                }
                                // The ListViewActivity intent carries section, title_id and url
                                // extras; title_id is passed as the digit string written here.
                                lib_toolbar.startActivity(listIntent);
                                shownIcons[position] = defaultIcons[position];
                                ((ImageView) it).setImageDrawable(lib_toolbar.getDrawable(R.drawable.btn_6));
                                break;
                            }
                            case 6: {
                                BaseApplication.logEvent("Adhyatma Details");
                                listIntent.putExtra("section", "adhyatma");
                                listIntent.putExtra("title_id", "2131755070");
                                // Adhyatma opens without raising the counters or checking for an
                                // ad, and it reads the preference through getApplicationContext
                                // rather than appContext.
                                listIntent.putExtra("url", PrefUtils.getString2(lib_toolbar.getApplicationContext(), "base_feed_URL") + lib_toolbar.getString(R.string.adhyatma_url));
                                lib_toolbar.startActivity(listIntent);
                                shownIcons[position] = defaultIcons[position];
                                ((ImageView) it).setImageDrawable(lib_toolbar.getDrawable(R.drawable.btn_7));
                                break;
                            }
                            case 7: {
                                BaseApplication.logEvent("Ayurved");
                                listIntent.putExtra("section", "ayurved");
                                listIntent.putExtra("title_id", "2131755092");
                                listIntent.putExtra("url", PrefUtils.getString2(lib_toolbar.appContext, "base_feed_URL") + lib_toolbar.getString(R.string.ayurved_url));
                                BaseActivity.interstitialCount++;
                                BaseActivity.bannerCount++;
                                if (BaseActivity.shouldShowAd("Interstitial")) {
                                    AdProvider interstitialAd = lib_toolbar.interstitialAd;
                                    if (interstitialAd != null) {
                                        ((callbacks.AdProvider) interstitialAd).showInterstitial(lib_toolbar);
                                    }
                                }
                                lib_toolbar.startActivity(listIntent);
                                shownIcons[position] = defaultIcons[position];
                                ((ImageView) it).setImageDrawable(lib_toolbar.getDrawable(R.drawable.btn_8));
                                break;
                            }
                            case 8: {
                                // As in case 6, the counters do not change and no ad is checked.
                                BaseApplication.logEvent("Dharma Shikshan");
                                listIntent.putExtra("section", "dharmashikshan");
                                listIntent.putExtra("title_id", "2131755147");
                                listIntent.putExtra("url", PrefUtils.getString2(lib_toolbar.appContext, "base_feed_URL") + lib_toolbar.getString(R.string.dharma_shikshan_url));
                                lib_toolbar.startActivity(listIntent);
                                shownIcons[position] = defaultIcons[position];
                                ((ImageView) it).setImageDrawable(lib_toolbar.getDrawable(R.drawable.btn_9));
                                break;
                            }
                            // Positions past 8 do nothing here but still reach the call below.
                            default:
                                break;
                        }
                        // Runs after every case whenever a listener is present.
                        lib_toolbar.gridAdapter.a.b();
                    }
                }
            }));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object holder;
        // Both branches build an IconHolder, so onBindViewHolder always receives an IconHolder.
        if (viewType == this.promoType) {
            View promoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo, parent, false);
            holder = new PromoIconAdapter.IconHolder(promoView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
            holder = new PromoIconAdapter.IconHolder(view);
        }

        return (RecyclerView.ViewHolder) holder;
    }

    public interface ClickListener {
    }

    public final class IconHolder extends RecyclerView.ViewHolder
    {
        public final ImageView iconView;

        public IconHolder(View itemView) {
            super(itemView);
            ImageView imageView1 = (ImageView)itemView.findViewById(R.id.image);
            this.iconView = imageView1;
            // Width -1 and height -2 are the framework's MATCH_PARENT and WRAP_CONTENT, so each
            // cell fills its grid column.
            GridLayoutManager.LayoutParams nrlp = new GridLayoutManager.LayoutParams(-1, -2);
            // Converts 10dp to pixels for the current screen and rounds the result; at density 2.0
            // that is 20 px on every side.
            float m = Math.round(android.util.TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float) 10,
                    PromoIconAdapter.this.context.getResources().getDisplayMetrics()
            ));
            int margins1 = (int) m;
            nrlp.setMargins(margins1, margins1, margins1, margins1);
            // Setting these params replaces whatever size and margins the inflated layout gave the
            // item.
            itemView.setLayoutParams(nrlp);
        }
    }
}
