/*
 * Turns pages of alarm or unlock records into the flat section list that a grouped RecyclerView
 * adapter displays: a header for each calendar day, followed by that day's records. Both builders
 * first call prepareDateGroups. On refresh it clears the list. On append it retypes the previous
 * page's last item when the new page continues the same day. In both cases it then recounts
 * records per day into the caller's map. The builders walk that map while consuming records by
 * position, so the same list and map must be passed for every page.
 */
package com.melteren.watermeter.util;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.SmartLockSection;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecord;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * AlarmSectionBuilder - 报警信息的Section构建工具类
 *
 * 作用：
 * 1. 将报警信息列表根据日期自动分组
 * 2. 识别每个分组的位置类型（头部/中间/尾部/单独）
 * 3. 设置列表项的type标记，用于适配器选择对应的样式
 * 4. 构建Section对象供RecyclerView显示
 * 5. 支持追加模式（加载更多）和刷新模式
 */
public class AlarmSectionBuilder {
    // ==================== 常量定义 ====================

    /** 单独一项（该日期只有一条记录） */
    private static final int TYPE_NONE = 0;
    /** 头部位置（日期分组的第一项） */
    private static final int TYPE_HEAD = 1;
    /**
     * 中部位置（日期分组的中间项）
     */
    private static final int TYPE_MIDDLE = 2;
    /**
     * 尾部位置（日期分组的最后一项）
     */
    private static final int TYPE_TAIL = 3;

    // ==================== 类成员变量 ====================

    public static AlarmSectionBuilder getInstance() {
        // The class has no instance fields, because all grouping state lives in the list and map
        // the caller passes in. Sharing one instance therefore carries no state from one call to
        // the next.
        return INSTANCE;
    }

    /**
     * Created eagerly when the class is initialized, so getInstance needs no setup step before it
     * can be called.
     */
    private static AlarmSectionBuilder INSTANCE = new AlarmSectionBuilder();

    /**
     * 私有构造函数 - 单例模式
     * 防止外部直接实例化此类，确保全局只有一个实例
     */
    private AlarmSectionBuilder() {
        // 私有构造函数，防止外部直接 new 实例
        // 配合 INSTANCE 静态变量实现单例模式
    }

    // ==================== 公开的核心方法 ====================

    /**
     * 准备日期分组：统计每个日期有多少条报警，并在追加模式下更新上一页最后一项的类型标记
     *
     * 工作流程：
     * 1. 刷新模式：清空Section列表
     * 2. 追加模式：取新数据第一条的日期，若上一页也有该日期，则把上一页最后一项改为头部(只有一条时)或中部
     * 3. 统计新数据中每个日期有多少条记录
     *
     * @param alarmList        报警信息列表
     * @param list             Section列表（输出参数）
     * @param dateCountMap     日期统计Map（输出参数）
     * @param isReloadMoreData 是否为追加加载数据模式
     * @return 追加模式下与上一页相同的日期，否则为 null
     */
    private <T extends BaseAlarmBean, M extends SectionEntity> String prepareDateGroups(List<T> alarmList,
                                                                            List<M> list,
                                                                            Map<String, Integer> dateCountMap,
                                                                            boolean isReloadMoreData) {
        // Stays null on refresh, and also when the new page starts on a day the previous page did
        // not have. A non-null value tells the builders to add no header for that first day.
        String lastAlarmDate = null;

        // Append mode reads alarmList.get(0) without a size check. It relies on both public
        // builders returning early on an empty list before they call here.
        if (isReloadMoreData) {
            // 追加模式：获取新数据第一条的日期
            T lastAlarm = alarmList.get(0);
            // The first ten characters of getAlarmTime are used as the day key, so every time
            // string must start with a fixed-width ten-character date. A shorter string throws
            // StringIndexOutOfBoundsException.
            lastAlarmDate = lastAlarm.getAlarmTime().substring(0, 10);

            // The map still holds the previous page's counts at this point, because the recount
            // below has not run yet. That is why the same map instance must be passed for every
            // page.
            Integer lastCount = dateCountMap.get(lastAlarmDate);
            if (lastCount != null) {
                // 日期存在于上一页的数据中，需要更新上一页最后一项的类型
                M lastSection = list.get(list.size() - 1);

                // A previous count of 1 right after a header means the last item was TYPE_NONE; it
                // becomes TYPE_HEAD because the group continues. Otherwise it was TYPE_TAIL and
                // becomes TYPE_MIDDLE.
                // Example: previous page {D: 3} ends with TAIL, and the new page starts with D, so
                // that item turns MIDDLE. The last list element must be an item, not a header.
                if (lastCount == 1 && list.get(list.size() - 2).isHeader) {
                    ((BaseAlarmBean) lastSection.t).setType(TYPE_HEAD);
                } else {
                    ((BaseAlarmBean) lastSection.t).setType(TYPE_MIDDLE);
                }
            } else {
                // 上一页没有这个日期的报警，置空
                lastAlarmDate = null;
            }
        } else {
            // 刷新模式：清空已有Section
            list.clear();
        }

        // Counts are replaced rather than added to, so after this call the map describes only the
        // new page, and the next append compares against these numbers. Example: the old map is
        // {A:2, B:1} and the new page has B, B, C, so the map becomes {B:2, C:1}.
        dateCountMap.clear();
        // 统计日期，同一天的报警数量
        for (T item : alarmList) {
            String date = item.getAlarmTime().substring(0, 10);
            Integer count = dateCountMap.get(date);

            if (count == null) {
                dateCountMap.put(date, 1);
            } else {
                dateCountMap.put(date, count + 1);
            }
        }

        return lastAlarmDate;
    }

    /**
     * 解锁记录 - 构建Section
     *
     * @param alarmList        报警信息列表
     * @param list             Section列表（输出参数）
     * @param dateCountMap     日期统计Map（输出参数）
     * @param isReloadMoreData 是否为追加加载数据模式
     */
    public <T extends BaseAlarmBean, M extends SectionEntity<T>> void buildUnlockSections(List<T> alarmList, List<M> list,
                                                                             Map<String, Integer> dateCountMap,
                                                                             boolean isReloadMoreData) {
        // Null or empty input leaves both the list and the map untouched. An empty load-more page
        // therefore neither clears the list nor retypes the previous page's last item.
        if (alarmList == null || alarmList.size() == 0) {
            return;
        }

        // 准备日期分组
        String lastAlarmDate = prepareDateGroups(alarmList, list, dateCountMap, isReloadMoreData);

        // Entries must come back in the order their days first appear in alarmList, because pos
        // walks alarmList from the start and each entry claims the next size records. A map that
        // reorders its keys would put records under the wrong header.
        Iterator<Map.Entry<String, Integer>> dateCountMapIterator = dateCountMap.entrySet()
                .iterator();

        int pos = 0;
        // 遍历日期分组，构建Section

        String date;
        Integer size;
        while (dateCountMapIterator.hasNext()) {
            Map.Entry<String, Integer> dateCount = dateCountMapIterator.next();
            date = dateCount.getKey();
            size = dateCount.getValue();
            if (size == null || size == 0) {
                continue;
            }

            T alarm;
            // The day carried over from the previous page gets no new header, so its records join
            // the header already in the list. Every other day gets a header with the date and the
            // weekday DateUtil gives for it.
            if (date != null && !date.equals(lastAlarmDate)) {
                list.add((M) new SmartLockSection(true, "", date, DateUtil.getWeekday(date)));
            }
            for (int j = 0; j < size; j++) {
                // This guard stops at the end of alarmList even if a count claims more records
                // than remain.
                if (pos < alarmList.size()) {
                    alarm = alarmList.get(pos);
                    // Each record must be an UnlockRecord, or the cast fails. In this path only
                    // prepareDateGroups sets a type, when it retypes the previous page's last
                    // item; the new records get no head, middle or tail type here.
                    list.add((M) new SmartLockSection((UnlockRecord) alarm));
                    pos++;
                }
            }
        }
    }

    /**
     * 报警记录 - 构建Section
     *
     * 自动识别日期分组，设置类型（头部/中部/尾部），并自动添加日期标题
     *
     * @param alarmList        报警信息列表
     * @param list             Section列表（输出参数）
     * @param dateCountMap     日期统计Map（输出参数）
     * @param isReloadMoreData 是否为追加加载数据模式
     */
    public <T extends BaseAlarmBean, M extends SectionEntity> void buildAlarmSections(List<T> alarmList,
                                                                             List<M> list,
                                                                             Map<String, Integer> dateCountMap,
                                                                             boolean isReloadMoreData) {
        // Same early return as the unlock builder: for an empty page nothing is cleared or
        // retyped.
        if (alarmList == null || alarmList.size() == 0) {
            return;
        }

        // 准备日期分组
        String lastAlarmDate = prepareDateGroups(alarmList, list, dateCountMap, isReloadMoreData);

        // 遍历日期分组，构建Section
        int pos = 0;
        // As in the unlock builder, entries must come in the order their days appear in alarmList.
        for (Map.Entry<String, Integer> entry : dateCountMap.entrySet()) {
            String date = entry.getKey();
            Integer size = entry.getValue();

            if (date == null || size == null || size == 0) {
                continue;
            }

            // The group's first record is taken before the branch. Both branches start with it
            // already consumed and with pos pointing at the next record.
            T alarm = alarmList.get(pos++);

            // For a continued day there is no header: every record is MIDDLE except the last,
            // which is TAIL. Example: the new page has two records on the previous page's last
            // day, so they become MIDDLE and TAIL. With only one such record, j is 0 and also
            // equals size - 1, so that record becomes TAIL.
            if (date.equals(lastAlarmDate)) {
                // 处理日期与上一页相同的情况（追加模式）
                for (int j = 0; j < size; j++) {
                    // When j is 0 the loop uses the record already fetched above. Later iterations
                    // fetch the next record only while any remain.
                    if (j == 0 || pos < alarmList.size()) {
                        if (j != 0) {
                            alarm = alarmList.get(pos++);
                        }

                        if (j == size - 1) {
                            alarm.setType(TYPE_TAIL);
                        } else {
                            alarm.setType(TYPE_MIDDLE);
                        }

                        list.add((M) new MySection(alarm));
                    }
                }
            } else { // 日期与上一页不相同
                // 设置大类标题
                list.add((M) new MySection(true, date));
                // A day with one record gets TYPE_NONE, and a day with n records gets HEAD, then n
                // - 2 MIDDLE, then TAIL. Example: three records on one day give HEAD, MIDDLE,
                // TAIL, and two records give HEAD, TAIL.
                if (size == 1) { // 单独一项
                    alarm.setType(TYPE_NONE);
                    list.add((M) new MySection(alarm));
                } else { // 头部
                    alarm.setType(TYPE_HEAD);
                    list.add((M) new MySection(alarm));

                    // 中间项目
                    for (int j = 1; j < size; j++) {
                        if (pos < alarmList.size()) {
                            alarm = alarmList.get(pos++);

                            if (j == size - 1) {
                                alarm.setType(TYPE_TAIL);
                            } else {
                                alarm.setType(TYPE_MIDDLE);
                            }

                            list.add((M) new MySection(alarm));
                        }
                    }
                }
            }
        }
    }
}
