// Stand-in for the support library's ActionBar (not served as a jar): hands each call on to the activity's platform action bar; without one, the title goes to the activity.
package android.support.v7.app;

import android.app.Activity;

public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setTitle(title);
        else activity.setTitle(title);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setHomeButtonEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setElevation(float elevation) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) bar.setElevation(elevation);
    }
}
