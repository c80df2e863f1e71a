/*
 * Shows a user's figures as a bar chart plus average and total values. initData styles the chart
 * once. The host then calls updateData or updateSummary with a PayInfoList, which fills the two
 * text views, copies the record list and calls tryLazyLoad to redraw. tryLazyLoad reverses the
 * copy, pads it to at least six entries, turns each amount into a bar, and shows a window of at
 * most six bars scrolled toward the far end.
 */
package com.melteren.watermeter.family.device.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.chart.DateAxisFormatter;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * <p>@Description: 统计信息的fragment</p>
 */
public class StatisticsFragment extends BaseFragment {

    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.tv_userAvg)
    TextView tvUserAvg;
    @BindView(R.id.tv_userTotal)
    TextView tvUserTotal;
    @BindView(R.id.tv_noData)
    TextView tvNoData;

    private QueryPayInfo queryInfo;
    private int pageNo;
    private int pageSize = 20;
    private UserInfo userInfo;

    /**
     * Working copy of the latest records. tryLazyLoad reverses and pads it in place, so
     * updateSummary replaces it before each redraw.
     */
    private ArrayList<PayInfoList.PayInfo> payInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initData() {
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraBottomOffset(5.0f);
        //数据之上绘制文字
        mChart.setDrawValueAboveBar(true);

        //x轴属性
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(60f);
        // Forces exactly 7 evenly spaced labels, centred between axis positions.
        xAxis.setLabelCount(7, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisLineColor(0xFFCCCCCC);
        xAxis.setAxisLineWidth(2f);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(0xFF666666);
        xAxis.setDrawGridLines(false);

        final YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisLineColor(0xFFCCCCCC);
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(0xFF666666);
        leftAxis.setLabelCount(8, false);
        leftAxis.setDrawGridLines(true);
        // A 10 px dash followed by a 100000 px gap draws each grid line as one short dash at its
        // start.
        leftAxis.enableGridDashedLine(10f, 100000f, 0f);
        leftAxis.setGridLineWidth(2f);
        leftAxis.setGridColor(0xFFCCCCCC);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The minimum pins the bottom at zero, and the 15 percent top space leaves room for the
        // values drawn above the bars.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.animateY(1000);
        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setFormSize(9f);
        legend.setTextSize(12f);
    }

    private void tryLazyLoad() {
        // With no records the chart is hidden and the empty-state text is shown instead.
        if (payInfos.size() == 0) {
            mChart.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }

        mChart.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);

        //数据倒序
        Collections.reverse(payInfos);

        LogUtils.logError("绘制图表：list.size = " + payInfos.size() + ", time = " + payInfos.get(0).getCreateTime());
        //不足6条时用空数据补足
        int dataSize = payInfos.size();
        // Example: 4 records become 6 entries by adding the same blank PayInfo twice. Padding
        // entries take the fallback branch below when their amount does not parse.
        if (dataSize < 6) {
            PayInfoList.PayInfo test = new PayInfoList.PayInfo();
            while (dataSize < 6) {
                payInfos.add(test);
                dataSize++;
            }
        }
        int count = payInfos.size();

        //修改x轴显示的标题
        DateAxisFormatter xAxisFormatter = new DateAxisFormatter(payInfos);
        mChart.getXAxis().setValueFormatter(xAxisFormatter);

        ArrayList<BarEntry> values = new ArrayList<>();

        // Bars sit at x = 1..count, so the record at index i-1 is drawn at x = i.
        for (int i = 1; i <= count; i++) {
            float val;
            try {
                val = Float.parseFloat(payInfos.get(i-1).getAmount());
                values.add(new BarEntry(i, val));
            } catch (Exception e) {
                // An amount that fails to parse becomes a bar of -10, below the axis minimum of 0.
                values.add(new BarEntry(i, -10));
            }
        }

        int deviceType = MyApp.getInstance().getUserInfo().getDeviceType();

        com.github.mikephil.charting.data.BarDataSet set1;

        // Device types 19 and 20 take the unit_du label. Every other type uses unit_m.
        if (deviceType == 19 || deviceType == 20) {
             set1 = new com.github.mikephil.charting.data.BarDataSet(values, getString(R.string.unit_du));
        } else {
             set1 = new com.github.mikephil.charting.data.BarDataSet(values, getString(R.string.unit_m));
        }
        set1.setHighlightEnabled(true);
        set1.setValueTextColor(Color.BLACK);
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColors(new int[]{Color.rgb(0xFF, 0xA3, 0x49)});
        set1.setBarShadowColor(0);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);

        mChart.setData(data);
        // At most six bars are visible at once. moveViewToX scrolls toward the last bar, and
        // dragging reveals earlier ones.
        mChart.setVisibleXRangeMaximum(6);
        mChart.moveViewToX((float) (payInfos.size() - 1));
    }

    private void addSampleData() {
        for (int i = 8; i > 6; i--) {
            PayInfoList.PayInfo info = new PayInfoList.PayInfo();
            info.setCreateTime("2017-0" + i);
            info.setAmount("123");
            payInfos.add(info);
        }
    }

    /**
     * Same as updateSummary.
     */
    public void updateData(PayInfoList list) {
        updateSummary(list);
    }

    public void updateSummary(PayInfoList list) {
        String userAvg = list.getMonthAverage();
        // Empty or null values are shown as "0".
        if (TextUtils.isEmpty(userAvg)) userAvg = "0";
        tvUserAvg.setText(userAvg);
        // The total shown comes from the list's eCode value.
        String userTotal = list.getECode();
        if (TextUtils.isEmpty(userTotal)) userTotal = "0";
        tvUserTotal.setText(userTotal);

        // A shallow clone, so reversing and padding in tryLazyLoad do not change the caller's
        // list, though the PayInfo objects are shared.
        payInfos = (ArrayList<PayInfoList.PayInfo>) list.getPayList().clone();
        tryLazyLoad();
    }

}
