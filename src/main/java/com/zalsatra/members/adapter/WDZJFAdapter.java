/*
 * Binds one group row per inner list. The header shows the first item's foot time, and a vertical
 * nested RecyclerView shows the group's items through a new WDZJAdapter. Check and remove events
 * from that child adapter are forwarded to this adapter's allCheck callback with two indices, the
 * group position and the child position. The current flog value is copied into each child adapter
 * when its group is bound.
 */
package com.zalsatra.members.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiWDZJ;
import com.zalsatra.mylibrary.SwipeItemLayout;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;

import java.util.List;

//按日期分组，子列表支持左滑删除
public class WDZJFAdapter extends BaseQuickAdapter<List<ApiWDZJ.ListBean>, BaseViewHolder> {
    public interface  allCheck{

        /**
         * firstPosition is the group row and secondPosition is the item within it; for example,
         * the third item of the second group arrives as (1, 2).
         */
        void OnItemCheckListener(boolean is, int firstPosition, int secondPosition);
        void OnRemove(int firstPosition, int secondPosition);
    }
    private allCheck mCallBack;
    /**
     * Created lazily on the first bind, then shared by every group's nested RecyclerView.
     */
    SwipeItemLayout.OnSwipeItemTouchListener onSwipeItemTouchListener;

    public WDZJFAdapter() {
        super(R.layout.item_wdzjf);

    }

    private boolean flog = false;


    @Override
    protected void convert(BaseViewHolder helper, List<ApiWDZJ.ListBean> listList) {
        int   position=helper.getPosition(); //获得RecyclerView item的position
        // Precondition: each group holds at least one item, because the header reads element 0; an
        // empty group throws IndexOutOfBoundsException.
        helper.setText(R.id.tv_time,listList.get(0).getFoot_time()+"");

        RecyclerView  recyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (RxDataTool.isEmpty(onSwipeItemTouchListener)) {
            onSwipeItemTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(mContext);
        }
        // Removing before adding keeps a recycled RecyclerView from registering the shared
        // listener twice across rebinds.
        recyclerView.removeOnItemTouchListener(onSwipeItemTouchListener);
        recyclerView.addOnItemTouchListener(onSwipeItemTouchListener);
        WDZJAdapter wdzjAdapter=new WDZJAdapter();
        recyclerView.setAdapter(wdzjAdapter);
        wdzjAdapter.setNewData(listList);
        // This copies the flag at bind time, so a later setFlog on this adapter reaches the
        // children only when the groups are bound again.
        wdzjAdapter.setFlog(flog);
        wdzjAdapter.setCallBack(new WDZJAdapter.allCheck() {
            @Override
            public void OnCheckListener(boolean b, int posi) {
                if (mCallBack!= null){

                    // The group position comes from this row's bind, and the item position comes
                    // from the child adapter's bind.
                    mCallBack.OnItemCheckListener(b ,position,posi);
                }
            }

            @Override
            public void OnRemove(int posi) {

                if (mCallBack!= null){

                    mCallBack.OnRemove(position,posi);
                }
            }
        });
    }

    public void setCallBack(allCheck callBack) {

        mCallBack = callBack;
    }
    public boolean isFlog() {
        return flog;
    }

    public void setFlog(boolean flog) {
        this.flog = flog;
    }
}
