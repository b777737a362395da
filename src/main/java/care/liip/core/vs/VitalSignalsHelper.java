/*
 * Computes statistics over one getter of a reading list, with the getter picked by name through
 * reflection. getAverageOfHighestValues uses getMinOfHighest as a cutoff and rounds with one of
 * the shared formats.
 */
package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

public class VitalSignalsHelper {

    public static final String METHOD_NAME_GET_HR="getHr";
    public static final String METHOD_NAME_GET_SPO2="getSpO2";
    public static final String METHOD_NAME_GET_TEMPERATURE="getTemperature";

    /**
     * Used by roundValue: "#" rounds to whole numbers and "#.#" to one decimal.
     */
    public static final DecimalFormat hrDecimalFormat = new DecimalFormat("#");
    public static final DecimalFormat spO2DecimalFormat = new DecimalFormat("#");
    public static final DecimalFormat temperatureDecimalFormat = new DecimalFormat("#.#");

    /**
     * Looks up a public no-argument method on IVitalSignals by name; an unknown name prints the
     * stack trace and returns null.
     */
    private Method getMethod(String methodName){
        Method get = null;
        try {
            get = IVitalSignals.class.getMethod(methodName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return get;
    }

    /**
     * This function return the difference between the highest and the lowest vital sign, this as result is used as result by the percent passed as param.
     * @param vitalSignals the vital signals to check.
     * @param percent the percent applied to the difference.
     * @param methodNameToCheckValue the name of the getter whose value is checked.
     * @return the difference multiplied by the percent divided by 100.
     */
    public double getMinOfHighest(List<IVitalSignals> vitalSignals, Double percent, String methodNameToCheckValue){
        // Both bounds start at 0, so lowest changes only for negative values and highest only for
        // positive ones; for all-positive data the range is measured from zero.
        Double lowest = 0D;
        Double highest = 0D;

        Method get = getMethod(methodNameToCheckValue);

        for(IVitalSignals vs: vitalSignals){
            Double value=null;
            try {
                value = (Double)get.invoke(vs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if(value < lowest) lowest=value;
            if(value > highest) highest=value;
        }
        // Example: values 60, 80 and 100 with percent 90 give lowest 0, highest 100 and a result
        // of 90.
        return (highest - lowest) * percent/100D;
    }

    public double getAverageOfHighestValues(List<IVitalSignals> vitalSignals, String methodNameToCheckValue, Double percent, DecimalFormat decimalFormat){

        Double minOfHighest = getMinOfHighest(vitalSignals, percent, methodNameToCheckValue);

        Method get = getMethod(methodNameToCheckValue);
        Double count = 0D;
        Double amountValues = 0D;
        Double result = 0D;
        for(IVitalSignals vs: vitalSignals){
            double value = 0D;
            try {
                value = (Double)get.invoke(vs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Only values at or above the cutoff are summed; with the example cutoff of 90, only
            // 100 is kept and the average is 100.
            if(value>=minOfHighest) {
                count=count+value;
                amountValues++;
            }
        }
        // If no value reaches the cutoff, both operands are 0 and the double division yields NaN
        // instead of throwing.
        result = count/amountValues;

        //rounding
        return roundValue(result, decimalFormat);
    }
    public double getMax(List<IVitalSignals> vitalSignals, String methodNameToCheckValue){
        // Starting at 0 makes the result 0 for an empty list or when all values are negative, such
        // as -1.0 markers.
        Double max = 0D;

        Method get = getMethod(methodNameToCheckValue);

        for(IVitalSignals vs: vitalSignals){
            Double value=null;
            try {
                value = (Double)get.invoke(vs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if(value > max) max=value;
        }
        return max;
    }

    /**
     * Rounds by formatting to text and parsing it back with the same pattern, under
     * DecimalFormat's default half-even rounding: 36.75 with "#.#" becomes 36.8, and 72.5 with "#"
     * becomes 72.
     */
    private double roundValue(Double toRound, DecimalFormat decimalFormat)   {
        String doubleString = decimalFormat.format(toRound);
        double resultDouble = 0;
        try {
            resultDouble = decimalFormat.parse(doubleString).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDouble;
    }
}
