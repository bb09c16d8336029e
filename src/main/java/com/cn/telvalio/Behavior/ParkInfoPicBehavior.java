/*
 * Fades a view along with the header whose id is reference. Each header change turns the header's
 * upward translation into a ratio, which becomes the child's alpha directly. The view is opaque
 * when the header is fully expanded and invisible when it is collapsed.
 */
package com.cn.telvalio.Behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.cn.telvalio.R;

import java.lang.ref.WeakReference;

public class ParkInfoPicBehavior extends CoordinatorLayout.Behavior<View> {

    private WeakReference<View> headerRef;
    public ParkInfoPicBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if(dependency!=null && dependency.getId()==R.id.reference){
            headerRef = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Resources resource = getHeaderView().getResources();
        float ratio = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resource.getDimension(R.dimen.collapsed_header_height)));
        child.setAlpha(ratio);

        return true;
    }

    private View getHeaderView(){
        // Returns the header saved by layoutDependsOn, or null once the weak reference has been
        // cleared.
        return headerRef.get();
    }

}
