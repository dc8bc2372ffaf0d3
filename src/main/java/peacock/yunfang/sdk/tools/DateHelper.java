/*
 * Adds minutes to a date through a Calendar in the default time zone and returns a new Date.
 * Negative minutes move the date back.
 */
package peacock.yunfang.sdk.tools;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期
 */
public class DateHelper {

    /**
     * 加分钟，date本身不变
     */
    public static Date addMinutes(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

}
