/*
 * Turns dashboard choices into analytics events and screen launches. initDialogs fills two
 * ListDialog menus with numbered items and attaches listeners whose switches map each number to a
 * logged event and then to either an in-app list screen, given section, title_id and url extras,
 * or an ACTION_VIEW intent for an outside link. onDrawerItemSelected does the same for drawer
 * picks by matching the item title against the keys of the inherited drawerMenuMap, first as a
 * main category and then as a subcategory. Static state is shared along the way:
 * BaseApplication.dataStore holds the font used for labels, and BaseActivity.interstitialCount and
 * bannerCount are raised before launches. initDialogs must run before onCreateDialog is asked for
 * id 1 or 2, since both fields start null.
 */
package lanvomex.gujarati.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import app.lanvomex.ui.BaseActivity;
import app.core.AdInitializer;
import app.core.BaseApplication;
import gujarati.panchang.calendar.R;
import app.lanvomex.FontSpan;
import app.lanvomex.ListDialog;
import app.lanvomex.PrefUtils;

import java.util.Set;

import lanvomex.common.activities.DindarshikaActivity;
import lanvomex.common.activities.LibDashboardActivity;
import lanvomex.common.activities.ListDetailsDirectActivity;
import lanvomex.common.activities.ListViewActivity;

/**
 * Dashboard for the Gujarati app. It builds the muhurt and video list dialogs and routes drawer
 * menu picks, and most paths raise both ad counters before starting the next screen.
 */
public class DashboardActivity extends LibDashboardActivity {
    /**
     * Built in initDialogs with dialog id 1; onCreateDialog dereferences it for id 1, so that call
     * fails while it is still null.
     */
    public ListDialog muhurtList = null;
    /**
     * Holds the video entries, built with dialog id 2 and read by onCreateDialog case 2.
     */
    public ListDialog festivalList = null;

    @Override
    public final void initDialogs()
    {
        //sets Custom Font
        Context context = getApplicationContext();
        int mode = BaseApplication.mode;
        // Replaces the shared static BaseApplication.dataStore with a FontSpan built from the
        // typeface named in resources; every applyFont call below goes through this new instance,
        // so the assignment must come before the items are added.
        BaseApplication.dataStore = new FontSpan(context,
                context.getString(R.string.typeface_name));

        //setup muhurt list: shubh, choghadiya, panchak, sankashti, vivah, anya muhurt
        muhurtList = new ListDialog(this, 1);
        // Each label is paired with a number (1, 6, 8, 4, 2, 7) that does not follow the add
        // order; the listener's switch has a case for each of these numbers, so changing one here
        // needs the matching case changed too.
        muhurtList.addStyledItem(getResources(), BaseApplication.dataStore.applyFont(context,
                getString(R.string.shubh_days)), 1);
        muhurtList.addStyledItem(getResources(), BaseApplication.dataStore.applyFont(context,
                getString(R.string.choghadiya)), 6);
        muhurtList.addStyledItem(getResources(), BaseApplication.dataStore.applyFont(context,
                getString(R.string.panchak)), 8);
        muhurtList.addStyledItem(getResources(), BaseApplication.dataStore.applyFont(context,
                getString(R.string.sankashti)), 4);
        muhurtList.addStyledItem(getResources(), BaseApplication.dataStore.applyFont(context,
                getString(R.string.vivah_days)), 2);
        muhurtList.addStyledItem(getResources(), BaseApplication.dataStore.applyFont(context,
                getString(R.string.anya_muhurt)), 7);
        muhurtList.listener = new ListDialog.ItemSelectionListener() {
            @Override
            public final void onItemSelected(int item) {
                //title_id for ListDetailsDirectActivity
                Intent muhurtIntent = new Intent(DashboardActivity.this, ListDetailsDirectActivity.class);
                // Every case that breaks out of the switch sets this, so title_id is never null
                // when the shared launch after the switch runs.
                String muhurtTitleId = null;

                // Numbers 1, 2, 4, 6 and 8 only fill muhurtIntent and fall through to the shared
                // launch after the switch; number 7 builds and starts its own intent and returns;
                // any other number returns before the counters are raised, so nothing launches.
                switch(item)
                {
                    case 1:
                        BaseApplication.logEvent("Shubh Muhurt");
                        // The section and title_id pairs used in this switch match those the
                        // drawer handler sends for the same entries, so a change to one should be
                        // mirrored in the other.
                        muhurtIntent.putExtra("section", "shubhdin");
                        muhurtTitleId = "2131755412";
                        break;

                    case 2:
                        BaseApplication.logEvent("Vivah Muhurt");
                        muhurtIntent.putExtra("section", "vivahdin");
                        muhurtTitleId = "2131755473";
                        break;

                    case 8:
                        BaseApplication.logEvent("Panchak Muhurt");
                        muhurtIntent.putExtra("section", "panchak");
                        muhurtTitleId = "2131755346";
                        break;

                    case 6:
                        BaseApplication.logEvent("Choghadiya Muhurt");
                        muhurtIntent.putExtra("section", "choghadiya");
                        muhurtTitleId = "2131755102";
                        break;

                    case 4:
                        BaseApplication.logEvent("Sankshti Chaturthi");
                        muhurtIntent.putExtra("section", "sankashtichaturthi");
                        muhurtTitleId = "2131755395";
                        break;

                    case 7:
                        BaseApplication.logEvent("Anya Muhurt");
                        // Anya Muhurt opens the list view activity directly
                        Intent obj = new Intent(DashboardActivity.this, ListViewActivity.class);
                        obj.putExtra("section", "anyamuhurt");
                        obj.putExtra("title_id","2131755082");
                        // Built by plain concatenation of the base_feed_URL preference and the
                        // resource path with no separator added, so for a base "B/" and a path "p"
                        // the extra is "B/p".
                        obj.putExtra("url",
                                PrefUtils.getString2(getApplicationContext(), "base_feed_URL") +
                                        getString(R.string.anya_muhurt_url));
                        // Both ad counters are raised before startActivity; this case returns
                        // right after, so it skips the shared increments below and is counted
                        // once.
                        BaseActivity.interstitialCount++;
                        BaseActivity.bannerCount++;
                        startActivity(obj);
                        return;

                    default:
                        return;
                }

                // title_id is added after the switch so the five shared cases need only set
                // muhurtTitleId.
                muhurtIntent.putExtra("title_id", muhurtTitleId);
                BaseActivity.interstitialCount++;
                BaseActivity.bannerCount++;
                startActivity(muhurtIntent);
            }
        };

        //setup video links
        festivalList = new ListDialog(this, 2);
        // Video items carry the numbers 5, 1, 2, 3, 4 and 7; the listener switch below has a case
        // for each of them and one more for 6.
        festivalList.addItem(getResources(), R.string.v_festivals,
                R.drawable.ic_swastik, 5);
        festivalList.addItem(getResources(), R.string.v_naamsatsang,
                R.drawable.ic_swastik, 1);
        festivalList.addItem(getResources(), R.string.v_bhavsatsang,
                R.drawable.ic_swastik, 2);
        festivalList.addItem(getResources(), R.string.v_dharmsamvad,
                R.drawable.ic_swastik, 3);
        festivalList.addItem(getResources(), R.string.v_balsanskar_varg,
                R.drawable.ic_swastik, 4);
        festivalList.addItem(getResources(), R.string.v_all,
                R.drawable.ic_swastik, 7);
        festivalList.listener = new ListDialog.ItemSelectionListener() {
            @Override
            public final void onItemSelected(int item) {
                // These locals are reassigned in each case, so nothing carries over between picks.
                Uri uri = null;
                Intent intent = null;
                String VideoURL = null;
                switch(item) {
                    // Numbers 5 and 6 open the in-app ListViewActivity with a feed url built the
                    // same way as in the muhurt list; numbers 1 to 4 and 7 hand a link from
                    // resources to whichever app handles ACTION_VIEW.
                    case 5:
                        BaseApplication.logEvent("Festivals Videos");
                        intent = new Intent(DashboardActivity.this, ListViewActivity.class);
                        intent.putExtra("section", "videofestivals");
                        intent.putExtra("title_id","2131755464");
                        intent.putExtra("url",
                                PrefUtils.getString2(getApplicationContext(), "base_feed_URL") +
                                        getString(R.string.v_festivals_url));
                        BaseActivity.interstitialCount++;
                        BaseActivity.bannerCount++;
                        startActivity(intent);
                        break;

                    case 1:
                        BaseApplication.logEvent("Naam Satsang Videos");
                        VideoURL = getResources().getString(R.string.v_naamsatsang_lnk);
                        // If no installed app can handle this ACTION_VIEW intent, startActivity
                        // throws ActivityNotFoundException, which is not caught here.
                        uri = Uri.parse(VideoURL);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        BaseActivity.interstitialCount++;
                        BaseActivity.bannerCount++;
                        startActivity(intent);
                        break;

                    case 2:
                        BaseApplication.logEvent("Bhav Satsang Videos");
                        VideoURL = getResources().getString(R.string.v_bhavsatsang_lnk);
                        uri = Uri.parse(VideoURL);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        BaseActivity.interstitialCount++;
                        BaseActivity.bannerCount++;
                        startActivity(intent);
                        break;

                    case 3:
                        BaseApplication.logEvent("Dharma Sanvad Videos");
                        VideoURL = getResources().getString(R.string.v_dharmsamvad_lnk);
                        uri = Uri.parse(VideoURL);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        BaseActivity.interstitialCount++;
                        BaseActivity.bannerCount++;
                        startActivity(intent);
                        break;

                    case 4:
                        BaseApplication.logEvent("Bal sanskar Videos");
                        VideoURL = getResources().getString(R.string.v_balsanskar_varg_lnk);
                        uri = Uri.parse(VideoURL);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        BaseActivity.interstitialCount++;
                        BaseActivity.bannerCount++;
                        startActivity(intent);
                        break;

                    case 6:
                        BaseApplication.logEvent("Other Videos");
                        intent = new Intent(DashboardActivity.this, ListViewActivity.class);
                        intent.putExtra("section", "videoother");
                        intent.putExtra("title_id","2131755469");
                        intent.putExtra("url",
                                PrefUtils.getString2(getApplicationContext(), "base_feed_URL") +
                                        getString(R.string.v_other_url));
                        BaseActivity.interstitialCount++;
                        BaseActivity.bannerCount++;
                        startActivity(intent);
                        break;

                    case 7:
                        BaseApplication.logEvent("All Videos");
                        VideoURL = getResources().getString(R.string.videos_url);
                        uri = Uri.parse(VideoURL);
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        BaseActivity.interstitialCount++;
                        BaseActivity.bannerCount++;
                        startActivity(intent);
                        break;

                    // Unknown numbers launch nothing and leave both counters unchanged.
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public final void onDrawerItemSelected(MenuItem item)
    {
        // drawerMenuMap is inherited; each key is a main category title, and its value maps
        // subcategory titles to values used as urls.
        Set<String> mainCategorySet = drawerMenuMap.keySet();
        // Default target, kept when only a subcategory matches or when no title matches at all.
        Intent intent = new Intent(this, ListViewActivity.class);
        Bundle bundle = new Bundle();
        // Stays empty unless a title matches; its final value decides below whether the
        // outside-link path runs.
        String intentClass = "";

        for(String mainCategory: mainCategorySet) {
            // Titles are matched ignoring case, but intentClass is then compared with resource
            // strings using equals, so those branches need the trimmed key to match the resource
            // text exactly.
            if(mainCategory.equalsIgnoreCase(item.getTitle().toString())) {
                bundle.putString("main_category_id", mainCategory);
                // Takes the first value of the category's inner map as a default url; an empty
                // inner map makes toArray()[0] throw ArrayIndexOutOfBoundsException. Several
                // branches below overwrite this url.
                bundle.putString("url", drawerMenuMap.get(mainCategory).values().toArray()[0].toString());
                bundle.putString("user_choice", mainCategory.trim());
                intentClass = mainCategory.trim();

                // Sankashti, shubh din and vivah din keep the default url from the map, while
                // holidays, choghadiya and panchak replace it with a base_feed_URL path.
                if(getString(R.string.menu_sankashtichaturthi).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-Sankasht Chaturthi");
                    bundle.putString("section", "sankashtichaturthi");
                    bundle.putString("title_id", "2131755395");
                    intent = new Intent(this, ListDetailsDirectActivity.class);
                }
                else if(getString(R.string.menu_shubhdin).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-ShubhDin");
                    bundle.putString("section", "shubhdin");
                    bundle.putString("title_id", "2131755412");
                    intent = new Intent(this, ListDetailsDirectActivity.class);
                }
                else if(getString(R.string.menu_vivahdin).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-VivahDin");
                    bundle.putString("section", "vivahdin");
                    bundle.putString("title_id","2131755473");
                    intent = new Intent(this, ListDetailsDirectActivity.class);
                }
                else if(getString(R.string.menu_holidays).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-Holidays");
                    bundle.putString("section", "holidays");
                    bundle.putString("title_id","2131755188");
                    bundle.putString("url",
                            PrefUtils.getString2(getApplicationContext(), "base_feed_URL") +
                                    getString(R.string.holidays_url));
                    intent = new Intent(this, ListViewActivity.class);
                }
                else if (getString(R.string.menu_choghadiya).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-Choghadiya");
                    bundle.putString("section", "choghadiya");
                    bundle.putString("title_id","2131755102");
                    bundle.putString("url",
                            PrefUtils.getString2(getApplicationContext(), "base_feed_URL") +
                                    getString(R.string.choghadiya_muhurt_url));
                    intent = new Intent(this, ListDetailsDirectActivity.class);
                }
                else if (getString(R.string.menu_panchak).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-Panchak Muhurt");
                    bundle.putString("section", "panchak");
                    bundle.putString("title_id","2131755346");
                    bundle.putString("url",
                            PrefUtils.getString2(getApplicationContext(), "base_feed_URL") +
                                    getString(R.string.panchak_url));
                    intent = new Intent(this, ListDetailsDirectActivity.class);
                }
                else if (getString(R.string.menu_granthsampada).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-Vedika Granth");
                    String Url = getResources().getString(R.string.sanatan_shop_url) +
                            "?utm_source=androidapp";
                    // The link is built as resource URL + "?utm_source=androidapp" +
                    // trackingParams + "&utm_medium=drawer.menu&utm_campaign=gu.lanvomex", so
                    // trackingParams sits between the first and last query parameters.
                    Url += trackingParams;
                    Url +="&utm_medium=drawer.menu&utm_campaign=gu.lanvomex";
                    Uri uri = Uri.parse(Url);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    // Passes this app's package name under the browser application id extra; the
                    // ebook, donate and archive links are set up the same way.
                    intent.putExtra("com.android.browser.application_id", getApplicationContext().getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                else if (getString(R.string.menu_ebook).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-eBook");
                    String Url = getResources().getString(R.string.sanatan_shop_ebook_url) +
                            "?utm_source=androidapp";
                    // trackingParams is inserted as-is, so it must be empty or start with "&" to
                    // keep the query valid; with "&x=1" the link ends
                    // "?utm_source=androidapp&x=1&utm_medium=drawer.menu&utm_campaign=gu.lanvomex".
                    Url += trackingParams;
                    Url += "&utm_medium=drawer.menu&utm_campaign=gu.lanvomex";
                    Uri uri = Uri.parse(Url);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.putExtra("com.android.browser.application_id", getApplicationContext().getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                else if (getString(R.string.menu_lanvomex).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-Lanvomex Muhurt");
                    // Built from the application context with FLAG_ACTIVITY_CLEAR_TOP, so if a
                    // DindarshikaActivity is already in the task, the screens above it are closed
                    // by this launch.
                    intent = new Intent(getApplicationContext(), DindarshikaActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("choice", 5);
                }
                else if ("donate".equalsIgnoreCase(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-Donate");
                    String Url = getResources().getString(R.string.donate_url);
                    Url += "?utm_source=androidapp";
                    Url += trackingParams;
                    Url +="&utm_medium=drawer.menu&utm_campaign=gu.lanvomex";
                    Uri uri = Uri.parse(Url);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.putExtra("com.android.browser.application_id", getApplicationContext().getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                else if (getString(R.string.menu_archives).equals(intentClass)) {
                    BaseApplication.logEvent("Nav Menu-Archive Page");
                    String Url = getResources().getString(R.string.lanvomex_archives_url);
                    Uri uri = Uri.parse(Url);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.putExtra("com.android.browser.application_id", getApplicationContext().getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }

                // The bundle's extras go onto whichever intent the branch chose, including the
                // ACTION_VIEW ones, so those also carry main_category_id, url and user_choice; the
                // break ends the search at the first matching main category.
                intent.putExtras(bundle);
                break;
            }
            else {
                // The break below leaves only this inner loop; the outer loop keeps going, so a
                // later key that matches the title writes again into the same bundle and
                // intentClass, and the last match decides.
                for(String subCategory: drawerMenuMap.get(mainCategory).keySet()) {
                    if(subCategory.equalsIgnoreCase(item.getTitle().toString())) {
                        bundle.putString("section", "leftdrawermenu");
                        bundle.putString("main_category_id", mainCategory);
                        bundle.putString("main_category_url", "");
                        bundle.putString("sub_category_id", subCategory);
                        bundle.putString("url", drawerMenuMap.get(mainCategory).get(subCategory).toString());
                        bundle.putString("user_choice", subCategory.trim());
                        intent.putExtras(bundle);
                        // intentClass takes the parent category's name, not the subcategory's, so
                        // a subcategory under a category named Twitter, Facebook, Youtube, Visit
                        // Website or buy print copy leads to that outside link.
                        intentClass = mainCategory.trim();
                        break;
                    }
                }
            }
        }

        // Only these five names, compared ignoring case, take the outside-link path; it builds a
        // fresh intent and bundle, so extras gathered in the loop are dropped and only user_choice
        // is sent.
        if("Twitter".equalsIgnoreCase(intentClass) || "Facebook".equalsIgnoreCase(intentClass)
                || "Youtube".equalsIgnoreCase(intentClass) || "Visit Website".equalsIgnoreCase(intentClass) || "buy print copy".equalsIgnoreCase(intentClass)) {
            String SocialMediaURL = "";
            Uri SocialMediaUri = null;
            Intent socialMediaIntent = new Intent(Intent.ACTION_VIEW);
            Bundle socialMediaBundle = new Bundle();
            // Switching on the lower-cased name lets any casing admitted by the check above reach
            // these lower-case labels.
            switch(intentClass.toLowerCase()) {
                case "visit website":
                    BaseApplication.logEvent("Nav Menu-Website");
                    // The website link gets the same utm_source, trackingParams, utm_medium and
                    // utm_campaign suffix as the shop links, while the Facebook, Twitter and
                    // Youtube links are used as stored.
                    SocialMediaURL = getResources().getString(R.string.website_url) + "?utm_source=androidapp";
                    SocialMediaURL += trackingParams;
                    SocialMediaURL += "&utm_medium=drawer.menu&utm_campaign=gu.lanvomex";
                    SocialMediaUri = Uri.parse(SocialMediaURL);
                    socialMediaIntent.setData(SocialMediaUri);
                    socialMediaBundle.putString("user_choice", intentClass.trim());
                    break;

                case "facebook":
                    BaseApplication.logEvent("Nav Menu-Facebook");
                    SocialMediaURL = getString(R.string.sanatan_facebook_url);
                    SocialMediaUri = Uri.parse(SocialMediaURL);
                    socialMediaIntent.setData(SocialMediaUri);
                    socialMediaBundle.putString("user_choice", intentClass.trim());
                    break;

                case "twitter":
                    BaseApplication.logEvent("Nav Menu-Twitter");
                    SocialMediaURL = getString(R.string.sanatan_twitter_url);
                    SocialMediaUri = Uri.parse(SocialMediaURL);
                    socialMediaIntent.setData(SocialMediaUri);
                    socialMediaBundle.putString("user_choice", intentClass.trim());
                    break;

                case "youtube":
                    BaseApplication.logEvent("Nav Menu-Youtube");
                    SocialMediaURL = getString(R.string.sanatan_youtube_url);
                    SocialMediaUri = Uri.parse(SocialMediaURL);
                    socialMediaIntent.setData(SocialMediaUri);
                    socialMediaBundle.putString("user_choice", intentClass.trim());
                    break;

                case "buy print copy":
                    BaseApplication.logEvent("Nav Menu-BuyCopy");
                    // The buy copy link comes from AdInitializer, which LanvomexApp fills from
                    // LibConfig.buyCopyUrl.
                    SocialMediaURL = AdInitializer.buyCopyUrl;
                    SocialMediaUri = Uri.parse(SocialMediaURL);
                    socialMediaIntent.setData(SocialMediaUri);
                    socialMediaBundle.putString("user_choice", intentClass.trim());
                    break;

                default:
                    break;
            }

            socialMediaIntent.putExtras(socialMediaBundle);
            // Counters rise on every drawer pick that reaches a launch, whichever branch built the
            // intent.
            BaseActivity.interstitialCount++;
            BaseActivity.bannerCount++;
            startActivity(socialMediaIntent);
        }
        else {
            // When no title matched, this starts the default ListViewActivity intent with no
            // extras, and the counters are still raised.
            BaseActivity.interstitialCount++;
            BaseActivity.bannerCount++;
            startActivity(intent);
        }

        // Reached after either launch path, including the no-match case.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.c();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Adds nothing to the inherited onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        // Ids 1 and 2 match the ids passed to the two ListDialog constructors; Android calls this
        // on the first showDialog for an id and reuses the dialog afterwards, so the lists must be
        // filled before then.
        switch(id) {
            case 1:
                return muhurtList.createDialog(getString(R.string.muhurt));

            case 2:
                return festivalList.createDialog(getString(R.string.v_section_title));

            default:
                // Any other id is left to the superclass.
                return super.onCreateDialog(id);

        }
    }
}
