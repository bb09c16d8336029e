/*
 * Hides a view once the header whose id is reference is fully collapsed and shows it otherwise.
 * layoutDependsOn keeps the header weakly. onDependentViewChanged derives the expansion ratio from
 * the header's translation and toggles the child's visibility.
 */
package com.cn.telvalio.Behavior;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.cn.telvalio.R;

import java.lang.ref.WeakReference;

public class ParkinfoActionBarBehavior extends CoordinatorLayout.Behavior<View> {

    private WeakReference<View> headerRef;
    public ParkinfoActionBarBehavior(Context context, AttributeSet attrs) {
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
        // This is an exact float comparison. Only a translation of exactly minus (height minus
        // collapsed_header_height) gives 0, such as -200 for a 300 px header with a 100 px
        // collapsed height; at -199 the view stays visible.
        if (ratio == 0) {
            child.setVisibility(View.GONE);
        } else {
            child.setVisibility(View.VISIBLE);
        }

        return true;
    }

    private View getHeaderView(){
        return headerRef.get();
    }

}
