package com.cn.telvalio.Behavior;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.cn.telvalio.R;

import java.lang.ref.WeakReference;

/**
 * Drives the header with id reference from the list's nested scrolls, keeps the list pinned under
 * it, and snaps the header fully open or to its collapsed height once scrolling ends.
 */
public class ParkInfoScrollingBehavior extends CoordinatorLayout.Behavior<RecyclerView> {
    private WeakReference<View> headerRef;
    private boolean isHeaderOffset = false;
    private Scroller scroller;
    private Handler handler;
    private boolean isAnimating = false;

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each frame reapplies the scroller's position and reposts until the scroll finishes,
            // then records whether the header rests away from 0.
            if (scroller.computeScrollOffset()) {
                getHeaderView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                isHeaderOffset = getHeaderView().getTranslationY() != 0;
                isAnimating = false;
            }
        }
    };

    public ParkInfoScrollingBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    public boolean isHeaderOffset(){
        return this.isHeaderOffset;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        return linkHeaderDependency(parent,child,dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        return onHeaderOffsetChanged(parent,child,dependency);
    }

    /**
     * 更改 RecyclerView 为固定高度,而不是 match_parent
     * 让其高度为 CoordinatorLayout 高度减去 collapsed 状态下的剩余高度.
     *
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {
        return layoutListChild(parent,child,layoutDirection);
    }

    /**
     * 使用滚动化快照处理 fling 操作.
     */
    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, float velocityX, float velocityY) {
        return flingHeader(coordinatorLayout,child,target,velocityX,velocityY);
    }

    /**
     * 在 RecyclerView 滚动之前，用向上滚动的增量收起 header.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dx, int dy, int[] consumed) {
        preScrollHeader(coordinatorLayout,child,target,dx,dy,consumed);
    }

    /**
     * 向下滚动，刷新RecyclerView 位置
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        scrollHeaderDown(coordinatorLayout,child,target,dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed);
    }

    /**
     * 取消任何动画操作
     */
    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        beginNestedScroll(coordinatorLayout,child,directTargetChild,target,nestedScrollAxes);
    }

    /**
     * 确保嵌套滚动只处理 y 轴滚动.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptVerticalScroll(coordinatorLayout,child,directTargetChild,target,nestedScrollAxes);
    }

    /**
     * 触发滚动话快照.
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target) {
        snapAfterStop(coordinatorLayout,child,target);
    }

    /**
     * 连接 header 依赖关系.
     *
     * 若该视图是 header 视图，则保存其引用以便作出反应.
     * @param parent the parent CoordinatorLayout
     * @param child the RecyclerView belonging to this behavior
     * @param dependency the dependency to check
     * @return true if you want to react to this dependent get
     */
    public boolean linkHeaderDependency(CoordinatorLayout parent, RecyclerView child, View dependency){
        if(dependency!=null && dependency.getId()==R.id.reference){
            headerRef = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }


    /**
     * Override this method to set child's height
     * as the CoordinatorLayout's height minus
     * the collapsed header height
     *
     * @param parent the parent CoordinatorLayout
     * @param child the dependant child
     * @param layoutDirection the layout direction
     * @return true if the child has an updated layout parameters false
     * otherwise (e.g. to use default implementation).
     */
    public boolean layoutListChild(CoordinatorLayout parent, RecyclerView child,
                                   int layoutDirection){
        if(((CoordinatorLayout.LayoutParams)child.getLayoutParams()).height == CoordinatorLayout.LayoutParams.MATCH_PARENT){
            // Height is the parent's height minus the collapsed header height so the list fills
            // the space left when collapsed; other heights fall back to default layout.
            child.layout(0, 0, parent.getWidth(), (int)(parent.getHeight() - getCollapsedHeight()));
            return true;
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Override this method to react to header
     * offset changes. Animate your header here!
     *
     *
     * @param parent the parent CoordinatorLayout
     * @param child the RecyclerView that belongs to this behavior
     * @param dependency the header being offset
     * @return always true
     */
    public boolean onHeaderOffsetChanged(CoordinatorLayout parent, RecyclerView child, View dependency){
        Resources resource = getHeaderView().getResources();
        // Ratio runs from 1 when the header is fully expanded to 0 when collapsed.
        float ratio = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resource.getDimension(R.dimen.collapsed_header_height)));
        child.setTranslationY(dependency.getHeight()+dependency.getTranslationY()); // track the bottom of the header
        // The header grows to 1.4 times its size as it collapses, e.g. ratio 0.5 gives scale 1.2,
        // while its alpha drops to ratio.
        float scale = 1 + 0.4f * (1 - ratio);
        dependency.setScaleX(scale);
        dependency.setScaleY(scale);
        dependency.setAlpha(ratio);

        return true;
    }


    /**
     * Override this to accept vertical scrolling
     * events.
     * @param coordinatorLayout the parent CoordinatorLayout
     * @param child the RecyclerView belonging to this behavior
     * @param directTargetChild the direct child of the CoordinatorLayout
     *                           from which this scroll originates
     * @param target the scrolling view
     * @param nestedScrollAxes the scroll axes.
     *
     * @return true if we want to start the scrolling event
     */
    public boolean acceptVerticalScroll(CoordinatorLayout coordinatorLayout, RecyclerView child,
                                        View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }


    /**
     * Overrride this to cancel any animation
     * whenever the scrolling begins
     * @param coordinatorLayout the parent CoordinatorLayout
     * @param child the RecyclerView belonging to this behavior
     * @param directTargetChild the direct CoordinatorLayout's child
     *                          in which this scrolling originated
     * @param target the scrolling view
     * @param nestedScrollAxes the nested scrolling axes
     */
    public void beginNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child,
                                  View directTargetChild, View target, int nestedScrollAxes) {
        scroller.abortAnimation();
        // Clears the flag so a later stop can snap again after the aborted animation.
        isAnimating = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Override this method to hide the header
     * during upward scrolling
     *
     * @param coordinatorLayout the parent CoordinatorLayout
     * @param child the RecyclerView belonging to this behavior
     * @param target the scrolling view
     * @param dx the x scroll delta
     * @param dy the y scroll delta
     * @param consumed the consume part of xy deltas.
     */
    public void preScrollHeader(CoordinatorLayout coordinatorLayout, RecyclerView child,
                                View target, int dx, int dy, int[] consumed) {
        // Only upward scrolls (positive dy) are taken here; downward ones go to the list first and
        // reach the header through scrollHeaderDown.
        if(dy >= 0) { //hide from top scroll view position to bottom
            View header = getHeaderView();
            float val = header.getTranslationY() - dy;
            // The header stops moving once the step would reach its collapsed offset, and dy is
            // left unconsumed so the list scrolls instead; the header may stop short of the exact
            // limit.
            if(val > -(header.getHeight() - getCollapsedHeight())){
                header.setTranslationY(val);
                consumed[1] = dy;
            }
        }
    }


    /**
     * Override this method to show the header
     * during downward scrolling
     *
     * @param coordinatorLayout the parent CoordinatorLayout
     * @param child the RecyclerView belonging to this behavior
     * @param target the scrolling view
     * @param dxConsumed the horizontal consumed scrolling delta
     * @param dyConsumed the vertical consumed delta
     * @param dxUnconsumed the horizontal unconsumed scrolling delta
     * @param dyUnconsumed the vertical unconsumed delta
     */
    public void scrollHeaderDown(CoordinatorLayout coordinatorLayout, RecyclerView child,
                                 View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only scroll the list could not take is used, which is zero or negative once the list is
        // at its top and the user drags down.
        if(dyUnconsumed <= 0){ // only if we can't consume no more, otherwise the offset is already not desirable and RecyclerView will automatically scroll up
            View header = getHeaderView();
            float val = header.getTranslationY() - dyUnconsumed;
            // Capped below 0 so the header never moves past its expanded position.
            if(val < 0) header.setTranslationY(val);
        }
    }


    /**
     * Override this method to trigger snapping
     * whenever the user quickly fling the list
     *
     * @param coordinatorLayout the parent CoordinatorLayout
     * @param child the RecyclerView belonging to this behavior
     * @param velocityX the horizontal velocity of fling
     * @param velocityY the vertical velocity of fling
     *
     * @return true to consume fling false otherwise.
     */
    public boolean flingHeader(CoordinatorLayout coordinatorLayout, RecyclerView child,
                               View target, float velocityX, float velocityY) {
        // Returning true consumes the fling, so the list does not fling itself while the header
        // animates.
        return snapHeader(velocityY);
    }


    /**
     * Override this method to trigger snapping
     * whenever the child stops scrolling.
     *
     * @param coordinatorLayout the parent CoordinatorLayout
     * @param child the RecyclerView belonging to this behavior
     */
    public void snapAfterStop(CoordinatorLayout coordinatorLayout, RecyclerView child, View target) {
        // Uses the threshold velocity 800 so the snap is decided by position and lasts 1250 ms.
        if(!isAnimating) snapHeader(800);
    }

    /**
     * The header snap animation occurs here,
     * driven by a Scroller posted on the handler.
     *
     * @param velocityY the vertical velocity
     * @return true if has started scrolling false otherwise
     */
    private boolean snapHeader(float velocityY) {
        View header = getHeaderView();
        float headerTranslationY = header.getTranslationY();
        float midY = -(header.getHeight() - getCollapsedHeight());
        // Nothing to animate when the header already rests fully expanded (0) or collapsed (midY).
        if(headerTranslationY != 0f && headerTranslationY != midY){
            boolean close; // anchor the header to at end of the scroll
            if(Math.abs(velocityY) <= 800){ // snap based on translation ratio of the header minus action bar threshold
                // Closes when the header is at least as near midY as to 0, i.e. at or past half
                // its travel.
                close = Math.abs(headerTranslationY) >= Math.abs(headerTranslationY - midY);
                velocityY = 800; // for smooth transition we'll handle velocity over time here
            }else{ // fling snap based on direction
                close = velocityY > 0;
            }
            float targetTranslationY = !close ? 0 : midY;

            // Duration is 1000000 / |velocity| ms, e.g. 800 gives 1250 ms and 2000 gives 500 ms.
            scroller.startScroll(0, (int) headerTranslationY, 0, (int) (targetTranslationY - headerTranslationY), (int) (1000000 / Math.abs(velocityY)));
            handler.post(scrollRunnable);
            isAnimating = true;
            return true;
        }
        return false;
    }


    private float getCollapsedHeight() {
        return getHeaderView().getResources().getDimension(R.dimen.collapsed_header_height);
    }


    private View getHeaderView(){
        return headerRef.get();
    }

}
