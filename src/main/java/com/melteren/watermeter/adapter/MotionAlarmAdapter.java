/*
 * Binds a date-grouped alarm list. Header rows turn the section's date string into day, month and
 * weekday labels, and item rows draw one alarm whose layout depends on a mode fixed at
 * construction. In every mode the alarm's type picks which connecting top and bottom lines are
 * visible. The mode then picks the text layout: one combined info line for motion alarms, separate
 * time and content fields in detail mode, or a picture-capable row in the default mode.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MotionAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;

import java.util.List;

/**
 * 描述：MotionAlarmAdapter 告警列表adapter，按日期分组显示，支持不同的显示样式
 */
public class MotionAlarmAdapter extends BaseSectionQuickAdapter {

    /**
     * Set once by the constructor; MODE_MOTION_ALARM and MODE_DETAIL select their own branches,
     * and any other value, including TYPE_DEFAULT, uses the default branch.
     */
    private int mode;//显示模式，默认显示全局 1：显示
    public static final int TYPE_DEFAULT = 0;
    public static final int MODE_MOTION_ALARM = 1;
    public static final int MODE_DETAIL = 2;


    public MotionAlarmAdapter(int layoutResId, int sectionHeadResId, List data)
    {
        // Uses the default display mode.
        this(layoutResId, sectionHeadResId, data, TYPE_DEFAULT);
    }

    public MotionAlarmAdapter(int layoutResId, int sectionHeadResId, List<MySection> data, int mode) {
        super(layoutResId, sectionHeadResId, data);
        this.mode = mode;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        //绑定头部
        bindSectionHeader(helper, (MySection) item);
    }

    /**
     * 绑定头部
     */
    protected void bindSectionHeader(BaseViewHolder helper, MySection item) {
        String header = item.header;
        // Only the first two entries of the returned array are used, so the label must yield at
        // least two.
        String[] split = DateUtil.getDateLabel(header);
        helper.setText(R.id.tvTime, split[0]);
        helper.setText(R.id.tvMonth, split[1]);
        helper.setText(R.id.tvWeek, DateUtil.getWeekday(header));
    }


    @Override
    protected void convert(BaseViewHolder helper, Object o) {

        //绑定每个item
        bindAlarmItem(helper, (MySection) o);


    }

    protected void bindAlarmItem(BaseViewHolder helper, MySection item) {

        BaseAlarmBean alarmBean = item.t;

        // Type 0 hides both lines, 1 shows only the bottom, 2 shows both and 3 only the top; any
        // other value leaves whatever visibility a recycled row already had.
        int itemType = alarmBean.getType();
        LogUtils.logDebug((Object) ("type=====" + itemType));
        switch (itemType) {
            case 0:
                helper.setVisible(R.id.TopLine, false);
                helper.setVisible(R.id.BottomLine, false);
                break;
            case 1:
                helper.setVisible(R.id.TopLine, false);
                helper.setVisible(R.id.BottomLine, true);
                break;
            case 2:
                helper.setVisible(R.id.TopLine, true);
                helper.setVisible(R.id.BottomLine, true);
                break;
            case 3:
                helper.setVisible(R.id.TopLine, true);
                helper.setVisible(R.id.BottomLine, false);
                break;
        }

        LogUtils.logDebug((Object) ("flag=====" + mode));
        switch (mode) {
            case MODE_MOTION_ALARM:
                // Other alarm classes get no text in this mode, so the row keeps its previous
                // text.
                if (alarmBean instanceof MotionAlarmInfoList.MotionAlarmBean) {
                    MotionAlarmInfoList.MotionAlarmBean alarmInfo = (MotionAlarmInfoList.MotionAlarmBean) alarmBean;
                    // The line is time of day, two spaces, the alarm content, the illuminance
                    // label, the lux value and the " lux" suffix.
                    helper.setText(R.id.tvInfo, DateUtil.timeOfDayFromDateTime(alarmInfo.getAlarmTime()) + "  " + alarmInfo.getAlarmContent(mContext) + mContext.getString(R.string.illuminance) + alarmInfo.getLux() + " lux");
                }

                break;
            case MODE_DETAIL:
                // Type 0 rows hide the divider; every other type shows it.
                if (itemType == 0) {
                    helper.setVisible(R.id.divider, false);
                } else {
                    helper.setVisible(R.id.divider, true);
                }
                helper.setText(R.id.tvTime, DateUtil.timeOfDayFromDateTime(alarmBean.getAlarmTime()));
                helper.setText(R.id.tvContent, alarmBean.getAlarmContent(mContext));
                break;
            default:
                String content = DateUtil.timeOfDayFromDateTime(alarmBean.getAlarmTime()) + "  " + alarmBean.getAlarmContent(mContext);
                LogUtils.logDebug((Object) ("content=====" + content));
                ImageView img=helper.getView(R.id.iv_cover);
                TextView tvTime=helper.getView(R.id.tvTime);
                // A null image view means the layout has no iv_cover, so the combined
                // time-and-content string goes into tvInfo; otherwise time and content are split
                // between tvTime and tvInfo.
                if(img!=null){
                    // An empty or null picture URL hides the cover; otherwise it is loaded with
                    // ic_default as both placeholder and error image.
                    if (TextUtils.isEmpty(alarmBean.getAlarmPicUrl()))
                    {
                        img.setVisibility(View.GONE);
                    }
                    else
                    {
                        img.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithPlaceholder(mContext,alarmBean.getAlarmPicUrl(),R.mipmap.ic_default, R.mipmap.ic_default, img);
                    }
                    helper.setText(R.id.tvInfo, alarmBean.getAlarmContent(mContext) + "");
                    if(tvTime!=null) {
                        tvTime.setText(DateUtil.timeOfDayFromDateTime(alarmBean.getAlarmTime()));
                    }
                    // Forces the top line on, overriding what the type switch chose above.
                    helper.setVisible(R.id.TopLine, true);
                }else {
                    helper.setText(R.id.tvInfo, content);
                }
                break;
        }

    }


}
