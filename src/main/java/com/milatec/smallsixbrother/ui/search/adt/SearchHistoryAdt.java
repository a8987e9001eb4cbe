/*
 * Shows a list of search-history strings, one per listitem_search row, with each string set as the
 * text of search_tv_history. Every time RecyclerView asks for the item count, it also reports the
 * data size to an optional listener.
 */
package com.milatec.smallsixbrother.ui.search.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class SearchHistoryAdt extends BaseQuickAdapter<String, BaseViewHolder>{

    public SearchHistoryAdt( List<String> searchHistory) {
        super(R.layout.listitem_search,searchHistory);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.search_tv_history, item);
    }

    /**
     * RecyclerView calls this on every layout pass, so the listener fires again and again, not
     * only when the data changes. The listener gets the data list size, while the returned value
     * is the base adapter's full count.
     */
    @Override
    public int getItemCount() {
        if (listener != null){
            listener.onItemCount(ListUtils.getSize(this.getData()));
            return super.getItemCount();
        }

        return super.getItemCount();
    }

    private SearchHistoryAdt.OnItemCountChangeListener listener;

    public interface OnItemCountChangeListener{
        void onItemCount(int count);
    }

    public void setOnItemCountChangeListener(SearchHistoryAdt.OnItemCountChangeListener listener){
        this.listener = listener;
    }
}
