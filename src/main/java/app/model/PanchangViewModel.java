package app.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.database.LanvomexDatabaseHolder;

/**
 * View model of the day screens. Creating it opens the panchang database for them, once per
 * process.
 */
public class PanchangViewModel extends AndroidViewModel {
    public PanchangViewModel(Application application) {
        super(application);
        new LanvomexDatabaseHolder(application, "frmLanvomexInfo");
    }
}
