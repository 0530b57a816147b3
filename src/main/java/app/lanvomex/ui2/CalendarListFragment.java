/*
 * Shows a list of feed items for one section, read from a per-section cache file or fetched as a
 * JSON array when no cache exists. onCreateView reads the month, year, URL and section arguments,
 * binds the views and calls loadContent. loadContent chooses between the cache, the network and
 * the offline view, and parseItems turns the JSON into FeedItem objects and installs the adapter.
 * fetchFeed writes each successful response into the cache before parsing it, so a later
 * loadContent can read it offline. CacheFreshnessCallback and RetryClickListener call back into
 * loadContent and fetchFeed and read the public fields directly.
 */
package app.lanvomex.ui2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AdInitializer;
import app.core.BaseApplication;
import app.lanvomex.LanvomexFormatter;

import app.lanvomex.AppLog;
import app.lanvomex.NetworkUtils;
import app.lanvomex.FeedCache;

import feed.EmptyAdapter;
import model.FeedItem;

import gujarati.panchang.calendar.R;

import httpclient.BackoffRetryPolicy;
import httpclient.RequestResult;
import httpclient.toolbox.JsonArrayFeedRequest;
import httpclient.toolbox.RequestQueueFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lanvomex.ui.lists.NewsListAdapter;

import storage.CloudStorage;

public class CalendarListFragment extends Fragment {
    /**
     * Static, so every instance shares it and each onCreateView overwrites it;
     * CacheFreshnessCallback keeps its own copy taken when it is built.
     */
    public static String feedUrl = null;
    public View offlineView;
    public View noItemView;
    public View rootView;
    /**
     * Month and year from the arguments; parseItems keeps a festival only when its
     * acf_festival_month and acf_festival_year parse to these exact values.
     */
    public int selectedMonth;
    public int selectedYear;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    /**
     * Set from NetworkUtils in onCreateView and refreshed by RetryClickListener before it calls
     * loadContent again.
     */
    public boolean connected;
    /**
     * Raw list of FeedItem, replaced by a new list on each parseItems call rather than appended
     * to.
     */
    public ArrayList items;
    public Context context;
    public FragmentActivity activity;
    public JsonArrayFeedRequest feedRequest;
    /**
     * Stays 0 unless the section is festivals; the adapter receives it as a string, so other
     * sections pass "0".
     */
    public int titleResId;
    public String section;
    public RecyclerView recyclerView;
    /**
     * Created anew for the current section on each loadContent call.
     */
    public FeedCache cache = null;
    public LinearLayout noConnectionLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        context = BaseApplication.getAppContext();
        activity = k();

        BaseBundle args = getArguments();
        // The fragment must be created with arguments; a missing int key reads as 0, and a missing
        // section makes the equalsIgnoreCase call below throw.
        selectedMonth = args.getInt("selected_month");
        selectedYear = args.getInt("selected_year");
        feedUrl = args.getString("url");
        AppLog.d("b0", "feed_URL is " + feedUrl);
        section = args.getString("section");

        if (section.equalsIgnoreCase("festivals")) titleResId = R.string.festivals;

        getContext().getPackageName();
        getContext().getResources();
        connected = NetworkUtils.isConnected(context);

        TextView title = rootView.findViewById(R.id.title);
        offlineView = rootView.findViewById(R.id.offline_view);
        noItemView = rootView.findViewById(R.id.no_item_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        noConnectionLayout = rootView.findViewById(R.id.lyt_no_connection);

        progressDialog = new ProgressDialog(activity);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // An empty adapter is set first so the list has one before parseItems installs the real
        // NewsListAdapter.
        recyclerView.setAdapter(new EmptyAdapter());
        recyclerView.setOnScrollListener(new ListScrollListener());

        items = new ArrayList();
        loadContent();

        return rootView;
    }

    /**
     * Cached items are shown even when online: a present cache is always parsed, and the network
     * is used directly only when no cache file exists.
     */
    public final void loadContent() {
        cache = new FeedCache(context, section);
        if (connected) {
            String cachePath = cache.path();
            // The freshness check runs only online with a non-zero cache.length(). Its result
            // arrives later through CacheFreshnessCallback, which may delete the file and refetch after
            // cached items are already shown.
            if (cache.length() > 0) {
                File cacheFile = new File(cachePath);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(cacheFile.lastModified());
                // The formatted time is used only in the console line below.
                String lastModified = new SimpleDateFormat("MMMM dd, yyyy hh:mm").format(new Date(calendar.getTimeInMillis()));
                System.out.println("## " + feedUrl + " - " + cacheFile + " : " + lastModified);

                // Compare the remote feed's last update time with the cached copy
                CloudStorage.getInstance()
                    .getRootReference()
                    .child(AdInitializer.firebaseFeedsPath + section + ".json")
                    .fetchMetadata()
                    .addCompletionListener(new CacheFreshnessCallback(this, calendar, cacheFile, feedUrl));
            }
        }
        if (cache != null && cache.exists()) {
            // Offline with a cache, the user is told the list comes from the cache.
            if (!connected)
                AppLog.shortToast(context, getString(R.string.offline_cache_msg));
            try {
                // A read or JSON failure is only printed, leaving whatever adapter is set and no
                // view changed.
                parseItems(new JSONArray(cache.read()));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else if (cache != null && !cache.exists()) {
            // Online without a cache, the list is made visible and the error views hidden before
            // the request, so the response has somewhere to appear.
            if (connected) {
                recyclerView.setVisibility(View.VISIBLE);
                offlineView.setVisibility(View.GONE);
                noItemView.setVisibility(View.GONE);
                if (progressBar != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE; both spellings appear in this class.
                    progressBar.setVisibility(8);
                    noConnectionLayout.setVisibility(8);
                }
                fetchFeed(feedUrl);
                return;
            }
            // Offline without a cache, only the no-connection layout stays, and tapping it starts
            // a delayed connectivity retry.
            progressBar.setVisibility(8);
            recyclerView.setVisibility(8);
            offlineView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(0);
            noConnectionLayout.setOnClickListener(new RetryClickListener(this));
        }
    }

    public final void parseItems(JSONArray array) {
        try {
            // An object that throws JSONException, such as one missing a key its layout reads, is
            // dropped on its own and the loop goes on with the next object.
            items = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                FeedItem h = new FeedItem();
                try {
                    JSONObject obj = array.getJSONObject(i);
                    h.id = obj.getString("id").trim();
                    // Notification history entries are flat objects; every other section reads
                    // title and content from the rendered value of nested objects.
                    if ("notification_history".equalsIgnoreCase(section)) {
                        h.title = obj.getString("title");
                        h.summary = obj.getString("message");
                        h.content = obj.getString("content");
                        h.link = obj.getString("share_link").trim();
                        h.shareText = obj.getString("share_text").trim();
                        h.imageUrl = obj.getString("big_picture_url").trim();
                        h.pubDate = obj.getString("date_sent").trim();
                    }
                    else {
                        h.title = LanvomexFormatter.toPlainText(obj.getJSONObject("title").getString("rendered"));
                        h.content = obj.getJSONObject("content").getString("rendered").trim();
                        h.imageUrl = obj.getString("featured_image_thumbnail_url").trim();
                        h.link = obj.getString("link").trim();
                    }
                    // Festivals are kept only for the selected month and year; every other
                    // section keeps all its entries.
                    if (!"festivals".equalsIgnoreCase(section)) {
                        items.add(h);
                    } else {
                        if (obj.getString("acf_summary") != null
                            && !obj.getString("acf_summary").isEmpty()) {
                            h.summary = obj.getString("acf_summary").trim();
                        }
                        if (obj.getString("acf_link") != null
                            && !obj.getString("acf_link").isEmpty()) {
                            String link = obj.getString("acf_link").trim();
                            // The name between the last "%2F" and ".json"; a link without them
                            // is kept whole.
                            int nameStart = link.lastIndexOf("%2F") + 3, nameEnd = link.indexOf(".json");
                            // Without "%2F", lastIndexOf gives -1 and nameStart becomes 2, so the
                            // check fails and the link is kept; for "a%2Fb%2Fdiwali.json"
                            // nameStart is 8 and nameEnd 14, giving "diwali".
                            if (nameStart >= 3 && nameEnd >= nameStart)
                                link = link.substring(nameStart, nameEnd);
                            h.shareText = link;
                        }
                        // A festival with either field empty is skipped without being added.
                        if (obj.getString("acf_festival_month") == null
                            || obj.getString("acf_festival_month").isEmpty()
                            || obj.getString("acf_festival_year") == null
                            || obj.getString("acf_festival_year").isEmpty()) {
                            continue;
                        }
                        // A value such as "03" parses to 3 and matches a selectedMonth of 3; a
                        // non-numeric value throws NumberFormatException, which the per-item catch
                        // does not handle, so the outer catch ends the whole parse without setting
                        // an adapter.
                        int month = Integer.parseInt(obj.getString("acf_festival_month").trim());
                        int year = Integer.parseInt(obj.getString("acf_festival_year").trim());
                        if (month == selectedMonth && year == selectedYear) {
                            AppLog.d("b0", "Adding item " + h.id);
                            items.add(h);
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // When nothing survives the filter, the list is hidden and the no-item view shown; the
            // previous adapter stays set but out of sight.
            if (items.size() == 0) {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noItemView.setVisibility(View.VISIBLE);
                return;
            }

            NewsListAdapter adapter = new NewsListAdapter(items, section, "" + titleResId, context);
            recyclerView.setAdapter(adapter);
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void fetchFeed(String url) {
        // The dialog is shown only while the activity is not finishing and isAdded() holds. The
        // same checks guard every dismiss.
        if (!activity.isFinishing() && isAdded()) {
            progressDialog.setMessage(getString(R.string.loading_dialog));
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(0);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        // Both listeners dismiss the dialog under the same guards; only success touches the cache
        // and the list.
        feedRequest = new JsonArrayFeedRequest(url,
            new RequestResult.SuccessListener() {
                @Override
                public final void onResponse(Object o) {
                    JSONArray response = (JSONArray) o;

                    try {
                        FeedCache feedCache = CalendarListFragment.this.cache;
                        if (feedCache != null) {
                            // The raw response is written before parsing, so the cache holds the
                            // full array even though festivals are filtered to one month.
                            feedCache.write(response.toString());
                        }
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                    // parseItems runs even if the write failed, so the list still shows this
                    // response.
                    CalendarListFragment.this.parseItems(response);

                    if (!CalendarListFragment.this
                        .activity
                        .isFinishing()
                        && isAdded()
                        && CalendarListFragment.this.progressDialog.isShowing()) {

                        CalendarListFragment.this.progressDialog.dismiss();
                    }
                }
            },
            new RequestResult.ErrorListener() {
                // A failed request only closes the dialog; the list keeps whatever it showed and
                // nothing is written to the cache.
                @Override
                public final void onError() {
                    if (!CalendarListFragment.this
                        .activity
                        .isFinishing()
                        && isAdded()
                        && CalendarListFragment.this.progressDialog.isShowing()) {

                        CalendarListFragment.this.progressDialog.dismiss();
                    }
                }
            });

        feedRequest.retryPolicy = new BackoffRetryPolicy(1.0f, 5000, 1);
        RequestQueueFactory.create(context).add(feedRequest);
    }
}
