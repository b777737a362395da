/*
 * Defines one-second periods for the base class grouping: the start clears milliseconds and the
 * finish adds one second minus 1 ms, e.g. 10:05:07.000 to 10:05:07.999.
 */
package care.liip.core.vs.group;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Group all Vitalsings in a second.
 */
public class GroupSecondMethod extends GroupMethodByDatetimePeriodMethod {

    public GroupSecondMethod(TimeZone timeZone) {
        super(timeZone);
    }

    public GroupSecondMethod() {
        this(TimeZone.getDefault());
    }


    @Override
    protected void setStartDateCalendar() {
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void setFinishDateCalendar() {
        calendar.add(Calendar.SECOND, 1);
        calendar.add(Calendar.MILLISECOND, -1);
    }
}
