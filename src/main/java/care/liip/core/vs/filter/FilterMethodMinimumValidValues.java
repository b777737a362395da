/*
 * Counts the records whose wrapped value is valid and, if there are fewer than the configured
 * minimum, overwrites the wrapped value of every record with -1, returning the same list. For
 * example, with minimum 3 and only 2 valid values, every value becomes -1; with 3 or more valid
 * values nothing changes.
 */
package care.liip.core.vs.filter;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;

import java.util.List;

public class FilterMethodMinimumValidValues implements IFilterMethod {

    private static final Double INVALID_VALUE = -1D;

    private final IValueWrapper valueWrapper;

    private final int minimum;

    public FilterMethodMinimumValidValues(IValueWrapper valueWrapper, int minimum) {
        this.valueWrapper = valueWrapper;
        this.minimum = minimum;
    }

    @Override
    public List<IVitalSignals> filter(List<IVitalSignals> data) {
        int count = 0;
        for(IVitalSignals vs: data){
            if(valueWrapper.isValidWrappedValue(vs)){
                count++;
            }
        }
        if(count<minimum){
            for(IVitalSignals vs: data){
                valueWrapper.setWrappedValue(vs, INVALID_VALUE);
            }
        }
        return data;
    }

    @Override
    public List<String> getLog() {
        return null;
    }
}
