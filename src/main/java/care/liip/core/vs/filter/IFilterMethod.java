/*
 * Contract for filters that take a list of vital-sign records and return the filtered list, plus
 * the log lines of the last run.
 */
package care.liip.core.vs.filter;

import care.liip.core.entities.IVitalSignals;

import java.util.List;

public interface IFilterMethod {
    List<IVitalSignals> filter(List<IVitalSignals> data);
    List<String> getLog();
}
