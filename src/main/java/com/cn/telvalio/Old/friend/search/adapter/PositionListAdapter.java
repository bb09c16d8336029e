/*
 * Lays out one flat range of positions from two lists: a history header at 0 and the history beans
 * when history is non-empty, then a search header and the results when there are any. historyRows
 * is the one offset that both getItemViewType and onBindViewHolder use to turn a position into a
 * list index. All rows share one layout and one Holder, so each bind resets text, visibility and
 * listeners on a reused holder. The lists are the caller's own references, so the caller must
 * notify the adapter after changing them.
 */
package com.cn.telvalio.Old.friend.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.telvalio.Bean.Old.bean.PositionHistoryBean;
import com.cn.telvalio.R;

import java.util.List;

/**
 * The history rows under their header (with 清空), then the search results under theirs; a header shows only with rows
 * under it. Each clickable view carries its row number as tag R.id.tag_postion.
 */
public class PositionListAdapter extends RecyclerView.Adapter<PositionListAdapter.Holder> {
    /**
     * View types returned by getItemViewType; onCreateViewHolder ignores them because all four use
     * item_position.
     */
    private static final int HISTORY_HEADER = 0, HISTORY = 1, SEARCH_HEADER = 2, SEARCH = 3;
    private final Context context;
    private final List<PositionHistoryBean> historyList;
    private final List<PositionHistoryBean> searchResultList;
    private View.OnClickListener onHistoryClick, onDeleteHistoryClick, onSearchResultClick, onClearHistoryClick;

    public PositionListAdapter(Context context, List<PositionHistoryBean> historyList, List<PositionHistoryBean> searchResultList) {
        this.context = context;
        this.historyList = historyList;
        this.searchResultList = searchResultList;
    }

    public void setOnHistoryClickListener(View.OnClickListener listener) {
        onHistoryClick = listener;
    }

    public void setOnDeleteHistoryClickListener(View.OnClickListener listener) {
        onDeleteHistoryClick = listener;
    }

    public void setOnSearchResultClickListener(View.OnClickListener listener) {
        onSearchResultClick = listener;
    }

    public void setOnClearHistoryClickListener(View.OnClickListener listener) {
        onClearHistoryClick = listener;
    }

    /**
     * History entries plus one header row, or 0, so that no header shows for an empty history.
     */
    private int historyRows() {
        return historyList.isEmpty() ? 0 : historyList.size() + 1;
    }

    @Override
    public int getItemCount() {
        // With 2 history entries and 3 results: 3 + 4 = 7 rows, where 0 is a header, 1–2 are
        // history, 3 is a header and 4–6 are results.
        return historyRows() + (searchResultList.isEmpty() ? 0 : searchResultList.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < historyRows()) {
            return position == 0 ? HISTORY_HEADER : HISTORY;
        }
        // With an empty history, historyRows is 0, so position 0 becomes the search header.
        return position == historyRows() ? SEARCH_HEADER : SEARCH;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_position, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int type = getItemViewType(position);
        // Both views carry the adapter position, not a list index: a history row's index is tag −
        // 1 and a result's is tag − historyRows() − 1, and the listeners must compute these
        // themselves.
        holder.action.setTag(R.id.tag_postion, position);
        holder.itemView.setTag(R.id.tag_postion, position);
        if (type == HISTORY_HEADER || type == SEARCH_HEADER) {
            holder.title.setText(type == HISTORY_HEADER ? "历史记录" : "搜索结果");
            holder.detail.setVisibility(View.GONE);
            holder.action.setText("清空");
            // Only the history header shows 清空; the search header still gets the listener, but its
            // action view is hidden.
            holder.action.setVisibility(type == HISTORY_HEADER ? View.VISIBLE : View.GONE);
            holder.action.setOnClickListener(onClearHistoryClick);
            return;
        }
        // For example, with 2 history entries, position 5 reads searchResultList.get(5 − 3 − 1),
        // which is index 1.
        PositionHistoryBean bean = type == HISTORY ? historyList.get(position - 1) : searchResultList.get(position - historyRows() - 1);
        holder.title.setText(bean.getLocation());
        holder.detail.setVisibility(View.VISIBLE);
        holder.detail.setText(bean.getSpecific_location());
        holder.itemView.setOnClickListener(type == HISTORY ? onHistoryClick : onSearchResultClick);
        holder.action.setText("删除");
        // 删除 shows only on history rows; result rows hide it, though the delete listener stays
        // attached.
        holder.action.setVisibility(type == HISTORY ? View.VISIBLE : View.GONE);
        holder.action.setOnClickListener(onDeleteHistoryClick);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;
        final TextView action;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.position_title);
            detail = (TextView) itemView.findViewById(R.id.position_detail);
            action = (TextView) itemView.findViewById(R.id.position_action);
        }
    }
}
