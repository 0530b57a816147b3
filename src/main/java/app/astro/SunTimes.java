/*
 * Computes one date's sunrise and sunset at one place. The builder holds the date in its calendar
 * and the coordinates from setLocation, and build() runs the same solar calculation twice, once
 * for rising and once for setting, into an immutable SunTimes. Latitude and longitude stay 0 until
 * setLocation is called.
 */
package app.astro;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Sunrise and sunset of one date at one place, by the sunrise equation with the standard
 * refraction-corrected zenith of 90.833 degrees. A time is null when the sun does not rise or set
 * that day.
 */
public final class SunTimes {
    public final Date sunrise;
    public final Date sunset;

    SunTimes(Date sunrise, Date sunset) {
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public static final class SunTimesBuilder {
        /** The date, in its own time zone; only year, month and day are used. */
        public final Calendar calendar = Calendar.getInstance();
        private double latitude;
        private double longitude;

        public SunTimesBuilder setLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public SunTimes build() {
            return new SunTimes(time(true), time(false));
        }

        private Date time(boolean rising) {
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            double lngHour = longitude / 15;
            // Approximate time as a fraction of the day of year. The base is 6 h for rising and 18
            // h for setting, shifted by the longitude in hours. At longitude 75, lngHour is 5, so
            // rising gives t = dayOfYear + 1/24.
            double t = dayOfYear + ((rising ? 6 : 18) - lngHour) / 24;
            double meanAnomaly = 0.9856 * t - 3.289;
            double trueLongitude = normalize(meanAnomaly + 1.916 * sin(meanAnomaly) + 0.020 * sin(2 * meanAnomaly) + 282.634, 360);
            double rightAscension = normalize(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(trueLongitude)))), 360);
            // Moves the right ascension into the same 90-degree quadrant as the true longitude,
            // because atan only returns angles within one half-turn.
            rightAscension += Math.floor(trueLongitude / 90) * 90 - Math.floor(rightAscension / 90) * 90;
            rightAscension /= 15;
            double sinDeclination = 0.39782 * sin(trueLongitude);
            double cosDeclination = Math.cos(Math.asin(sinDeclination));
            double cosHour = (Math.cos(Math.toRadians(90.833)) - sinDeclination * sin(latitude)) / (cosDeclination * Math.cos(Math.toRadians(latitude)));
            // Outside -1..1 the sun does not cross the zenith that day, so there is no rising or
            // setting time and null is returned.
            if (cosHour > 1 || cosHour < -1) {
                return null;
            }
            double hourAngle = Math.toDegrees(Math.acos(cosHour));
            // Rising measures the hour angle from the eastern side, as 360 minus it; dividing by
            // 15 turns degrees into hours.
            double localHour = (rising ? 360 - hourAngle : hourAngle) / 15 + rightAscension - 0.06571 * t - 6.622;
            double universalHour = normalize(localHour - lngHour, 24);
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.clear();
            utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            long millis = utc.getTimeInMillis() + Math.round(universalHour * 3600000);
            // The hour is only known modulo a day; keep the moment on the asked date locally.
            Calendar local = (Calendar) calendar.clone();
            local.setTimeInMillis(millis);
            // shift is +1 when the moment fell on the previous local day and -1 when it fell on
            // the next. Across a year end the day of year misleads: asking for 1 January with the
            // moment on 31 December gives compare(1, 365) = -1. The year comparison replaces it
            // there and gives +1.
            int shift = Integer.compare(calendar.get(Calendar.DAY_OF_YEAR), local.get(Calendar.DAY_OF_YEAR));
            if (calendar.get(Calendar.YEAR) != local.get(Calendar.YEAR)) {
                shift = Integer.compare(calendar.get(Calendar.YEAR), local.get(Calendar.YEAR));
            }
            return new Date(millis + shift * 86400000L);
        }

        private static double sin(double degrees) {
            return Math.sin(Math.toRadians(degrees));
        }

        private static double normalize(double value, double range) {
            // Java's % keeps the dividend's sign, so -30 % 360 is -30, which becomes 330.
            double result = value % range;
            return result < 0 ? result + range : result;
        }
    }
}
