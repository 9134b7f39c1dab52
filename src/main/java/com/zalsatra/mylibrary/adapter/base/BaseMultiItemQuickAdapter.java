package com.zalsatra.mylibrary.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.zalsatra.mylibrary.adapter.base.entity.AbstractExpandableItem;
import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows take their layout from the item's type ({@link MultiItemEntity#getItemType()}),
 * registered with {@link #addItemType(int, int)}. Items that are {@link AbstractExpandableItem}s can
 * be expanded, which inserts their sub items after them, and collapsed again.
 * <p>
 * expand and collapse take adapter positions (as from {@code holder.getAdapterPosition()}).
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    /**
     * Expands the group at the adapter position: its sub items are shown after it.
     */
    public void expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        if (expandable.isExpanded()) {
            return;
        }
        expandable.setExpanded(true);
        List<T> subItems = subItemsOf(expandable);
        if (subItems != null && !subItems.isEmpty()) {
            mData.addAll(dataPosition + 1, subItems);
            notifyItemRangeInserted(position + 1, subItems.size());
        }
        notifyItemChanged(position);
    }

    /**
     * Collapses the group at the adapter position: its sub items are taken out of the list.
     */
    public void collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        if (!expandable.isExpanded()) {
            return;
        }
        int count = removeShownSubItems(expandable, dataPosition);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
    }

    /**
     * Expands every group.
     */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            T item = mData.get(i);
            if (item instanceof AbstractExpandableItem && !((AbstractExpandableItem) item).isExpanded()) {
                expand(i + getHeaderLayoutCount());
            }
        }
    }

    /**
     * Removes the item at the data position; a sub item also leaves its group, so it stays gone
     * when the group is collapsed and expanded again.
     */
    @Override
    public void remove(int position) {
        T item = getItem(position);
        for (int i = position - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof AbstractExpandableItem) {
                List<T> subItems = subItemsOf((AbstractExpandableItem) candidate);
                if (subItems != null) {
                    subItems.remove(item);
                }
                break;
            }
        }
        super.remove(position);
    }

    private int removeShownSubItems(AbstractExpandableItem expandable, int dataPosition) {
        expandable.setExpanded(false);
        List<T> subItems = subItemsOf(expandable);
        int count = 0;
        if (subItems == null) {
            return 0;
        }
        while (dataPosition + 1 < mData.size() && subItems.contains(mData.get(dataPosition + 1))) {
            T removed = mData.remove(dataPosition + 1);
            count++;
            if (removed instanceof AbstractExpandableItem && ((AbstractExpandableItem) removed).isExpanded()) {
                count += removeShownSubItems((AbstractExpandableItem) removed, dataPosition);
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private List<T> subItemsOf(AbstractExpandableItem expandable) {
        return (List<T>) expandable.getSubItems();
    }
}
