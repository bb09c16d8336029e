// Stand-in for the support library's RecyclerView (not served as a jar): creates and binds a view for every adapter item and stacks them as its LayoutManager says (no recycling, no scrolling); item touch listeners see the touches.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private Adapter<?> adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeListener;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        requestLayout();
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) adapter.hosts.remove(this);
        adapter = newAdapter;
        if (adapter != null) adapter.hosts.add(this);
        holders.clear();
        removeAllViews();
        refill();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    /** Brings the item views in line with the adapter: creates missing holders and binds every item. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void refill() {
        Adapter a = adapter;
        int count = a == null ? 0 : a.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = a.getItemViewType(i);
            ViewHolder h = i < holders.size() ? holders.get(i) : null;
            if (h == null || h.viewType != type) {
                h = a.onCreateViewHolder(this, type);
                h.viewType = type;
                if (i < holders.size()) {
                    holders.get(i).position = NO_POSITION;
                    removeViewAt(i);
                    holders.set(i, h);
                } else {
                    holders.add(h);
                }
                addView(h.itemView, i);
            }
            h.position = i;
            a.onBindViewHolder(h, i);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1).position = NO_POSITION;
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h.position;
        return NO_POSITION;
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (x >= c.getLeft() + tx && x <= c.getRight() + tx && y >= c.getTop() + ty && y <= c.getBottom() + ty) return c;
        }
        return null;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) activeListener = null;
        for (OnItemTouchListener l : touchListeners) {
            if (l.onInterceptTouchEvent(this, e)) {
                activeListener = l;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (activeListener == null && action != MotionEvent.ACTION_DOWN) {
            for (OnItemTouchListener l : touchListeners) {
                if (l.onInterceptTouchEvent(this, e)) {
                    activeListener = l;
                    break;
                }
            }
        }
        // Unlike RecyclerView, a listener that claims the gesture from here also gets onTouchEvent
        // for that same event, while RecyclerView hands it only the events that follow.
        if (activeListener != null) activeListener.onTouchEvent(this, e);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeListener = null;
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : touchListeners) l.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int along = 0, across = 0;
        if (layout != null) {
            int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                if (layout.vertical) measureChildWithMargins(c, widthSpec, 0, free, 0);
                else measureChildWithMargins(c, free, 0, heightSpec, 0);
                int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                along += layout.vertical ? h : w;
                across = Math.max(across, layout.vertical ? w : h);
            }
        }
        int w = (layout != null && !layout.vertical ? along : across) + getPaddingLeft() + getPaddingRight();
        int h = (layout != null && !layout.vertical ? across : along) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) return;
        int x = getPaddingLeft(), y = getPaddingTop(), n = getChildCount();
        for (int k = 0; k < n; k++) {
            View c = getChildAt(layout.reverse ? n - 1 - k : k);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            if (layout.vertical) y = top + c.getMeasuredHeight() + lp.bottomMargin;
            else x = left + c.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> hosts = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Unlike RecyclerView, where this only requests a new layout pass and binding happens
         * later, this stub creates and binds every item at once, during the call.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView r : new ArrayList<>(hosts)) r.refill();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        final boolean vertical;
        final boolean reverse;

        LayoutManager(boolean vertical, boolean reverse) {
            this.vertical = vertical;
            this.reverse = reverse;
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
