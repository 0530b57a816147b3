package app.model;

import androidx.lifecycle.ViewModel;

/**
 * View model of the day screens, kept per owner by ViewModelProvider.
 */
public class PanchangViewModel extends ViewModel {
}
