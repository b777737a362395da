/*
 * Tests the calendar grouping methods in a fixed time zone: how a date maps to the start and end
 * of its day, hour, quarter hour, minute or half minute, how the next and previous periods are
 * found, and how samples are grouped by period start. Dates are built in that zone rather than the
 * default one, so the expected boundaries are local and do not depend on the machine running the
 * tests.
 */
package care.liip.core.vs.group;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class GroupMethodTest {

    /**
     * A zone with daylight saving, which the daylight test needs.
     */
    private static final TimeZone MADRID = TimeZone.getTimeZone("Europe/Madrid");

    private static Date at(TimeZone zone, int year, int month, int day, int hour, int minute, int second, int millis) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        // The milliseconds are set explicitly so that the last instant of a period, such as
        // 23:59:59.999, can be expressed.
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar.getTime();
    }

    /**
     * Shortcut for a day in the same month and zone.
     */
    private static Date at(int day, int hour, int minute, int second, int millis) {
        return at(MADRID, 2024, Calendar.JANUARY, day, hour, minute, second, millis);
    }

    /** The week graph: eight consecutive days from a midnight, and samples grouped by day. */
    @Test
    public void dayPeriodsFollowEachOther() {
        GroupDayMethod groupDay = new GroupDayMethod(MADRID);

        DatePeriod period = groupDay.getDatePeriod(at(8, 10, 37, 12, 5));
        assertEquals(at(8, 0, 0, 0, 0), period.getStartDate());
        // A day period ends one millisecond before the next midnight, and that millisecond is
        // included.
        assertEquals(at(8, 23, 59, 59, 999), period.getFinishDate());
        for (int day = 9; day <= 15; day++) {
            // Each result is passed back in, so the periods chain day after day without gaps.
            period = groupDay.getNextDatePeriod(period);
            assertEquals(at(day, 0, 0, 0, 0), period.getStartDate());
            assertEquals(at(day, 23, 59, 59, 999), period.getFinishDate());
        }
        // From a midnight, getPreviousDatePeriod returns the day before, not the day that midnight
        // starts.
        assertEquals(at(14, 0, 0, 0, 0), groupDay.getPreviousDatePeriod(at(15, 0, 0, 0, 0)).getStartDate());

        List<IVitalSignals> samples = Arrays.<IVitalSignals>asList(
                new VitalSignals(at(15, 0, 0, 0, 0), 120.0, 97.0, 36.5),
                new VitalSignals(at(15, 23, 59, 59, 999), 121.0, 97.0, 36.5),
                new VitalSignals(at(16, 0, 0, 0, 0), 122.0, 97.0, 36.5));
        // Keys are period starts; the last-millisecond sample joins its own day, and the next
        // midnight starts a second group.
        Map<Date, List<IVitalSignals>> groups = groupDay.group(samples);
        assertEquals(2, groups.size());
        assertEquals(2, groups.get(at(15, 0, 0, 0, 0)).size());
        assertEquals(1, groups.get(at(16, 0, 0, 0, 0)).size());
    }

    @Test
    public void dayPeriodsKeepLocalMidnightAcrossDaylightSaving() {
        GroupDayMethod groupDay = new GroupDayMethod(MADRID);
        // 31 March 2024 has 23 hours there, 27 October 2024 has 25.
        DatePeriod spring = groupDay.getDatePeriod(at(MADRID, 2024, Calendar.MARCH, 31, 12, 0, 0, 0));
        assertEquals(at(MADRID, 2024, Calendar.MARCH, 31, 0, 0, 0, 0), spring.getStartDate());
        // Finish minus start is 23 h less 1 ms, so the period follows local midnights instead of
        // adding 24 hours.
        assertEquals(23 * 3600000L - 1, spring.getFinishDate().getTime() - spring.getStartDate().getTime());
        assertEquals(at(MADRID, 2024, Calendar.APRIL, 1, 0, 0, 0, 0), groupDay.getNextDatePeriod(spring).getStartDate());

        DatePeriod autumn = groupDay.getDatePeriod(at(MADRID, 2024, Calendar.OCTOBER, 27, 23, 30, 0, 0));
        // The long day spans 25 h less 1 ms, even for a date late in the evening.
        assertEquals(25 * 3600000L - 1, autumn.getFinishDate().getTime() - autumn.getStartDate().getTime());
        // Stepping back from the long day lands on the previous local midnight.
        assertEquals(at(MADRID, 2024, Calendar.OCTOBER, 26, 0, 0, 0, 0), groupDay.getPreviousDatePeriod(autumn).getStartDate());
    }

    @Test
    public void periodStartsRoundDownToTheirUnit() {
        GroupMinuteMethod minute = new GroupMinuteMethod(MADRID);
        // From 10:05:42, previous and next give the minutes starting at 10:04 and 10:06, one on
        // either side of the minute that holds the date.
        assertEquals(at(15, 10, 4, 0, 0), minute.getPreviousDatePeriod(at(15, 10, 5, 42, 0)).getStartDate());
        assertEquals(at(15, 10, 6, 0, 0), minute.getNextDatePeriod(at(15, 10, 5, 42, 0)).getStartDate());

        GroupQuarterHourMethod quarterHour = new GroupQuarterHourMethod(MADRID);
        // A quarter start rounds down, so 10:14:59.999 maps to 10:00 while exactly 10:15 maps to
        // itself.
        assertEquals(at(15, 10, 0, 0, 0), quarterHour.getDatetime(at(15, 10, 14, 59, 999)));
        assertEquals(at(15, 10, 15, 0, 0), quarterHour.getDatetime(at(15, 10, 15, 0, 0)));
        // 10:50 lies in the quarter that starts at 10:45, which ends at 10:59:59.999.
        assertEquals(at(15, 10, 59, 59, 999), quarterHour.getDatePeriod(at(15, 10, 50, 0, 0)).getFinishDate());

        GroupHalfMinuteMethod halfMinute = new GroupHalfMinuteMethod(MADRID);
        // Half minutes split at second 30: 10:00:29.999 stays at 10:00:00.
        assertEquals(at(15, 10, 0, 0, 0), halfMinute.getDatetime(at(15, 10, 0, 29, 999)));
        assertEquals(at(15, 10, 0, 30, 0), halfMinute.getDatetime(at(15, 10, 0, 30, 0)));

        GroupHourMethod hour = new GroupHourMethod(MADRID);
        // From an exact hour start, the previous period is the whole hour before it.
        assertEquals(at(15, 9, 0, 0, 0), hour.getPreviousDatePeriod(at(15, 10, 0, 0, 0)).getStartDate());
    }
}
