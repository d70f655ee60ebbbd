/*
 * Builds numeric IDs as decimal text: millisecond time × 1,000,000, plus a random 0–9999 times
 * 100, plus a sequence that restarts at 1 each millisecond. For example, time 5, random 42 and the
 * first call give 5004201.
 */
package com.app.jianguyu.jiangxidangjian.util;

import java.util.Date;
import java.util.Random;

public class IdGenerator {
    protected static int baseCount = 0;
    private static long lastTimestamp;
    private static int sequence = 0;

    /**
     * 产生ID: 毫秒级时间戳 + 4位随机数 + 同一毫秒内的序号
     */
    public static String nextId() {
        Date date = new Date();
        long timeMillis = date.getTime();
        Random random = new Random();

        if (lastTimestamp != timeMillis)
            sequence = 0;
        lastTimestamp = timeMillis;
        String textID = ((long) timeMillis * 1000000L + (long) random.nextInt(10000) * 100 + (long) (++sequence)) + "";
        return textID;
    }
}
