/*
 * Lists entries fetched from the server for a given id and reports the entry the user taps. Only
 * the constructor taking an id starts a request. initview posts groupTuanList with token, device,
 * id and page, the response data is parsed into ApiPDLB with fastjson, and json loads its list
 * into the adapter. Row clicks pass the tapped ListBean to the listener from
 * setOnAddressPickerSure, and the back icon cancels the dialog. The other constructors show an
 * empty list.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.adapter.ListZZPDLBAdapter;
import com.zalsatra.members.pingtuan.bean.ApiPDLB;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;
import com.vondear.rxui.view.dialog.RxDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ListPDDialog extends RxDialog {
    TextView tv_title;

    ImageView iv_back;
    private String id;
    ListZZPDLBAdapter mAdapter;

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * tv_title is bound in initview, which every constructor calls, so this can be used right
     * after construction.
     */
    public void setTv_title(String tv_title) {
        this.tv_title.setText(tv_title);
    }


    public ListPDDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ListPDDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initview();
    }

    public ListPDDialog(Context context,String id) {
        super(context);
        // id is assigned before initview because initview uses it to decide whether to send the
        // request.
        this.id = id;
        initview();
    }

    public ListPDDialog(Context context, float widthScale, int gravity, List<String> mList) {
        super(context, widthScale, gravity);
        initview();
    }

    private void initview() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.list_pd_dialog, null);
        RecyclerView recyclerview = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        iv_back = (ImageView) inflate.findViewById(R.id.iv_back);

        //设置RecyclerView管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter=new ListZZPDLBAdapter());
        // When an id was given, the request starts during construction and only asks for page "0".
        // The list stays empty until the response arrives.
        if (id != null) {
        OkHttpUtils
                .post()
                .url(Cofig.url("groupTuanList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("id", id)
                .addParams("page", "0")
                .build()
                .execute(new MyCallBack3(mContext,false,true) {
                    @Override
                    protected void myResponse(BaseBean response, int page) {
                        // mAdapter was assigned before the request was sent, so json always has an
                        // adapter to fill.
                        ApiPDLB apiNEWPT = JSON.parseObject(response.getData(),ApiPDLB.class);
                        json(apiNEWPT);

                    }
                    @Override
                    public void myError(Call call, Exception e, int page) {
                    }
                });
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item is cast to ApiPDLB.ListBean; the dialog stays open after the
                // listener runs, and without a listener the tap does nothing.
                ApiPDLB.ListBean item = (ApiPDLB.ListBean) adapter.getItem(position);
                if (mOnAddressPickerSureListener != null) {
                    mOnAddressPickerSureListener.onSureClick( item);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel is used rather than dismiss, so an OnCancelListener given to the
                // constructor also fires as the dialog closes.
                cancel();
            }
        });
        setContentView(inflate);

    }

    private void json(ApiPDLB data) {
        List<ApiPDLB.ListBean> list = data.getList();

        // setNewData replaces whatever the adapter showed with the fetched list.
        mAdapter.setNewData(list);
    }

    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    public void setOnAddressPickerSure(OnAddressPickerSureListener addressPickerSure) {
        mOnAddressPickerSureListener = addressPickerSure;
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(ApiPDLB.ListBean itemData);
    }
}
