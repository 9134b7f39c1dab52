package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.bean.PersonInfoBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PreferencesManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Profile screen: avatar, nickname and masked phone. The nickname row opens ActivityGHNC, the
 * phone row ActivityGHSJH, and the 绑定微信 row asks WeChat for authorization to bind. It first
 * shows the stored "USER" entry, then reloads from personal/getPersonalInfo on every resume, so a
 * change made on either screen shows on return.
 */
public class ActivityGRZL extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grzl);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(this);
        rxTitle.setTitle("个人资料");
        show(DataUtils.USER("photo"), DataUtils.USER("name"), DataUtils.USER("phone"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }

    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("personal/getPersonalInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean bean, int id) {
                PersonInfoBean info = JSON.parseObject(bean.getData(), PersonInfoBean.class);
                show(info.getPhoto(), info.getName(), info.getPhone());
            }

            // On error the stored values shown in onCreate stay.
            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * The photo path is relative to Cofig.CDN and drawn as a circle. The phone is masked like on
     * the profile tab.
     */
    private void show(String photo, String name, String phone) {
        DataUtils.MyGlide(mContext, ivPhoto, Cofig.CDN + photo, 2, false);
        tvName.setText(name);
        if (!RxDataTool.isEmpty(phone)) {
            tvPhone.setText(RxDataTool.hideMobilePhone4(phone));
        }
    }

    @OnClick({R.id.rl_nc, R.id.rl_sjh, R.id.rl_bdwx})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_nc:
                startActivity(new Intent(mContext, ActivityGHNC.class));
                break;
            case R.id.rl_sjh:
                startActivity(new Intent(mContext, ActivityGHSJH.class));
                break;
            case R.id.rl_bdwx:
                // WXEntryActivity binds WeChat's answer to this account while "BDWX" is set.
                PreferencesManager.getInstance().putString("BDWX", "1");
                if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).isWXAppInstalled()) {
                    RxToast.info("请你先安装微信App");
                    return;
                }
                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                weChat.SSOSetting(false);
                weChat.removeAccount(true);
                ShareSDK.setActivity(this);
                weChat.authorize();
                break;
            default:
                break;
        }
    }
}
