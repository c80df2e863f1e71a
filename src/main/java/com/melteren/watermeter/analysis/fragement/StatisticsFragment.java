/*
 * Shows a pay and usage summary with a bar chart of per-record amounts. showPayInfo fills the
 * monthly average and total fields, labels them with a unit picked from the signed-in user's
 * device type, and copies the pay list into payInfos. tryLazyLoad then reverses and pads that copy
 * and builds the chart data from it. Chart styling is set once in initData, while data arrives
 * later through showPayInfo, which writes to bound views and so needs the fragment's view to
 * exist.
 */
package com.melteren.watermeter.analysis.fragement;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.chart.DateAxisFormatter;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 图表
 */
public class StatisticsFragment extends BaseFragment {

    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_statistics)
    View rlStatistics;
    @BindView(R.id.tv_userAvg)
    TextView tvUserAvg;
    @BindView(R.id.tv_userTotal)
    TextView tvUserTotal;
    @BindView(R.id.tvMothAvgDescribe)
    TextView tvMothAvgDescribe;
    @BindView(R.id.tvTotalUseDescribe)
    TextView tvTotalUseDescribe;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.chart)
    BarChart mChart;

    private QueryPayInfo queryPayInfo;
    private UserInfo userInfo;
    private int chargeMode;

    private int pageSize = 20;
    /**
     * Working copy of the pay records. tryLazyLoad reverses and pads it in place, so it is
     * replaced on every showPayInfo call rather than reused.
     */
    private ArrayList<PayInfoList.PayInfo> payInfos = new ArrayList<>();

    /**
     * Only forwards to showPayInfo.
     */
    public void setPayInfoList(PayInfoList payInfoList) {
        showPayInfo(payInfoList);
    }

    public void showPayInfo(PayInfoList payInfoList) {
        // Missing average or total values are shown as "0".
        tvUserAvg.setText(DateUtil.defaultIfEmpty(payInfoList.getMonthAverage(), "0"));
        tvUserTotal.setText(DateUtil.defaultIfEmpty(payInfoList.getECode(), "0"));
        // An empty prefix is skipped inside withUnit, so this yields the bare unit text.
        String unit = withUnit("");
        tvMothAvgDescribe.setText(getString(R.string.monthAvg, unit));
        tvTotalUseDescribe.setText(getString(R.string.totalUse, unit));

        // ArrayList.clone is shallow: the list is new, so the reverse and padding below leave the
        // bean's own list untouched, but the PayInfo objects are shared.
        payInfos = (ArrayList<PayInfoList.PayInfo>) payInfoList.getPayList().clone();
        tryLazyLoad();
    }

    /**
     * Picks the unit string from the device subtype code. An unmatched code leaves the unit empty.
     * A non-empty argument is prepended, so "x" with a water device gives "x" followed by the
     * water unit.
     */
    private String withUnit(String string) {
        String unit = "";
        switch (DeviceTypeHelper.getSubTypeCode(MyApp.getInstance().getUserInfo().getDeviceType())) {
            case DeviceTypeHelper.CODE_GROUP_WATER:
                unit = getString(R.string.unitWater);
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS:
                unit = getString(R.string.unitGas);
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                unit = getString(R.string.unitEle);
                break;
        }

        if (!TextUtils.isEmpty(string)) {
            unit = string + unit;
        }

        return unit;
    }

    /**
     * Toggles between the chart and the no-data text, then turns payInfos into one bar per record.
     */
    private void tryLazyLoad() {
        if (payInfos.size() == 0) {
            mChart.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            mChart.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);

            // Flips the record order before plotting, so a list [A, B, C] is drawn as C, B, A at x
            // = 1, 2, 3.
            Collections.reverse(payInfos);
            LogUtils.logDebug("绘制图表：list.size = " + payInfos.size() + ", time = " + payInfos.get(0).getCreateTime());
            int count = payInfos.size();
            // pad the list with empty entries up to six bars
            if (count < 6) {
                // One instance is appended for every missing slot, so 4 records gain 2 references
                // to the same object. The loop below recognises these entries by their empty
                // amount and create time.
                PayInfoList.PayInfo payInfo = new PayInfoList.PayInfo();
                while (count < 6) {
                    payInfos.add(payInfo);
                    count++;
                }
            }

            count = payInfos.size();
            // The formatter receives the padded list, so its positions line up with the bar x
            // values.
            DateAxisFormatter formatter = new DateAxisFormatter(payInfos);
            mChart.getXAxis().setValueFormatter(formatter);

            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            // Bar x values start at 1, and bar i reads payInfos.get(i - 1).
            for (int i = 1; i <= count; i++) {
                try {
                    float val;
                    PayInfoList.PayInfo payInfo = payInfos.get(i - 1);
                    String amount = payInfo.getAmount();
                    if (TextUtils.isEmpty(amount)) {
                        if (TextUtils.isEmpty(payInfo.getCreateTime())) {
                            // padding entry, kept far below the visible range
                            val = -10000000;
                        } else {
                            // A dated record without an amount is drawn as a zero bar.
                            val = 0;//假定量 0
                        }
                    } else {
                        // A non-numeric amount throws here. The catch then drops only this bar,
                        // leaving a gap at its x value.
                        val = Float.parseFloat(amount);
                    }

                    yVals1.add(new BarEntry(i, val));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The legend label is the unit resource text with the device unit appended through
            // withUnit.
            BarDataSet set1 = new BarDataSet(yVals1, withUnit(getString(R.string.unit)));
            set1.setHighlightEnabled(true);
            set1.setValueTextColor(Color.BLACK);
            set1.setValueTextSize(10f);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColors(new int[]{Color.rgb(255, 163, 73)});
            set1.setBarShadowColor(0);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            mChart.setData(data);

            // Shows at most six bars at once. Older bars are reached by dragging, which initData
            // enables.
            mChart.setVisibleXRangeMaximum(6);
            // Scrolls to the end of the data. With 10 records, bars sit at x 1 to 10 and the view
            // moves to x 9.
            mChart.moveViewToX((float) (payInfos.size() - 1));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_statistics;
    }

    /**
     * Sets chart appearance and interaction only. Data is supplied later by tryLazyLoad.
     */
    @Override
    protected void initData() {
        mChart.setDrawBarShadow(false);
        // Zooming is off but dragging stays on, so the fixed six-bar window can only be panned.
        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDrawGridBackground(false);

        // no description text
        mChart.getDescription().setEnabled(false);

        mChart.setExtraBottomOffset(5);
        mChart.setDrawValueAboveBar(true);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(60f);
        xAxis.setLabelCount(7, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisLineColor(Color.LTGRAY);
        xAxis.setAxisLineWidth(2f);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(0xFF666666);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.LTGRAY);
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(0xFF666666);
        leftAxis.setLabelCount(8, false);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 100000f, 0f);
        leftAxis.setGridLineWidth(2f);
        leftAxis.setGridColor(Color.LTGRAY);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // With the axis floor at zero, the negative padding values stay off screen.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is shown, and the data set is bound to it in tryLazyLoad.
        rightAxis.setEnabled(false);

        mChart.animateY(1000);

        Legend legend = mChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setFormSize(9f);
        legend.setTextSize(12f);
    }

    /**
     * Switches the parent's pager to page 1. The cast requires the parent to be an
     * AnalysisFragment; any other parent throws ClassCastException.
     */
    @OnClick(R.id.tv_pay)
    public void onClick(View view) {
        LogUtils.logDebug("-------> 缴费按钮点击");
        //切换到缴费

        ((AnalysisFragment)getParentFragment()).mViewPager.setCurrentItem(1);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the header view to ImmersionBar as the title bar, so it is laid out beneath the
        // status bar.
        com.gyf.barlibrary.ImmersionBar.setTitleBar(getActivity(), rlStatistics);
    }
}
