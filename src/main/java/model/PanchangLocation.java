package model;

/**
 * One day's row of the panchang table, keyed by date as "dd-MM-yyyy". tithiNumbers holds one
 * number from 1 to 30, or two separated by a newline when two tithis fall on the day; tithiTime
 * holds the matching "HH:MM" end times in the same way.
 */
public class PanchangLocation {
    public String date;
    public String pournimantaMonth;
    public String amantaMonth;
    public String kaliyugYear;
    public String dinvishesh;
    public String shakaSamvat;
    public String vikramSamvat;
    public String ayan;
    public String rutu;
    public String paksha;
    public String tithiNumbers;
    public String tithiTime;
    public String nakshatra;
    public String nakshatraTime;
    public String yog;
    public String yogTime;
    public String karan;
    public String karanTime;
    public String moonSign;
    public String moonSignTime;

    @Override
    public String toString() {
        return "PanchangLocation{" + date + ", tithi " + tithiNumbers + "}";
    }
}
