package app.lanvomex.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.lanvomex.AppLog;
import app.lanvomex.NetworkUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.AdInitializer;
import app.core.BaseApplication;
import gujarati.panchang.calendar.R;
import lanvomex.common.activities.DindarshikaActivity;
import lanvomex.common.activities.LanvomexInfo2Activity;
import lanvomex.common.views.TouchImageView;
import app.lanvomex.AppUtils;
import app.lanvomex.PrefUtils;

/**
 * Hosts one month's calendar image. It maps taps on the image to a day through dayGrid, and for
 * the current month it draws a box over today's cell.
 */
public class MonthImageFragment extends Fragment {

    public TouchImageView imageView;

    public ProgressBar progressBar;
    public String imageUrl;
    public String savedVersion;
    public String imageTitle;
    public int imageResId, position;
    public File cacheDir;
    public Context context;

    public int month, year, selectedDay;
    public static final int ZERO_PLACEHOLDER = 0;
    public boolean isCurrentMonth=false;
    public int todayRow = -1, todayColumn = -1;
    /**
     * Grid geometry is in percent of the image. The five columns span 10 + 5×18 = 100% of the
     * width. The seven rows span from 44.7205% to 44.7205 + 7×6.5217 ≈ 90.37% of the height.
     */
    public final float gridLeft = 10f, cellWidth = 18f;
    public final double gridTop = 44.7205, cellHeight = 6.5217;
    /**
     * The first index is the vertical row (0..6) and the second is the horizontal column (0..4),
     * matching the tap handler. 0 marks a cell with no day.
     */
    public final int[][] dayGrid = {
            {ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER},
            {ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER},
            {ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER},
            {ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER},
            {ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER},
            {ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER},
            {ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER, ZERO_PLACEHOLDER}
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageTitle = getArguments() != null ? getArguments().getString("extra_image_title") : null;
        imageResId = getArguments() != null ? getArguments().getInt("extra_image_resId") : 0;
        imageUrl = getArguments() != null ? getArguments().getString("extra_image_url") : null;
        position = (getArguments() != null ? getArguments().getInt("position") : 0);
        context = getContext();

        cacheDir = AppUtils.getFirebaseDir(context);
        if (!cacheDir.exists())
            cacheDir.mkdirs();

        Calendar cas = Calendar.getInstance();
        // Pages are rotated by launchCount. With launchCount 3, position 0 gives index 9 (month
        // 10) and position 3 gives index 0 (month 1).
        int adjPosition = AdInitializer.launchCount > 0 ? (position < AdInitializer.launchCount ? (12 - AdInitializer.launchCount + position) : position - AdInitializer.launchCount) : position;
        month = adjPosition + 1;
        // Positions below launchCount fall in expiryYear and the rest in startYear. With
        // launchCount 0 the current year is used.
        year = AdInitializer.launchCount > 0 ? (position < AdInitializer.launchCount ? AdInitializer.expiryYear : AdInitializer.startYear) : Calendar.getInstance().get(Calendar.YEAR);
        // Only the month being viewed in today's year gets the highlight.
        if (month == cas.get(Calendar.MONTH) + 1 && year == cas.get(Calendar.YEAR))
            isCurrentMonth=true;
        int today = cas.get(Calendar.DAY_OF_MONTH);

        int numberOfDays;
        int feb = 2;
        // Gregorian rule: 2024 gives 29 days, 1900 gives 28 and 2000 gives 29.
        if (month == feb) { // February
            // Check if it's a leap year
            boolean isLeapYear = (year % 4 == 0);
            // Check if it's a century year
            boolean isCenturyYear = (year % 100 == 0);
            // Check if it's evenly divisible by 400
            boolean isDivisibleBy400 = (year % 400 == 0);

            // Determine the number of days in February based on leap year and century year
            numberOfDays = 28 + (isLeapYear ? 1 : 0) - (isCenturyYear && !isDivisibleBy400 ? 1 : 0);
        } else {
            // Months alternate between 31 and 30 days, starting over after July
            int monthIndex = (month - 1) % 7; // Adjusted month index (0-6)
            // January to July map to indexes 0..6 and August restarts at 0. For example, April
            // gives 3 and 30 days, and August gives 0 and 31 days.
            int daysInMonth = 31 - (monthIndex % 2); // Calculate days in the month
            numberOfDays = daysInMonth;
        }
        AppLog.d("k", "month is " + month +", Year is " + year + ", Days in Month " + numberOfDays);

        // Create a SimpleDateFormat object with the desired date format
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");

        String dateString = "01-" + month + "-" + year;
        int firstDayOfWeek = 0;
        try {
            // Parse the first day of the month and find its weekday (0 = Sunday)
            Date date = sdf.parse(dateString);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            firstDayOfWeek = (c.get(Calendar.DAY_OF_WEEK)-1);
            if(firstDayOfWeek < 0)
                firstDayOfWeek += 7;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset the grid to empty values (assuming 0 is "no day")
        for (int i = 0; i < dayGrid.length; i++) {
            for (int j =0; j < dayGrid[i].length; j++){
                dayGrid[i][j] = ZERO_PLACEHOLDER;  // Use 0 as marker for empty cells
            }
        }

        // Fill the dayGrid with the actual days of the month
        int row = 0, col = firstDayOfWeek;

        // Days run down the seven weekday rows first and then move to the next column, so day 1
        // sits in its weekday's row. Days past the fifth column wrap to the first column's free
        // cells at the top.
        for (int day = 1; day <= numberOfDays; day++) {
            dayGrid[col][row] = day; // Assign the day to the grid
            if(isCurrentMonth && day == today) {
                // todayRow receives the first index (col) and todayColumn the second (row).
                todayRow = col;
                todayColumn = row;
            }
            col++;
            if (col > 6) { // Move to the next row if we exceed 7 columns
                col = 0;
                row++;
            }
            if(col==0 && row>4)
                row=0;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same arguments are read again here as in the creation step.
        imageTitle = getArguments() != null ? getArguments().getString("extra_image_title") : null;
        imageResId = getArguments() != null ? getArguments().getInt("extra_image_resId") : 0;
        imageUrl = getArguments() != null ? getArguments().getString("extra_image_url") : null;
        View view = inflater.inflate(R.layout.dindarshika_fragment, container, false);

        imageView = view.findViewById(R.id.imageView);
        progressBar = view.findViewById(R.id.progressbar);

        // Tap-to-open is only wired while retryCount is 0.
        if (BaseApplication.retryCount == 0) {
            GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    PointF p = imageView.toRelativePoint(e.getX(), e.getY());
                    float percentX = p.x * 100;
                    float percentY = p.y * 100;

                    // A tap left of or above the grid gives -1. A tap past the last column gives
                    // 5. Both make the lookup throw, and that is caught below. Example: percentX
                    // 46 gives (46 − 10) / 18 = 2.
                    int clickedCol = percentX > gridLeft ? (int) ((percentX - gridLeft) / cellWidth) : -1;
                    int clickedRow = percentY > gridTop ? (int) ((percentY - gridTop) / cellHeight) : -1;

                    try {
                       selectedDay = dayGrid[clickedRow][clickedCol];
                       AppLog.d("k", "You clicked the Date[" + clickedRow +"]["+clickedCol+"] #" + selectedDay);
                        if ( selectedDay != ZERO_PLACEHOLDER) {
                            // isDateInPast is true when the day is after startDate. Only such days
                            // open the detail screen. Other days show the unavailable message with
                            // startDate.
                            if (isDateInPast(MonthImageFragment.this, selectedDay, month, year)) {
                                Intent intent = new Intent(context, LanvomexInfo2Activity.class);
                                intent.putExtra("EVENT_KEY", "DATE_CLICK");
                                intent.putExtra("selected_date", (int) selectedDay);
                                intent.putExtra("selected_month", month);
                                intent.putExtra("selected_year", year);
                                startActivity(intent);
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.US);
                                Date date = sdf.parse(AdInitializer.startDate);
                                String formattedDate = (new SimpleDateFormat("dd-MM-yyyy", Locale.US)).format(date);
                                String mesg = getString(R.string.data_unavailable_msg) + " " + formattedDate;
                                Log.d("k","Data unavailable mesg :  "+mesg);
                                AppLog.longToast(k(), mesg);
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException | ParseException ex) {
                        ex.printStackTrace();
                    }

                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return super.onDoubleTap(e);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }

            });
            // The listener returns what the detector returns, so handled gestures are consumed.
            imageView.setOnTouchListener(new DetectorTouchListener(gestureDetector));
        }

        return view;
    }

    @Override
    public final void onDestroyView(){
        super.onDestroyView();
        if(imageView!=null) {
            // The view's reference to the image is dropped here.
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Loads the image using Glide. For the current month the image is loaded as a bitmap
     * so that today's date can be highlighted on it.
     *
     * @param urlOrResId A file Uri or a resource ID (Integer) to load the image from.
     */
    public final void loadImage(Comparable urlOrResId) {
        // Months other than the current one, and the case of retryCount 5, load straight into the
        // view without a highlight. The current month loads as a Bitmap so BitmapTarget can draw
        // on it.
        if(!isCurrentMonth || BaseApplication.retryCount == 5) {
            RequestBuilder<Drawable> requestBuilder = Glide.c(context)
                    .b(context)
                    .n(urlOrResId)
                    .g(t2.l_2.a)
                    .u()
                    .p(1000, Integer.MIN_VALUE);
            requestBuilder.B(imageView);
        } else {
            try {
               RequestBuilder<Bitmap> hRequest  =  (RequestBuilder<Bitmap>) Glide.c(context)
                       .b(context)
                       .j()
                       .F(urlOrResId)
                       .p(1000, Integer.MIN_VALUE)
                       .g(t2.l_2.a)
                       .u();

                BitmapTarget target = new  BitmapTarget(this);
                hRequest.C(target, hRequest, n3.e_2.a);
            } catch (Exception e) {
                AppLog.d("k", "Error in highlighting todays's date : " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (k() instanceof DindarshikaActivity) {
            // Only the DindarshikaActivity host gets the image loaded and refreshed.
            progressBar.setVisibility(View.GONE);
            String fileKey = AppUtils.md5Hash(imageUrl);
            File pdfFile = new File(cacheDir, fileKey);
            Comparable imageUri;
            // A cached download is named by the MD5 of imageUrl. Without it, the bundled resource
            // is shown.
            if (pdfFile.exists()) {
                imageUri = Uri.fromFile(pdfFile);
            } else {
                imageUri = imageResId;
                // A "200_" flag with no file means a download was recorded but the file is gone.
                // The saved hash and version are reset so the next metadata check treats the image
                // as changed.
                if(PrefUtils.getBoolean2(context, "200_" + fileKey)) { // Cached image is missing: force a new download
                    PrefUtils.putString(context, "md5_" + fileKey, "000000"); // RESET MD5
                    PrefUtils.putString(context, "version_" + fileKey, "0"); // RESET SAVED VERSION
                }
            }
            // The local image is shown first. download then refreshes it in the background if the
            // remote hash changed.
            loadImage(imageUri);
            imageView.setZoom(1f);
           download(imageUrl);
        }
    }

    /**
     * Checks whether the provided date falls after the reference date stored in
     * {@link AdInitializer#startDate}.
     *
     * @param fragment The fragment the check is made for.
     * @param day   The day of the date to check.
     * @param month The month of the date to check.
     * @param year  The year of the date to check.
     * @return true if the provided date is after the reference date, false otherwise.
     */
    public static boolean isDateInPast(MonthImageFragment fragment, int day, int month, int year) {
        String referenceDateStr = AdInitializer.startDate;
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.US);

        // Create a calendar instance for the provided date
        Calendar providedCalendar = Calendar.getInstance();
        // Hour, minute and second stay at the current time. The reference parses to midnight, so
        // the startDate day itself normally counts as after.
        providedCalendar.set(year, month - 1, day); // month is 1-based, Calendar month is 0-based

        // Create a calendar instance for the reference date
        Calendar referenceCalendar = Calendar.getInstance();
        try {
            // If parsing fails, the reference stays at the current moment.
            referenceCalendar.setTime(sdf.parse(referenceDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Compare the provided date with the reference date
        return referenceCalendar.compareTo(providedCalendar) < 0;
    }

    /**
     * Fetches the metadata of the image and downloads it only if its MD5 hash
     * differs from the cached one.
     *
     * @param URL The URL of the file to download.
     */
    private void download(String URL) {
        // Nothing is fetched when this check fails.
        if(! NetworkUtils.isConnected(context)) return;
        // This hash must equal the fileKey used in x() and DownloadSuccessListener, because the
        // "md5_", "version_" and "200_" preferences are all keyed by it.
        String urlHash = AppUtils.md5Hash(URL);
        //Checking For New Image
        AppLog.d("k", "## Checking For Month " + imageTitle + " URL is: " + URL );
        o9.c_2.a().f(URL).g().i(c6.l_2.a, new MonthDownloadListener(this, urlHash, URL))
                .f(new MonthLoadFailureListener(this, urlHash)); // handle failure
    }

    /**
     * Copies the global "pages_version" into this image's "version_" key and sets its "200_" flag
     * to true.
     */
    public static void saveCachedVersion(MonthImageFragment fragment){

        fragment.savedVersion = PrefUtils.getString2(fragment.context, "pages_version");
        String hashKey = AppUtils.md5Hash(fragment.imageUrl);
        PrefUtils.putString(fragment.context, "version_"+hashKey, fragment.savedVersion);
        PrefUtils.putBoolean(fragment.context, "200_"+hashKey, true);
        AppLog.d("k", "## Saved Version for" + fragment.imageTitle + " hash:" + hashKey + " version: "+fragment.savedVersion + " saved: "+PrefUtils.getString2(fragment.context, "version_"+hashKey));
    }

    public static final class DetectorTouchListener implements View.OnTouchListener {

        public final GestureDetector detector;

        public DetectorTouchListener(GestureDetector gestureDetector) {
            this.detector = gestureDetector;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            return detector.onTouchEvent(event);
        }
    }
}
