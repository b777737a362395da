/*
 * Contract for grouping records into a map keyed by date, and for finding the time period that
 * contains a date and the periods before and after it.
 */
package care.liip.core.vs.group;

import care.liip.core.entities.IVitalSignals;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IGroupMethod {

    Map<Date,List<IVitalSignals>> group(List<IVitalSignals> vitalSignals);

    DatePeriod getDatePeriod(Date date);
    DatePeriod getNextDatePeriod(Date date);
    DatePeriod getPreviousDatePeriod(Date date);
}
