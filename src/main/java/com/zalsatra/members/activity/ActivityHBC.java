/*
 * Edits a single amount for an activity, using the editRedBag endpoint for both loading and
 * saving: merchant_type 0 reads the current values and merchant_type 1 writes user_cash taken from
 * the text field. The amount lives in three places kept in step by hand, the field num, the
 * EditText tvNumber and the RxSeekBar, bounded by min 0.05 and max 0.5 and stepped by min through
 * the plus and minus buttons. Saving runs only after the confirm dialog, whose instance is kept so
 * the success callback can dismiss it before finishing the screen. Loading runs on create and on
 * every resume.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiHBC;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.Arith;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxSeekBar;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

public class ActivityHBC extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_hbye)
    TextView tvHbye;
    @BindView(R.id.tv_zr)
    TextView tvZr;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_number)
    EditText tvNumber;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.seekbar)
    RxSeekBar mSeekbar;
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Current amount; starts at the lower bound and is replaced by user_cash on each load, then by
     * the buttons and by typed values in range.
     */
    double num = 0.05;
    SureDialog mSureDialog;

    /**
     * Raw activity_cash from the last load, kept unformatted so it can be passed on to ActivityZR;
     * it is empty until a load succeeds.
     */
    String activity_cash = "";
    String activity_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hbc);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);

        // Forwarded to ActivityZR; updata reads this extra again from the intent instead of from
        // this field.
        activity_id = getIntent().getStringExtra("activity_id");
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataUtils.myDialog(mContext, "红包设置", "是否确认保存?", "取消", "确认", new DataUtils.MyOnClickListener() {
                    @Override
                    public void SureClick(SureDialog sureDialog) {
                        // Stored before the request so the success handler in updata can dismiss
                        // this dialog; the empty myError leaves it untouched.
                        mSureDialog = sureDialog;
                        updata();

                    }

                    @Override
                    public void CancelClick(SureDialog sureDialog) {
                        sureDialog.cancel();

                    }
                });
            }
        });

        // min and max are declared further down, but as field initializers they already hold 0.05
        // and 0.5 when onCreate runs.
        mSeekbar.setRange(min, max);
        mSeekbar.setOnRangeChangedListener(new RxSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RxSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {

                // Changes reported with isFromUser false are skipped, so the seek bar and the
                // field do not keep writing to each other; num is updated indirectly, because
                // setText fires the watcher below, which clamps and stores the value.
                if (isFromUser) {

                    mSeekbar.setProgressDescription(df.format(leftValue));
                    tvNumber.setText(df.format(leftValue) + "");
                }
            }
        });

        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // an empty field or a lone decimal point has no number to check
                if (RxDataTool.isEmpty(s.toString()) || ".".equals(s.toString())) {
                    return;
                }
                // Out-of-range values are clamped by rewriting the field, which calls this method
                // again with the bound itself; typing 0.9 writes "0.5", that second pass falls
                // into the last branch, sets num to 0.5 and stops.
                if (Float.valueOf(s.toString()) < min) {
                    num = min;
                    mSeekbar.setValue(min);
                    tvNumber.setText(min + "");

                } else if (Double.valueOf(s.toString()) > max) {
                    num = max;
                    mSeekbar.setValue(max);
                    tvNumber.setText(max + "");
                } else if (Double.valueOf(s.toString()) <= max && Float.valueOf(s.toString()) >= min) {
                    num = Double.valueOf(s.toString());

                    mSeekbar.setValue((float) num);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initdata();


    }

    /**
     * Fetches the values again each time the screen returns to the foreground, for instance after
     * ActivityZR started from tv_zr closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initdata();
    }


    @OnClick({R.id.tv_zr, R.id.tv_jia, R.id.tv_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zr:
                Intent intent = new Intent(mContext, ActivityZR.class);
                intent.putExtra("activity_cash",activity_cash);
                intent.putExtra("activity_id",activity_id);
                startActivity(intent);
                break;
            case R.id.tv_jia:
                // Steps only while num is strictly inside the bound it moves toward, using
                // Arith.add and Arith.sub with min as the step; df shows the result with two
                // decimals, so 0.1 is shown as "0.10".
                if (num < max) {

                    num = Arith.add(num, min);
                    tvNumber.setText(df.format(num) + "");
                    mSeekbar.setValue((float) num);
                }
                break;
            case R.id.tv_jian:
                if (num > min) {
                    num = Arith.sub(num, min);
                    mSeekbar.setValue((float) num);
                    tvNumber.setText(df.format(num) + "");
                }
                break;
        }
    }

    float min = (float) 0.05;
    float max = (float) 0.5;

    /**
     * Sends the amount as the field's text rather than num, so the server gets exactly what is
     * shown, such as "0.1" or "0.10".
     */
    private void updata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("editRedBag"))
                .addParams("token", MovieUtils.gettk())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("merchant_type", "1")
                .addParams("user_cash", tvNumber.getText().toString())
                .addParams("activity_id", getIntent().getStringExtra("activity_id"))
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {


                        RxToast.success(bean.getMsg());
                        mSureDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }


                });
    }

    /**
     * The reply's user_cash resets num and the field, and setting the field fires the watcher,
     * which moves the seek bar to match; a reply with an empty activity_desc leaves the previous
     * description text in place.
     */
    private void initdata() {
        OkHttpUtils
                .post()
                .url(Cofig.url("editRedBag"))
                .addParams("token", MovieUtils.gettk())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("merchant_type", "0")
                .build()
                .execute(new MyCallBack3(mContext, true, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int id) {

                        ApiHBC apiHBC = JSON.parseObject(bean.getData(), ApiHBC.class);

                        tvHbye.setText("￥" + DataUtils.mprice2(apiHBC.getActivity_cash()));
                        activity_cash=apiHBC.getActivity_cash();
                        num = Double.parseDouble(apiHBC.getUser_cash());
                        tvNumber.setText(num + "");

                        List<String> content = apiHBC.getActivity_desc();
                        String content2 = "";
                        if (!RxDataTool.isEmpty(content)) {
                            for (int i = 0; i < content.size(); i++) {
                                // Each entry becomes a numbered line followed by a blank line, so
                                // entries a and b render through Html.fromHtml as 1、a, blank, 2、b,
                                // blank.
                                content2 += "<font >" + (i + 1) + "、" + content.get(i) + "</font><br><br>";
                            }

                            tvContent.setText(Html.fromHtml(content2));
                        }

                    }

                    @Override
                    public void myError(Call call, Exception e, int id) {
                    }


                });
    }
}
