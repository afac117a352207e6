package com.example.bookmanagementsyetem.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtill {

    //获取现在时间
    public static String getCurrentTime() {
        String currentTime = "";
        long time=System.currentTimeMillis();
        final SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date=new Date(time);
        currentTime=format.format(date);
        return currentTime;
    }

    //将String型转换成Date型
    public static Date stringToDate(String currentTime) {
        ParsePosition position = new ParsePosition(0);
        Date currentTime_2 = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(currentTime, position);
        return currentTime_2;
    }

    //获得七天后的时间
    public static String getAfterSevenDayTime(){
        String afterSevenDayTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.SECOND,ca.get(Calendar.SECOND) + 7*24*60*60);
        afterSevenDayTime = sdf.format(ca.getTime());
        return afterSevenDayTime;
    }
}
