/*
 * Edits one activity as two whole-number amounts, man and deduct, each shown in an EditText and
 * changed either by typing or with minus and plus buttons. The intent decides the mode: an edit
 * passes activity_id, man_cash and deduct_cash, while a new activity passes an empty activity_id
 * and no amounts. The fields man and deduct mirror the text boxes through text watchers and set
 * the limits for the buttons. The save action in the title bar asks for confirmation, then sends
 * the box values multiplied by 100 to the server and closes the screen.
 */
package com.zalsatra.members.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.dialog.SureDialog;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.Arith;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityMJHDBJ extends ActivityBase {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.tv_number)
    EditText tvNumber;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_jia2)
    TextView tvJia2;
    @BindView(R.id.tv_number2)
    EditText tvNumber2;
    @BindView(R.id.tv_jian2)
    TextView tvJian2;
    /**
     * Filled from the intent in onCreate and sent back unchanged on save. ActivityMJHD sets
     * merchant_type to 1 for an edit and 2 for a new activity.
     */
    String activity_id = "";
    String merchant_type = "";
    String man_cash = "";
    String deduct_cash = "";
    /**
     * Current amounts in whole units, kept equal to the text boxes by the watchers and buttons;
     * both start at 0.
     */
    int man = 0;
    int deduct = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mjhdbj);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // Saving needs a confirm tap in a dialog. Only the confirm button calls initdata; cancel
        // just closes the dialog.
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataUtils.myDialog(mContext, "满减活动", "是否确认保存修改？", "取消", "确认", new DataUtils.MyOnClickListener() {
                    @Override
                    public void SureClick(SureDialog dialog) {
                        dialog.cancel();
                        initdata();
                    }
                    @Override
                    public void CancelClick(SureDialog dialog) {
                        dialog.cancel();
                    }
                });
            }
        });
        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // An emptied box is reset to 0, which fires this watcher again with "0" and stores
                // man as 0, so the field never stays blank. Any other text is parsed as an int.
                if (RxDataTool.isEmpty(s.toString())){
                    man=0;
                    tvNumber.setText(""+man);
                }else{
                    man=Integer.parseInt(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Same rule for the deduction box: blank becomes 0, and any other text sets
                // deduct.
                if (RxDataTool.isEmpty(s.toString())){
                    deduct=0;
                    tvNumber2.setText(""+deduct);
                }else{
                    deduct=Integer.parseInt(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watchers are already attached here, so the setText calls below also run them and man
        // and deduct follow the loaded values even before the explicit assignments.
        activity_id = getIntent().getStringExtra("activity_id");
        merchant_type = getIntent().getStringExtra("merchant_type");
        man_cash = getIntent().getStringExtra("man_cash");
        deduct_cash = getIntent().getStringExtra("deduct_cash");
        String position = getIntent().getStringExtra("position");
        tvPosition.setText("活动" + position);
        // Only an edit passes man_cash. For a new activity this block is skipped and man and
        // deduct stay 0. The amounts come in fen and are shown as whole yuan, as they are parsed
        // as int.
        if (!RxDataTool.isEmpty(man_cash)) {
            // Integer division drops any remainder, e.g. a man_cash of 1999 is shown as 19.
            tvNumber.setText(Integer.parseInt(man_cash) / 100 + "");
            tvNumber2.setText(Integer.parseInt(deduct_cash) / 100 + "");
            man=Integer.parseInt(man_cash) / 100;
            deduct=Integer.parseInt(deduct_cash) / 100;
        }
    }

    /**
     * Saves the form. Each box value is parsed as a double and multiplied by 100 through
     * Arith.mul, e.g. 50 becomes 5000, then sent with merchant_type and activity_id. On success
     * the server message is shown and the screen closes, returning to the list, which reloads in
     * its onResume.
     */
    private void initdata() {

        OkHttpUtils
                .post()
                .url(Cofig.url("manJianActivityList"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .addParams("merchant_type", merchant_type)
                .addParams("activity_id", activity_id)
                .addParams("man_cash", String.valueOf(Arith.mul(Double.valueOf(tvNumber.getText().toString()), 100)))
                .addParams("deduct_cash", String.valueOf(Arith.mul(Double.valueOf(tvNumber2.getText().toString()), 100)))
                .build()
                .execute(new MyCallBack3(mContext, false, true) {
                    @Override
                    protected void myResponse(BaseBean bean, int code) {
                        RxToast.info(bean.getMsg());
                        finish();
                    }

                    @Override
                    public void myError(Call call, Exception e, int code) {

                    }
                });
    }

    /**
     * The minus buttons stop at 0. Each setText also fires the matching watcher, which stores the
     * same value again.
     */
    @OnClick({R.id.tv_jian, R.id.tv_jia, R.id.tv_jian2, R.id.tv_jia2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jian:
                if (man>0){
                    man--;
                    tvNumber.setText(""+man);
                }
                break;
            case R.id.tv_jia:
                man++;
                tvNumber.setText(""+man);
                break;
            case R.id.tv_jian2:
                if (deduct>0){
                    deduct--;
                    tvNumber2.setText(""+deduct);
                }
                break;
            case R.id.tv_jia2:
                // Plus for deduct only raises it while it is below man; with man 3 and deduct 3, a
                // toast is shown instead and nothing changes.
                if (deduct<man){
                    deduct++;
                    tvNumber2.setText(""+deduct);
                }else{
                    RxToast.info("减不能大于满");
                }
                break;
        }
    }
}
