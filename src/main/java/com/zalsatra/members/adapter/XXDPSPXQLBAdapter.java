/*
 * Binds one name and value pair of a goods detail into two text views, without formatting either
 * value.
 */
package com.zalsatra.members.adapter;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiXXDPSPXQ;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.zalsatra.mylibrary.adapter.base.BaseViewHolder;

public class XXDPSPXQLBAdapter  extends BaseQuickAdapter<ApiXXDPSPXQ.InfoBean,BaseViewHolder> {
    public XXDPSPXQLBAdapter(){
        super(R.layout.item_list_gg);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiXXDPSPXQ.InfoBean bean) {
        String name=bean.getName();
        String value=bean.getValue();
        helper.setText(R.id.tv_name,name).setText(R.id.tv_value,value);
    }


}
