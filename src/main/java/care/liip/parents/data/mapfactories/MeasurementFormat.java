/*
 * Parses and formats one measurement line made of labelled values joined by a separator, with the
 * timestamp last. parse splits the line and reads heart rate, SpO2, temperature and time from
 * fixed positions. format writes the same layout, so each value lands at the index parse reads.
 * Both share the DecimalFormat and SimpleDateFormat built in the constructor; these hold internal
 * state and are not thread-safe, so one instance should not be used from several threads at once.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.domain.entities.Measurement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MeasurementFormat {

    /**
     * Indexes into the split line: with the defaults, even indexes 0 to 10 hold labels, odd ones
     * hold values, and index 12 holds the timestamp.
     */
    private int positionHrValue = DEFAULT_HR_POSITION;
    private int positionSpO2Value = DEFAULT_SPO2_POSITION;
    private int positionTemperatureValue = DEFAULT_TEMPERATURE_POSITION;
    private int positionDatetime = DEFAULT_DATETIME_POSITION;
    private int positionAcelXValue = DEFAULT_ACELX_POSITION;
    private int positionAcelYValue = DEFAULT_ACELY_POSITION;
    private int positionAcelZValue = DEFAULT_ACELZ_POSITION;
    private String separator = DEFAULT_SEPARATOR;

    private SimpleDateFormat datetimeFormat;

    private DecimalFormat valueFormat;

    public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String DEFAULT_VALUE_FORMAT = "#.00";
    public static final String DEFAULT_SEPARATOR = ":";
    /**
     * Comma as decimal separator: with the "#.00" pattern, 36.5 formats as "36,50" and 0 as ",00",
     * and parse reads "36,50" back as 36.5.
     */
    public static final Character DEFAULT_DECIMAL_SEPARATOR = ',';

    public static final int DEFAULT_HR_POSITION = 3;
    public static final int DEFAULT_SPO2_POSITION = 1;
    public static final int DEFAULT_TEMPERATURE_POSITION = 5;
    public static final int DEFAULT_DATETIME_POSITION = 12;

    public static final int DEFAULT_ACELX_POSITION = 7;
    public static final int DEFAULT_ACELY_POSITION = 9;
    public static final int DEFAULT_ACELZ_POSITION = 11;

    public static final String LABEL_SPO2 = "SpO2";
    public static final String LABEL_HR = "HR";
    public static final String LABEL_TEMPERATURE = "Temperatura";
    public static final String LABEL_ACELX = "AcelX";
    public static final String LABEL_ACELY = "AcelY";
    public static final String LABEL_ACELZ = "AcelZ";

    public MeasurementFormat(){
        datetimeFormat = new SimpleDateFormat(DEFAULT_DATETIME_FORMAT);

        // Only the decimal separator is fixed; other symbols, such as the minus sign, come from
        // the default locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(DEFAULT_DECIMAL_SEPARATOR);
        valueFormat = new DecimalFormat(DEFAULT_VALUE_FORMAT, symbols);
    }

    private double getDoubleValue(String strValue) throws ParseException {
        return valueFormat.parse(strValue).doubleValue();
    }

    private Date getDatetimeValue(String datetimeStr) throws ParseException{
        return datetimeFormat.parse(datetimeStr);
    }

    public Measurement parse(String strContent) throws ParseException, MeasurementParseException{
        Measurement measurement = null;
        // The limit of positionDatetime+1 (13 by default) stops splitting after the twelfth
        // separator. The timestamp's time part itself contains colons, so this keeps it whole in
        // values[12], and any further fields also stay in that last piece.
        String[] values = strContent.split(separator, positionDatetime+1);

        try{
            measurement = new Measurement();
            // Reading the timestamp first means a line with fewer than 13 pieces fails here and is
            // wrapped below. A malformed date or number throws ParseException straight out, not
            // MeasurementParseException.
            measurement.setDatetime(getDatetimeValue(values[positionDatetime]));
            measurement.setHr(getDoubleValue(values[positionHrValue]));
            measurement.setSpO2(getDoubleValue(values[positionSpO2Value]));
            measurement.setTemperature(getDoubleValue(values[positionTemperatureValue]));
        }catch(ArrayIndexOutOfBoundsException e){
            throw new MeasurementParseException("The measurement format is not correct: " + strContent);
        }
        return measurement;
    }

    public String format(Measurement measurement){
        // The acceleration slots are always written as zero, and parse never reads them back.
        String content = LABEL_SPO2 + separator + valueFormat.format(measurement.getSpO2())
                + separator + LABEL_HR + separator + valueFormat.format(measurement.getHr())
                + separator + LABEL_TEMPERATURE + separator + valueFormat.format(measurement.getTemperature())
                + separator + LABEL_ACELX + separator + valueFormat.format(0)
                + separator + LABEL_ACELY + separator + valueFormat.format(0)
                + separator + LABEL_ACELZ + separator + valueFormat.format(0)
                + separator + datetimeFormat.format(measurement.getDatetime());
        return content;
    }
}
