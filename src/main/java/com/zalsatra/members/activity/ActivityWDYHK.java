/*
 * Shows one bank card. onCreate binds the views, sets the title's back action and a transparent
 * status bar, and then starts the get_bank_info request with the stored token and device. The
 * response's card_info object fills in the holder name, the formatted card number and the logo,
 * and the description text is set to a fixed label. The error callback leaves the views as they
 * were.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityWDYHK extends ActivityBase {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kh)
    TextView tvKh;
    @BindView(R.id.tv_lxkf)
    TextView tvLxkf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhklb);
        // ButterKnife looks up the annotated ids in the layout inflated just above, so binding
        // must follow setContentView. initdata runs last because its response writes into these
        // bound fields.
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        StatusBarUtil.setTransparent(mContext);
        initdata();
    }

    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("get_bank_info"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean baseBean, int id) {
                        // The response data is a JSON string, and only its nested card_info object
                        // is read. Its card_holder, card_number and logo fields feed the three
                        // views below.
                        JSONObject jsonObject = JSON.parseObject(baseBean.getData());
                        JSONObject jsonObject1 = jsonObject.getJSONObject("card_info");
                        Logger.d(jsonObject1.getString("card_holder"));
                        tvName.setText(jsonObject1.getString("card_holder"));
                        tvMs.setText("储蓄卡");
                        // The raw card_number goes through DataUtils.formatCard before display;
                        // the holder name is shown as received.
                        tvKh.setText(DataUtils.formatCard(jsonObject1.getString("card_number")));
                        // The image address is the returned logo string appended directly to
                        // Cofig.CDN, with no separator added in between.
                        DataUtils.MyGlide(mContext, ivPhoto, Cofig.CDN + jsonObject1.getString("logo"), 2, false);
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {

                    }
                });
    }

    @OnClick(R.id.tv_lxkf)
    public void onViewClicked() {
    }
}
