package com.milatec.tab.control.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per data item.
 *
 * @param <T> tag data type
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    /**
     * @param data tag data; kept by reference (null means no tags)
     */
    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Creates the view of one tag.
     *
     * @param parent   the layout the tag is added to (use it to inflate)
     * @param position index of the tag
     * @param t        the tag's data item
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
