// Stand-in for androidx.appcompat.app.AppCompatActivity (renamed appcompat.CompatActivity): the support
// action bar is the framework action bar set from a Toolbar.
package appcompat;

import androidx.appcompat.widget.Toolbar;

public class CompatActivity extends androidx.fragment.app.u {
    private CompatActionBar actionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        actionBar = null;
    }

    public CompatActionBar getSupportActionBar() {
        if (actionBar == null && getActionBar() != null) actionBar = new CompatActionBar(getActionBar());
        return actionBar;
    }
}
