/*
 * Holds a repeat schedule as a list of weekdays and turns it into display text. Factory methods
 * build the preset lists, and the static is* checks classify a list by folding it into a seven-bit
 * day mask. getRepeatString picks a preset label, or a comma-joined list of day names, from string
 * resources. A null or empty list means the schedule runs once. The bean is Serializable, so it
 * can travel as an Intent extra between screens.
 */
package com.velravik.video.setting.repeat.model;

import android.content.Context;

import app.VelravikApplication;

import com.velravik.sdk.device.constant.Weekday;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepeatBean implements Serializable {
    /**
     * Null or empty means a one-time schedule; a repeated day is allowed and collapses in the mask
     * checks.
     */
    List<Weekday> week;

    public RepeatBean() {

    }

    public RepeatBean(List<Weekday> week) {
        this.week = week;
    }

    // Bit mask of the given days: Monday is bit 0, Sunday is bit 6.
    private static int bitsCalc(List<Weekday> week) {
        // Days are OR-ed in, so a repeated day changes nothing; for example Saturday and Sunday
        // give 0x20 | 0x40 = 0x60, and Monday to Friday give 0x1f.
        int bitInt = 0x00;
        if (week != null && !week.isEmpty()) {
            for (Weekday e : week) {
                if (e == Weekday.Monday) {
                    bitInt |= 0x01;
                } else if (e == Weekday.Tuesday) {
                    bitInt |= 0x02;
                } else if (e == Weekday.Wednesday) {
                    bitInt |= 0x04;
                } else if (e == Weekday.Thursday) {
                    bitInt |= 0x08;
                } else if (e == Weekday.Friday) {
                    bitInt |= 0x10;
                } else if (e == Weekday.Saturday) {
                    bitInt |= 0x20;
                } else if (e == Weekday.Sunday) {
                    bitInt |= 0x40;
                }
            }
        }
        return bitInt;
    }

    /**
     * Returns an empty list, the same as once(), so until days are added the result classifies and
     * displays as once.
     */
    public static RepeatBean custom() {
        List<Weekday> nums = new ArrayList<Weekday>();
        return new RepeatBean(nums);
    }

    public static RepeatBean everyday() {
        List<Weekday> all = new ArrayList<Weekday>();
        all.add(Weekday.Monday);
        all.add(Weekday.Tuesday);
        all.add(Weekday.Wednesday);
        all.add(Weekday.Thursday);
        all.add(Weekday.Friday);
        all.add(Weekday.Saturday);
        all.add(Weekday.Sunday);
        return new RepeatBean(all);
    }

    public static String getWeekName(Context context, Weekday week) {
        // Zero marks that no case matched, in which case an empty string is returned instead of a
        // resource lookup.
        int resId = 0x00;
        switch (week) {
            case Sunday:
                resId = R.string.sunday;
                break;
            case Monday:
                resId = R.string.monday;
                break;
            case Tuesday:
                resId = R.string.tuesday;
                break;
            case Wednesday:
                resId = R.string.wednesday;
                break;
            case Thursday:
                resId = R.string.thursday;
                break;
            case Friday:
                resId = R.string.friday;
                break;
            case Saturday:
                resId = R.string.saturday;
                break;
        }
        if (resId == 0) {
            return "";
        } else {
            return context.getResources().getString(resId);
        }
    }

    /**
     * Reads the string resources through the application context from VelravikApplication.b().
     */
    public String getRepeatString() {
        return getRepeatString(VelravikApplication.getContext(), week);
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public static String getRepeatString(Context context, List<Weekday> weekdays) {
        // The once check comes first, so a null list never reaches size().
        if (isOnce(weekdays)) {
            return context.getResources().getString(R.string.once);
        } else if (weekdays.size() == 1) {
            // A single day shows its own name, even when it is Saturday or Sunday, ahead of the
            // preset labels.
            return getWeekName(context, weekdays.get(0));
        } else if (isEveryday(weekdays)) {
            return context.getResources().getString(R.string.everyday);
        } else if (isWorkday(weekdays)) {
            return context.getResources().getString(R.string.workday);
        } else if (isWeekend(weekdays)) {
            return context.getResources().getString(R.string.weekend);
        } else {
            // Mixed sets such as Monday and Friday (mask 0x11) fall through to the listed day
            // names.
            return traverseWeekdays(context, weekdays);
        }
    }

    public static boolean isCustom(List<Weekday> week) {
        // A null or empty list counts as once, not custom, while Monday plus Friday is custom.
        return !isOnce(week) && !isEveryday(week) && !isWeekend(week) && !isWorkday(week);
    }

    public static boolean isEveryday(List<Weekday> week) {
        return bitsCalc(week) == 0x7f;
    }

    public static boolean isOnce(List<Weekday> week) {
        return week == null || week.isEmpty();
    }

    public static boolean isWeekend(List<Weekday> week) {
        return bitsCalc(week) == 0x60;
    }

    public static boolean isWorkday(List<Weekday> week) {
        return bitsCalc(week) == 0x1f;
    }

    public static RepeatBean once() {
        List<Weekday> zeros = new ArrayList<Weekday>();
        return new RepeatBean(zeros);
    }

    public void setWeek(List<Weekday> week) {
        this.week = week;
    }

    private static String traverseWeekdays(Context context, List<Weekday> weekdays) {
        if (weekdays == null || weekdays.isEmpty()) {
            return context.getResources().getString(R.string.once);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Days are looked up by value one to seven through Weekday.getWeekday, so output order
        // follows those values rather than the list's order, and each day appears once even if the
        // list repeats it.
        for (int i = 1; i <= 7; i++) {
            Weekday day = Weekday.getWeekday(i);
            if (weekdays.contains(day)) {
                stringBuilder.append(getWeekName(context, day));
                stringBuilder.append(",");
            }
        }
        // Drops the trailing comma left after the last name.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    public static RepeatBean weekend() {
        List<Weekday> week = new ArrayList<Weekday>();
        week.add(Weekday.Saturday);
        week.add(Weekday.Sunday);
        return new RepeatBean(week);
    }

    public static RepeatBean workday() {
        List<Weekday> work = new ArrayList<Weekday>();
        work.add(Weekday.Monday);
        work.add(Weekday.Tuesday);
        work.add(Weekday.Wednesday);
        work.add(Weekday.Thursday);
        work.add(Weekday.Friday);
        return new RepeatBean(work);
    }
}
