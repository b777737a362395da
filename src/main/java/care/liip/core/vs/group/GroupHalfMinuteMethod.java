/*
 * Defines half-minute periods for the base class grouping: each starts at second 0 or 30 and ends
 * 1 ms before the next.
 */
package care.liip.core.vs.group;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Group all Vitalsigns in a period of half minute.
 */
public class GroupHalfMinuteMethod extends GroupMethodByDatetimePeriodMethod {

    private static final int GROUP_SECONDS = 30;

    public GroupHalfMinuteMethod(TimeZone timeZone) {
        super(timeZone);
    }

    public GroupHalfMinuteMethod() {
        this(TimeZone.getDefault());
    }

    @Override
    protected void setStartDateCalendar() {
        calendar.set(Calendar.MILLISECOND, 0);
        // Integer division rounds down: second 47 becomes 47/30*30 = 30, giving a period from
        // 30.000 to 59.999.
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND)/GROUP_SECONDS*GROUP_SECONDS);
    }

    @Override
    protected void setFinishDateCalendar() {
        calendar.add(Calendar.SECOND, GROUP_SECONDS);
        calendar.add(Calendar.MILLISECOND, -1);
    }

}
