/*
 * Removes outliers from a list of vital-sign records in place, one value per pass. Each pass
 * gathers the values the wrapper reports as valid and computes their mean and standard deviation,
 * with the deviation capped by an optional limit. It marks the value farthest outside mean ±
 * coefficient × deviation by writing -1 through the wrapper, then repeats until no value lies
 * outside the bounds. Each pass appends lines to the log, which filter clears at the start of
 * every call, so getLog reflects only the latest run.
 */
package care.liip.core.vs.filter;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class FilterMethodChauvenet implements IFilterMethod {

    private static final String TAG = FilterMethodChauvenet.class.getSimpleName();


    private static final Double INVALID_VALUE = -1D;

    /**
     * Indexed directly by the count of valid values, so it covers 0 to 20 values; counts of 0 and
     * 1 give a coefficient of 0.
     */
    private static final double chauvenetCoefficientArray[] = {
            0,0,1.15,1.38,1.54,1.65,1.73,1.80,1.86,1.92,1.96,2.00,2.04,2.07,2.10,2.13,2.15,2.18,2.20,2.22,2.24
    };

    private List<String> log;
    private IValueWrapper valueWrapper;

    public FilterMethodChauvenet(IValueWrapper valueWrapper, Double deviationLimit) {
        log = new ArrayList<String>();
        this.valueWrapper = valueWrapper;
        this.deviationLimit = deviationLimit;
    }

    private final Double deviationLimit;

    @Override
    public List<IVitalSignals> filter(List<IVitalSignals> vitalSignalsList) {
        log.clear();
        recursiveFilter(vitalSignalsList);
        return vitalSignalsList;
    }

    private boolean recursiveFilter(List<IVitalSignals> vitalSignalsList) {
        double[] data = getData(vitalSignalsList);

        DescriptiveStatistics stats = new DescriptiveStatistics(data);
        double std = stats.getStandardDeviation();
        // A non-null limit caps the spread used for the bounds: with std 5 and limit 3 the
        // deviation is 3, so for 5 values the bounds are mean ± 1.65 × 3 = mean ± 4.95.
        double deviation = deviationLimit !=null && std > deviationLimit ? deviationLimit : std;

        // Get the mean value:
        double mean = stats.getMean();
        int n = (int) stats.getN();
        double lowerBoundary = mean - chauvenetCoefficientArray[n] * deviation;
        double higherBoundary = mean + chauvenetCoefficientArray[n] * deviation;

        IVitalSignals deleteValue = null;
        // A zero deviation (one value, or all values equal) or the NaN from an empty data set
        // skips the search, so nothing is removed and the recursion ends.
        if(deviation > 0){
            for(IVitalSignals vitalSigns: vitalSignalsList){
                if(!valueWrapper.isValidWrappedValue(vitalSigns)){
                    continue;
                }
                double value = valueWrapper.getWrappedValue(vitalSigns);
                if ((value < lowerBoundary || value > higherBoundary)) {
                    // Only the single farthest out-of-bounds value is taken per pass, because
                    // removing it changes the mean and deviation that judge the others.
                    if(deleteValue==null || (Math.abs(mean - value)) > Math.abs(mean - valueWrapper.getWrappedValue(deleteValue))){
                        deleteValue = vitalSigns;
                    }
                }
            }
        }

        log.add(String.format("%s - Standard Deviation: %s, Deviation: %s, Mean: %s, Elements: %s, Chauvenet Coefficient: %s, Lower Limit: %s, Upper Limit: %s,  Data: %s",
                valueWrapper.getClass().getSimpleName(), std, deviation, mean, n, chauvenetCoefficientArray[n], lowerBoundary, higherBoundary, Arrays.toString(data)) );

        if(deleteValue !=null){
            log.add(String.format("%s - Remove furthest value %s", valueWrapper.getClass().getSimpleName(), valueWrapper.getWrappedValue(deleteValue)) );

            valueWrapper.setWrappedValue(deleteValue, INVALID_VALUE);

            // Recomputes the statistics over the values the wrapper still reports valid; recursion
            // stops once a pass finds no candidate.
            return recursiveFilter(vitalSignalsList);
        }
        log.add(String.format("%s - Not exists values for delete", valueWrapper.getClass().getSimpleName()) );

        return false;
    }

    private double[] getData(List<IVitalSignals> vitalSignalsList) {
        List<Double> data = new ArrayList<Double>();
        for(IVitalSignals vitalSigns: vitalSignalsList){
            if(valueWrapper.isValidWrappedValue(vitalSigns)){
                data.add(valueWrapper.getWrappedValue(vitalSigns));
            }
        }
        return listToArray(data);
    }

    private double[] listToArray(List<Double> data) {
        double[] array = new double[data.size()];
        for(int i=0;i<array.length;i++){
            array[i] = data.get(i);
        }
        return array;
    }

    @Override
    public List<String> getLog() {
        return log;
    }
}
