/*
 * Defines 15-second periods for the base class grouping, starting at second 0, 15, 30 or 45 and
 * ending 1 ms before the next.
 */
package care.liip.core.vs.group;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Group all Vitalsigns in a period of quarter minute.
 */
public class GroupQuarterMinuteMethod extends GroupMethodByDatetimePeriodMethod {

    private static final int GROUP_SECONDS = 15;

    public GroupQuarterMinuteMethod(TimeZone timeZone) {
        super(timeZone);
    }

    public GroupQuarterMinuteMethod() {
        this(TimeZone.getDefault());
    }

    @Override
    protected void setStartDateCalendar() {
        calendar.set(Calendar.MILLISECOND, 0);
        // Second 47 becomes 47/15*15 = 45, so the period runs from 45.000 to 59.999.
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND)/GROUP_SECONDS*GROUP_SECONDS);
    }

    @Override
    protected void setFinishDateCalendar() {
        calendar.add(Calendar.SECOND, GROUP_SECONDS);
        calendar.add(Calendar.MILLISECOND, -1);
    }

}
