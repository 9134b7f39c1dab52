/*
 * Lists dishes under expandable Level0Item headers, where tapping a header expands or collapses
 * its group. Each Level1Item dish row shows image, name, price and sales. On those rows tv_bj
 * opens ActivitySPFB to edit the dish and tv_xj calls offDishes. offDishes posts to the offDishes
 * endpoint, and its callback finds the dish again with indexOfDish before removing the row.
 */
package com.zalsatra.members.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivitySPFB;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.Level0Item;
import com.zalsatra.members.bean.Level1Item;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.zalsatra.mylibrary.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.zalsatra.mylibrary.adapter.base.entity.MultiItemEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Keys shared by the constructor's layout mapping and the switch in convert; a view type
     * outside these two binds nothing in convert.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;


    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }


    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                holder.setText(R.id.title, lv0.title).setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.icon_up : R.mipmap.icon_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time so that the toggle uses the header's current position
                        // after earlier groups have grown or shrunk.
                        int pos = holder.getAdapterPosition();
                        Logger.d(pos);
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;
                // The tv_xj label is not set here, so it shows whatever the layout gives it. Since
                // a View holds one OnClickListener, the listeners set below on tv_xj and tv_bj are
                // the ones that run on tap.
                holder.setText(R.id.tv_title, lv1.dishes_name)
                        .setText(R.id.tv_price, "￥" + DataUtils.mprice(lv1.dishes_price))
                        .setText(R.id.tv_ys, "已售" + lv1.dishes_sale)
                        .addOnClickListener(R.id.tv_bj)
                        .addOnClickListener(R.id.tv_xj);
                ImageView iv_photo = holder.getView(R.id.iv_photo);
                DataUtils.MyGlide(mContext, iv_photo, Cofig.CDN + lv1.dishes_url, 1);
                holder.getView(R.id.tv_xj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //下架
                        int adapterPosition = holder.getAdapterPosition();
                        // adapterPosition is passed along, but the success path searches by
                        // dishes_id instead of relying on it.
                        offDishes(adapterPosition, lv1.dishes_id);

                    }
                });
                holder.getView(R.id.tv_bj).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑
                        Intent intent = new Intent(mContext, ActivitySPFB.class);
                        intent.putExtra("dishes_id", lv1.dishes_id);
                        mContext.startActivity(intent);
                    }
                });

                break;
        }
    }

    /**
     * Posts dishes_id with the token and device to offDishes. On success it removes the row that
     * currently holds that dish and shows the server message. Errors leave the row in place.
     */
    public void offDishes(final int position, final String dishes_id) {
        OkHttpUtils.post().url(Cofig.url("offDishes"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("dishes_id", dishes_id)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                // Rows may have shifted since the tap, so the dish is looked up again here.
                int current = indexOfDish(dishes_id);
                // indexOfDish returns -1 when the dish is no longer in the list, and then nothing
                // is removed.
                if (current >= 0) {
                    remove(current);
                }
                // The server message is shown whether or not a row was removed.
                RxToast.info(response.getMsg());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
            }
        });

    }

    /**
     * Scans the whole list, headers included, and returns the index of the first Level1Item whose
     * dishes_id equals the argument, or -1. Example: for data [header, dish 7, header, dish 9], id
     * 9 gives 3.
     */
    private int indexOfDish(String dishes_id) {
        List<MultiItemEntity> data = getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity e = data.get(i);
            // equals is called on the argument, so dishes_id must not be null; a row with a null
            // id never matches.
            if (e instanceof Level1Item && dishes_id.equals(((Level1Item) e).dishes_id)) {
                return i;
            }
        }
        return -1;
    }

}
