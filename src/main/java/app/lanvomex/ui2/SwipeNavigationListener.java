/*
 * Turns horizontal flings into day-by-day navigation: leftward goes forward and rightward goes
 * back, each refused with a toast when the current date equals AdInitializer.endDate or startDate.
 * The check formats the fragment's year, month and day as ddMMyyyy so it compares with those
 * strings. Any exception is swallowed, and the method always ends by returning the base onFling
 * result, which is false.
 */
package app.lanvomex.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;

import app.core.AdInitializer;

import gujarati.panchang.calendar.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A horizontal fling moves selectedDate by one day and replaces the container with a new
 * LanvomexInfoFragment.
 */
public final class SwipeNavigationListener extends GestureDetector.SimpleOnGestureListener {
    public final LanvomexInfoFragment fragment;

    public SwipeNavigationListener(LanvomexInfoFragment lanvomexInfoFragment) {
        this.fragment = lanvomexInfoFragment;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A fling drifting more than 250 pixels vertically is ignored; with e1.y 100 and e2.y
            // 400 the drift is 300 and nothing happens.
            if (Math.abs(e1.getY() - e2.getY()) > 250.0f) {
                return false;
            }
            DateFormat format = new SimpleDateFormat("ddMMyyyy", Locale.US);
            // selectedMonth counts from 1, so 1 is subtracted for Calendar, whose months start at
            // 0; March stored as 3 becomes Calendar month 2.
            this.fragment.selectedCalendar.set(this.fragment.selectedYear, this.fragment.selectedMonth - 1, this.fragment.selectedDate);
            String selectedDateString = format.format(this.fragment.selectedCalendar.getTime());
            // Leftward: the start point must be more than 120 pixels right of the end, and the
            // horizontal speed more than 200; from x 400 to x 250 the gap is 150, which passes.
            if (e1.getX() - e2.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                if (AdInitializer.endDate.equals(selectedDateString)) {
                    // The swipe is refused at the last available date.
                    Toast.makeText(this.fragment.k(), this.fragment.getString(R.string.no_forward_msg), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The day is advanced on the current fragment itself; month and year pass
                // unchanged, so no carry into the next month is done here.
                this.fragment.selectedDate++;
                BackStackRecord fragmentTransaction =
                        new BackStackRecord(this.fragment.getParentFragmentManager());
                fragmentTransaction.mEnterAnim = R.anim.enter_from_right;
                fragmentTransaction.mExitAnim = R.anim.exit_to_left;
                fragmentTransaction.mPopEnterAnim = R.anim.enter_from_left;
                fragmentTransaction.mPopExitAnim = R.anim.exit_to_right;
                fragmentTransaction.replace(R.id.container,
                        LanvomexInfoFragment.newInstance(
                                this.fragment.selectedDate,
                                this.fragment.selectedMonth,
                                this.fragment.selectedYear
                        ),
                        null
                );
                // Allowing state loss lets the swipe commit even after the activity has saved its
                // state.
                fragmentTransaction.commitAllowingStateLoss();
            } else if (e2.getX() - e1.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                if (AdInitializer.startDate.equals(selectedDateString)) {
                    Toast.makeText(this.fragment.k(), this.fragment.getString(R.string.no_backward_msg), Toast.LENGTH_SHORT).show();
                    return false;
                }
                this.fragment.selectedDate--;
                BackStackRecord fragmentTransaction2 =
                        new BackStackRecord(this.fragment.getParentFragmentManager());
                fragmentTransaction2.mEnterAnim = R.anim.enter_from_left;
                fragmentTransaction2.mExitAnim = R.anim.exit_to_right;
                fragmentTransaction2.mPopEnterAnim = R.anim.enter_from_right;
                fragmentTransaction2.mPopExitAnim = R.anim.exit_to_left;
                fragmentTransaction2.replace(R.id.container,
                        LanvomexInfoFragment.newInstance(
                                this.fragment.selectedDate,
                                this.fragment.selectedMonth,
                                this.fragment.selectedYear
                        ),
                        null
                );
                fragmentTransaction2.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
