// Stand-in for FlowLayout (com.zhy.view.flowlayout.TagAdapter): gives a TagFlowLayout one view
// per item of a list and the positions to show as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private TagFlowLayout layout;

    /** The list is kept by reference: after changing it, call notifyDataChanged. */
    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Replaces the selection with these positions and rebuilds the layout's tags. */
    public void setSelectedList(int... positions) {
        selectedPositions.clear();
        for (int position : positions) {
            selectedPositions.add(position);
        }
        notifyDataChanged();
    }

    /** Re-adds the layout's tags from the list, selecting the positions last given. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }
}
