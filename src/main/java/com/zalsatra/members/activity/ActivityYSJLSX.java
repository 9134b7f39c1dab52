/*
 * Collects a start and end date for the revenue list and relaunches that list with them. Tapping
 * either date field opens a year-month-day picker that writes into that field. Query checks that
 * both fields have left their placeholder text and that the end is not before the start. It then
 * finishes the open list screen, starts a fresh one with the two dates as extras, and closes
 * itself.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatra.members.R;
import com.zalsatra.members.tools.DataUtils;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.members.tools.RxToast;
import com.vondear.rxui.view.RxTitle;

public class ActivityYSJLSX extends ActivityBase {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_query)
    TextView tvQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysjlsx);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                DataUtils.initWheelYearMonthDayDialog(mContext, tvStart);
                break;
            case R.id.tv_end:
                DataUtils.initWheelYearMonthDayDialog(mContext, tvEnd);
                break;
            case R.id.tv_query:
                // Both texts are converted by DateUtils.dataTow before the placeholder checks, and
                // are parsed as integers only in the order check.
                String tvStartStr = DateUtils.dataTow(tvStart.getText().toString());
                String tvEndStr = DateUtils.dataTow(tvEnd.getText().toString());
                if ("选择开始时间".equals(tvStart.getText().toString())) {
                    RxToast.info("请选择开始时间");
                } else if ("选择结束时间".equals(tvEnd.getText().toString())) {
                    RxToast.info("请选择结束时间");
                } else if (Integer.parseInt(tvEndStr) < Integer.parseInt(tvStartStr)) {
                    RxToast.info("结束时间不能小于开始时间");
                } else {
                    // If no list screen is live, nothing is started and this screen just closes.
                    // The extras carry the displayed text, not the converted strings.
                    if (ActivityYSJL.instance != null) {
                        ActivityYSJL.instance.finish();
                        Intent intent = new Intent(mContext, ActivityYSJL.class);
                        intent.putExtra("start_time", tvStart.getText().toString());
                        intent.putExtra("end_time", tvEnd.getText().toString());
                        startActivity(intent);
                    }
                    finish();
                }
                break;
        }
    }
}
