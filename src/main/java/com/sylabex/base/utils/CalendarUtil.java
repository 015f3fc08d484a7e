/*
 * Builds nested lists of dates and labels covering startTime to endTime. Years come from
 * getYeasDataList or getYeasStringList; getMonthDataList and getMonthStringList expand each year
 * Date into months, and getDayStringList expands those month Dates into day labels, so the outer
 * indexes of all levels line up when each call receives the previous call's output. Month ranges
 * also depend on the system clock through the current year and month. getDataList separately
 * returns every day of the range. The state the methods read is startTime and endTime; the year
 * methods also store their results in fields.
 */
package com.sylabex.base.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtil {
    private static String TAG = "CalendarUtil";
    /**
     * Range bounds read by the builders; set only in the constructor.
     */
    private Date startTime, endTime; //真正的日历起始日期和结束日期
    private boolean isToday = false;
    private ArrayList<Date> monthDateList;
    public ArrayList<ArrayList<Date>> getMonthDataList;
    /**
     * Replaced by a new list on each getYeasDataList call.
     */
    private ArrayList<Date> yeasDataList;
    private ArrayList<ArrayList<String>> monthList;
    /**
     * Replaced by a new list on each getYeasStringList call.
     */
    private ArrayList<String> yeas;

    /**
     * Both Dates are held by reference, so a caller changing them later changes what the builders
     * produce.
     */
    public CalendarUtil(Date startTime, Date endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 初始化日历 得到当前日期
     */
    public ArrayList<Date> getDataList() {
        // Collects one Date per day starting at startTime, keeping its time of day.
        ArrayList<Date> dateList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date nowTime = startTime;
            Date defaultTime = endTime;
            LogUtils.e("今天"+ TimeUtils.dateToString(defaultTime,"yyyy-MM-dd"));
            Calendar calendar = Calendar.getInstance();//  |日历起始日期
            calendar.setTime(nowTime);
            // The test uses the Date added in the previous pass, so the loop stops only after
            // adding the first day at or past endTime: a start at midnight of day 1 and an end at
            // midnight of day 3 give days 1, 2 and 3; a start at or after endTime gives an empty
            // list.
            while (nowTime.getTime() < defaultTime.getTime()) {
                nowTime = calendar.getTime(); //  |得到当前日期
                //添加这一天到集合
                dateList.add(calendar.getTime());
                LogUtils.e("所得到的日期：" + sdf.format(nowTime));
                calendar.add(Calendar.DAY_OF_MONTH, 1);// 日期增1天，继续while循环
            }
        } catch (Exception e) {
            // Errors are printed and the days gathered so far are returned.
            e.printStackTrace();
        }
        return dateList;
    }

    /**
     * 获取年份
     */
    public ArrayList<Date> getYeasDataList() {
        // Builds one Date per calendar year from startTime's year through endTime's year, each
        // being startTime moved by whole years; a start in year Y and an end in year Y+2 give
        // three entries, and a start year after the end year gives none.
        yeasDataList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date nowTime = startTime;
            Date defaultTime = endTime;
            Calendar defaultCalendar = Calendar.getInstance();
            defaultCalendar.setTime(defaultTime);
            LogUtils.e("今天"+ defaultCalendar.toString());
            Calendar calendar = Calendar.getInstance();//  |日历起始日期
            calendar.setTime(nowTime);
            // Only YEAR fields are compared, so the end year is included whatever endTime's month
            // and day are.
            while (calendar.get(Calendar.YEAR) <= defaultCalendar.get(Calendar.YEAR)) {
                //添加这一年到集合
                yeasDataList.add(calendar.getTime());
                calendar.add(Calendar.YEAR, 1);// 年份增1，继续while循环
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yeasDataList;
    }

    /**
     * 获取年字符串组
     */
    public ArrayList<String> getYeasStringList() {
        // Yields the same years as getYeasDataList, as the year number followed by 年, so index i
        // of both lists refers to the same year.
        yeas = new ArrayList<>();
        try {
            Date nowTime = startTime;
            Date defaultTime = endTime;
            Calendar defaultCalendar = Calendar.getInstance();
            defaultCalendar.setTime(defaultTime);
            Calendar calendar = Calendar.getInstance();//  |日历起始日期
            calendar.setTime(nowTime);
            while (calendar.get(Calendar.YEAR) <= defaultCalendar.get(Calendar.YEAR)) {
                //添加字符串年份
                yeas.add(calendar.get(Calendar.YEAR) + "年");
                // 年份增1，继续while循环
                calendar.add(Calendar.YEAR, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yeas;
    }

    /**
     * 获取月份字符串
     */
    public ArrayList<ArrayList<String>> getMonthStringList(List<Date> yearList) {
        // Expands each year Date into its month labels; the outer index matches yearList.
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            list.add(initMonthString(yearList.get(i)));
        }
        return list;
    }

    /**
     * Same expansion as getMonthStringList but keeps month Dates, which getDayStringList takes as
     * input.
     */
    public ArrayList<ArrayList<Date>> getMonthDataList(List<Date> yearList) {
        ArrayList<ArrayList<Date>> list = new ArrayList<>();
        for (int i = 0; i < yearList.size(); i++) {
            list.add(initMonthData(yearList.get(i)));
        }
        return list;
    }

    /**
     * 初始化获取月份数据集合
     */
    private ArrayList<Date> initMonthData(Date data) {
        // Lists one Date per month within data's year.
        ArrayList<Date> monthDateList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date nowTime = data;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowTime);
            Calendar defCalendar = Calendar.getInstance();
            defCalendar.setTime(nowTime);
            defCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
            // nowCalendar reads the system clock, so results change with the current date: the
            // current year starts at the current month, other years at January.
            Calendar nowCalendar = Calendar.getInstance();
            //|日历起始日期
            if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                calendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
            } else {
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
            }
            Calendar defaultCalendar = Calendar.getInstance();
            defaultCalendar.setTime(endTime);
            //如果是最后的年份则结束是当前多月份 否则开始到结束都是各月份
            if (calendar.get(Calendar.YEAR) == defaultCalendar.get(Calendar.YEAR)) {
                // In endTime's year the last month is the current month from the clock, not
                // endTime's month; other years run to December.
                defCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
            }
            LogUtils.e("开始月份" + sdf.format(calendar.getTime()));
            LogUtils.e("结束月份" + sdf.format(defCalendar.getTime()));
            // The year check ends the loop when adding a month rolls into January, where the month
            // test alone would pass again. A year that is neither current nor endTime's gives 12
            // Dates; a year that is both gives only the current month.
            while (calendar.get(Calendar.YEAR) == defCalendar.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) <= defCalendar.get(Calendar.MONTH)) {
                //添加这个月到集合
                monthDateList.add(calendar.getTime());
                calendar.add(Calendar.MONTH, 1);
                // 月份增1，继续while循环
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthDateList;
    }

    /**
     * 初始化获取月份字符串
     */
    private ArrayList<String> initMonthString(Date data) {
        // Mirrors initMonthData step for step, so its labels line up with those Dates.
        ArrayList<String> monthList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date nowTime = data;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowTime);
            Calendar defCalendar = Calendar.getInstance();
            defCalendar.setTime(nowTime);
            defCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
            Calendar nowCalendar = Calendar.getInstance();
            //|日历起始日期
            if (calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
                calendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
            } else {
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
            }
            Calendar defaultCalendar = Calendar.getInstance();
            defaultCalendar.setTime(endTime);
            //如果是最后的年份则结束是当前多月份 否则开始到结束都是各月份
            if (calendar.get(Calendar.YEAR) == defaultCalendar.get(Calendar.YEAR)) {
                defCalendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
            }
            LogUtils.e("开始月份" + sdf.format(calendar.getTime()));
            LogUtils.e("结束月份" + sdf.format(defCalendar.getTime()));
            // MONTH is zero-based, so each label adds one: index 0 becomes 1月.
            while (calendar.get(Calendar.YEAR) == defCalendar.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) <= defCalendar.get(Calendar.MONTH)) {
                //添加这个月份字符串到集合
                monthList.add(calendar.get(Calendar.MONTH) + 1 + "月");
                calendar.add(Calendar.MONTH, 1);
                // 月份增1，继续while循环
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthList;
    }

    /**
     * 获取日期集合
     */
    public ArrayList<ArrayList<ArrayList<String>>> getDayStringList(ArrayList<ArrayList<Date>> monthDataList) {
        // Returns, for each year and month of monthDataList, the day labels of that month.
        return getDayList(monthDataList);
    }

    /**
     * 初始化获取每天数据集合
     */
    private ArrayList<ArrayList<ArrayList<String>>> getDayList(ArrayList<ArrayList<Date>> monthDataList) {
        //所有年份总集合
        ArrayList<ArrayList<ArrayList<String>>> totalList = new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        ca.setTime(startTime);
        //每年的
        for (int i = 0; i < monthDataList.size(); i++) {
            //每个月的集合
            ArrayList<Date> monthDataList1 = monthDataList.get(i);
            //每个月份的总数据
            ArrayList<ArrayList<String>> sub = new ArrayList<>();
            for (int i1 = 0; i1 < monthDataList1.size(); i1++) {
                //每个天数的数据集合
                ArrayList<String> sub2 = new ArrayList<>();
                //查询当前月的日期
                Date date = monthDataList1.get(i1);
                //查询当前月
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                //开始月找到第一个月的今天以后的日期 其他月找到他们一个月的一号
                if ((i == 0 && i1 != 0) || i != 0) {
                    // Every month except the very first one of the first year starts at day 1;
                    // that first month keeps the day carried in its Date, which is startTime's day
                    // when the input came from getMonthDataList over getYeasDataList.
                    cal.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
                }
                //当月的月份
                int month = cal.get(Calendar.MONTH);
                //结束日期
                Calendar endcal = Calendar.getInstance();
                // endTime decides where the last month stops.
                endcal.setTime(endTime);
                //如果当前月就是结束时间的当前月
                if (cal.get(Calendar.YEAR) == endcal.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == endcal.get(Calendar.MONTH)) {
                    //结束日期的日
                    int endDay = endcal.get(Calendar.DAY_OF_MONTH);
                    // In endTime's month, days run up to endTime's day inclusive: starting at day
                    // 1 with endTime on day 15 gives 1日 to 15日.
                    while (month == cal.get(Calendar.MONTH) && cal.get(Calendar.DAY_OF_MONTH) <= endDay) {
                        //当前是几号
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        sub2.add(day + "日");
                        cal.add(Calendar.DATE, 1);// 日期增1天，继续while循环
                    }
                } else {
                    // Other months run until adding a day changes the month, so a 30-day month
                    // from day 1 gives 1日 to 30日, and a first month starting on day 20 of a 31-day
                    // month gives 20日 to 31日.
                    while (month == cal.get(Calendar.MONTH)) {
                        //当前是几号
                        int day = cal.get(Calendar.DAY_OF_MONTH);
                        sub2.add(day + "日");
                        cal.add(Calendar.DATE, 1);// 日期增1天，继续while循环
                    }
                }
                //每个天数 每个月份
                sub.add(sub2);
            }
            // 每个月份 每年
            totalList.add(sub);
        }
        // totalList[i][j] holds the day labels for monthDataList[i][j].
        return totalList;
    }
}
