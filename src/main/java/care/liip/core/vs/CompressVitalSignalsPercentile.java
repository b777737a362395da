package care.liip.core.vs;

import care.liip.core.entities.IVitalSignalPercentile;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignalPercentile;
import care.liip.core.vs.group.IGroupMethod;
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.math3.stat.descriptive.rank.Percentile;

/**
 * <p>
 * Implementation of {@link ICompressVitalSignalsPercentile}. Compress the vital signals in the
 * periods defined by the {@link IGroupMethod} component by generating a new {@link IVitalSignalPercentile}
 * instance with the percentiles of:
 * <ul>
 *     <li>percentileOpen: set the value on {@link IVitalSignalPercentile#getValueOpen()}</li>
 *     <li>percentileClose: set the value on {@link IVitalSignalPercentile#getValueClose()}</li>
 *     <li>0 (min): set the value on {@link IVitalSignalPercentile#getValueLow()}</li>
 *     <li>100 (max): set the value on {@link IVitalSignalPercentile#getValueHigh()}</li>
 * </ul>
 */
public class CompressVitalSignalsPercentile implements ICompressVitalSignalsPercentile {

    /**
     * The percentile used to set the {@link IVitalSignalPercentile#getValueOpen()} property.
     */
    private int percentileOpen;
    /**
     * The percentile used to set the {@link IVitalSignalPercentile#getValueClose()}  property.
     */
    private int percentileClose;

    /**
     * Constructor.
     * @param percentileOpen the percentile used to set the
     * {@link IVitalSignalPercentile#getValueOpen()} property.
     * @param percentileClose the percentile used to set the
     * {@link IVitalSignalPercentile#getValueClose()} property.
     */
    public CompressVitalSignalsPercentile(int percentileOpen, int percentileClose) {
        // These are not checked here. An out-of-range value only fails when a group with at least
        // one valid value is resumed.
        this.percentileOpen = percentileOpen;
        this.percentileClose = percentileClose;
    }

    /**
     * Generates a new {@link IVitalSignalPercentile} object with the percentiles established,
     * the non valid values will be ignored on the calculation.
     * @param vsList the vital signal list whose values wanted to be resumed.
     * @param wrapper used to obtain the wanted property of the vital signales class
     * set by the {@link CompressVitalSignalsPercentile#compress(List, IGroupMethod
     * , IValueWrapper)} function without ambigious methods.
     * @return the percentile resume of the list, or null if the list is null or empty.
     */
    private IVitalSignalPercentile resume(List<IVitalSignals> vsList, final IValueWrapper wrapper) {

        // A null or empty group gives null, and compress drops it.
        IVitalSignalPercentile resumeVital = null;

        if(vsList != null && vsList.size() > 0) {

            // The sort runs before invalid values are removed, and removal keeps the order, so
            // values stays ascending: values[0] is the minimum and the last entry is the maximum.
            // The sort reorders the group's list in place.
            Collections.sort(vsList, new Comparator<IVitalSignals>() {
                @Override
                public int compare(IVitalSignals vsOne
                        , IVitalSignals vsTwo) {
                    // Invalid items are compared too, so the wrapper must return a non-null value
                    // for every item, valid or not.
                    Double firstValue = wrapper.getWrappedValue(vsOne);
                    Double secondValue = wrapper.getWrappedValue(vsTwo);
                    return firstValue.compareTo(secondValue);
                }
            });

            double[] values = getWrappedValuesArray(vsList, wrapper);

            // When every value in the group is invalid, none of the setters below are called.
            // compress keeps the result only if its datetime is non-null.
            resumeVital = new VitalSignalPercentile();

            if (values.length > 0) {
                Percentile p = new Percentile();
                p.setData(values);
                // The datetime is taken from the first item after sorting. That is the item with
                // the smallest wrapped value, which may be an invalid one, not the earliest
                // reading.
                resumeVital.setDatetime(vsList.get(0).getDatetime());
                resumeVital.setValueHigh(values[values.length - 1]);
                // Percentile.evaluate needs a percentile in (0, 100]. With the default estimation
                // and values {60, 70, 80, 90}, percentile 50 gives position 50 * (4 + 1) / 100 =
                // 2.5, so the result is 70 + 0.5 * (80 - 70) = 75.
                resumeVital.setValueOpen(p.evaluate(this.percentileOpen));
                resumeVital.setValueClose(p.evaluate(this.percentileClose));
                resumeVital.setValueLow(values[0]);
            }
        }

        return resumeVital;
    }

    /**
     * Obtain the values of on the vsList passed by the wrapped class.
     * @param vsList the vital signal list whose values wanted to be obtained.
     * @param wrapper used to obtain the wanted property of the vital signales class.
     * @return the values of the vital signals.
     */
    private double[] getWrappedValuesArray(List<IVitalSignals> vsList
            , IValueWrapper wrapper) {
        List<Double> values = new ArrayList<>();

        for(IVitalSignals vs : vsList) {
            // Invalid readings are skipped here, so they never affect the low, high or percentile
            // values.
            if (wrapper.isValidWrappedValue(vs)) values.add(wrapper.getWrappedValue(vs));
        }
        return listToArray(values);
    }

    /**
     * Map the list of Double objects obtained on the {@link CompressVitalSignalsPercentile
     * #getWrappedValuesArray(List, IValueWrapper)} function to array of doubles
     * use to obtain the percentiles.
     * @param vsList the vital signal list whose values wanted to be mapped to array of doubles.
     * @return the values of the vital signals as array of doubles.
     */
    private double[] listToArray(List<Double> vsList) {
        double[] vsArray = new double[vsList.size()];
        for (int i = 0; i < vsArray.length; i++) {
            vsArray[i] = vsList.get(i);
        }

        return vsArray;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IVitalSignalPercentile> compress(List<IVitalSignals> vsList, IGroupMethod groupMethod
            , IValueWrapper wrapper) {
        List<IVitalSignalPercentile> resultSet = new ArrayList<IVitalSignalPercentile>();

        // Each group is resumed on its own. The final sort makes the output order independent of
        // the map's iteration order.
        Set<Map.Entry<Date, List<IVitalSignals>>> entries = groupMethod.group(vsList).entrySet();
        for (Map.Entry<Date, List<IVitalSignals>> mapEntry : entries) {
            IVitalSignalPercentile resumed = resume(mapEntry.getValue(), wrapper);
            // Add only resumes that have a date
            if(resumed!=null && resumed.getDatetime()!=null) {
                // The resume is dated with the group's period date.
                resumed.setDatetime(mapEntry.getKey());
                resultSet.add(resumed);
            }
        }
        // Sort result list by date ascendant

        Collections.sort(resultSet, new Comparator<IVitalSignalPercentile>() {
            @Override
            public int compare(IVitalSignalPercentile first
                    , IVitalSignalPercentile second) {
                return first.getDatetime().compareTo(second.getDatetime());
            }
        });
        return resultSet;
    }

}
