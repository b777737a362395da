/*
 * Defines one-minute periods for the base class grouping: the start clears seconds and
 * milliseconds, and the finish is one minute later minus 1 ms, e.g. 10:05:00.000 to 10:05:59.999.
 */
package care.liip.core.vs.group;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Group all Vitalsings in a minute.
 */
public class GroupMinuteMethod extends GroupMethodByDatetimePeriodMethod {

    public GroupMinuteMethod(TimeZone timeZone) {
        super(timeZone);
    }

    public GroupMinuteMethod() {
        this(TimeZone.getDefault());
    }

    @Override
    protected void setStartDateCalendar() {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void setFinishDateCalendar() {
        calendar.add(Calendar.MINUTE, 1);
        calendar.add(Calendar.MILLISECOND, -1);
    }
}
