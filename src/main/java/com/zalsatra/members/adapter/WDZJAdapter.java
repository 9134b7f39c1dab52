/*
 * Binds each goods row: name, price, icon, an iv_img_xj overlay shown for goods status "3", a
 * delete button and a selection checkbox. The adapter never changes its own data. Deletions and
 * check changes are reported through the allCheck callback with the row's position, so the owner
 * (for example WDZJFAdapter) must update the list. The flog flag decides whether every row shows
 * its checkbox.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.bean.ApiWDZJ;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.SwipeItemLayout;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class WDZJAdapter extends BaseQuickAdapter<ApiWDZJ.ListBean, BaseViewHolder> {
    /**
     * Both methods receive the position that was captured when the row was bound, not one looked
     * up at click time.
     */
    public interface allCheck {
        public void OnCheckListener(boolean b, int posi);

        public void OnRemove(int posi);

    }

    SwipeItemLayout.OnSwipeItemTouchListener onSwipeItemTouchListener;


    public WDZJAdapter() {
        super(R.layout.item_wdzj);


    }

    private allCheck mCallBack;
    /**
     * The flag is read only in convert, so rows already on screen keep their old checkbox
     * visibility until they are bound again.
     */
    private boolean flog = false;


    @Override
    protected void convert(BaseViewHolder helper, ApiWDZJ.ListBean testBean) {
        //获得RecyclerView item的position
        int position = helper.getPosition();
        helper.setText(R.id.tv_title, testBean.getGoods_name())
                .setText(R.id.tv_money, "￥" + DataUtils.mprice(String.valueOf(testBean.getGoods_cost())));
        ImageView img = helper.getView(R.id.iv_img);
        ImageView xj_img = helper.getView(R.id.iv_img_xj);
        CheckBox single_checkBox = helper.getView(R.id.single_checkBox);
        LinearLayout rl = helper.getView(R.id.rl);
        DataUtils.MyGlide(mContext, img, Cofig.cdn() + testBean.getGoods_icon(), 0, false);
        Button delete = helper.getView(R.id.delete);

        if ("3".equals(testBean.getGoods_status())) {

            xj_img.setVisibility(View.VISIBLE);

        } else {

            xj_img.setVisibility(View.GONE);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, tapping delete does nothing.
                if (mCallBack != null) {
                    mCallBack.OnRemove(position);
                }

            }
        });

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status "3" shows a toast instead of opening ActivitySPXQ, matching the overlay
                // shown above.
                if ("3".equals(testBean.getGoods_status())) {
                    RxToast.info("此商品已下架不能查看详情");

                } else {
                    Intent intent_bohf = new Intent(mContext, ActivitySPXQ.class);
                    intent_bohf.putExtra("goods_index", testBean.getGoods_index());
                    mContext.startActivity(intent_bohf);
                }
            }
        });

        if (flog) {
            single_checkBox.setVisibility(View.VISIBLE);
        } else {
            single_checkBox.setVisibility(View.GONE);
        }
        // The old listener is detached before setChecked, so restoring a recycled row's state does
        // not fire the previous row's callback; the new listener is attached only afterwards.
        single_checkBox.setOnCheckedChangeListener(null);
        // The bean's isChoosed value is the source of the checked state, so the owner must update
        // it for a check to survive rebinding.
        single_checkBox.setChecked(testBean.isChoosed());
        single_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCallBack != null) {
                    mCallBack.OnCheckListener(isChecked, position);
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
