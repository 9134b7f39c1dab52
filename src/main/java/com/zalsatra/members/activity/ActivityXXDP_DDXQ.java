/*
 * Shows the detail of one order, named by the "order_index" intent extra, whose status arrives as
 * the "index" extra. onCreate first sets the title and bottom buttons from that status and
 * prepares the goods list. It then calls initdata, which posts the order index to
 * "merMallOrderInfo". On response, initdata stores the parsed order in data, adjusts the layout by
 * order type and status, and fills each field. Taps on the two bottom buttons dispatch on the same
 * index: delete, qxdd and qrsh confirm in a dialog, post to the server and finish on success,
 * while qfk and the case-5 branch open other screens.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.adapter.XXDPDDXQAdapter;
import com.zalsatra.members.bean.ApiXXDP_DDXQ;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ActivityXXDP_DDXQ extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_biaoti)
    TextView tvBiaoti;
    @BindView(R.id.iv_dt)
    ImageView ivDt;
    @BindView(R.id.tv_dpmc)
    TextView tvDpmc;
    @BindView(R.id.tv_zqdd)
    TextView tvZqdd;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.fl_dt)
    LinearLayout flDt;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sjh)
    TextView tvSjh;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_bznr)
    TextView tvBznr;
    @BindView(R.id.fl_ghdz)
    FrameLayout flGhdz;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsh)
    TextView tvXdsh;
    @BindView(R.id.rl_zfsj)
    RelativeLayout rlZfsj;
    @BindView(R.id.rl_wcsj)
    RelativeLayout rlWcsj;
    @BindView(R.id.tv_zfsj)
    TextView tvZfsj;
    @BindView(R.id.tv_wcsj)
    TextView tvWcsj;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.tv_tt1)
    TextView tvTt1;
    @BindView(R.id.tv_tt2)
    TextView tvTt2;
    @BindView(R.id.rl_db)
    RelativeLayout rlDb;
    XXDPDDXQAdapter mAdapter;
    /**
     * Order key read from the intent. Every request here sends it as the order_index parameter,
     * and it is forwarded to the payment and evaluation screens.
     */
    String order_index;
    /**
     * Parsed response of initdata. It is null until that request succeeds, so the click handlers
     * that read it check for null first.
     */
    ApiXXDP_DDXQ data;
    /**
     * Status code from the intent, 0 when absent. It selects the title and buttons in onCreate and
     * the action each bottom button triggers in onViewClicked.
     */
    int index;
    /**
     * Assigned this activity in onCreate, so it refers to the most recently created instance of
     * this screen.
     */
    public static ActivityXXDP_DDXQ instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xxdp_ddxq);
        ButterKnife.bind(this);
        instance=this;
        rxTitle.setLeftFinish(mContext);
        order_index = getIntent().getStringExtra("order_index");
        index=getIntent().getIntExtra("index",0);
        // Values 0 to 6 set the title and which of tv_tt1, tv_tt2 and the bottom bar rl_db show.
        // Case 3 changes only the title, and an index outside 0-6 leaves the layout's own
        // defaults. For example, index 2 hides tv_tt2 and labels tv_tt1 to cancel the order.
        switch (index){
            case 0:
                tvBiaoti.setText("已取消");
                tvTt2.setText("删除订单");
                tvTt1.setVisibility(View.GONE);
                rlDb.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvBiaoti.setText("待支付");
                tvTt2.setText("取消订单");
                tvTt1.setText("去付款");
                rlDb.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvBiaoti.setText("待接单");
                tvTt1.setText("取消订单");
                tvTt2.setVisibility(View.GONE);
                tvTt1.setVisibility(View.VISIBLE);
                rlDb.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvBiaoti.setText("待配送");
                break;
            case 4:
                tvBiaoti.setText("配送中");
                tvTt2.setVisibility(View.GONE);
                tvTt1.setText("确认收货");
                rlDb.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvBiaoti.setText("已完成");
                tvTt2.setVisibility(View.GONE);
                tvTt1.setText("去评价");
                rlDb.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvBiaoti.setText("退款");
                tvTt1.setVisibility(View.GONE);
                tvTt2.setVisibility(View.GONE);
                rlDb.setVisibility(View.GONE);
                break;
        }

        // Vertical list for the ordered goods. The adapter starts empty and is filled by initdata.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new XXDPDDXQAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The request is started only after mAdapter exists, because its response handler calls
        // mAdapter.setNewData.
        initdata();

    }

    /**
     * Loads the order for order_index and applies it to the screen. The layout adjustments here
     * run after the ones in onCreate, so they override the title and button setup chosen there
     * from index.
     */
    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("merMallOrderInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("order_index", order_index)
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean response, int id) {
                        data = JSON.parseObject(response.getData(), ApiXXDP_DDXQ.class);
                        // Order type "0" hides the map block fl_dt and shows the address block
                        // fl_ghdz; any other type does the reverse. Status "3" then overrides the
                        // onCreate title: with type "0" the bottom bar is hidden, otherwise tv_tt1
                        // offers receipt confirmation and the bar is shown.
                        if("0".equals(data.getOrder_type())){
                            flDt.setVisibility(View.GONE);
                            flGhdz.setVisibility(View.VISIBLE);
                            if("3".equals(data.getOrder_status())){
                                tvBiaoti.setText("待配送");
                                rlDb.setVisibility(View.GONE);
                            }

                        }else {
                            if("3".equals(data.getOrder_status())){
                                tvBiaoti.setText("待自取");
                                tvTt2.setVisibility(View.GONE);
                                tvTt1.setText("确认收货");
                                rlDb.setVisibility(View.VISIBLE);
                            }
                            flDt.setVisibility(View.VISIBLE);
                            flGhdz.setVisibility(View.GONE);
                        }
                        // For the completed status the bottom bar, whose button opens the
                        // evaluation screen, stays visible only while is_comment is false.
                        if(index==5){
                            rlDb.setVisibility(data.isIs_comment()?View.GONE:View.VISIBLE);
                        }
                        tvDpmc.setText(data.getMerchant_name());
                        tvZqdd.setText(data.getOrder_address());
                        // Static map image with longitude before latitude, both for the center and
                        // for marker A, at zoom 13 and size 750*300; it is loaded into iv_dt.
                        String url = "https://restapi.amap.com/v3/staticmap?location="
                                + data.getMerchant_longitude() + "," + data.getMerchant_latitude() + "&zoom=13&size=750*300&markers=mid,,A:"
                                + data.getMerchant_longitude() + ","
                                + data.getMerchant_latitude()+ "&key=YOUR_AMAP_KEY";
                        DataUtils.MyGlide(mContext, ivDt, url, 0);
                        tvName.setText(data.getOrder_contacts());
                        tvSjh.setText(data.getOrder_phone());
                        tvDz.setText(data.getOrder_address());
                        tvBznr.setText(data.getOrder_remark());
                        tvDdbh.setText(data.getOrder_id());
                        tvXdsh.setText(DateUtils.timedate(data.getOrder_time()));
                        tvZfsj.setText(DateUtils.timedate(data.getPayment_time()));
                        tvWcsj.setText(DateUtils.timedate(data.getConfirm_time()));
                        tvJe.setText("￥" + DataUtils.mprice(data.getOrder_total_price()));

                        // A payment or confirm time of "0" means the step has not happened, and
                        // the matching time row is hidden.
                        if (data.getPayment_time().equals("0")) {
                            rlZfsj.setVisibility(View.GONE);
                        } else {
                            rlZfsj.setVisibility(View.VISIBLE);
                        }
                        if (data.getConfirm_time().equals("0")) {
                            rlWcsj.setVisibility(View.GONE);
                        } else {
                            rlWcsj.setVisibility(View.VISIBLE);
                        }

                        if (!RxDataTool.isEmpty(data.getOrder_remark())) {
                            tvBznr.setText(data.getOrder_remark());
                        }

                        List<ApiXXDP_DDXQ.GoodsListBean> list = data.getGoods_list();
                        // A null or empty goods list leaves the adapter's current contents
                        // unchanged.
                        if (!RxDataTool.isEmpty(list)) {
                            mAdapter.setNewData(list);
                        }


                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }


    /**
     * The two bottom buttons mean different actions per status. For index 1, tv_tt2 calls qxdd and
     * tv_tt1 calls qfk. For index 2, tv_tt1 calls qxdd. Indexes 3 and 4 on tv_tt1 call qrsh. Any
     * index without a case does nothing.
     */
    @OnClick({R.id.iv_phone, R.id.tv_tt1, R.id.tv_tt2,R.id.tv_dpmc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dpmc:
                // The merchant screen and the phone call need the loaded order, so taps before
                // initdata's response are ignored.
                if (data == null) break;
                Intent intent4 = new Intent(mContext, ActivityXXDP.class);
                intent4.putExtra("merchant_id", data.getMerchant_id());
                startActivity(intent4);
                break;
            case R.id.iv_phone:
                if (data == null) break;
                DataUtils.Call(mContext, data.getMerchant_tel());
                break;
            case R.id.tv_tt2:
                switch (index) {
                    case 0:
                        delete();
                        break;
                    case 1:
                        qxdd();
                        break;
                }

                break;
            case R.id.tv_tt1:
                switch (index) {
                    case 1:
                        qfk();
                        break;
                    case 2:
                        qxdd();
                        break;
                    case 3:
                        qrsh();
                        break;
                    case 4:
                        qrsh();
                        break;
                    case 5:
                        // The type and logo come from the loaded order.
                        if (data == null) break;
                        Intent intent = new Intent(mContext, ActivityXXDPPJSD.class);
                        intent.putExtra("order_index", order_index);
                        intent.putExtra("type", data.getOrder_type());
                        intent.putExtra("goods_icon", data.getMerchant_logo());
                        startActivity(intent);
                        break;
                }
                break;

        }
    }

    /**
     * Asks for confirmation, then posts order_index to merchant/del_order. A successful response
     * shows the server message and closes this screen. The dialog is dismissed as soon as the
     * request is sent, without waiting for the reply.
     */
    private void delete(){
        DataUtils.myDialog(mContext, "订单", "确定删除订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils
                        .post()
                        .url(Cofig.url("merchant/del_order"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index",order_index)
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean response, int id) {
                                RxToast.info(response.getMsg());
                                finish();
                            }

                            @Override
                            public void myError(Call call, Exception e, int id) {

                            }
                        });
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });

    }
    /**
     * Same confirm-post-finish flow as delete, posting to confirmMerMallOrder; it is reached from
     * tv_tt1 when index is 3 or 4.
     */
    private void qrsh(){
        DataUtils.myDialog(mContext, "订单", "确认收货?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils
                        .post()
                        .url(Cofig.url("confirmMerMallOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index",order_index)
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean response, int id) {
                                RxToast.info(response.getMsg());
                                finish();
                            }

                            @Override
                            public void myError(Call call, Exception e, int id) {

                            }
                        });
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }
    /**
     * Opens the payment screen with type "0", the order index and the total formatted by
     * DataUtils.mprice. It does nothing while data is still null.
     */
    private void qfk(){
        if (data == null) return;
        Intent intent = new Intent(mContext, ActivityQRZF.class);
        intent.putExtra("type", "0");
        intent.putExtra("order_index", order_index);
        intent.putExtra("order_total_price", DataUtils.mprice(data.getOrder_total_price()));
        startActivity(intent);
    }

    /**
     * Same confirm-post-finish flow, posting to cancelMerMallOrder. It is reached from tv_tt2 when
     * index is 1 and from tv_tt1 when index is 2.
     */
    private void qxdd(){
        DataUtils.myDialog(mContext, "订单", "确认取消订单?", "取消", "确认", new DataUtils.MyOnClickListener() {
            @Override
            public void SureClick(SureDialog dialog) {
                OkHttpUtils
                        .post()
                        .url(Cofig.url("cancelMerMallOrder"))
                        .addParams("token", MovieUtils.gettk())
                        .addParams("device", MovieUtils.getDevice())
                        .addParams("order_index",order_index)
                        .build()
                        .execute(new MyCallBack3(mContext, false, true) {
                            @Override
                            protected void myResponse(BaseBean response, int id) {
                                RxToast.info(response.getMsg());
                                finish();
                            }

                            @Override
                            public void myError(Call call, Exception e, int id) {

                            }
                        });
                dialog.cancel();
            }

            @Override
            public void CancelClick(SureDialog dialog) {
                dialog.cancel();
            }
        });
    }
}
