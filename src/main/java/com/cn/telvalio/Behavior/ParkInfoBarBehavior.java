/*
 * Moves a view vertically in step with the header whose id is reference inside a
 * CoordinatorLayout. layoutDependsOn keeps that header weakly. Each header change then turns the
 * header's translation into an expansion ratio and interpolates the child's translation between
 * two dimension resources.
 */
package com.cn.telvalio.Behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.cn.telvalio.R;

import java.lang.ref.WeakReference;

public class ParkInfoBarBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Set only in layoutDependsOn, so onDependentViewChanged depends on that call having run
     * first.
     */
    private WeakReference<View> headerRef;
    public ParkInfoBarBehavior(Context context, AttributeSet attrs) {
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
        // Example: a 300 px header with a 100 px collapsed height and translation -100 gives 1 -
        // 100/200 = 0.5.
        float ratio = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resource.getDimension(R.dimen.collapsed_header_height)));
        float collapsedY = resource.getDimension(R.dimen.collapsed_float_offset_y);
        float initY = resource.getDimension(R.dimen.init_appbar_float_offset_y);
        // Ratio 1 (header expanded) places the child at collapsed_float_offset_y, and ratio 0
        // places it at init_appbar_float_offset_y.
        child.setTranslationY(initY + ratio * (collapsedY - initY));

        return true;
    }

    private View getHeaderView(){
        return headerRef.get();
    }

}
