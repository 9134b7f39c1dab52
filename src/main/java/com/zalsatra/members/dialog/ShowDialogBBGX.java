/*
 * Shows an app update prompt built from a JSON object. The "update_content" array becomes an HTML
 * list, and "force_update" decides whether the user may close the dialog. Every constructor
 * funnels into initview, which inflates the layout, binds views, fills text and wires the two
 * buttons. Only the constructor taking a JSONObject stores it first, so the others show just the
 * heading. Tapping the update button downloads the package from "new_url" through downLoadApp,
 * whose callback records the saved file in path, so a later tap installs that file instead of
 * downloading again.
 */
package com.zalsatra.members.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.zalsatra.members.R;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.dialog.RxDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class ShowDialogBBGX extends RxDialog {
    @BindView(R.id.tv_gx_content)
    TextView tvGxContent;
    @BindView(R.id.tv_yhzs)
    TextView tvYhzs;
    @BindView(R.id.tv_ljgx)
    TextView tvLjgx;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Update payload; null unless the JSONObject constructor was used, which sets it before
     * initview reads it.
     */
    private JSONObject jsonObject;

    public ShowDialogBBGX(Context context, float dimAmount, int themeResId) {
        super(context, dimAmount, themeResId);
        initview();
    }

    public ShowDialogBBGX(Context context, int themeResId) {
        super(context, themeResId);
        initview();
    }

    public ShowDialogBBGX(Context context, JSONObject jsonObject) {
        super(context);
        this.jsonObject = jsonObject;
        Logger.d(jsonObject.toJSONString());
        initview();
    }

    public ShowDialogBBGX(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initview();
    }

    private void initview() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_dialog_bbgx, null);
        ButterKnife.bind(this, view);
        // A null payload yields an empty array, so the loop below adds nothing.
        JSONArray update_content = jsonObject == null ? new JSONArray() : jsonObject.getJSONArray("update_content");
        String tv = "<p>更新内容：</p>";
        // Each entry becomes its own paragraph, prefixed by its zero-based index with no
        // separator; items "a" and "b" give "<p>0a</p><p>1b</p>" after the heading.
        for (int i = 0; i < update_content.size(); i++) {
            tv += "<p>" + i + update_content.get(i) + "</p>";
        }
        tvGxContent.setText(Html.fromHtml(tv));
        tvYhzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Chooses between downloading and installing by whether a finished download has filled
        // path.
        tvLjgx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RxDataTool.isEmpty(path)) {
                    downLoadApp();
                } else {
                    RxAppTool.installApp(mContext, path);
                }
            }
        });
        // In forced mode the dialog can't be closed by back or an outside touch, and the dismiss
        // button is removed, leaving only the update button.
        if (jsonObject != null && jsonObject.getBoolean("force_update")) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            tvYhzs.setVisibility(View.GONE);
        }
        setContentView(view);
    }

    /**
     * Absolute path of the downloaded package, shared with the update button's click handler; it
     * stays empty until onResponse runs.
     */
    String path = "";

    /**
     * Fetches the file at the payload's "new_url" into the app's external files directory as
     * "TSWC.apk", and reports progress, failure and completion on the update button's label.
     */
    private void downLoadApp() {
        OkHttpUtils.get()
                .url(jsonObject.getString("new_url"))
                .build()
                .execute(new FileCallBack(mContext.getExternalFilesDir(null).getAbsolutePath(), "TSWC.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.d(e.getMessage());
                        tvLjgx.setText("下载失败，点击重试");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction, so 0.456 becomes 45.6 and is truncated to 45.
                        tvLjgx.setText("已下载" + (int) (progress * 100) + "%");
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        Logger.d(file.getAbsolutePath());
                        // Stored before installing so that a repeat tap on the button reuses this
                        // file.
                        path = file.getAbsolutePath();
                        tvLjgx.setText("立即安装");
                        RxAppTool.installApp(mContext, file.getAbsolutePath());
                    }
                });
    }


}
