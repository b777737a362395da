/*
 * Puts the whole input list, not a copy, into a one-entry map keyed by the latest datetime among
 * its records with milliseconds cleared. The truncation goes through a calendar built once, in the
 * given time zone or in the default zone when that is null, and reused by every call. No periods
 * are defined, so the period methods return null.
 */
package care.liip.core.vs.group;

import care.liip.core.entities.IVitalSignals;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Group all Vitalsigns under the latest datetime of the list, truncated to the second.
 */
public class GroupLastSecondMethod implements IGroupMethod {

    /**
     * Shared across calls; each call overwrites it with setTime before clearing the milliseconds.
     */
    Calendar calendar;

    public GroupLastSecondMethod(TimeZone timeZone) {
        if(timeZone != null){
            calendar = Calendar.getInstance(timeZone);
        }else{
            calendar = Calendar.getInstance();
        }
    }

    public GroupLastSecondMethod() {

        this(TimeZone.getDefault());
    }

    @Override
    public Map<Date, List<IVitalSignals>> group(List<IVitalSignals> vitalSignalsList) {
        Map<Date, List<IVitalSignals>> groupMap = new HashMap<Date, List<IVitalSignals>>();
        groupMap.put(getLastSecond(vitalSignalsList), vitalSignalsList);
        return groupMap;
    }

    private Date getLastSecond(List<IVitalSignals> vitalSignalsList){
        Date lastDate = null;
        for(IVitalSignals vitalSigns: vitalSignalsList){
            if(lastDate == null || vitalSigns.getDatetime().after(lastDate)){
                lastDate = vitalSigns.getDatetime();
            }
        }
        // Needs at least one record: with an empty list lastDate stays null, and setTime cannot
        // take a null date.
        calendar.setTime(lastDate);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    @Override
    public DatePeriod getDatePeriod(Date date) {
        return null;
    }

    @Override
    public DatePeriod getNextDatePeriod(Date period) {
        return null;
    }

    @Override
    public DatePeriod getPreviousDatePeriod(Date period) {
        return null;
    }
}
