/*
 * Binds customer-service contact entries: a name, optional work hours in parentheses, and
 * underlined QQ, WeChat and phone values. Each contact row is hidden when its value is empty. Taps
 * on the three rows are reported through the base adapter's child-click mechanism.
 */
package com.zalsatra.members.adapter;

import android.text.Html;
import android.view.View;

import com.zalsatra.members.R;
import com.zalsatra.members.pingtuan.bean.ApiPTSPXQ2;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;

public class KFLBAdapter extends BaseQuickAdapter<ApiPTSPXQ2.ServiceInfoBean, BaseViewHolder> {
    public KFLBAdapter() {
        super(R.layout.item_kflb);

    }


    @Override
    protected void convert(BaseViewHolder helper, ApiPTSPXQ2.ServiceInfoBean testBean) {
        // Values are wrapped in <u> tags and parsed with Html.fromHtml to draw an underline, so
        // any markup inside a value is interpreted as well.
        helper.setText(R.id.tv_name, testBean.getName()).setText(R.id.tv_time,"("+testBean.getWork_time()+")")
        .setText(R.id.tv_qq, Html.fromHtml("<u>" + testBean.getQq() + "</u>")).setText(R.id.tv_wx, Html.fromHtml("<u>" + testBean.getWechat() + "</u>"))
                .setText(R.id.tv_phone, Html.fromHtml("<u>" + testBean.getPhone() + "</u>")).addOnClickListener(R.id.ll_qq).addOnClickListener(R.id.ll_wx).addOnClickListener(R.id.ll_phone);
        // Hidden when work time is empty, so the bare "()" set above does not show.
        helper.getView(R.id.tv_time).setVisibility(RxDataTool.isEmpty(testBean.getWork_time())?View.GONE:View.VISIBLE);
        helper.getView(R.id.ll_qq).setVisibility(RxDataTool.isEmpty(testBean.getQq())?View.GONE:View.VISIBLE);
        helper.getView(R.id.ll_wx).setVisibility(RxDataTool.isEmpty(testBean.getWechat())?View.GONE:View.VISIBLE);
        helper.getView(R.id.ll_phone).setVisibility(RxDataTool.isEmpty(testBean.getPhone())?View.GONE:View.VISIBLE);

    }
}
