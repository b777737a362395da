/*
 * Splits the list, in order, into consecutive chunks of the configured size. Each chunk is stored
 * as copies made with each record's clone and is keyed by the latest datetime in it, truncated to
 * the whole second. Elements left over after the last full chunk are dropped, and a size below 1
 * yields an empty map. When two chunks share a truncated key, only the later one stays in the map.
 * No periods are defined, so the three period methods return null.
 */
package care.liip.core.vs.group;

import care.liip.core.entities.IVitalSignals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBySizeWithLastSecondMethod implements IGroupMethod {

    private final int size;

    public GroupBySizeWithLastSecondMethod(int size) {
        this.size = size;
    }

    @Override
    public Map<Date, List<IVitalSignals>> group(List<IVitalSignals> vitalSignalsList) {
        Map<Date, List<IVitalSignals>> groupMap = new HashMap<Date, List<IVitalSignals>>();
        List<IVitalSignals> groupList = new ArrayList<IVitalSignals>();
        for(IVitalSignals vitalSigns: vitalSignalsList){
            groupList.add(vitalSigns);
            if(groupList.size() == size){
                // A fresh list is stored because groupList is cleared and refilled right after.
                groupMap.put(getLastSecond(groupList), cloneList(groupList));
                groupList.clear();
            }
        }
        return  groupMap;
    }

    private Date getLastSecond(List<IVitalSignals> vitalSignalsList){
        Date lastSecond = null;
        for(IVitalSignals vitalSigns: vitalSignalsList){
            if(lastSecond == null || vitalSigns.getDatetime().after(lastSecond)){
                lastSecond = vitalSigns.getDatetime();
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastSecond);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    private List<IVitalSignals> cloneList(List<IVitalSignals> vitalSignalsList){
        List<IVitalSignals> cloneList = new ArrayList<IVitalSignals>();
        for(IVitalSignals vitalSigns: vitalSignalsList){
            cloneList.add(vitalSigns.clone(vitalSigns));
        }
        return cloneList;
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
