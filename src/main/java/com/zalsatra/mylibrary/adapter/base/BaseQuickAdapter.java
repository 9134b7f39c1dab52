/*
 * Builds a RecyclerView list out of up to four kinds of fixed rows around the data rows, in the
 * order header, data (or the empty view while the data is empty), footer, load-more row.
 * getItemCount and getItemViewType work out that layout from the same count helpers, and
 * onCreateViewHolder and onBindViewHolder pick a fixed row or a data row by the view type. Adapter
 * positions are turned into data positions by subtracting getHeaderLayoutCount(). The load-more
 * row posts one request to the listener when it is bound, then waits for loadMoreComplete,
 * loadMoreEnd or loadMoreFail before it asks again. The optional animation runs only for data rows
 * further down than any row animated so far.
 */
package com.zalsatra.mylibrary.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that inflates one layout per item and hands each row to
 * {@link #convert(BaseViewHolder, Object)}. Around the data it can show a header and a footer,
 * an empty view while the data is empty, and a load-more row at the end that asks the
 * {@link RequestLoadMoreListener} for the next page.
 * <p>
 * Positions given to the click listeners, {@link #getItem(int)} and {@link #remove(int)} are data
 * positions, i.e. without the header row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Log tag of the adapters.
     */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    /**
     * View types of the fixed rows. A data item whose view type equals one of these would be
     * created, bound and spanned as that fixed row, so getDefItemViewType must return other
     * values.
     */
    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    /**
     * States of the load-more row. A request to the listener is only posted when a bind finds
     * LOAD_DEFAULT, and the bind then moves the state to LOAD_LOADING.
     */
    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_END = 4;

    /**
     * Set on attach to a RecyclerView and again in every onCreateViewHolder;
     * createBaseViewHolder(ViewGroup, int) needs mLayoutInflater, so it cannot run before either
     * has happened.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * Owned by the adapter: the constructor and setNewData copy the list they are given. getData
     * returns this list itself, so changes made through it show only after the caller notifies the
     * adapter.
     */
    protected List<T> mData;

    /**
     * Every header view goes into mHeaderLayout and every footer view into mFooterLayout, so each
     * of the two takes a single adapter row however many views it holds.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * mLoadMoreEnable follows setEnableLoadMore, mNextLoadEnable turns false on loadMoreEnd,
     * mLoadMoreEndGone hides the row after the end, and mLoading stays true from the request until
     * the listener's page is reported.
     */
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoadMoreEndGone = false;
    private boolean mLoading = false;
    private int mLoadMoreStatus = LOAD_DEFAULT;

    /**
     * 0 turns animation off. mLastAnimatedPosition is the furthest layout position animated so
     * far, so rows scrolled back into view do not animate a second time.
     */
    private int mAnimationType = 0;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        // With 0 the field keeps its default of 0; adapters built this way supply their layouts by
        // overriding onCreateDefViewHolder.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds item to the row held by helper.
     */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at the data position, or null when the position is outside the data.
     */
    public T getItem(int position) {
        // Out-of-range positions, including the header's -1, give null rather than an exception.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the data with a copy of data (null for none) and starts paging over.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        // Paging is restarted only when a load-more listener is set; without one these flags stay
        // off and no load-more row is counted.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = LOAD_DEFAULT;
        }
        // Resetting lets the rows of the new data animate from the top again.
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at the data position index with data and rebinds its row.
     */
    public void setData(int index, T data) {
        mData.set(index, data);
        // index is a data position; the header row, when there is one, shifts the adapter position
        // by 1.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * Appends newData after the current items.
     */
    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        // Going from no items to some changes the row layout as a whole: the empty view row (if
        // shown) goes away and the load-more row can appear, since it is never counted for empty
        // data, so a single range insert would not match the new count.
        if (start == 0) {
            // the empty view (if any) gives way to the rows
            notifyDataSetChanged();
        } else {
            // Example: one header and 5 items, adding 3 inserts 3 rows starting at adapter
            // position 6.
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * Removes the item at the data position and moves the rows after it up.
     */
    public void remove(int position) {
        mData.remove(position);
        // The list just became empty, so the empty view may take the data's place and the
        // load-more row drops out; a full refresh covers both.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Rebinds the rows that moved up. Example: 10 items and one header, removing data position
        // 3 leaves 9 items; rows from adapter position 4 on are rebound, 6 of them.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    // ---------------------------------------------------------------- header, footer, empty view

    public int getHeaderLayoutCount() {
        // Always 0 or 1: all headers share one row, and a header layout emptied by
        // removeAllHeaderView counts as none.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        // The empty view takes a row only while one has been set and the data is empty.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    /**
     * Adds header below the headers already added; all of them share the first row.
     */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // Only the first header adds a row; later ones grow the row that is already there.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        // The layout itself is kept, so later headers reuse it.
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    /**
     * Adds footer below the footers already added; all of them share the row after the data.
     */
    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            // The footer row goes after the header and the data (or the empty view) and before any
            // load-more row.
            notifyItemInserted(getHeaderLayoutCount() + getDataOrEmptyCount());
        }
    }

    /**
     * Sets the view shown in place of the rows while the data is empty.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is kept. It is detached first because a view can have just one
        // parent, and it fills the RecyclerView as its container does.
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    private int getDataOrEmptyCount() {
        // While the empty view is shown it stands in the single row that the data would otherwise
        // take.
        return getEmptyViewCount() == 1 ? 1 : mData.size();
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns paging on: when the load-more row at the end comes into view, listener is asked for
     * the next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        mLoadMoreStatus = LOAD_DEFAULT;
    }

    private int getLoadMoreViewCount() {
        // There is no load-more row while the data is empty, so the first page has to come in
        // through setNewData or addData.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        // After loadMoreEnd the row stays to show the end text unless it was asked to go away.
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        // Uses mData.size() rather than getDataOrEmptyCount, since the row is only counted when
        // the data is not empty. Example: one header, 20 items and a footer put it at 22.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void setEnableLoadMore(boolean enable) {
        // Counting before and after the change means a row is only inserted or removed when it
        // actually appears or disappears, e.g. setEnableLoadMore(false) on an empty list notifies
        // nothing.
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = LOAD_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * The page asked for has been added; the next one may be asked for.
     */
    public void loadMoreComplete() {
        // Nothing to update when the row is not shown, for instance after the data became empty.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = LOAD_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * There are no more pages: the load-more row says so, or goes away when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        // With gone true, getLoadMoreViewCount now returns 0, so the row is removed from the
        // position it had, computed by the same helper.
        mLoadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            mLoadMoreStatus = LOAD_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * The page asked for could not be loaded: the load-more row offers a retry on tap.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = LOAD_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private View createLoadMoreView(Context context) {
        // 12dp of padding around the row, converted to pixels for this display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        layout.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xff999999);
        layout.addView(textView);
        return layout;
    }

    private void bindLoadMoreView(K holder) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        // Relies on the order built in createLoadMoreView: the progress bar is child 0 and the
        // text child 1.
        View progressBar = layout.getChildAt(0);
        TextView textView = (TextView) layout.getChildAt(1);
        switch (mLoadMoreStatus) {
            case LOAD_FAIL:
                progressBar.setVisibility(View.GONE);
                textView.setText("加载失败，请点我重试");
                break;
            case LOAD_END:
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多数据了");
                break;
            default:
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载中...");
                break;
        }
        // A tap only acts in the fail state: it goes back to LOAD_DEFAULT and rebinds, and because
        // loadMoreFail cleared mLoading that rebind posts a new request.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == LOAD_FAIL) {
                    mLoadMoreStatus = LOAD_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        // mLoading stays true until loadMoreComplete, loadMoreEnd or loadMoreFail, so rebinds of
        // the row in the meantime do not ask again.
        if (mLoadMoreStatus == LOAD_DEFAULT && mNextLoadEnable && !mLoading) {
            mLoading = true;
            mLoadMoreStatus = LOAD_LOADING;
            // asked after the current layout pass, as the listener may change the data
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            };
            // The request runs on the main thread after this bind returns, through the
            // RecyclerView when attached and otherwise through the row itself.
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                holder.itemView.post(request);
            }
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- animation

    /**
     * Animates each row the first time it comes into view. 1 fades in, 2 scales in, 3 slides in
     * from the bottom, 4 from the left, 5 from the right.
     */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    /**
     * Each animation runs for 300 ms at constant speed; types other than 1 to 5 leave the view as
     * it is.
     */
    private void startAnimation(View view) {
        Animator animator;
        switch (mAnimationType) {
            case 1:
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
            case 2:
                animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
                break;
            case 3:
                // Starts one row's own measured height below its place; types 4 and 5 start a
                // whole root-view width to the side.
                animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f);
                break;
            case 4:
                animator = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0f);
                break;
            case 5:
                animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0f);
                break;
            default:
                return;
        }
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // Example: a header, 20 items, a footer and the load-more row give 23 rows; with no data
        // and an empty view set, a header and a footer give 3.
        return getHeaderLayoutCount() + getDataOrEmptyCount() + getFooterLayoutCount()
                + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        // Trace: one header, the empty view shown, one footer, position 2: adjPosition is 1, which
        // is past the empty row, so it drops to 0, which is below the footer count, and the row is
        // the footer.
        int adjPosition = position - headerCount;
        if (getEmptyViewCount() == 1) {
            if (adjPosition == 0) {
                return EMPTY_VIEW;
            }
            adjPosition--;
        } else if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        } else {
            // With 5 items and no header, position 5 becomes 0 here and is the footer if there is
            // one, the load-more row otherwise.
            adjPosition -= mData.size();
        }
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at the data position.
     */
    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter returns 0 here, so by default all data rows share one view type and
        // one layout.
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                // The same header layout backs every header holder, so it is detached from any
                // earlier parent before a new holder takes it.
                return createBaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detach(mEmptyLayout));
            case LOADING_VIEW:
                return createBaseViewHolder(createLoadMoreView(mContext));
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    /**
     * Creates the holder of a data row of viewType, inflated from the adapter's layout.
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The cast is unchecked: it only holds when K is BaseViewHolder itself, so adapters with
        // their own holder class must override this method.
        return (K) new BaseViewHolder(view);
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        // Gives every holder a reference to this adapter, fixed rows included.
        holder.adapter = this;
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            default:
                if (mOnItemClickListener != null) {
                    // The click listener reads the adapter position when the tap happens, so a row
                    // that has moved reports where it is now; NO_POSITION means the row was
                    // removed before the next layout.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                                return;
                            }
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                    adapterPosition - getHeaderLayoutCount());
                        }
                    });
                }
                // In this branch the data position always lies within mData, so convert gets an
                // item from the list.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    private boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Only data rows animate, and only when their layout position is beyond the furthest one
        // animated so far.
        if (mAnimationType != 0 && !isFixedViewType(holder.getItemViewType())
                && holder.getLayoutPosition() > mLastAnimatedPosition) {
            startAnimation(holder.itemView);
            mLastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is only replaced when a GridLayoutManager is already set at the time of
        // attaching.
        if (manager instanceof GridLayoutManager) {
            // header, footer, empty view and load-more row take the whole width of a grid
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The previous lookup is kept and still decides the span of data rows.
            final GridLayoutManager.SpanSizeLookup defLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return defLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the reference only if it is the RecyclerView this adapter was last attached to.
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    // ---------------------------------------------------------------- listener types

    public interface OnItemClickListener {
        /**
         * @param position data position of the tapped row
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param view     the child registered with {@link BaseViewHolder#addOnClickListener(int)}
         * @param position data position of its row
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        /**
         * Runs once per request, posted on the main thread; the caller must then call
         * loadMoreComplete, loadMoreEnd or loadMoreFail, or mLoading stays true and no further
         * page is asked for.
         */
        void onLoadMoreRequested();
    }
}
