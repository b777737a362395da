/*
 * Provides the grouping and period arithmetic for fixed-length time buckets and leaves two hooks
 * to subclasses. setStartDateCalendar truncates the calendar to its period start, and
 * setFinishDateCalendar moves it from that start to the period's last millisecond. Every public
 * method first loads a date with setTime, so the single shared calendar holds state only within
 * one call. The finish hook must run directly after the start hook. group rewrites each record's
 * datetime to its period start and buckets the records by that value.
 */
package care.liip.core.vs.group;

import care.liip.core.entities.IVitalSignals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Group all Vitalsigns in a period of time.
 */
public abstract class GroupMethodByDatetimePeriodMethod implements IGroupMethod {

    /**
     * Changed by every method and by the subclass hooks; created in the given time zone, or in the
     * default zone when that is null.
     */
    protected Calendar calendar;

    public GroupMethodByDatetimePeriodMethod(TimeZone timeZone) {
        if(timeZone != null){
            calendar = Calendar.getInstance(timeZone);
        }else{
            calendar = Calendar.getInstance();
        }
    }

    public Date getDatetime(Date date){
        calendar.setTime(date);
        setStartDateCalendar();

        return calendar.getTime();
    }

    @Override
    public DatePeriod getDatePeriod(Date date) {
        DatePeriod datePeriod = new DatePeriod();
        calendar.setTime(date);
        setStartDateCalendar();
        datePeriod.setStartDate(calendar.getTime());
        setFinishDateCalendar();
        datePeriod.setFinishDate(calendar.getTime());
        return datePeriod;
    }

    @Override
    public DatePeriod getPreviousDatePeriod(Date date) {
        calendar.setTime(date);
        setStartDateCalendar();
        // One millisecond before the current start falls inside the previous period: with minute
        // periods, 10:05:30 gives 10:04:59.999 and so the period 10:04:00 to 10:04:59.999.
        calendar.add(Calendar.MILLISECOND, -1);
        return getDatePeriod(calendar.getTime());
    }

    public DatePeriod getPreviousDatePeriod(DatePeriod datePeriod){
        return getPreviousDatePeriod(datePeriod.getStartDate());
    }

    @Override
    public DatePeriod getNextDatePeriod(Date date) {
        calendar.setTime(date);
        setStartDateCalendar();
        setFinishDateCalendar();
        // One millisecond past the finish is the next start: 10:05:59.999 becomes 10:06:00.000.
        calendar.add(Calendar.MILLISECOND, 1);
        return getDatePeriod(calendar.getTime());
    }

    public DatePeriod getNextDatePeriod(DatePeriod datePeriod){
        return getNextDatePeriod(datePeriod.getFinishDate());
    }

    protected abstract void setStartDateCalendar();
    protected abstract void setFinishDateCalendar();

    @Override
    public Map<Date, List<IVitalSignals>> group(List<IVitalSignals> vitalSignalsList) {
        Map<Date, List<IVitalSignals>> groupMap = new HashMap<Date, List<IVitalSignals>>();
        for(IVitalSignals vitalSigns: vitalSignalsList){
            // Overwrites the record's own datetime, so callers see truncated times afterwards;
            // Date keys match by millisecond value.
            vitalSigns.setDatetime(getDatetime(vitalSigns.getDatetime()));
            Date date = vitalSigns.getDatetime();
            List<IVitalSignals> groupList;
            if(!groupMap.containsKey(date)){
                groupList = new ArrayList<IVitalSignals>();
                groupList.add(vitalSigns);
                groupMap.put(date, groupList);
            }else{
                groupMap.get(date).add(vitalSigns);
            }
        }
        return groupMap;
    }
}
