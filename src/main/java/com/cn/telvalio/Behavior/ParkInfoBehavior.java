/*
 * Moves a floating view and resizes its margins as the header whose id is reference collapses. It
 * computes an expansion ratio from the header's translation. It then interpolates both the child's
 * vertical translation and its four equal margins between "init" and "collapsed" dimension
 * resources. The header is captured weakly in layoutDependsOn, which must run before
 * onDependentViewChanged.
 */
package com.cn.telvalio.Behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.cn.telvalio.R;

import java.lang.ref.WeakReference;

public class ParkInfoBehavior extends CoordinatorLayout.Behavior<View> {
    private WeakReference<View> headerRef;

    public ParkInfoBehavior(Context context, AttributeSet attrs) {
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
        // Ratio is 1 while the header is untranslated and 0 once it has moved up by its height
        // minus collapsed_header_height.
        float ratio = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resource.getDimension(R.dimen.collapsed_header_height)));
        float collapsedY = resource.getDimension(R.dimen.collapsed_float_offset_y);
        float initY = resource.getDimension(R.dimen.init_float_offset_y);
        // Ratio 1 gives init_float_offset_y, and ratio 0 gives collapsed_float_offset_y.
        child.setTranslationY(collapsedY + (initY - collapsedY) * ratio);

        float collapsedmarin = resource.getDimension(R.dimen.collapsed_float_margin);
        float initmargin = resource.getDimension(R.dimen.init_float_margin);
        // The int cast truncates toward zero, so 12.7 px becomes 12.
        int marginSize = (int) (collapsedmarin + (initmargin - collapsedmarin) * ratio);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)child.getLayoutParams();
        params.setMargins(marginSize,marginSize,marginSize,marginSize);
        // Reapplying the params makes the parent lay the child out again with the new margins.
        child.setLayoutParams(params);

        return true;
    }

    private View getHeaderView(){
        return headerRef.get();
    }


}
