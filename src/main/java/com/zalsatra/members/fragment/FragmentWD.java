/*
 * Builds the account tab: it shows the signed-in user's profile and counters, a two-column grid of
 * goods below them, and entry rows that open other screens. The profile is loaded by user() on
 * every onResume and after each swipe-to-refresh. user() either fills the profile block or resets
 * it to a signed-out state, and in both cases then calls cnxh() to fill the grid. Taps reach
 * onViewClicked, which first checks whether a token is stored. With no token, most rows send the
 * user to ActivityHYHL. With a token, each row opens its own screen.
 */
package com.zalsatra.members.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.zalsatra.members.R;
import com.zalsatra.members.activity.ActivityCJWT;
import com.zalsatra.members.activity.ActivityDDLB;
import com.zalsatra.members.activity.ActivityGRZL;
import com.zalsatra.members.activity.ActivityGYWM;
import com.zalsatra.members.activity.ActivityHYHL;
import com.zalsatra.members.activity.ActivityMyCollectionShop;
import com.zalsatra.members.activity.ActivityMyCollectionStore;
import com.zalsatra.members.activity.ActivityMyScore;
import com.zalsatra.members.activity.ActivitySHDZ;
import com.zalsatra.members.activity.ActivitySHLB;
import com.zalsatra.members.activity.ActivitySetting;
import com.zalsatra.members.activity.ActivityWDPL;
import com.zalsatra.members.activity.ActivityWDZJ;
import com.zalsatra.members.activity.ActivityYQHY;
import com.zalsatra.members.adapter.GWCCNXHAdapter;
import com.zalsatra.members.bean.ApiGWCCNXH;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.PersonInfoBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DataView;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.zalsatra.mylibrary.MQGlideImageLoader4;
import com.vondear.rxtool.RxDataTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class FragmentWD extends BaseLazyLoadFragment {
    /**
     * Adapter for the two-column grid at the bottom. cnxh() replaces its data after each profile
     * request, or gives it an empty view when the list is empty.
     */
    GWCCNXHAdapter gwccnxhAdapter;
    /**
     * Holds the binding made in onCreateView, so that onDestroyView can release it once the
     * fragment's view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_yhj)
    TextView tvYhj;
    @BindView(R.id.tv_gzdp)
    TextView tvGzdp;
    @BindView(R.id.tv_scsp)
    TextView tvScsp;
    @BindView(R.id.ll_my_score)
    LinearLayout mLlMyScore;
    @BindView(R.id.ll_cjwt)
    LinearLayout mLlCjwt;
    @BindView(R.id.ll_about_me)
    LinearLayout mLlAboutMe;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.ll_dzgl)
    LinearLayout mLlDzgl;
    @BindView(R.id.ll_dfh)
    LinearLayout llDfh;
    @BindView(R.id.ll_dzf)
    LinearLayout llDzf;
    @BindView(R.id.ll_dsh)
    LinearLayout llDsh;
    @BindView(R.id.ll_dpj)
    LinearLayout llDpj;
    @BindView(R.id.tv_my_score)
    TextView mTvMyScore;
    @BindView(R.id.tv_sh)
    TextView mTvSh;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.fl_qbdd)
    FrameLayout flQbdd;
    @BindView(R.id.fl_grxx)
    FrameLayout flGrxx;
    @BindView(R.id.ll_yhj)
    LinearLayout llYhj;
    @BindView(R.id.ll_gzdp)
    LinearLayout llGzdp;
    @BindView(R.id.ll_sh)
    LinearLayout llSh;
    @BindView(R.id.ll_scsp)
    LinearLayout llScsp;
    @BindView(R.id.ll_wdpl)
    LinearLayout mLlWdpl;
    @BindView(R.id.ll_yjfk)
    LinearLayout mLlYjfk;
    @BindView(R.id.ll_bzzx)
    LinearLayout mLlBzzx;
    @BindView(R.id.ll_zxkf)
    LinearLayout mLlZxkf;

    @Override
    protected int setView() {
        return R.layout.fragment_wd;
    }

    @Override
    public void initEvent(View view) {
        // Binds the annotated view fields to the inflated layout. The lines below use recyclerView
        // and swipeRefresh, so this binding has to come first.
        ButterKnife.bind(this, view);
        gwccnxhAdapter = new GWCCNXHAdapter();

        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(gwccnxhAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //模拟延迟刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped after a fixed one-second wait, before the request
                        // is sent. The reloaded profile and grid arrive later, with no spinner
                        // showing.
                        swipeRefresh.setRefreshing(false);
                        user();
                    }
                }, 1000);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This binding is kept in unbinder. onDestroyView releases it through that field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Nothing is loaded lazily. onResume drives loading, so the profile is fetched again whenever
     * the fragment comes back to the foreground, for example after returning from a screen opened
     * here.
     */
    @Override
    public void onLazyLoad() {
    }

    private void cnxh() {
        // Fetches the grid items with the same token and device values as user(). Failures are
        // ignored, and the grid keeps whatever it showed before.
        OkHttpUtils.post().url(Cofig.url("goods/youLikeGoods"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                Log.d("dddfdf", "myResponse: " + bean.toString());
                List<ApiGWCCNXH.ListBean> list = JSON.parseObject(bean.getData(), ApiGWCCNXH.class).getList();
                // A non-empty list replaces the whole data set. An empty one keeps the old data
                // and sets an empty view.
                if (list.size() != 0) {

                    gwccnxhAdapter.setNewData(list);
                } else {
                    gwccnxhAdapter.setEmptyView(DataView.Empty(mContext, ""));
                }

            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        user();
    }

    //查看已登录用户信息
    public void user() {
        Log.d("dfdfdfd", "user: " + MovieUtils.gettk());
        // Requests the profile for the stored token. The response decides between the signed-in
        // and signed-out layout and then always triggers cnxh().
        OkHttpUtils.post().url(Cofig.url("personal/getPersonalInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build().execute(new MyCallBack3(mContext, false, false) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                // The response may arrive after the view has been destroyed, when the bound fields
                // can no longer be used. Returning here also skips cnxh().
                if (getView() == null) {
                    return;
                }
                // Any unsuccessful response is handled as signed out. The profile block is swapped
                // for the login text, and all four counters are reset to "0".
                if (!bean.isSuccess()) {
                    flGrxx.setVisibility(View.GONE);
                    tvLogin.setVisibility(View.VISIBLE);
                    mTvMyScore.setText("0");
                    tvYhj.setText("0");
                    tvGzdp.setText("0");
                    tvScsp.setText("0");
                } else {
                    flGrxx.setVisibility(View.VISIBLE);
                    tvLogin.setVisibility(View.GONE);
                    PersonInfoBean bean1 = JSON.parseObject(bean.getData(), PersonInfoBean.class);
                    // llSh is hidden only when both flags equal "0". Any other value of either
                    // flag shows it. The same two flags are passed on to ActivitySHLB below.
                    if (bean1.getBarter_button().equals("0") && bean1.getRefund_button().equals("0")) {
                        llSh.setVisibility(View.GONE);
                    } else {
                        llSh.setVisibility(View.VISIBLE);

                    }
                    // These listeners are set again on each successful response and capture this
                    // response's bean1. The token is checked again at tap time because it may have
                    // been cleared in the meantime.
                    llSh.setOnClickListener(view -> {
                        if (!TextUtils.isEmpty(MovieUtils.gettk())) {
                            Intent intent = new Intent(mContext, ActivitySHLB.class);
                            intent.putExtra("refund_button", bean1.getRefund_button());
                            intent.putExtra("barter_button", bean1.getBarter_button());
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, ActivityHYHL.class));
                        }

                    });
                    // The photo field is a path appended to Cofig.CDN to form the image URL.
                    DataUtils.MyGlide(mContext, ivPhoto, Cofig.CDN + bean1.getPhoto(), 2, false);
                    tvName.setText(bean1.getName());
                    // RxDataTool.hideMobilePhone4 masks part of the number before it is shown.
                    mTvPhone.setText(RxDataTool.hideMobilePhone4(bean1.getPhone()));
                    // The score label shows the coupon value, formatted by DataUtils.mprice.
                    mTvMyScore.setText(DataUtils.mprice(bean1.getCoupon()));
                    // The counts are turned into text by concatenating them with "".
                    tvYhj.setText(bean1.getFoot_count() + "");

                    tvGzdp.setText(bean1.getSupplier_count() + "");
                    tvScsp.setText(bean1.getGoods_count() + "");
                    // This replaces any earlier listener on the row. ActivityMyScore receives the
                    // coupon value under the "score" key.
                    mLlMyScore.setOnClickListener(view -> {
                        if (!TextUtils.isEmpty(MovieUtils.gettk())) {
                            Intent intent = new Intent(getContext(), ActivityMyScore.class);
                            intent.putExtra("score", bean1.getCoupon());
                            FragmentWD.this.startActivity(intent);
                        } else {
                            startActivity(new Intent(mContext, ActivityHYHL.class));
                        }

                    });
                    // Stores the password flag and the raw profile JSON under "USER", so they
                    // outlive this response.
                    PreferencesManager.getInstance().putString("is_set_password", bean1.getIs_set_password());
                    PreferencesManager.getInstance().putString("USER", bean.getData());

                }
                // This runs after both branches, so the grid loads whether the user is signed in
                // or not. It does not run when myError fires.
                cnxh();

            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // Failures are only logged. The screen keeps its previous state.
                Log.d("ssss", "myError: " + e);
            }
        });
    }

    /**
     * Every listed id is routed here. In the signed-in switch, ll_sh and ll_my_score have no case.
     * Their signed-in taps are handled by the listeners user() installs, which replace the
     * listener set by this binding.
     */
    @OnClick({R.id.fl_qbdd, R.id.tv_login, R.id.ll_ysxy, R.id.ll_cjwt, R.id.ll_zxkf, R.id.ll_dfh, R.id.ll_dpj, R.id.ll_yjfk, R.id.ll_wdpl, R.id.ll_yqzc, R.id.ll_zcxy, R.id.ll_dzf, R.id.ll_bzzx, R.id.fl_grxx, R.id.ll_dzgl, R.id.ll_dsh, R.id.ll_setting, R.id.ll_yhj, R.id.ll_gzdp, R.id.ll_about_me, R.id.ll_scsp, R.id.ll_sh, R.id.ll_my_score})
    public void onViewClicked(View view) {
        // With no token, only three rows work: questions, the registration agreement and the
        // privacy agreement. Every other id opens ActivityHYHL, the same screen tv_login opens.
        if (RxDataTool.isEmpty(MovieUtils.gettk())) {
            switch (view.getId()) {
                case R.id.ll_cjwt:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityCJWT.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_zcxy:
                    // The two agreement pages open without the double-tap guard, in both branches.
                    DataUtils.web(mContext, Cofig.YHXY, "注册协议");//用户协议
                    break;
                case R.id.ll_ysxy:
                    DataUtils.web(mContext, Cofig.YSXY, "隐私协议");//隐私协议
                    break;
                default:
                    startActivity(new Intent(mContext, ActivityHYHL.class));
                    break;
            }

        } else {
            switch (view.getId()) {
                //个人信息
                case R.id.fl_grxx:
                    // NoDoubleClickUtils.isDoubleClick drops a quick repeat tap, so one burst of
                    // taps cannot start the same screen twice.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityGRZL.class);
                        startActivity(intent);
                    }
                    break;
                //全部订单
                case R.id.fl_qbdd:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityDDLB.class);
                        // The "number" extra tells the five order entry points apart: 0 for
                        // fl_qbdd, 1 for ll_dzf, 2 for ll_dfh, 3 for ll_dsh and 4 for ll_dpj.
                        intent.putExtra("number", 0);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_dfh:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityDDLB.class);
                        intent.putExtra("number", 2);
                        startActivity(intent);
                    }
                    break;
                //待评价
                case R.id.ll_dpj:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityDDLB.class);
                        intent.putExtra("number", 4);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_dsh:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityDDLB.class);
                        intent.putExtra("number", 3);
                        startActivity(intent);
                    }
                    break;

                //待支付
                case R.id.ll_dzf:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityDDLB.class);
                        intent.putExtra("number", 1);
                        startActivity(intent);
                    }

                    break;
                // 意见反馈
                case R.id.ll_yjfk:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        DataUtils.web(mContext, Cofig.YJFK, "意见反馈");
                    }

                    break;
                //帮助中心
                case R.id.ll_bzzx:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Log.e("cheng", "onViewClicked: 帮助中心="+Cofig.BZZX);
                        DataUtils.web(mContext, Cofig.BZZX, "帮助中心");
                    }

                    break;
                // 我的评论
                case R.id.ll_wdpl:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        startActivity(new Intent(mContext, ActivityWDPL.class));
                    }

                    break;

                //设置
                case R.id.ll_setting:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivitySetting.class);
                        startActivity(intent);
                    }

                    break;


                //地址管理
                case R.id.ll_dzgl:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivitySHDZ.class);
                        startActivity(intent);
                    }

                    break;

                case R.id.ll_cjwt:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent = new Intent(mContext, ActivityCJWT.class);
                        startActivity(intent);
                    }

                    break;
                //优惠券
                case R.id.ll_yhj:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        startActivity(new Intent(mContext, ActivityWDZJ.class));
                    }

                    break;
                //关注店铺
                case R.id.ll_gzdp:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        startActivity(new Intent(mContext, ActivityMyCollectionStore.class));
                    }

                    break;
                //收藏商品
                case R.id.ll_scsp:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        startActivity(new Intent(mContext, ActivityMyCollectionShop.class));
                    }

                    break;

                // 邀请注册
                case R.id.ll_yqzc:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        startActivity(new Intent(mContext, ActivityYQHY.class));
                    }

                    break;
                // 注册协议
                case R.id.ll_zcxy:
                    DataUtils.web(mContext, Cofig.YHXY, "注册协议");//用户协议
                    break;

                // 隐私协议
                case R.id.ll_ysxy:
                    DataUtils.web(mContext, Cofig.YSXY, "隐私协议");//隐私协议
                    break;
                //关于我们
                case R.id.ll_about_me:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        startActivity(new Intent(mContext, ActivityGYWM.class));
                    }

                    break;
                //客服
                case R.id.ll_zxkf:
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Log.d("dsdssd", "onViewClicked: " + DataUtils.USER("phone"));
                        // The chat image loader is set on every tap, before the intent is built.
                        // The customized id is the "phone" value that DataUtils.USER returns.
                        MQImage.setImageLoader(new MQGlideImageLoader4());
                        MQIntentBuilder builder = new MQIntentBuilder(mContext);
                        builder.setCustomizedId(DataUtils.USER("phone"));
                        Intent newIntent = builder.build();
                        // 启动客服聊天界面
                        startActivity(newIntent);
                    }

                    break;

                // tv_login is shown when the profile request fails. The token can still be
                // non-empty at that point, so this case is also needed in the signed-in branch.
                case R.id.tv_login:

                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        startActivity(new Intent(mContext, ActivityHYHL.class));
                    }
                    break;
            }
        }

    }

}
