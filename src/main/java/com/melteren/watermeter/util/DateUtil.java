/*
 * Static helpers that turn date strings, epoch milliseconds and Date objects into display labels,
 * and parse them back. The class also builds numeric device codes and reversed BCD byte arrays,
 * checks connectivity, looks up the external IP, scales and recompresses bitmaps, measures string
 * similarity, serializes nested lists and maps, and opens bundled agreement pages. It holds no
 * state besides the formatter fields and a month-name array read from app resources when the class
 * loads. Several methods build on each other. Most catch their own exceptions and return an empty
 * string, null or -2 in place of a result.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melteren.watermeter.BrowserActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.IPBean;
import com.melteren.watermeter.bean.ShareDeviceAllBean;
import com.melteren.watermeter.bean.ShareDeviceAuthorityItemBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.PayloadDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtil {

    /**
     * All formatters use Locale.CHINA, so digits and separators in their output do not depend on
     * the device locale.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//年月日
    private static SimpleDateFormat COMPACT_DATETIME_FORMAT = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA);
    private static SimpleDateFormat MONTH_DAY_CN_FORMAT = new SimpleDateFormat("M月d日", Locale.CHINA);
    public static SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);//分
    public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//时分秒
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);//时间
    private static SimpleDateFormat DATE_HOUR_FORMAT = new SimpleDateFormat("yyyy-MM-dd H时", Locale.CHINA);
    private static SimpleDateFormat SHORT_MONTH_DAY_FORMAT = new SimpleDateFormat("M-d", Locale.CHINA);//简写的月日
    private static SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM", Locale.CHINA);//简写的年月
    private static SimpleDateFormat SHORT_YEAR_MONTH_FORMAT = new SimpleDateFormat("yy/MM", Locale.CHINA);
    public static SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd", Locale.CHINA);
    public static SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("HH", Locale.CHINA);//时
    public static SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss", Locale.CHINA);//分秒
    public static SimpleDateFormat MONTH_DAY_COMPACT_FORMAT = new SimpleDateFormat("MMdd", Locale.CHINA);
    /**
     * Read once when the class initializes, so MyApp.instance must already exist before any method
     * here runs. Element 0 lines up with Calendar.MONTH for January, which counts from zero.
     */
    private static String[] MONTH_NAMES = MyApp.instance.getResources().getStringArray(R.array.month);

    /**
     * These separators are written by encodeList (after each item) and encodeMap (between a key
     * and a nested value, between a key and a plain value, and after each entry).
     */
    private static final String HASH_SEPARATOR = "#";
    private static final String PIPE_SEPARATOR = "|";
    private static final String EQUALS_SEPARATOR = "=";
    /**
     * 0000000--单次
     * 1234567--每天
     * 其他是重复的星期
     */
    public static String formatWeekRepeat(Context context, String repeatWeek,String[] weeks) {
        // Each character must be a digit, or Integer.parseInt throws, and the result indexes weeks
        // directly. Digit 7 becomes index 0 and so sorts first. For example "153" gives weeks[1]
        // weeks[3] weeks[5], each followed by a space. The two fixed codes return a resource
        // string before any parsing happens.
        StringBuffer strBuf = new StringBuffer();
        if (repeatWeek.equals("0000000")) {
            return context.getString(R.string.oneTime);
        } else if (repeatWeek.equals("1234567")) {
            return context.getString(R.string.everyday);
        }
        ArrayList<Integer> weekList = new ArrayList<>();
        for (int i = 0; i < repeatWeek.length(); i++) {
            char item = repeatWeek.charAt(i);
            int intVal = Integer.parseInt(String.valueOf(item));
            if(intVal==7){
                intVal=0;
            }
            weekList.add(intVal);
        }
        Collections.sort(weekList);
        for (Integer item : weekList) {
            strBuf.append(weeks[item]);
            strBuf.append(" ");
        }
        return strBuf.toString();
    }

    /**
     * @return 根据当前时间，返回格式："2015-11-26 18:00:00"
     */
    public static String getNowDateTime() {
        // Any exception from formatting leaves the empty string as the result.
        String nowDt = "";
        try {
            nowDt = DateUtil.DATE_TIME_FORMAT.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowDt;
    }

    /**
     * Both null and "" count as empty, as TextUtils.isEmpty decides, so either one yields defVal.
     */
    public static String defaultIfEmpty(String str, String defVal) {
        return TextUtils.isEmpty(str) ? defVal : str;
    }

    /**
     * Values below 60 print as plain minutes, clamped so negatives show 0. Larger values print
     * hours, the hour_two resource text, then the leftover minutes, which are not zero-padded. For
     * example 125 gives "2", the hour text, then "5".
     */
    public static String formatMinutes(int time) {
        String timeFmt;
        if (time < 60) {
            timeFmt = String.valueOf(Math.max(0, time));
        } else {
            timeFmt = time / 60 + MyApp.instance.getString(R.string.hour_two);
            timeFmt += time % 60;
        }
        return timeFmt;
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "HH:mm", for example "2015-11-26 18:05:00" to
     * "18:05". Unparseable input returns "".
     */
    public static String timeOfDayFromDateTime(String dt) {
        String timeOfDay = "";
        try {
            timeOfDay = TIME_FORMAT.format(DATE_TIME_FORMAT.parse(dt));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return timeOfDay;
    }

    /**
     * Formats now as yyMMddHHmmss and reads each two-digit pair as hexadecimal, so decimal 25
     * becomes byte 0x25 (BCD). The loop runs from the last pair down, so the array holds seconds,
     * minutes, hours, day, month, year in that order.
     */
    public static byte[] getBcdTimestamp() {

        short len = 6;
        byte[] ts = new byte[len];
        try {
            String now = COMPACT_DATETIME_FORMAT.format(new Date());
            for (int i = len; i > 0; i--) {
                String bcd = now.substring(i * 2 - 2, i * 2);
                ts[len - i] = (byte) Integer.parseInt(bcd, 16);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * First tries dt as epoch milliseconds. If that fails, it parses dt as "yyyy-MM-dd HH:mm:ss".
     * The Date that results is formatted as "M月d日".
     */
    public static String toMonthDay(String dt) {
        Date vd = null;
        try {
            vd = new Date(Long.parseLong(dt));
        } catch (Exception ex) {
            try {
                vd = DATE_TIME_FORMAT.parse(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return formatMonthDay(vd);

    }

    /**
     * 获取月份对应的几月的描述，格式[日,月]。
     * 注意：如果时间格式解析错误则数组元素为null
     *
     * @return 月份描述。
     */
    private static String[] getDayAndMonthNames(String date) {
        // Returns {day of month, localized month name}. For "2015-05-04" it gives "4" and
        // MONTH_NAMES[4]. When parsing fails, both elements stay null.
        String[] monthName = new String[2];
        try {
            Calendar cal1 = Calendar.getInstance();
            Date dt = DateUtil.DATE_FORMAT.parse(date);
            cal1.setTime(dt);
            monthName[0] = String.valueOf(cal1.get(Calendar.DAY_OF_MONTH));
            monthName[1] = MONTH_NAMES[cal1.get(Calendar.MONTH)];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthName;
    }

    /**
     * 格式化MMdd形式的月日代码，如“0504”为 5月4日
     */
    public static String formatMonthDayFromCode(String monthDayCode) {
        Date vd = null;
        try {
            // Pads the numeric code to four digits so MMdd parses, for example "504" to "0504",
            // which formats as "5月4日". Only ParseException is caught here, so a
            // NumberFormatException from non-numeric input propagates to the caller.
            monthDayCode = String.format(Locale.CHINESE, "%04d", Integer.parseInt(monthDayCode));
            vd = MONTH_DAY_COMPACT_FORMAT.parse(monthDayCode);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatMonthDay(vd);
    }

    /**
     * 格式化年月
     */
    public static String formatYearMonth(String date) {

        try {
            // "2015-05" becomes "15/05". When parsing fails, the input string is returned
            // unchanged.
            date = SHORT_YEAR_MONTH_FORMAT.format(MONTH_FORMAT.parse(date));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        return date;

    }

    public static String orEmpty(String str) {
        return defaultIfEmpty(str, "");
    }

    /**
     * Input passing isNumeric (at most 14 characters) becomes "JX" plus the value left-padded to
     * 14 digits, for example "123" to "JX00000000000123". Anything else gives null.
     */
    public static String toDeviceCode(String src) {
        if (isNumeric(src)) {
            src = "JX" + padLeftZeros(src, 14);
        } else {
            src = null;
        }
        return src;
    }

    /**
     * Same conversion as timeOfDayFromDateTime: "yyyy-MM-dd HH:mm:ss" in, "HH:mm" or "" out.
     */
    public static String timeOfDayFromDateTimeSafe(String dt) {
        String timeOfDay = "";
        try {
            Date tmp = DATE_TIME_FORMAT.parse(dt);
            timeOfDay = TIME_FORMAT.format(tmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeOfDay;
    }

    /**
     * 当天或昨天显示的用语:今天或昨天
     */
    public static String[] getDateLabel(String date) {
        String[] dateLabel = new String[2];
        try {
            // Today is checked before yesterday. Both compare only the first 10 characters, so a
            // plain date and a full date-time string both work. Any other date falls through to
            // {day, month name}. In the today and yesterday cases the second element is "".
            boolean isToday = isToday(date);
            if (isToday) {
                dateLabel[0] = MyApp.instance.getString(R.string.today);
                dateLabel[1] = "";
            } else {
                boolean isYesterday = isYesterday(date);
                if (isYesterday) {
                    dateLabel[0] = MyApp.instance.getString(R.string.yesterday);
                    dateLabel[1] = "";
                } else {
                    dateLabel = getDayAndMonthNames(date);
                }
            }
        } catch (Exception e) {
            // Resets both slots after an exception. This can only reach dateLabel while it still
            // refers to the array created above.
            e.printStackTrace();
            dateLabel[0] = "";
            dateLabel[1] = "";
        }
        return dateLabel;
    }

    public static String formatHourLabel(String dt) {
        try {
            // "2015-11-26 18:00:00" becomes "2015-11-26 18时". The hour field is unpadded, so 08
            // prints as 8.
            dt = DATE_HOUR_FORMAT.format(DATE_TIME_FORMAT.parse(dt));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The fallback keeps the first 13 characters, the "yyyy-MM-dd HH" part, and appends
            // the hour resource string. Input shorter than 13 characters throws from inside this
            // catch.
            dt = dt.substring(0, 13) + MyApp.instance.getString(R.string.hour);

        }
        return dt;
    }

    /**
     * Parses "yyyy-MM" into the first day of that month at midnight. Returns null on failure.
     */
    public static Date parseMonth(String dt) {
        Date tmp = null;
        try {
            tmp = MONTH_FORMAT.parse(dt);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return tmp;
    }

    /**
     * True only for strings of at most 14 characters that Long.parseLong accepts. The empty string
     * fails the parse and returns false.
     */
    public static boolean isNumeric(String str) {
        if (str.length() <= 14) {
            try {
                Long.parseLong(str);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean isPhoneNumber(String phone) {
        // Matches exactly 11 digits: one of the listed three-digit prefixes followed by eight
        // digits, with no spaces or country code. The pattern is compiled again on every call.
        String regex = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 验证字符串是否有效的mac地址
     */
    public static String validMacAddress(String id) {
        String newId = "";
        // Accepts six two-digit hex groups. The separator before each of the last five can
        // independently be '/', whitespace or ':'. Returns the input unchanged when it matches,
        // otherwise "".
        if (!TextUtils.isEmpty(id) && id.matches("^([0-9a-fA-F]{2})(([/\\s:][0-9a-fA-F]{2}){5})$")) {
            newId = id;
        }
        return newId;
    }

    /**
     * 检查date是否是今天
     */
    private static boolean isToday(String date) {
        boolean isToday;
        try {
            String curr = DATE_FORMAT.format(new Date());
            // A date shorter than 10 characters makes substring throw, and that counts as not
            // today.
            isToday = curr.equals(date.substring(0, 10));
        } catch (Exception e) {
            e.printStackTrace();
            isToday = false;
        }
        return isToday;
    }

    /**
     * 检查date是否是昨天
     */
    private static boolean isYesterday(String date) {
        boolean isYesterday;
        try {
            Date today = new Date();
            Calendar cal = new GregorianCalendar();
            cal.setTime(today);
            // Stepping back through the Calendar crosses month and year boundaries. On 2016-03-01
            // it gives 2016-02-29.
            cal.add(Calendar.DAY_OF_MONTH, -1);
            Date yesterday = cal.getTime();
            String curr = DATE_FORMAT.format(yesterday);
            isYesterday = curr.equals(date.substring(0, 10));
        } catch (Exception e) {
            e.printStackTrace();
            isYesterday = false;
        }
        return isYesterday;
    }

    /**
     * Left-pads to 14 characters, then converts each character pair as hex into a byte, starting
     * from the last pair. For example "123" becomes "00000000000123", which yields {0x23, 0x01, 0,
     * 0, 0, 0, 0}. The bytes come out in the same reversed order as getBcdTimestamp.
     */
    public static byte[] hexStringToBytes(String code) {
        code = padLeftZeros(code, 14);
        byte[] result = new byte[code.length() / 2];
        for (int i = result.length; i > 0; i--) {
            String bcd = code.substring(i * 2 - 2, i * 2);
            result[result.length - i] = (byte) Integer.parseInt(bcd, 16);
        }
        return result;
    }

    /**
     * 获取有效期的日期
     */
    public static String formatDateAfterYears(int years) {
        String validForDt = "";
        try {
            Calendar cld = Calendar.getInstance();
            cld.setTime(new Date());
            // Adds the years in calendar terms and formats the result as "yyyy-MM-dd HH:mm".
            // Negative years move the date back.
            cld.add(Calendar.YEAR, years);

            Date validFor = cld.getTime();
            validForDt = DateUtil.MINUTE_FORMAT.format(validFor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validForDt;
    }

    /**
     * Same calculation as formatDateAfterYears, but returns the Date itself, or null if an
     * exception occurs.
     */
    public static Date getDateAfterYears(int years) {
        Date validFor = null;
        try {
            Calendar cld = Calendar.getInstance();
            cld.setTime(new Date());
            cld.add(Calendar.YEAR, years);

            validFor = cld.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return validFor;
    }

    public static String toShortMonthDay(String dt) {
        try {
            // "2015-05-04 18:00:00" becomes "5-4", with month and day unpadded.
            dt = SHORT_MONTH_DAY_FORMAT.format(DATE_TIME_FORMAT.parse(dt));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Fallback: builds M-d from characters 5 to 9, which in "yyyy-MM-dd HH:mm..." is the
            // MM-dd part. Shorter input throws from inside this catch.
            dt = Integer.parseInt(dt.substring(5, 7)) + "-" + Integer.parseInt(dt.substring(8, 10));
        }
        return dt;
    }

    /**
     * Blocks the calling thread until ping exits or the reachability probe times out. The host
     * comes from a system property so tests can override it.
     */
    public static final boolean isNetworkAvailable() {
        Runtime runtime = Runtime.getRuntime();
        String ip = System.getProperty("watermeter.pingHost", "www.baidu.com");//ping的地址，可以换成任何一种可靠的外网
        try {
            // Sends three echo requests, with -w as the overall deadline passed to ping.
            Process p = runtime.exec("ping -c 3 -w 100 " + ip);//ping网址3次
            InputStream ins = p.getInputStream();
            InputStreamReader inr = new InputStreamReader(ins);
            BufferedReader in = new BufferedReader(inr);
            StringBuffer info = new StringBuffer();
            String line;
            // Reads stdout to the end before waiting, so the child process cannot stall on a full
            // output pipe. The collected text is not inspected afterward.
            while ((line = in.readLine()) != null) { //读取ping信息
                info.append(line);
            }
            // Only exit status 0, meaning at least one reply came back, counts as available.
            if (p.waitFor() == 0) { //ping结果
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // no ping tool on this host (Robolectric): the address is asked directly
            try {
                return InetAddress.getByName(ip).isReachable(3000);
            } catch (IOException unreachable) {
                return false;
            }
        } catch (InterruptedException e) {
            // An interrupted wait is reported as no network.
            return false;
        }
    }

    /**
     * Returns "" when the request fails, the status is not 200, or the body contains no address.
     */
    public static String fetchIpFromSohu() {
        String ip = "";
        //从搜狐获取ip
        String url = System.getProperty("watermeter.ipLookupUrl", "http://pv.sohu.com/cityjson?ie=utf-8");
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    builder.append(line + "\n");
                }
                String temp = builder.toString();
                // Finds the first dotted quad whose four parts are each 0 to 255. Within each
                // part, the 25x and 2xx alternatives come before the shorter forms, so values such
                // as 250 are matched whole.
                String reg = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                Pattern pat = Pattern.compile(reg);
                Matcher mat = pat.matcher(temp);
                if (mat.find()) {
                    ip = mat.group();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes the body stream before disconnecting. Any exception while closing is
                // logged, so cleanup never changes the returned value.
                if (is != null) is.close();
                if (connection != null) connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ip;
    }

    /**
     * Formats as "M月d日", for example May 4 as "5月4日".
     */
    public static String formatMonthDay(Date dt) {
        return MONTH_DAY_CN_FORMAT.format(dt);
    }

    /**
     * 从时间格式2015-05-04 18:00:00中分隔出,前面为日期
     * 后面为时间
     */
    public static String[] splitDateTimeParts(String dt) {
        String[] dateTimePart = new String[2];
        try {
            // Numeric input is treated as epoch milliseconds and gives {"yyyy-MM-dd", "HH:mm"}.
            long timeInMillis = Long.parseLong(dt);
            Date time = new Date(timeInMillis);
            try {
                dateTimePart = MINUTE_FORMAT.format(time).split(" ");
            } catch (Exception e) {

                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any non-numeric string is split on spaces. "2015-05-04 18:00:00" gives
            // {"2015-05-04", "18:00:00"}, and a string with no space gives a single-element array.
            dateTimePart = dt.split(" ");
        }
        return dateTimePart;
    }

    // 返回时间戳对应的星期名称
    public static String getWeekdayName(long time_inmillis) throws Exception {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time_inmillis);
        // DAY_OF_WEEK与每周的第一天无关，SUNDAY始终为1
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        // Shifts the week so Monday is 1 and Sunday is 7. A Wednesday has DAY_OF_WEEK 4, which
        // becomes 3 and selects WED.
        index = index - 1;

        if (index == 0) {
            index = 7;
        }

        switch (index) {
            case 1:
                return MyApp.instance.getString(R.string.MON);
            case 2:
                return MyApp.instance.getString(R.string.TUE);
            case 3:
                return MyApp.instance.getString(R.string.WED);
            case 4:
                return MyApp.instance.getString(R.string.THU);
            case 5:
                return MyApp.instance.getString(R.string.FRI);
            case 6:
                return MyApp.instance.getString(R.string.SAT);
            case 7:
                return MyApp.instance.getString(R.string.SUN);
        }
        return "";
    }

    public static String fetchIpFromChinaz() {
        String ip = "";
        IPBean bean = new IPBean();
        String ip0 = System.getProperty("watermeter.ipJsonLookupUrl", "http://ip.chinaz.com/getip.aspx");
        HttpURLConnection connection = null;
        try {
            try {
                URL ip0URL = new URL(ip0);
                connection = (HttpURLConnection) ip0URL.openConnection();
                InputStream in = new BufferedInputStream(connection.getInputStream());
                // The "\\A" delimiter makes the whole stream a single token, so next() returns the
                // full response body.
                Scanner s = new Scanner(in).useDelimiter("\\A");
                String responseMsg = s.hasNext() ? s.next() : "";
                LogUtils.logDebug("外网ip获取:" + responseMsg);
                if (!responseMsg.isEmpty()) {
                    bean = new Gson().fromJson(responseMsg, IPBean.class);
                }

                // Gson can return null, for example for a body of "null", hence this check.
                // Network and JSON errors are caught below and leave ip as "".
                if (bean != null) {
                    ip = bean.getIp();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            connection.disconnect();
        }
        return ip;
    }

    /**
     * 比较日期大小, 比较 startDate 和 endDate
     * return -1 表示 startDate < endDate, 0表示 startDate=endDate, 1表示startDate > endDate,
     * 否则返回 -2
     */
    public static int compareDates(String startDate, String endDate, SimpleDateFormat simpleDateFormat) {
        // Returns -2 when either string fails to parse, so callers must check for it before
        // treating the value as an ordering. Comparison works only to the precision of the format:
        // with "yyyy-MM-dd", the strings "2015-05-04 10:00" and "2015-05-04 18:00" compare as 0,
        // because parse ignores trailing text.
        try {
            // 转换为标准时间
            Date date = simpleDateFormat.parse(startDate);
            Date mydate = simpleDateFormat.parse(endDate);
            if (date.before(mydate)) {
                return -1;
            } else if (date.after(mydate)) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return -2;
        }
    }

    /**
     * 获取当前时间后X个小时的日期
     */
    public static Date getDateAfterHours(int hour) {
        Date validFor = null;
        try {
            Calendar cld = Calendar.getInstance();
            cld.setTime(new Date());
            // Adding hours can roll over into the next day, month or year.
            cld.add(Calendar.HOUR_OF_DAY, hour);
            validFor = cld.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validFor;
    }

    /**
     * Re-encodes as JPEG until the output is at most 50 KB under integer division, which means
     * anything from 52224 bytes upward loops again. The first pass in the loop repeats quality
     * 100, and each later pass drops by 10.
     */
    private static Bitmap compressBitmap(Bitmap bitImage) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length / 1024 > 50) {
            baos.reset();
            bitImage.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        // Decodes the small JPEG back into a Bitmap. The returned image carries the compression
        // artifacts, not the smaller byte size.
        ByteArrayInputStream byteIn = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options options = null;
        Bitmap result = BitmapFactory.decodeStream(byteIn, null, options);
        return result;
    }

    /**
     * Formats as "yyyy-MM-dd". Any exception gives "".
     */
    public static String formatDate(Date date) {
        String validForDt = "";
        try {
            validForDt = DATE_FORMAT.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validForDt;
    }

    /**
     * Formats with the given pattern. Any exception gives "".
     */
    public static String formatDateWith(Date date, SimpleDateFormat dateFormat) {
        String validForDt = "";
        try {
            validForDt = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validForDt;
    }

    // 计算两个字符串的编辑距离
    private static int levenshteinDistance(String s, String t) throws Exception {
        int n = s.length();
        int m = t.length();

        // When one string is empty, the distance is the other string's length, since every
        // character must be inserted.
        if (n == 0) {
            return m;
        }
        if (m == 0) {
            return n;
        }

        // d[i][j] holds the edit distance between the first i characters of s and the first j
        // characters of t. Row 0 and column 0 count pure insertions and deletions.
        int[][] d = new int[n + 1][m + 1];//矩阵

        // 初始化第0行0列的值

        for (int i = 0; i <= n; i++) {
            d[i][0] = i;
        }

        for (int j = 0; j <= m; j++) {
            d[0][j] = j;
        }


        for (int i = 1; i <= n; i++) {
            char sc = s.charAt(i - 1);
            for (int j = 1; j <= m; j++) {
                int v = d[i - 1][j - 1];
                if (t.charAt(j - 1) != sc) {
                    v++;
                }
                // The cell takes the cheapest of three moves: delete, insert, or substitute (free
                // when the characters match). For example "kitten" and "sitting" end with d[n][m]
                // = 3.
                d[i][j] = DateUtil.minOfThree(d[i - 1][j] + 1, d[i][j - 1] + 1, v);
            }
        }
        return d[n][m];
    }

    /**
     * Returns the smallest of a, b and c.
     */
    private static int minOfThree(int a, int b, int c) throws Exception {
        a = a < b ? a : b;
        a = a < c ? a : c;
        return a;
    }

    /**
     * 字符串相似度
     */
    public static float similarity(String a, String b) throws Exception {
        int ld = DateUtil.levenshteinDistance(a, b);
        // Normalizes the distance by the longer length, so "kitten" against "sitting" gives 1 -
        // 3/7, about 0.571. Two empty strings make this 0/0 in float arithmetic, which is NaN.
        return 1 - (float) ld / Math.max(a.length(), b.length());
    }

    /**
     * Re-renders dt from srcfmt into dstFmt, returning "" when parsing fails.
     */
    public static String convertDateFormat(String dt, SimpleDateFormat srcfmt, SimpleDateFormat dstFmt) {
        String timeFormated;
        try {
            timeFormated = dstFmt.format(srcfmt.parse(dt));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            timeFormated = "";

        }
        return timeFormated;

    }

    /**
     * 快速解析分享的设备权限json数据
     */
    public static Map<String, ShareDeviceAuthorityItemBean> parseShareAuthorityMap(String authorityJSONStr) {
        Map<String, ShareDeviceAuthorityItemBean> authorityMap = new HashMap<String, ShareDeviceAuthorityItemBean>();
        if(!TextUtils.isEmpty(authorityJSONStr)) {
            // Parses with fastjson to walk the keys, then hands each value's JSON text to Gson to
            // build the bean. Each key maps to its own bean. Every non-null value is cast to
            // JSONObject, so any other value type throws out of this method. Empty input returns
            // an empty map.
            JSONObject jsonObject = JSON.parseObject(authorityJSONStr);

            Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                if(entry.getValue() != null) {
                    LogUtils.logDebug("entry.getValue().toJSONString()=======" + ((JSONObject) entry.getValue()).toJSONString());
                    ShareDeviceAuthorityItemBean temp = new Gson().fromJson(((JSONObject) entry.getValue()).toJSONString(), ShareDeviceAuthorityItemBean.class);
                    authorityMap.put(entry.getKey(), temp);
                }
            }
        }
        return authorityMap;
    }

    /**
     * Prepends zeros until the length is at least len and never truncates. For example ("123", 5)
     * gives "00123", and ("123456", 5) is returned unchanged.
     */
    public static String padLeftZeros(String original, int len) {
        int length = original.length();
        while (length < len) {
            original = new StringBuffer().append("0").append(original).toString();
            length = original.length();
        }
        return original;
    }

    /**
     * Formats in the default time zone and splits into {"yyyy-MM-dd", "HH:mm"}.
     */
    public static String[] splitDateTimeFromMillis(long timeInMillis) {
        String[] dateTime = new String[2];
        Date time = new Date(timeInMillis);
        try {
            dateTime = MINUTE_FORMAT.format(time).split(" ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Returns the full weekday name in the device's default locale for a "yyyy-MM-dd" date, or ""
     * if parsing fails.
     */
    public static String getWeekday(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return new SimpleDateFormat("EEEE").format(sdf.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Encodes the bitmap as PNG, where the quality argument has no effect, and returns whatever
     * PayloadDecoder.bytesToJson makes of those bytes.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return PayloadDecoder.bytesToJson(baos.toByteArray());
    }

    /**
     * 返回给定日期的下一天
     */
    public static String addOneDay(String date, SimpleDateFormat df) {
        Calendar cl = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cl.setTime(date1);
        // The lenient Calendar turns day 32 into the first of the next month, so "2015-01-31"
        // becomes "2015-02-01". The output uses the same format as the input.
        cl.set(Calendar.DAY_OF_MONTH, cl.get(Calendar.DAY_OF_MONTH) + 1);
        return df.format(cl.getTime());
    }

    /**
     * 显示用户协议网页
     */
    public static void showUserAgreement(Context context) {
        // A boolean resource picks which bundled asset folder the page is loaded from. The title
        // is the localized useragreement string.
        if (context.getResources().getBoolean(R.bool.is_chongwang)) {
            BrowserActivity.start(context, "file:///android_asset/useragreement_chongwang/useragreement.html", context.getString(R.string.useragreement));
        } else {
            BrowserActivity.start(context, "file:///android_asset/useragreement_yzf/useragreement.html", context.getString(R.string.useragreement));
        }
    }

    /**
     * The serial, left-padded to 14 digits, must equal devCode, and devCode must equal doorCardSn
     * without its first two characters. For example ("123", "00000000000123", "JX00000000000123")
     * is true. A doorCardSn shorter than 2 characters throws.
     */
    public static boolean matchesDeviceCode(String originSN, String devCode, String doorCardSn) {
        return DateUtil.padLeftZeros(originSN, 14).equals(devCode) && devCode.equals(doorCardSn.substring(2));
    }

    /**
     * Ignores both arguments and always returns true.
     */
    public static boolean alwaysMatch(String originSN, String devCode) {
        return true;
    }

    public static boolean isNotSamsungDevice() {
        boolean notSamsungDev = false;

        String brandName = DeviceUtils.getDeviceBrand();

        // Case-sensitive comparison with the lowercase literal, so a null brand or a differently
        // cased one counts as not matching, and the method returns true.
        if (!"samsung".equals(brandName)) {
            notSamsungDev = true;
        }

        return notSamsungDev;
    }

    /**
     * 隐私协议网页
     */
    public static void showPrivacyPolicy(Context context) {
        // Chooses the privacy policy asset folder with the same resource flag as
        // showUserAgreement.
        if (context.getResources().getBoolean(R.bool.is_chongwang)) {
            BrowserActivity.start(context, "file:///android_asset/privacypolicy_chongwang/privacypolicy.html", context.getString(R.string.privacypolicy));
        } else {
            BrowserActivity.start(context, "file:///android_asset/privacypolicy_yzf/privacypolicy.html", context.getString(R.string.privacypolicy));
        }
    }

    /**
     * 将List的数据序列化，可以作为简单的缓存策略( List-Map转字符串)
     */

    public static String encodeList(List<?> list) {
        // Output is "L" followed by each item and a '#'. Nested lists and maps are encoded
        // recursively, and null items are skipped. For example [1, "a"] gives "L1#a#". A null or
        // empty list gives "L".
        StringBuffer listFormated = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                if (item != null && item != "") {
                    if (item instanceof List<?>) {
                        listFormated.append(DateUtil.encodeList((List<?>) item));
                        listFormated.append(HASH_SEPARATOR);
                    } else if (item instanceof Map<?, ?>) {
                        listFormated.append(DateUtil.encodeMap((Map<?, ?>) item));
                        listFormated.append(HASH_SEPARATOR);
                    } else {
                        listFormated.append(item);
                        listFormated.append(HASH_SEPARATOR);
                    }
                }
            }
        }

        return "L" + listFormated.toString();
    }

    /**
     * 将Map的数据序列化，可以作为简单的标准储存( Map-List转字符串)
     */

    public static String encodeMap(Map<?, ?> map) {
        // Output is "M" followed by one entry per key, each ending in '|'. Plain values become
        // key=value, and nested lists or maps become key#encoding. For example {a=1} gives
        // "Ma=1|". Order follows the map's key iteration. Null keys are skipped, and null values
        // print as "null".
        StringBuffer mapFormated = new StringBuffer();
        Set<?> iterator = map.keySet();
        for (Object k : iterator) {
            if (k == null) {
                continue;
            }
            String key = String.valueOf(k);
            Object value = map.get(k);
            if (value instanceof List<?>) {
                mapFormated.append(key + HASH_SEPARATOR + DateUtil.encodeList((List<?>) value));
                mapFormated.append(PIPE_SEPARATOR);
            } else if (value instanceof Map<?, ?>) {
                mapFormated.append(key + HASH_SEPARATOR + DateUtil.encodeMap((Map<?, ?>) value));
                mapFormated.append(PIPE_SEPARATOR);
            } else {
                mapFormated.append(key + EQUALS_SEPARATOR + String.valueOf(value));
                mapFormated.append(PIPE_SEPARATOR);
            }
        }

        return "M" + mapFormated.toString();
    }

    public static Bitmap loadBitmapFromUri(Context mContext, Uri uri) throws Exception {
        String filePath = null;
        String[] filePathColumn = {"_data"};
        Cursor cursor = mContext.getContentResolver().query(uri,
                filePathColumn, null, null, null);

        try {
            // Reads the file path from the provider's "_data" column. The finally block closes the
            // cursor even if reading the column throws.
            cursor.moveToFirst();//游标移动到开头


            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);

        } finally {
            cursor.close();//关闭游标
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        //压缩图片
        int width = options.outHeight;
        int height = options.outWidth;


        int inSimpleSize;
        //设置压缩后保存的图片最大宽或高x
        int maxX = 100;
        int status = Math.min(width, height);

        // The sample factor is the shorter side divided by 100, for example 30 for a 4000x3000
        // image. Images with a short side of 100 or less still use 2. The decoder rounds the
        // factor down to a power of two.
        if (status > maxX) {
            inSimpleSize = status / maxX;
        } else {
            inSimpleSize = 2;
        }

        options.inJustDecodeBounds = false;
        // The first decodeFile only read the bounds. This second decode, with inJustDecodeBounds
        // cleared, allocates the sampled pixels.
        options.inSampleSize = inSimpleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        LogUtils.logDebugWithTag("compressBitmap", "size: " + bitmap.getByteCount() + " width: " + bitmap.getWidth() + " heigth:" + bitmap.getHeight());

        return bitmap;
    }

    public static Bitmap compressBitmapForUpload(Bitmap bitmap) throws Exception {
        Bitmap result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        //如果压缩前的图片大于1024kb
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();//将输出流的缓存清除,重新存储压缩率 50到baos中去
            quality = 50;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream byteIn = new ByteArrayInputStream(baos
                .toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只会将图片的宽和高读入内存，不会产生内存抖动
        options.inJustDecodeBounds = true;

        // The bounds-only decode consumes this stream, which is why a fresh ByteArrayInputStream
        // is built before the real decode below.
        BitmapFactory.decodeStream(byteIn, null, options);
        options.inJustDecodeBounds = false;
        // 原始图片的宽
        int originalWidth = options.outWidth;
        // 原始图片的高
        int originalHeight = options.outHeight;
        int inSampleSize = 1;

        int size;
        float outPutWidth = 300f;//指定输出的最大边长为300
        // The longer side divided by 300, truncated, becomes the sample factor. For example
        // 1200x900 gives 4. A square image matches neither strict comparison and keeps factor 1.
        if (originalWidth > originalHeight && originalWidth > outPutWidth) {
            size = (int) (originalWidth / outPutWidth);
        } else if (originalWidth < originalHeight
                && originalHeight > outPutWidth) {
            size = (int) (originalHeight / outPutWidth);
        } else {
            size = 1;
        }
        if (size <= 0) {
            inSampleSize = 1;
        } else {
            inSampleSize = size;
        }
        options.inSampleSize = inSampleSize;
        //将字节换成ByteArrayInputStream
        byteIn = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(byteIn, null, options);

        // The downsampled bitmap then goes through compressBitmap, so the returned image has
        // passed through a JPEG of at most 50 KB.
        result = compressBitmap(bitmap);

        return result;
    }

    /**
     * 将家庭参与方设备数对象转换为分享设备权限类
     */
    public static ShareDeviceAllBean toShareDeviceAllBean(FamilyDeviceList.FamilyDevice familyDevice) {
        int shareStatus = familyDevice.getShareStatus();
        String operationAuthority = familyDevice.getOperationAuthority();

        // Returns a parsed permission bean only when shareStatus is 1 and the authority JSON is
        // non-empty. In every other case it returns null.
        if(shareStatus == 1 && !TextUtils.isEmpty(operationAuthority)) {
            Gson gson = new Gson();
            return gson.fromJson(operationAuthority, ShareDeviceAllBean.class);
        }
        return null;
    }

}
