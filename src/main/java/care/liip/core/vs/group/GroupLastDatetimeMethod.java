/*
 * Puts the whole input list, not a copy, into a one-entry map keyed by the latest datetime among
 * its records. An empty list yields a null key, which HashMap accepts. No periods are defined, so
 * the period methods return null.
 */
package care.liip.core.vs.group;

import care.liip.core.entities.IVitalSignals;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group all Vitalsigns under the latest datetime of the list.
 */
public class GroupLastDatetimeMethod implements IGroupMethod {

    @Override
    public Map<Date, List<IVitalSignals>> group(List<IVitalSignals> vitalSignalsList) {
        Map<Date, List<IVitalSignals>> groupMap = new HashMap<Date, List<IVitalSignals>>();
        groupMap.put(getLastDate(vitalSignalsList), vitalSignalsList);
        return groupMap;
    }

    private Date getLastDate(List<IVitalSignals> vitalSignalsList){
        Date lastDate = null;
        for(IVitalSignals vitalSigns: vitalSignalsList){
            // The strict after test keeps the first of several equal latest datetimes; equal dates
            // make equal keys, so the choice does not change the result.
            if(lastDate == null || vitalSigns.getDatetime().after(lastDate)){
                lastDate = vitalSigns.getDatetime();
            }
        }
        return lastDate;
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
