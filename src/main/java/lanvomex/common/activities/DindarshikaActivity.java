/*
 * Runs the swipeable month calendar. onCreate sizes the page range, clamps the starting page and
 * installs a fling detector, and dispatchTouchEvent feeds every touch to that detector. Both the
 * first display and each swipe go through showPage, the only place that changes position. It
 * builds the month page's arguments and swaps the fragment with an animation that matches the
 * direction. When the festival list is on, it also replaces that list with one for the same month
 * and year.
 */
package lanvomex.common.activities;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import app.core.AdInitializer;
import app.lanvomex.LanvomexFormatter;
import app.lanvomex.PrefUtils;
import app.lanvomex.ui2.CalendarListFragment;
import app.lanvomex.ui2.MonthImageFragment;
import gujarati.panchang.calendar.R;

/**
 * The month calendar: one MonthImageFragment page per month, starting at the current month, with
 * a horizontal swipe to the next or previous page. The pages are the last launchCount months of
 * expiryYear followed by the twelve months of startYear. Choice 5 also lists the shown month's
 * festivals.
 */
public class DindarshikaActivity extends ScreenActivity {
    /**
     * Index of the page on screen, 0..pageCount-1. showPage compares the new page against it to
     * pick the animation.
     */
    public int position;
    public int pageCount;
    public boolean showFestivals;
    public GestureDetector swipeDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_screen);
        title.setText(R.string.dindarshika);
        // Twelve months plus the leading launchCount pages: with launchCount 3 there are 15 pages,
        // and with a negative one just 12.
        pageCount = 12 + Math.max(AdInitializer.launchCount, 0);
        position = Math.max(0, Math.min(LanvomexFormatter.getMonthOffset(), pageCount - 1));
        showFestivals = getIntent().getIntExtra("choice", 0) == 5;
        findViewById(R.id.second_container).setVisibility(showFestivals ? View.VISIBLE : View.GONE);
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A swipe counts only if it moves at least 120 px sideways at 200 px/s or more
                // while drifting at most 250 px vertically. e1 can be null when the down event was
                // not seen.
                if (e1 == null || Math.abs(e1.getX() - e2.getX()) < 120 || Math.abs(velocityX) < 200
                        || Math.abs(e1.getY() - e2.getY()) > 250) {
                    return false;
                }
                // A right-to-left swipe moves to the next page and a left-to-right swipe to the
                // previous one.
                return showPage(e1.getX() > e2.getX() ? position + 1 : position - 1);
            }
        });
        showPage(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector is fed here, before the child views, so swipes over the month image or the
        // festival list are still seen. Its result is ignored, and the event always goes on to the
        // views.
        swipeDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Replaces the shown month with the page at the given position, sliding in from the side it
     * comes from; a position before the first or after the last page only shows a notice.
     */
    public final boolean showPage(int page) {
        if (page < 0 || page >= pageCount) {
            Toast.makeText(this, page < 0 ? R.string.no_backward_msg : R.string.no_forward_msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean forward = page >= position;
        int launchCount = Math.max(AdInitializer.launchCount, 0);
        // Pages before launchCount are the year-end months. With launchCount 3, page 0 is month
        // 10, page 2 is month 12, page 3 is month 1 and page 14 is month 12.
        int month = (page < launchCount ? 12 - launchCount + page : page - launchCount) + 1;
        // With no leading pages the current calendar year is used. Otherwise the year-end pages
        // take expiryYear and the rest take startYear.
        int year = launchCount == 0 ? Calendar.getInstance().get(Calendar.YEAR)
                : page < launchCount ? AdInitializer.expiryYear : AdInitializer.startYear;
        Bundle args = new Bundle();
        args.putString("extra_image_title", AdInitializer.imageUrls[page] + " " + year);
        // getIdentifier returns 0 when no drawable named month_[n] exists.
        args.putInt("extra_image_resId", getResources().getIdentifier("month_" + month, "drawable", getPackageName()));
        // Month 3 of year Y, for example, appends Y_3.png?alt=media to the images path.
        args.putString("extra_image_url", AdInitializer.calendarImagesPath + year + "_" + month + ".png?alt=media");
        args.putInt("position", page);
        MonthImageFragment fragment = new MonthImageFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(forward ? R.anim.enter_from_right : R.anim.enter_from_left,
                        forward ? R.anim.exit_to_left : R.anim.exit_to_right, 0, 0)
                .replace(R.id.container, fragment).commit();
        // Set only after the fragment is queued, so the forward test above compares against the
        // page being left.
        position = page;
        if (showFestivals) {
            Bundle listArgs = new Bundle();
            listArgs.putString("section", "festivals");
            listArgs.putString("url", PrefUtils.getString2(this, "base_feed_URL") + getString(R.string.festivals_url));
            // The festival list follows the shown page through the same month and year.
            listArgs.putInt("selected_month", month);
            listArgs.putInt("selected_year", year);
            CalendarListFragment festivals = new CalendarListFragment();
            festivals.setArguments(listArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.second_container, festivals).commit();
        }
        return true;
    }
}
