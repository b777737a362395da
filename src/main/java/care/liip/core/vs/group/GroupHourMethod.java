/*
 * Defines one-hour periods for the base class grouping: the start drops minutes, seconds and
 * milliseconds, and the finish lies one hour later minus 1 ms.
 */
package care.liip.core.vs.group;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Group all Vitalsigns in a period of one hour.
 */
public class GroupHourMethod extends GroupMethodByDatetimePeriodMethod {

    public GroupHourMethod(TimeZone timeZone) {
        super(timeZone);
    }

    public GroupHourMethod() {
        this(TimeZone.getDefault());
    }

    @Override
    protected void setStartDateCalendar() {
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void setFinishDateCalendar() {
        // From 14:00:00.000 this yields 14:59:59.999, the last instant of the hour.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.add(Calendar.MILLISECOND, -1);
    }
}
