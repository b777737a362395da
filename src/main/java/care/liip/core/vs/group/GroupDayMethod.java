package care.liip.core.vs.group;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Group all Vitalsigns in a day.
 */
public class GroupDayMethod extends GroupMethodByDatetimePeriodMethod {

    public GroupDayMethod(TimeZone timeZone) {
        super(timeZone);
    }

    public GroupDayMethod() {
        this(TimeZone.getDefault());
    }

    @Override
    protected void setStartDateCalendar() {
        // Truncates to midnight in the calendar's time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void setFinishDateCalendar() {
        // Ends at 23:59:59.999, also on days of 23 or 25 hours.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
    }
}
