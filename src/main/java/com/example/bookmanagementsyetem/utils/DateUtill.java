/*
 * Formats and parses times as "yyyy.MM.dd HH:mm" strings, which is the form stored in the
 * alterTime column.
 */
package com.example.bookmanagementsyetem.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtill {

    //获取现在时间
    public static String getCurrentTime() {
        long time=System.currentTimeMillis();
        final SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date=new Date(time);
        return format.format(date);
    }

    //将String型转换成Date型
    public static Date stringToDate(String currentTime) {
        ParsePosition position = new ParsePosition(0);
        // The ParsePosition overload returns null instead of throwing when the text does not match
        // the pattern.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(currentTime, position);
    }

    //获得七天后的时间
    public static String getAfterSevenDayTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Calendar ca = Calendar.getInstance();
        // Adding 7*24*60*60 = 604800 to the SECOND field works because Calendar is lenient by
        // default, so the overflow carries into minutes, hours and days.
        ca.set(Calendar.SECOND,ca.get(Calendar.SECOND) + 7*24*60*60);
        return sdf.format(ca.getTime());
    }
}
