/*
 * Asks the user to join an existing group order. When built with an id, it posts that id with the
 * session token and device to the "groupTuanInfo" endpoint, then fills the title, remaining-slot
 * text, countdown and image from the reply. initview finds the views before the request is sent,
 * and the reply fills them later, asynchronously. The back image cancels the dialog, while the
 * join button hands control to the MyOnClickListener the caller registers.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.pingtuan.bean.ApiTXQ;
import com.zalsatra.members.tools.DataUtils;
import com.vondear.rxui.view.dialog.RxDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class SureCYPDDialog extends RxDialog {
    TextView tvTitle;
    TextView tvContent;
    CountdownView coundown;
    TextView tv_cypd;
    ImageView iv_img, iv_back;
    /**
     * Group id sent as tuan_id; only the String constructor sets it, and without it no request is
     * made.
     */
    private String id;

    public SureCYPDDialog(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public SureCYPDDialog(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initview();
    }

    public SureCYPDDialog(Context context, String id) {
        super(context);
        this.id = id;
        initview();
    }

    public SureCYPDDialog(Context context, float dimAmount, int themeResId) {
        super(context, dimAmount, themeResId);
        initview();
    }


    private void initview() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.sure_cypd_dialog, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_syme);
        iv_img = view.findViewById(R.id.iv_img);
        iv_back = view.findViewById(R.id.iv_back);
        coundown = view.findViewById(R.id.coundown);
        tv_cypd = view.findViewById(R.id.tv_cypd);
        if (id != null) {
        OkHttpUtils.post().url(Cofig.url("groupTuanInfo"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("tuan_id", id)
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean response, int id) {
                // Views are filled only on success; any other reply leaves the layout's defaults.
                if (response.isSuccess()) {
                    ApiTXQ apiTXQ = JSON.parseObject(response.getData(), ApiTXQ.class);
                    // Title and image both come from the first entry, so the list must hold at
                    // least one member.
                    List<ApiTXQ.JoinListBean> join_list = apiTXQ.getJoin_list();
                    long remain_time = apiTXQ.getRemain_time();
                    // remain_time is in seconds while the countdown takes milliseconds, so 90
                    // becomes 90000.
                    coundown.start(remain_time * 1000);
                    tvTitle.setText("参加" + join_list.get(0).getName() + "的拼单");
                    tvContent.setText("仅剩" + apiTXQ.getNum() + "个名额，");

                    DataUtils.MyGlide(mContext, iv_img, Cofig.CDN + join_list.get(0).getPhoto(), 2);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses cancel rather than dismiss, so a cancel listener passed to the constructor
                // also runs.
                cancel();
            }
        });
        tv_cypd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller must register a listener with setMyOnClickListener before this button
                // is tapped.
                mMyOnClickListener.Click();
            }
        });

        setContentView(view);
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        mMyOnClickListener = myOnClickListener;
    }

    private MyOnClickListener mMyOnClickListener;

    /**
     * Callback for the join button; the dialog doesn't close itself, so the implementation decides
     * what follows.
     */
    public interface MyOnClickListener {
        void Click();
    }
}
