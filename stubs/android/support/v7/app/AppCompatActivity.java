// Stand-in for the support library's AppCompatActivity (not served as a jar): a support-v4 FragmentActivity whose support action bar hands on to the platform action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportBar;

    public ActionBar getSupportActionBar() {
        if (supportBar == null) supportBar = new ActionBar(this);
        return supportBar;
    }

    /** Makes the toolbar the platform action bar; if the window already has one (theme), that one stays. */
    public void setSupportActionBar(Toolbar toolbar) {
        try {
            setActionBar(toolbar);
        } catch (IllegalStateException windowHasActionBar) {
            // the theme's own action bar keeps serving getSupportActionBar()
        }
    }

    /** The platform calls this when the up (home) button is pressed. */
    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }
}
