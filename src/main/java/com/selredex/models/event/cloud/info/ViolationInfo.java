/*
 * Violation record holding a carrier id, type, value, and start and end points. Each point is a
 * DateItem with a date, shift day and time zone. Both classes build readable toString output.
 */
package com.selredex.models.event.cloud.info;

public class ViolationInfo {

    public int carrierId;
    public DateItem end;
    public DateItem start;
    public String type;
    public String value;

    @Override
    public String toString() {
        // The nested DateItems print through their own toString, and a null start or end prints as
        // "null".
        return "ViolationInfo{" +
                "carrierId=" + carrierId +
                ", end=" + end +
                ", start=" + start +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    /**
     * Point in time within a shift; date is a primitive long, so an unset date is 0.
     */
    public static class DateItem {
        public long date;
        public int shiftDay;
        public String shiftTimeZone;

        @Override
        public String toString() {
            return "DateItem{" +
                    "date=" + date +
                    ", shiftDay=" + shiftDay +
                    ", shiftTimeZone='" + shiftTimeZone + '\'' +
                    '}';
        }
    }

}
