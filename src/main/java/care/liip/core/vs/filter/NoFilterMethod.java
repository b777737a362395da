/*
 * Pass-through filter: it returns the input list unchanged and, since it keeps no log, returns
 * null from getLog.
 */
package care.liip.core.vs.filter;

import care.liip.core.entities.IVitalSignals;

import java.util.List;

public class NoFilterMethod implements IFilterMethod {
    @Override
    public List<IVitalSignals> filter(List<IVitalSignals> data) {
        return data;
    }

    @Override
    public List<String> getLog() {
        return null;
    }
}
