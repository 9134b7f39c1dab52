/*
 * Shows a merchant's revenue and order statistics from the "revenueSum" endpoint above a line
 * chart. onCreate binds the views and wires the title bar. It then styles and fills the chart
 * through chart(), which calls setData, starts the request in initdata and installs the
 * radio-group listener. The parsed response is kept in api, and the listener reads it to switch
 * the four period fields between today, yesterday, the last 7 days and the last 30 days. The chart
 * plots seven fixed sample points rather than anything from the response, and chart selection
 * callbacks only log.
 */
package com.zalsatra.members.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zalsatra.members.R;
import com.zalsatra.members.bean.ApiTJXQ;
import com.zalsatra.members.bean.BaseBean;
import com.zalsatra.members.chart.MyMarkerView;
import com.zalsatra.members.net.Cofig;
import com.zalsatra.members.net.MovieUtils;
import com.zalsatra.members.net.MyCallBack3;
import com.zalsatra.members.tools.DataUtils;
import com.vondear.rxui.view.RxTitle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Registers itself as the chart's selection listener in chart(), so onValueSelected and
 * onNothingSelected receive taps on plotted points.
 */
public class ActivityYSTJ extends ActivityBase implements OnChartValueSelectedListener {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_jrys)
    TextView tvJrys;
    @BindView(R.id.tv_byys)
    TextView tvByys;
    @BindView(R.id.tv_ljys)
    TextView tvLjys;
    @BindView(R.id.tv_cjr)
    TextView tvCjr;
    @BindView(R.id.tv_dds)
    TextView tvDds;
    @BindView(R.id.tv_wms)
    TextView tvWms;
    @BindView(R.id.tv_ddzq)
    TextView tvDdzq;
    @BindView(R.id.rb_jr)
    RadioButton rbJr;
    @BindView(R.id.rb_zr)
    RadioButton rbZr;
    @BindView(R.id.rb_j7t)
    RadioButton rbJ7t;
    @BindView(R.id.rb_j30t)
    RadioButton rbJ30t;
    @BindView(R.id.rg)
    RadioGroup rg;
    private LineChart chart;
    /**
     * Stays null until initdata's response is parsed; the radio listener checks it so that
     * switching periods before then does nothing.
     */
    ApiTJXQ api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ystj);
        ButterKnife.bind(this);
        rxTitle.setLeftFinish(mContext);
        // The right-hand title button opens ActivityYSJL.
        rxTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ActivityYSJL.class));
            }
        });
        // Must be assigned before chart() runs, because every styling call there goes through this
        // field.
        chart = findViewById(R.id.mLineChar);
        //图表样式
        chart();

        // The request is asynchronous, so onCreate returns and the listener below is installed
        // before any statistics are shown.
        initdata();
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // statistics not loaded yet
                if (api == null) {
                    return;
                }
                // Each case writes the same four fields from the getters for one period. The
                // headline totals in tvJrys, tvByys and tvLjys are set once in initdata and are
                // not touched here. Only the amount passes through DataUtils.mprice; the three
                // order counts are set as returned.
                switch (i) {
                    case R.id.rb_jr:
                        tvCjr.setText(DataUtils.mprice(api.getDay_total_price()));
                        tvDds.setText(api.getDay_orders());
                        tvWms.setText(api.getWaimai_day_orders());
                        tvDdzq.setText(api.getDaodian_day_orders());
                        break;
                    case R.id.rb_zr:
                        tvCjr.setText(DataUtils.mprice(api.getYesterday_price()));
                        tvDds.setText(api.getAll_yesterday_orders());
                        tvWms.setText(api.getWaimai_yesterday_orders());
                        tvDdzq.setText(api.getDoaidan_yesterday_orders());
                        break;
                    case R.id.rb_j7t:
                        tvCjr.setText(DataUtils.mprice(api.getWeek_price()));
                        tvDds.setText(api.getAll_week_orders());
                        tvWms.setText(api.getWaimai_week_orders());
                        tvDdzq.setText(api.getDaodian_week_orders());
                        break;
                    case R.id.rb_j30t:
                        tvCjr.setText(DataUtils.mprice(api.getMonth_price()));
                        tvDds.setText(api.getAll_month_orders());
                        tvWms.setText(api.getWaimai_month_orders());
                        tvDdzq.setText(api.getDaodian_month_orders());
                        break;
                }
            }
        });
    }

    /**
     * Posts the token, device and merchant_id, then fills the three headline totals and the four
     * period fields. The period fields get today's values, the same ones the rb_jr case shows.
     */
    private void initdata() {
        OkHttpUtils.post().url(Cofig.url("revenueSum"))
                .addParams("token", MovieUtils.gettk())
                .addParams("device", MovieUtils.getDevice())
                .addParams("merchant_id", DataUtils.SJXX("merchant_id"))
                .build().execute(new MyCallBack3(mContext, false, true) {
            @Override
            protected void myResponse(BaseBean baseBean, int id) {
                // Assigning api here is what makes the radio listener active; everything below
                // reads from this parsed object.
                api = JSON.parseObject(baseBean.getData(), ApiTJXQ.class);
                tvJrys.setText(DataUtils.mprice(api.getDay_total_price()));
                tvByys.setText(DataUtils.mprice(api.getMonth_total_price()));
                tvLjys.setText(DataUtils.mprice(api.getAll_total_price()));
                tvCjr.setText(DataUtils.mprice(api.getDay_total_price()));
                tvDds.setText(api.getDay_orders());
                tvWms.setText(api.getWaimai_day_orders());
                tvDdzq.setText(api.getDaodian_day_orders());
            }

            // On failure api stays null, so the text views keep their layout contents and the
            // radio group keeps ignoring changes.
            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Sets up a white chart with touch and drag enabled, a dashed grid, a marker view and fixed
     * axis ranges, then loads data and animates the X axis over 1500 ms.
     */
    private void chart() {
        chart.setBackgroundColor(Color.WHITE);
        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDrawGridBackground(false);


        chart.setOnChartValueSelectedListener(this);

        // The marker is bound to the chart so it can keep its popup inside the chart bounds when a
        // value is highlighted.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);

        XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.enableGridDashedLine(10f, 10f, 0f);
        // The X range 0 to 6 matches the seven entries setData creates at x = 0 through 6.
        x.setAxisMinimum(0);
        x.setAxisMaximum(6);
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is truncated to an int and used as an index into the list from
                // DataUtils.getOldDate(). For example, label position 3.0 reads element 3. With
                // the axis fixed to 0..6, that list needs at least seven elements.
                return (String) DataUtils.getOldDate().get((int) value);
            }
        });


        YAxis leftAxis = chart.getAxisLeft();

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The Y range is fixed at 0 to 200. The largest sample value is 200 at x = 1, so that
        // point sits on the top edge.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);


        // add data
        setData(7, 10);

        chart.animateX(1500);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);

    }

    /**
     * Builds seven fixed entries. If the chart already has a dataset, it replaces the values of
     * dataset 0. Otherwise it creates a single styled LineDataSet in the theme colour and sets it
     * as the chart data.
     */
    private void setData(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry(0, 50));
        values.add(new Entry(1, 200));
        values.add(new Entry(2, 120));
        values.add(new Entry(3, 100));
        values.add(new Entry(4, 60));
        values.add(new Entry(5, 30));
        values.add(new Entry(6, 90));


        // Reusing the existing dataset keeps the styling applied in the else branch and only swaps
        // the points.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet dataSetByIndex = (LineDataSet) chart.getData().getDataSetByIndex(0);
            dataSetByIndex.setValues(values);
            // All three notifications are needed: the dataset recomputes its own min and max,
            // LineData recomputes across datasets, and the chart recomputes axes and offsets
            // before redrawing.
            dataSetByIndex.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "订单数据统计");

            set1.setDrawIcons(false);

            // draw solid lines
            set1.setColor(getResources().getColor(R.color.zhuti));
            set1.setCircleColor(getResources().getColor(R.color.zhuti));
            set1.setLineWidth(1f);
            set1.setCircleRadius(1f);
            set1.setDrawCircleHole(false);
            // customize legend entry
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            // text size of values
            set1.setValueTextSize(9f);
            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);

            // set the filled area
            set1.setDrawFilled(false);
            // Returns the left axis minimum, 0 here, as the baseline for a fill. Since
            // setDrawFilled is false just above, no fill is drawn.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);

        }

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Logs the selected entry, the visible X range and the chart's data extremes.
        Log.i("Entry selected", e.toString());
        Log.i("LOW HIGH", "low: " + chart.getLowestVisibleX() + ", high: " + chart.getHighestVisibleX());
        Log.i("MIN MAX", "xMin: " + chart.getXChartMin() + ", xMax: " + chart.getXChartMax() + ", yMin: " + chart.getYChartMin() + ", yMax: " + chart.getYChartMax());

    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }
}
