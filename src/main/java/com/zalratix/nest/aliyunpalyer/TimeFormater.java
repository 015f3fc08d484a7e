/*
 * Static time helpers that share no state and can be called in any order. formatMs turns a
 * millisecond duration into a zero-padded clock string. getExpirationInGMTFormat turns a UTC
 * timestamp string into epoch seconds, and falls back to a time shortly in the future when the
 * string cannot be parsed.
 */
package com.zalratix.nest.aliyunpalyer;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeFormater {

  // 格式化时间，将毫秒转换为[时:]分:秒格式

  public static String formatMs(long time) {
    // Integer division drops any leftover milliseconds. For example, 3725000 ms gives 3725 s, so
    // second is 5, minute is 62 % 60 = 2 and hour is 1, and the result is "01:02:05".
    int mill = (int) (time / 1000);
    int second = mill % 60;
    int minute=mill/60%60;
    int hour = mill / 3600;

    StringBuilder timeStr = new StringBuilder("");
   // Hours appear only when non-zero and are never wrapped, so 100 or more hours prints every
   // digit, while 65000 ms yields just "01:05".
   if (hour > 9){
        timeStr.append(hour);
    timeStr.append(":");
      }
   else if(hour > 0) {
      timeStr.append("0");
      timeStr.append(hour);
      timeStr.append(":");
   }
    // Minutes are always printed, as "00" when zero, so the shortest output is "00:ss".
    if (minute > 9){
      timeStr.append(minute);
      timeStr.append(":");
    }
    else if (minute > 0){
      timeStr.append("0");
      timeStr.append(minute);
      timeStr.append(":");
    }
    else {
      timeStr.append("00");
      timeStr.append(":");
    }
    if (second > 9){
      timeStr.append(second);
    }
    else if (second > 0){
      timeStr.append("0");
      timeStr.append(second);
    }
    else {
      timeStr.append("00");
    }
    return timeStr.toString();
  }


  public static long getExpirationInGMTFormat(String expiration) {
    long expirationInGMTFormat = 0L;

    try {
      // The pattern has no zone or fraction fields, and the zone is forced to UTC.
      // DateFormat.parse(String) need not consume the whole text, so trailing characters after the
      // seconds are ignored.
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
      df.setTimeZone(TimeZone.getTimeZone("UTC"));
      // getTime() is divided by 1000, so the value is epoch seconds.
      expirationInGMTFormat = df.parse(expiration).getTime() / 1000;
    } catch (ParseException e) {
      if (OSSLog.isEnableLog()) {
        e.printStackTrace();
      }

      // On a parse failure the expiration becomes 30 seconds after the time from
      // DateUtil.getFixedSkewedTimeMillis, also in seconds.
      expirationInGMTFormat = DateUtil.getFixedSkewedTimeMillis() / 1000L + 30L;
    }

    return expirationInGMTFormat;
  }
}
