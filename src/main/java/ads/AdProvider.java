package ads;

import java.util.Date;

/**
 * Base of the per-network ad managers (AdMob, Audience Network). Records when ads were last
 * initialised.
 */
public class AdProvider {
    public static Date lastInitTime;
}
