/*
 * Defines 15-minute periods for the base class grouping, starting at minute 0, 15, 30 or 45 and
 * ending 1 ms before the next.
 */
package care.liip.core.vs.group;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Group all Vitalsings in a period of quarter hour.
 */
public class GroupQuarterHourMethod extends GroupMethodByDatetimePeriodMethod {

    private static final int GROUP_MINUTES = 15;

    public GroupQuarterHourMethod(TimeZone timeZone) {
        super(timeZone);
    }

    public GroupQuarterHourMethod() {
        this(TimeZone.getDefault());
    }

    @Override
    protected void setStartDateCalendar() {
        // Minute 37 becomes 37/15*15 = 30, so the period runs from :30:00.000 to :44:59.999.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE)/GROUP_MINUTES*GROUP_MINUTES);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void setFinishDateCalendar() {
        calendar.add(Calendar.MINUTE, GROUP_MINUTES);
        calendar.add(Calendar.MILLISECOND, -1);
    }
}
