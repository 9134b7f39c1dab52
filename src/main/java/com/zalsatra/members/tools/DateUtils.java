package com.zalsatra.members.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The server sends its times as Unix timestamps in seconds, as strings. They are shown in the
 * device's time zone.
 */
public class DateUtils {

    /**
     * Seconds to date and time, e.g. "1700000000" gives "2023-11-15 06:13:20" in GMT+8. An empty,
     * missing or non-numeric value gives "", so unset times show as blank rows.
     */
    public static String timedate(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Seconds to the date alone, e.g. "1700000000" gives "2023-11-15" in GMT+8. Bad values give ""
     * as in timedate.
     */
    public static String timesTwo(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * Seconds to a dotted date, e.g. "1700000000" gives "2023.11.15" in GMT+8, for validity ranges
     * written "start-end". Bad values give "" as in timedate.
     */
    public static String times2(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * Seconds to a slashed date and minutes, e.g. "1700000000" gives "2023/11/15 06:13" in GMT+8.
     * Bad values give "" as in timedate.
     */
    public static String timeslashData(String time) {
        return format(time, "yyyy/MM/dd HH:mm");
    }

    /**
     * A date as the date wheel shows it ("2024-3-5", or "2024年3月" without a day) to a digit
     * string that compares as a number, e.g. "20240305" and "20240300": month and day are padded
     * to two digits and a missing day counts as 00, before any day of that month. Text without
     * digits gives "".
     */
    public static String dataTow(String date) {
        StringBuilder sb = new StringBuilder();
        String[] parts = date.split("\\D+");
        int count = 0;
        for (String part : parts) {
            if (part.length() == 0) {
                continue;
            }
            if (count > 0 && part.length() < 2) {
                sb.append('0');
            }
            sb.append(part);
            count++;
        }
        if (count == 2) {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * The current time as whole seconds, the same unit the server's times use, e.g.
     * "1700000000".
     */
    public static String getSecondTimestampTwo() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String format(String time, String pattern) {
        if (time == null) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(seconds * 1000L));
    }
}
