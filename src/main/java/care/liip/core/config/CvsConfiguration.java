/*
 * Supplies the fixed thresholds, evaluation windows and message keys that the monitoring core
 * reads through ICvsConfiguration. Minimums for temperature, SpO2 and heart rate are picked by age
 * band in months and by whether the physiological state is VIGIL. getHrStatus, getSpO2Status and
 * getTemperatureStatus classify a reading by testing those minimums from the highest band down.
 * Status lists then map each status to LTE, ACUTE or NORMALITY gravity and to an ActionProtocol,
 * and the SIBGravity methods reduce the three per-signal gravities to one message key or protocol.
 * Apart from the locale bundle loaded in the constructor, all data is static and final.
 */
package care.liip.core.config;

import care.liip.core.entities.ActionProtocol;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.entities.VitalSignals;
import care.liip.core.physiologicalstate.PhysiologicalState;
import care.liip.core.sib.SIBGravity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Every interface method is answered from compile-time constants. getLocalizedMessage is the only
 * method that reads the locale-specific bundle; the message methods return bare key strings that
 * callers can pass to it.
 */
public class CvsConfiguration implements ICvsConfiguration {

    private final static String TAG = CvsConfiguration.class.getSimpleName();

    /**
     * Temperature minimums for months below 1 in the VIGIL state. Each status runs from its own
     * minimum up to just below the next higher minimum. The bands are HYPOTERMIC from 0.0, STABLE
     * from 25.0, FEVER from 37.4, HIGHT_FEVER from 38.5 and SO_HIGHT_FEVER from 60.0, so 38.0
     * classifies as fever. HYPOTERMIC at 0.0 is the floor of the scale: a reading below it matches
     * no status.
     */
    private final static Double MIN_0M_TEMPERATURE_VIGIL_HYPOTERMIC = 0.0;
    private final static Double MIN_0M_TEMPERATURE_VIGIL_STABLE = 25.0;
    private final static Double MIN_0M_TEMPERATURE_VIGIL_LOW_FEVER = 37.4;
    /**
     * FEVER shares the LOW_FEVER minimum of 37.4. getTemperatureStatus tests FEVER before
     * LOWFEVER, so while the two values are equal every reading from 37.4 up to 38.5 comes back as
     * FEVER and LOWFEVER is not returned.
     */
    private final static Double MIN_0M_TEMPERATURE_VIGIL_FEVER = MIN_0M_TEMPERATURE_VIGIL_LOW_FEVER;
    private final static Double MIN_0M_TEMPERATURE_VIGIL_HIGHT_FEVER = 38.5;
    private final static Double MIN_0M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER = 60.0;

    /**
     * For months below 1, the DREAM minimums are references to the VIGIL ones, so the
     * physiological state makes no difference to temperature in this band.
     */
    private final static Double MIN_0M_TEMPERATURE_DREAM_HYPOTERMIC = MIN_0M_TEMPERATURE_VIGIL_HYPOTERMIC;
    private final static Double MIN_0M_TEMPERATURE_DREAM_STABLE = MIN_0M_TEMPERATURE_VIGIL_STABLE;
    private final static Double MIN_0M_TEMPERATURE_DREAM_LOW_FEVER = MIN_0M_TEMPERATURE_VIGIL_FEVER;
    private final static Double MIN_0M_TEMPERATURE_DREAM_FEVER = MIN_0M_TEMPERATURE_DREAM_LOW_FEVER;
    private final static Double MIN_0M_TEMPERATURE_DREAM_HIGHT_FEVER = MIN_0M_TEMPERATURE_VIGIL_HIGHT_FEVER;
    private final static Double MIN_0M_TEMPERATURE_DREAM_SO_HIGHT_FEVER = MIN_0M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER;

    /**
     * Each later age band copies the previous band's DREAM values, and each DREAM block copies its
     * own VIGIL block. Every temperature minimum in every band and state therefore resolves to the
     * same numbers: 0.0, 25.0, 37.4, 37.4, 38.5 and 60.0. Editing one of the under-one-month VIGIL
     * literals moves that threshold in every band. To give a single band its own threshold, its
     * reference must be replaced by a literal.
     */
    private final static Double MIN_1M_TEMPERATURE_VIGIL_HYPOTERMIC = MIN_0M_TEMPERATURE_DREAM_HYPOTERMIC;
    private final static Double MIN_1M_TEMPERATURE_VIGIL_STABLE = MIN_0M_TEMPERATURE_DREAM_STABLE;
    private final static Double MIN_1M_TEMPERATURE_VIGIL_LOW_FEVER = MIN_0M_TEMPERATURE_DREAM_FEVER;
    private final static Double MIN_1M_TEMPERATURE_VIGIL_FEVER = MIN_1M_TEMPERATURE_VIGIL_LOW_FEVER;
    private final static Double MIN_1M_TEMPERATURE_VIGIL_HIGHT_FEVER = MIN_0M_TEMPERATURE_DREAM_HIGHT_FEVER;
    private final static Double MIN_1M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER = MIN_0M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;

    /**
     * DREAM values for the 1-month band, which the helpers use for months 1 and 2 when the state
     * is not VIGIL.
     */
    private final static Double MIN_1M_TEMPERATURE_DREAM_HYPOTERMIC = MIN_1M_TEMPERATURE_VIGIL_HYPOTERMIC;
    private final static Double MIN_1M_TEMPERATURE_DREAM_STABLE = MIN_1M_TEMPERATURE_VIGIL_STABLE;
    private final static Double MIN_1M_TEMPERATURE_DREAM_LOW_FEVER = MIN_1M_TEMPERATURE_VIGIL_FEVER;
    private final static Double MIN_1M_TEMPERATURE_DREAM_FEVER = MIN_1M_TEMPERATURE_DREAM_LOW_FEVER;
    private final static Double MIN_1M_TEMPERATURE_DREAM_HIGHT_FEVER = MIN_1M_TEMPERATURE_VIGIL_HIGHT_FEVER;
    private final static Double MIN_1M_TEMPERATURE_DREAM_SO_HIGHT_FEVER = MIN_1M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER;

    /**
     * 3-month band, selected by the helpers for months 3 to 5. It still chains to the values
     * above.
     */
    private final static Double MIN_3M_TEMPERATURE_VIGIL_HYPOTERMIC = MIN_1M_TEMPERATURE_DREAM_HYPOTERMIC;
    private final static Double MIN_3M_TEMPERATURE_VIGIL_STABLE = MIN_1M_TEMPERATURE_DREAM_STABLE;
    private final static Double MIN_3M_TEMPERATURE_VIGIL_LOW_FEVER = MIN_1M_TEMPERATURE_DREAM_FEVER;
    private final static Double MIN_3M_TEMPERATURE_VIGIL_FEVER = MIN_3M_TEMPERATURE_VIGIL_LOW_FEVER;
    private final static Double MIN_3M_TEMPERATURE_VIGIL_HIGHT_FEVER = MIN_1M_TEMPERATURE_DREAM_HIGHT_FEVER;
    private final static Double MIN_3M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER = MIN_1M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;

    private final static Double MIN_3M_TEMPERATURE_DREAM_HYPOTERMIC = MIN_3M_TEMPERATURE_VIGIL_HYPOTERMIC;
    private final static Double MIN_3M_TEMPERATURE_DREAM_STABLE = MIN_3M_TEMPERATURE_VIGIL_STABLE;
    private final static Double MIN_3M_TEMPERATURE_DREAM_LOW_FEVER = MIN_3M_TEMPERATURE_VIGIL_FEVER;
    private final static Double MIN_3M_TEMPERATURE_DREAM_FEVER = MIN_3M_TEMPERATURE_DREAM_LOW_FEVER;
    private final static Double MIN_3M_TEMPERATURE_DREAM_HIGHT_FEVER = MIN_3M_TEMPERATURE_VIGIL_HIGHT_FEVER;
    private final static Double MIN_3M_TEMPERATURE_DREAM_SO_HIGHT_FEVER = MIN_3M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER;

    /**
     * 6-month band, selected for months 6 to 8.
     */
    private final static Double MIN_6M_TEMPERATURE_VIGIL_HYPOTERMIC = MIN_3M_TEMPERATURE_DREAM_HYPOTERMIC;
    private final static Double MIN_6M_TEMPERATURE_VIGIL_STABLE = MIN_3M_TEMPERATURE_DREAM_STABLE;
    private final static Double MIN_6M_TEMPERATURE_VIGIL_LOW_FEVER = MIN_3M_TEMPERATURE_DREAM_FEVER;
    private final static Double MIN_6M_TEMPERATURE_VIGIL_FEVER = MIN_6M_TEMPERATURE_VIGIL_LOW_FEVER;
    private final static Double MIN_6M_TEMPERATURE_VIGIL_HIGHT_FEVER = MIN_3M_TEMPERATURE_DREAM_HIGHT_FEVER;
    private final static Double MIN_6M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER = MIN_3M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;

    private final static Double MIN_6M_TEMPERATURE_DREAM_HYPOTERMIC = MIN_6M_TEMPERATURE_VIGIL_HYPOTERMIC;
    private final static Double MIN_6M_TEMPERATURE_DREAM_STABLE = MIN_6M_TEMPERATURE_VIGIL_STABLE;
    private final static Double MIN_6M_TEMPERATURE_DREAM_LOW_FEVER = MIN_6M_TEMPERATURE_VIGIL_FEVER;
    private final static Double MIN_6M_TEMPERATURE_DREAM_FEVER = MIN_6M_TEMPERATURE_DREAM_LOW_FEVER;
    private final static Double MIN_6M_TEMPERATURE_DREAM_HIGHT_FEVER = MIN_6M_TEMPERATURE_VIGIL_HIGHT_FEVER;
    private final static Double MIN_6M_TEMPERATURE_DREAM_SO_HIGHT_FEVER = MIN_6M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER;

    /**
     * 9-month band, selected for months 9 to 11.
     */
    private final static Double MIN_9M_TEMPERATURE_VIGIL_HYPOTERMIC = MIN_6M_TEMPERATURE_DREAM_HYPOTERMIC;
    private final static Double MIN_9M_TEMPERATURE_VIGIL_STABLE = MIN_6M_TEMPERATURE_DREAM_STABLE;
    private final static Double MIN_9M_TEMPERATURE_VIGIL_LOW_FEVER = MIN_6M_TEMPERATURE_DREAM_FEVER;
    private final static Double MIN_9M_TEMPERATURE_VIGIL_FEVER = MIN_9M_TEMPERATURE_VIGIL_LOW_FEVER;
    private final static Double MIN_9M_TEMPERATURE_VIGIL_HIGHT_FEVER = MIN_6M_TEMPERATURE_DREAM_HIGHT_FEVER;
    private final static Double MIN_9M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER = MIN_6M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;

    private final static Double MIN_9M_TEMPERATURE_DREAM_HYPOTERMIC = MIN_9M_TEMPERATURE_VIGIL_HYPOTERMIC;
    private final static Double MIN_9M_TEMPERATURE_DREAM_STABLE = MIN_9M_TEMPERATURE_VIGIL_STABLE;
    private final static Double MIN_9M_TEMPERATURE_DREAM_LOW_FEVER = MIN_9M_TEMPERATURE_VIGIL_FEVER;
    private final static Double MIN_9M_TEMPERATURE_DREAM_FEVER = MIN_9M_TEMPERATURE_DREAM_LOW_FEVER;
    private final static Double MIN_9M_TEMPERATURE_DREAM_HIGHT_FEVER = MIN_9M_TEMPERATURE_VIGIL_HIGHT_FEVER;
    private final static Double MIN_9M_TEMPERATURE_DREAM_SO_HIGHT_FEVER = MIN_9M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER;

    /**
     * 12-month band, selected for months 12 to 17.
     */
    private final static Double MIN_12M_TEMPERATURE_VIGIL_HYPOTERMIC = MIN_9M_TEMPERATURE_DREAM_HYPOTERMIC;
    private final static Double MIN_12M_TEMPERATURE_VIGIL_STABLE = MIN_9M_TEMPERATURE_DREAM_STABLE;
    private final static Double MIN_12M_TEMPERATURE_VIGIL_LOW_FEVER = MIN_9M_TEMPERATURE_DREAM_FEVER;
    private final static Double MIN_12M_TEMPERATURE_VIGIL_FEVER = MIN_12M_TEMPERATURE_VIGIL_LOW_FEVER;
    private final static Double MIN_12M_TEMPERATURE_VIGIL_HIGHT_FEVER = MIN_9M_TEMPERATURE_DREAM_HIGHT_FEVER;
    private final static Double MIN_12M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER = MIN_9M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;

    private final static Double MIN_12M_TEMPERATURE_DREAM_HYPOTERMIC = MIN_12M_TEMPERATURE_VIGIL_HYPOTERMIC;
    private final static Double MIN_12M_TEMPERATURE_DREAM_STABLE = MIN_12M_TEMPERATURE_VIGIL_STABLE;
    private final static Double MIN_12M_TEMPERATURE_DREAM_LOW_FEVER = MIN_12M_TEMPERATURE_VIGIL_FEVER;
    private final static Double MIN_12M_TEMPERATURE_DREAM_FEVER = MIN_12M_TEMPERATURE_DREAM_LOW_FEVER;
    private final static Double MIN_12M_TEMPERATURE_DREAM_HIGHT_FEVER = MIN_12M_TEMPERATURE_VIGIL_HIGHT_FEVER;
    private final static Double MIN_12M_TEMPERATURE_DREAM_SO_HIGHT_FEVER = MIN_12M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER;

    /**
     * 18-month band. The helpers' final else has no upper bound, so this band serves every age of
     * 18 months and above.
     */
    private final static Double MIN_18M_TEMPERATURE_VIGIL_HYPOTERMIC = MIN_12M_TEMPERATURE_DREAM_HYPOTERMIC;
    private final static Double MIN_18M_TEMPERATURE_VIGIL_STABLE = MIN_12M_TEMPERATURE_DREAM_STABLE;
    private final static Double MIN_18M_TEMPERATURE_VIGIL_LOW_FEVER = MIN_12M_TEMPERATURE_DREAM_FEVER;
    private final static Double MIN_18M_TEMPERATURE_VIGIL_FEVER = MIN_18M_TEMPERATURE_VIGIL_LOW_FEVER;
    private final static Double MIN_18M_TEMPERATURE_VIGIL_HIGHT_FEVER = MIN_12M_TEMPERATURE_DREAM_HIGHT_FEVER;
    private final static Double MIN_18M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER = MIN_12M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;

    private final static Double MIN_18M_TEMPERATURE_DREAM_HYPOTERMIC = MIN_18M_TEMPERATURE_VIGIL_HYPOTERMIC;
    private final static Double MIN_18M_TEMPERATURE_DREAM_STABLE = MIN_18M_TEMPERATURE_VIGIL_STABLE;
    private final static Double MIN_18M_TEMPERATURE_DREAM_LOW_FEVER = MIN_18M_TEMPERATURE_VIGIL_FEVER;
    private final static Double MIN_18M_TEMPERATURE_DREAM_FEVER = MIN_18M_TEMPERATURE_DREAM_LOW_FEVER;
    private final static Double MIN_18M_TEMPERATURE_DREAM_HIGHT_FEVER = MIN_18M_TEMPERATURE_VIGIL_HIGHT_FEVER;
    private final static Double MIN_18M_TEMPERATURE_DREAM_SO_HIGHT_FEVER = MIN_18M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER;

    /**
     * SO_LOW for SpO2 chains to the last temperature HYPOTERMIC constant, which resolves back to
     * 0.0. It is the floor of the SpO2 scale, so getSpO2Status throws for a reading below 0.0.
     * Because of the chain, changing the temperature floor also moves the SpO2 floor.
     */
    private final static Double MIN_0M_SPO2_VIGIL_SO_LOW = MIN_18M_TEMPERATURE_DREAM_HYPOTERMIC;
    /**
     * SpO2 bands at this age are SO_LOW from 0.0, LOW from 85, STABLE from 90 and IDEAL from 95.
     * Example: 88.0 is below 90 but at least 85, so it classifies as SPO2_LOW.
     */
    private final static Double MIN_0M_SPO2_VIGIL_LOW = 85.0;
    private final static Double MIN_0M_SPO2_VIGIL_STABLE = 90.0;
    private final static Double MIN_0M_SPO2_VIGIL_IDEAL = 95.0;

    /**
     * LOW and SO_LOW are chained from the block before, while STABLE and IDEAL are repeated as
     * literals in every block. All of them resolve to 0.0, 85, 90 and 95 in every band and state.
     * A change to STABLE or IDEAL has to be made in each of the fourteen blocks separately.
     */
    private final static Double MIN_0M_SPO2_DREAM_SO_LOW = MIN_0M_SPO2_VIGIL_SO_LOW;
    private final static Double MIN_0M_SPO2_DREAM_LOW = MIN_0M_SPO2_VIGIL_LOW;
    private final static Double MIN_0M_SPO2_DREAM_STABLE = 90.0;
    private final static Double MIN_0M_SPO2_DREAM_IDEAL = 95.0;

    /**
     * From this band on, SO_LOW and LOW chain from the previous band's DREAM values. Changing
     * MIN_0M_SPO2_VIGIL_LOW therefore shifts the LOW minimum for every age.
     */
    private final static Double MIN_1M_SPO2_VIGIL_SO_LOW = MIN_0M_SPO2_DREAM_SO_LOW;
    private final static Double MIN_1M_SPO2_VIGIL_LOW = MIN_0M_SPO2_DREAM_LOW;
    private final static Double MIN_1M_SPO2_VIGIL_STABLE = 90.0;
    private final static Double MIN_1M_SPO2_VIGIL_IDEAL = 95.0;

    private final static Double MIN_1M_SPO2_DREAM_SO_LOW = MIN_1M_SPO2_VIGIL_SO_LOW;
    private final static Double MIN_1M_SPO2_DREAM_LOW = MIN_1M_SPO2_VIGIL_LOW;
    private final static Double MIN_1M_SPO2_DREAM_STABLE = 90.0;
    private final static Double MIN_1M_SPO2_DREAM_IDEAL = 95.0;

    private final static Double MIN_3M_SPO2_VIGIL_SO_LOW = MIN_1M_SPO2_DREAM_SO_LOW;
    private final static Double MIN_3M_SPO2_VIGIL_LOW = MIN_1M_SPO2_DREAM_LOW;
    private final static Double MIN_3M_SPO2_VIGIL_STABLE = 90.0;
    private final static Double MIN_3M_SPO2_VIGIL_IDEAL = 95.0;

    private final static Double MIN_3M_SPO2_DREAM_SO_LOW = MIN_3M_SPO2_VIGIL_SO_LOW;
    private final static Double MIN_3M_SPO2_DREAM_LOW = MIN_3M_SPO2_VIGIL_LOW;
    private final static Double MIN_3M_SPO2_DREAM_STABLE = 90.0;
    private final static Double MIN_3M_SPO2_DREAM_IDEAL = 95.0;

    private final static Double MIN_6M_SPO2_VIGIL_SO_LOW = MIN_3M_SPO2_DREAM_SO_LOW;
    private final static Double MIN_6M_SPO2_VIGIL_LOW = MIN_3M_SPO2_DREAM_LOW;
    private final static Double MIN_6M_SPO2_VIGIL_STABLE = 90.0;
    private final static Double MIN_6M_SPO2_VIGIL_IDEAL = 95.0;

    private final static Double MIN_6M_SPO2_DREAM_SO_LOW = MIN_6M_SPO2_VIGIL_SO_LOW;
    private final static Double MIN_6M_SPO2_DREAM_LOW = MIN_6M_SPO2_VIGIL_LOW;
    private final static Double MIN_6M_SPO2_DREAM_STABLE = 90.0;
    private final static Double MIN_6M_SPO2_DREAM_IDEAL = 95.0;

    private final static Double MIN_9M_SPO2_VIGIL_SO_LOW = MIN_6M_SPO2_DREAM_SO_LOW;
    private final static Double MIN_9M_SPO2_VIGIL_LOW = MIN_6M_SPO2_DREAM_LOW;
    private final static Double MIN_9M_SPO2_VIGIL_STABLE = 90.0;
    private final static Double MIN_9M_SPO2_VIGIL_IDEAL = 95.0;

    private final static Double MIN_9M_SPO2_DREAM_SO_LOW = MIN_9M_SPO2_VIGIL_SO_LOW;
    private final static Double MIN_9M_SPO2_DREAM_LOW = MIN_9M_SPO2_VIGIL_LOW;
    private final static Double MIN_9M_SPO2_DREAM_STABLE = 90.0;
    private final static Double MIN_9M_SPO2_DREAM_IDEAL = 95.0;

    private final static Double MIN_12M_SPO2_VIGIL_SO_LOW = MIN_9M_SPO2_DREAM_SO_LOW;
    private final static Double MIN_12M_SPO2_VIGIL_LOW = MIN_9M_SPO2_DREAM_LOW;
    private final static Double MIN_12M_SPO2_VIGIL_STABLE = 90.0;
    private final static Double MIN_12M_SPO2_VIGIL_IDEAL = 95.0;

    private final static Double MIN_12M_SPO2_DREAM_SO_LOW = MIN_12M_SPO2_VIGIL_SO_LOW;
    private final static Double MIN_12M_SPO2_DREAM_LOW = MIN_12M_SPO2_VIGIL_LOW;
    private final static Double MIN_12M_SPO2_DREAM_STABLE = 90.0;
    private final static Double MIN_12M_SPO2_DREAM_IDEAL = 95.0;

    private final static Double MIN_18M_SPO2_VIGIL_SO_LOW = MIN_12M_SPO2_DREAM_SO_LOW;
    private final static Double MIN_18M_SPO2_VIGIL_LOW = MIN_12M_SPO2_DREAM_LOW;
    private final static Double MIN_18M_SPO2_VIGIL_STABLE = 90.0;
    private final static Double MIN_18M_SPO2_VIGIL_IDEAL = 95.0;

    private final static Double MIN_18M_SPO2_DREAM_SO_LOW = MIN_18M_SPO2_VIGIL_SO_LOW;
    private final static Double MIN_18M_SPO2_DREAM_LOW = MIN_18M_SPO2_VIGIL_LOW;
    private final static Double MIN_18M_SPO2_DREAM_STABLE = 90.0;
    private final static Double MIN_18M_SPO2_DREAM_IDEAL = 95.0;

    /**
     * The extreme-bradycardia minimum chains from the last SpO2 SO_LOW constant, and through it
     * from the temperature chain, so it resolves to 0.0. It is the heart-rate floor: getHrStatus
     * throws for any rate below it.
     */
    private final static Double MIN_0M_HR_VIGIL_EXTREME_BRADYCARDIA = MIN_18M_SPO2_DREAM_SO_LOW;
    /**
     * Below 1 month, BRADYCARDIA and STABLE both start at 72, TACHYCARDIA at 195 and
     * EXTREME_TACHYCARDIA at 210. getHrStatus tests STABLE before BRADYCARDIA and the two share
     * 72. As a result, 60 passes neither test and lands in EXTREMEBRADYCARDIA, 150 is STABLE, 200
     * is TACHYCARDIA and 215 is EXTREMETACHYCARDIA.
     */
    private final static Double MIN_0M_HR_VIGIL_BRADYCARDIA = 72.0;
    private final static Double MIN_0M_HR_VIGIL_STABLE = MIN_0M_HR_VIGIL_BRADYCARDIA;
    private final static Double MIN_0M_HR_VIGIL_TACHYCARDIA = 195.0;
    private final static Double MIN_0M_HR_VIGIL_EXTREME_TACHYCARDIA = 210.0;

    /**
     * The DREAM block takes its lower minimums from the VIGIL ones by reference but repeats the
     * tachycardia limits as literals. Both states give the same numbers.
     */
    private final static Double MIN_0M_HR_DREAM_EXTREME_BRADYCARDIA = MIN_0M_HR_VIGIL_EXTREME_BRADYCARDIA;
    private final static Double MIN_0M_HR_DREAM_BRADYCARDIA = MIN_0M_HR_VIGIL_STABLE;
    private final static Double MIN_0M_HR_DREAM_STABLE = MIN_0M_HR_DREAM_BRADYCARDIA;
    private final static Double MIN_0M_HR_DREAM_TACHYCARDIA = 195.0;
    private final static Double MIN_0M_HR_DREAM_EXTREME_TACHYCARDIA = 210.0;

    /**
     * For months 1 and 2, the lower minimums still resolve to 0.0 and 72, tachycardia starts at
     * 185 and extreme tachycardia at 200.
     */
    private final static Double MIN_1M_HR_VIGIL_EXTREME_BRADYCARDIA = MIN_0M_HR_DREAM_EXTREME_BRADYCARDIA;
    private final static Double MIN_1M_HR_VIGIL_BRADYCARDIA = MIN_0M_HR_DREAM_STABLE;
    private final static Double MIN_1M_HR_VIGIL_STABLE = MIN_1M_HR_VIGIL_BRADYCARDIA;
    private final static Double MIN_1M_HR_VIGIL_TACHYCARDIA = 185.0;
    private final static Double MIN_1M_HR_VIGIL_EXTREME_TACHYCARDIA = 200.0;

    private final static Double MIN_1M_HR_DREAM_EXTREME_BRADYCARDIA = MIN_1M_HR_VIGIL_EXTREME_BRADYCARDIA;
    private final static Double MIN_1M_HR_DREAM_BRADYCARDIA = MIN_1M_HR_VIGIL_STABLE;
    private final static Double MIN_1M_HR_DREAM_STABLE = MIN_1M_HR_DREAM_BRADYCARDIA;
    private final static Double MIN_1M_HR_DREAM_TACHYCARDIA = 185.0;
    private final static Double MIN_1M_HR_DREAM_EXTREME_TACHYCARDIA = 200.0;

    /**
     * For months 3 to 5, tachycardia drops to 180 and extreme tachycardia stays at 200. The lower
     * minimums still chain to 0.0 and 72.
     */
    private final static Double MIN_3M_HR_VIGIL_EXTREME_BRADYCARDIA = MIN_1M_HR_DREAM_EXTREME_BRADYCARDIA;
    private final static Double MIN_3M_HR_VIGIL_BRADYCARDIA = MIN_1M_HR_DREAM_STABLE;
    private final static Double MIN_3M_HR_VIGIL_STABLE = MIN_3M_HR_VIGIL_BRADYCARDIA;
    private final static Double MIN_3M_HR_VIGIL_TACHYCARDIA = 180.0;
    private final static Double MIN_3M_HR_VIGIL_EXTREME_TACHYCARDIA = 200.0;

    private final static Double MIN_3M_HR_DREAM_EXTREME_BRADYCARDIA = MIN_3M_HR_VIGIL_EXTREME_BRADYCARDIA;
    private final static Double MIN_3M_HR_DREAM_BRADYCARDIA = MIN_3M_HR_VIGIL_STABLE;
    private final static Double MIN_3M_HR_DREAM_STABLE = MIN_3M_HR_DREAM_BRADYCARDIA;
    private final static Double MIN_3M_HR_DREAM_TACHYCARDIA = 180.0;
    private final static Double MIN_3M_HR_DREAM_EXTREME_TACHYCARDIA = 200.0;

    /**
     * These 6-month constants put HR before the age in their names. The getMinHr helpers refer to
     * them under these names for months 6 to 8. Their values match the 3-month band: 0.0, 72, 72,
     * 180 and 200.
     */
    private final static Double MIN_HR_6M_VIGIL_EXTREME_BRADYCARDIA = MIN_3M_HR_DREAM_EXTREME_BRADYCARDIA;
    private final static Double MIN_HR_6M_VIGIL_BRADYCARDIA = MIN_3M_HR_DREAM_STABLE;
    private final static Double MIN_HR_6M_VIGIL_STABLE = MIN_HR_6M_VIGIL_BRADYCARDIA;
    private final static Double MIN_HR_6M_VIGIL_TACHYCARDIA = 180.0;
    private final static Double MIN_HR_6M_VIGIL_EXTREME_TACHYCARDIA = 200.0;

    private final static Double MIN_HR_6M_DREAM_EXTREME_BRADYCARDIA = MIN_HR_6M_VIGIL_EXTREME_BRADYCARDIA;
    private final static Double MIN_HR_6M_DREAM_BRADYCARDIA = MIN_HR_6M_VIGIL_STABLE;
    private final static Double MIN_HR_6M_DREAM_STABLE = MIN_HR_6M_DREAM_BRADYCARDIA;
    private final static Double MIN_HR_6M_DREAM_TACHYCARDIA = 180.0;
    private final static Double MIN_HR_6M_DREAM_EXTREME_TACHYCARDIA = 200.0;

    /**
     * From 9 months, the bradycardia and stable minimums are the literal 65.0 instead of chaining
     * to 72. A rate of 68 is therefore STABLE at 9 months but EXTREMEBRADYCARDIA at 8 months.
     * Extreme bradycardia still chains to 0.0.
     */
    private final static Double MIN_9M_HR_VIGIL_EXTREME_BRADYCARDIA = MIN_HR_6M_DREAM_EXTREME_BRADYCARDIA;
    private final static Double MIN_9M_HR_VIGIL_BRADYCARDIA = 65.0;
    private final static Double MIN_9M_HR_VIGIL_STABLE = 65.0;
    private final static Double MIN_9M_HR_VIGIL_TACHYCARDIA = 180.0;
    private final static Double MIN_9M_HR_VIGIL_EXTREME_TACHYCARDIA = 200.0;

    private final static Double MIN_9M_HR_DREAM_EXTREME_BRADYCARDIA = MIN_9M_HR_VIGIL_EXTREME_BRADYCARDIA;
    private final static Double MIN_9M_HR_DREAM_BRADYCARDIA = 65.0;
    private final static Double MIN_9M_HR_DREAM_STABLE = 65.0;
    private final static Double MIN_9M_HR_DREAM_TACHYCARDIA = 180.0;
    private final static Double MIN_9M_HR_DREAM_EXTREME_TACHYCARDIA = 200.0;

    private final static Double MIN_12M_HR_VIGIL_EXTREME_BRADYCARDIA = MIN_9M_HR_DREAM_EXTREME_BRADYCARDIA;
    private final static Double MIN_12M_HR_VIGIL_BRADYCARDIA = 65.0;
    private final static Double MIN_12M_HR_VIGIL_STABLE = 65.0;
    private final static Double MIN_12M_HR_VIGIL_TACHYCARDIA = 180.0;
    private final static Double MIN_12M_HR_VIGIL_EXTREME_TACHYCARDIA = 200.0;

    private final static Double MIN_12M_HR_DREAM_EXTREME_BRADYCARDIA = MIN_12M_HR_VIGIL_EXTREME_BRADYCARDIA;
    private final static Double MIN_12M_HR_DREAM_BRADYCARDIA = 65.0;
    private final static Double MIN_12M_HR_DREAM_STABLE = 65.0;
    private final static Double MIN_12M_HR_DREAM_TACHYCARDIA = 180.0;
    private final static Double MIN_12M_HR_DREAM_EXTREME_TACHYCARDIA = 200.0;

    /**
     * At 18 months and above, tachycardia starts at 170 and extreme tachycardia at 190.
     * Bradycardia and stable stay at 65.
     */
    private final static Double MIN_18M_HR_VIGIL_EXTREME_BRADYCARDIA = MIN_12M_HR_DREAM_EXTREME_BRADYCARDIA;
    private final static Double MIN_18M_HR_VIGIL_BRADYCARDIA = 65.0;
    private final static Double MIN_18M_HR_VIGIL_STABLE = 65.0;
    private final static Double MIN_18M_HR_VIGIL_TACHYCARDIA = 170.0;
    private final static Double MIN_18M_HR_VIGIL_EXTREME_TACHYCARDIA = 190.0;

    private final static Double MIN_18M_HR_DREAM_EXTREME_BRADYCARDIA = MIN_18M_HR_VIGIL_EXTREME_BRADYCARDIA;
    private final static Double MIN_18M_HR_DREAM_BRADYCARDIA = 65.0;
    private final static Double MIN_18M_HR_DREAM_STABLE = 65.0;
    private final static Double MIN_18M_HR_DREAM_TACHYCARDIA = 170.0;
    private final static Double MIN_18M_HR_DREAM_EXTREME_TACHYCARDIA = 190.0;

    /**
     * Temperature statuses rated LTE by getGravityTemperatureForStatus: the hypothermic band and
     * the highest fever band.
     */
    static final private List<Status> temperatureStatusLteList = Arrays.asList(Status.TEMPERATURE_HYPOTERMIC, Status
            .TEMPERATURE_SOHIGHTFEVER);
    /**
     * Temperature statuses rated ACUTE. LOWFEVER and STABLE are in neither this list nor the LTE
     * list, so they rate as NORMALITY.
     */
    static final private List<Status> temperatureStatusAcuteList = Arrays.asList(Status.TEMPERATURE_FEVER, Status
            .TEMPERATURE_HIGHTFEVER);
    /**
     * Temperature statuses that lead to the TEMPERATURE_HIGHT protocol. This list shares no member
     * with the low list, so the order in which getActionProtocolTemperatureForStatus checks the
     * two does not change the result.
     */
    static final private List<Status> temperatureHightActionProtocolList = Arrays.asList(Status.TEMPERATURE_FEVER,
                                                                                         Status.TEMPERATURE_HIGHTFEVER,
                                                                                         Status.TEMPERATURE_SOHIGHTFEVER);
    /**
     * Only the hypothermic status leads to the TEMPERATURE_LOW protocol.
     */
    static final private List<Status> temperatureLowActionProtocolList = Arrays.asList(Status.TEMPERATURE_HYPOTERMIC);
    /**
     * For SpO2, only SO_LOW rates LTE and only LOW rates ACUTE. STABLE and IDEAL fall through to
     * NORMALITY.
     */
    static final private List<Status> spO2StatusLteList = Collections.singletonList(Status.SPO2_SOLOW);
    static final private List<Status> spO2StatusAcuteList = Collections.singletonList(Status.SPO2_LOW);
    /**
     * Both low SpO2 statuses share the SPO2_LOW protocol. No list maps STABLE or IDEAL, so those
     * statuses yield a null protocol.
     */
    static final private List<Status> spO2LowActionProtocolList = Arrays.asList(Status.SPO2_LOW, Status.SPO2_SOLOW);
    /**
     * Heart-rate statuses rated LTE: the two extreme bands at either end of the scale.
     */
    static final private List<Status> CVS_STATUS_LTE_LIST = Arrays.asList(Status.HR_EXTREMEBRADYCARDIA, Status
            .HR_EXTREMETACHYCARDIA);
    /**
     * Heart-rate statuses rated ACUTE. HR_STABLE is in neither list, so it rates as NORMALITY.
     */
    static final private List<Status> CVS_STATUS_ACUTE_LIST = Arrays.asList(Status.HR_BRADYCARDIA, Status
            .HR_TACHYCARDIA);
    /**
     * Fast heart-rate statuses, both ordinary and extreme, map to HR_HIGHT; the slow ones in the
     * next list map to HR_LOW. HR_STABLE is in neither and gives null.
     */
    static final private List<Status> hrHightActionProtocolList = Arrays.asList(Status.HR_TACHYCARDIA, Status
            .HR_EXTREMETACHYCARDIA);
    static final private List<Status> hrLowActionProtocolList = Arrays.asList(Status.HR_BRADYCARDIA, Status
            .HR_EXTREMEBRADYCARDIA);

    /**
     * Marker for an invalid reading, returned by getInvalidValue. At -1.0 it lies below the 0.0
     * floor of every scale, so passing it to any of the three classifiers throws instead of
     * returning a status.
     */
    static final private Double INVALID_VALUE = -1.0;
    /**
     * Deviation limits handed out together by getChauvenetDeviationLimit: 15 for heart rate and 3
     * each for SpO2 and temperature.
     */
    static final private double CHAUVENET_HR_DEVIATION_LIMIT = 15.0;
    static final private double CHAUVENET_SPO2_DEVIATION_LIMIT = 3.0;
    static final private double CHAUVENET_TEMPERATURE_DEVIATION_LIMIT = 3.0;

    /**
     * Minimum count of valid values per minute, 3, returned by
     * getMinValidValuesByMinuteForStability.
     */
    static final private int VALID_VALUES_BY_MINUTE_FOR_STABILITY = 3;

    /**
     * Soft-transformation settings: an invalid-value maximum drag of 3, and percentage limits of
     * 20 for heart rate and 4 for SpO2. No temperature limit is defined, so
     * getSoftTransformationVitalSignalsPercentageLimit leaves temperature unset on the object it
     * returns.
     */
    static final private int SOFT_TRANSFORMATION_VITALSIGNALS_INVALID_MAX_DRAG = 3;
    static final private Double SOFT_TRANSFORMATION_VITALSIGNALS_HR_PERCENTAGE_LIMIT = 20.0;
    static final private Double SOFT_TRANSFORMATION_VITALSIGNALS_SPO2_PERCENTAGE_LIMIT = 4.0;

    /**
     * Occurrence counts for each gravity level. They are paired with the minutes-to-evaluate
     * values further down, and the getters pack each level's heart-rate, SpO2 and temperature
     * numbers into one VitalSignals. For LTE, every signal uses 4 occurrences and 4 minutes.
     */
    static final private Double HR_GRAVITY_OCURRENCES_FOR_LTE = 4.0;
    static final private Double HR_GRAVITY_OCURRENCES_FOR_ACUTE = 3.0;
    static final private Double HR_GRAVITY_OCURRENCES_FOR_NORMALITY = 3.0;
    static final private Double HR_GRAVITY_OCURRENCES_FOR_INDETERMINATE_DATA = 3.0;

    /**
     * Evaluation windows in minutes for heart rate. ACUTE has the longest window at 5; NORMALITY
     * and INDETERMINATE_DATA use 3.
     */
    static final private Double HR_GRAVITY_MINUTES_TO_EVALUATE_FOR_LTE = 4.0;
    static final private Double HR_GRAVITY_MINUTES_TO_EVALUATE_FOR_ACUTE = 5.0;
    static final private Double HR_GRAVITY_MINUTES_TO_EVALUATE_FOR_NORMALITY = 3.0;
    static final private Double HR_GRAVITY_MINUTES_TO_EVALUATE_FOR_INDETERMINATE_DATA = 3.0;

    /**
     * ACUTE for SpO2 needs 10 occurrences over 10 minutes, the largest ACUTE settings here. Heart
     * rate uses 3 over 5 and temperature 5 over 5.
     */
    static final private Double SPO2_GRAVITY_OCURRENCES_FOR_LTE = 4.0;
    static final private Double SPO2_GRAVITY_OCURRENCES_FOR_ACUTE = 10.0;
    static final private Double SPO2_GRAVITY_OCURRENCES_FOR_NORMALITY = 3.0;
    static final private Double SPO2_GRAVITY_OCURRENCES_FOR_INDETERMINATE_DATA = 3.0;

    static final private Double SPO2_GRAVITY_MINUTES_TO_EVALUATE_FOR_LTE = 4.0;
    static final private Double SPO2_GRAVITY_MINUTES_TO_EVALUATE_FOR_ACUTE = 10.0;
    static final private Double SPO2_GRAVITY_MINUTES_TO_EVALUATE_FOR_NORMALITY = 3.0;
    static final private Double SPO2_GRAVITY_MINUTES_TO_EVALUATE_FOR_INDETERMINATE_DATA = 3.0;

    /**
     * Temperature settings match heart rate except for ACUTE, which asks for 5 occurrences instead
     * of 3 within the same 5-minute window.
     */
    static final private Double TEMPERATURE_GRAVITY_OCURRENCES_FOR_LTE = 4.0;
    static final private Double TEMPERATURE_GRAVITY_OCURRENCES_FOR_ACUTE = 5.0;
    static final private Double TEMPERATURE_GRAVITY_OCURRENCES_FOR_NORMALITY = 3.0;
    static final private Double TEMPERATURE_GRAVITY_OCURRENCES_FOR_INDETERMINATE_DATA = 3.0;

    static final private Double TEMPERATURE_GRAVITY_MINUTES_TO_EVALUATE_FOR_LTE = 4.0;
    static final private Double TEMPERATURE_GRAVITY_MINUTES_TO_EVALUATE_FOR_ACUTE = 5.0;
    static final private Double TEMPERATURE_GRAVITY_MINUTES_TO_EVALUATE_FOR_NORMALITY = 3.0;
    static final private Double TEMPERATURE_GRAVITY_MINUTES_TO_EVALUATE_FOR_INDETERMINATE_DATA = 3.0;

    /**
     * Locale-specific messages, assigned once in the constructor and read only by
     * getLocalizedMessage.
     */
    private final ResourceBundle resourceBundle;

    /**
     * Loads the liip_core_messages bundle through standard ResourceBundle lookup, which falls back
     * through parent locales to the base bundle. If no bundle with that base name exists at all,
     * getBundle throws MissingResourceException and no instance is created.
     */
    public CvsConfiguration(Locale locale) {
        resourceBundle = ResourceBundle.getBundle("liip_core_messages", locale);
    }

    @Override
    public Double getInvalidValue() {
        return INVALID_VALUE;
    }

    /**
     * Each call builds a new VitalSignals, so a caller that changes the returned object does not
     * affect later calls. The same holds for every VitalSignals getter below.
     */
    @Override
    public IVitalSignals getChauvenetDeviationLimit() {
        IVitalSignals chauvenetDeviationLimit = new VitalSignals();
        chauvenetDeviationLimit.setHr(CHAUVENET_HR_DEVIATION_LIMIT);
        chauvenetDeviationLimit.setSpO2(CHAUVENET_SPO2_DEVIATION_LIMIT);
        chauvenetDeviationLimit.setTemperature(CHAUVENET_TEMPERATURE_DEVIATION_LIMIT);
        return chauvenetDeviationLimit;
    }

    /**
     * Only heart rate and SpO2 are set. Readers of the result should not expect a temperature
     * limit.
     */
    @Override
    public IVitalSignals getSoftTransformationVitalSignalsPercentageLimit() {
        IVitalSignals softTransformationVitalSignals = new VitalSignals();
        softTransformationVitalSignals.setHr(SOFT_TRANSFORMATION_VITALSIGNALS_HR_PERCENTAGE_LIMIT);
        softTransformationVitalSignals.setSpO2(SOFT_TRANSFORMATION_VITALSIGNALS_SPO2_PERCENTAGE_LIMIT);
        return softTransformationVitalSignals;
    }

    @Override
    public int getSoftTransformationVitalSignalsInvalidMaxDrag() {
        return SOFT_TRANSFORMATION_VITALSIGNALS_INVALID_MAX_DRAG;
    }

    /**
     * LTE occurrence counts: 4 for each of the three signals.
     */
    @Override
    public IVitalSignals getOcurrencesForLTE() {
        IVitalSignals ocurrencesToGravityLTE = new VitalSignals();
        ocurrencesToGravityLTE.setHr(HR_GRAVITY_OCURRENCES_FOR_LTE);
        ocurrencesToGravityLTE.setSpO2(SPO2_GRAVITY_OCURRENCES_FOR_LTE);
        ocurrencesToGravityLTE.setTemperature(TEMPERATURE_GRAVITY_OCURRENCES_FOR_LTE);
        return ocurrencesToGravityLTE;
    }

    /**
     * ACUTE occurrence counts: 3 for heart rate, 10 for SpO2 and 5 for temperature.
     */
    @Override
    public IVitalSignals getOcurrencesForAcute() {
        IVitalSignals ocurrencesToGravityAcute = new VitalSignals();
        ocurrencesToGravityAcute.setHr(HR_GRAVITY_OCURRENCES_FOR_ACUTE);
        ocurrencesToGravityAcute.setSpO2(SPO2_GRAVITY_OCURRENCES_FOR_ACUTE);
        ocurrencesToGravityAcute.setTemperature(TEMPERATURE_GRAVITY_OCURRENCES_FOR_ACUTE);
        return ocurrencesToGravityAcute;
    }

    /**
     * NORMALITY asks for 3 occurrences of each signal, the same as INDETERMINATE_DATA.
     */
    @Override
    public IVitalSignals getOcurrencesForNormality() {
        IVitalSignals ocurrencesForNormality = new VitalSignals();
        ocurrencesForNormality.setHr(HR_GRAVITY_OCURRENCES_FOR_NORMALITY);
        ocurrencesForNormality.setSpO2(SPO2_GRAVITY_OCURRENCES_FOR_NORMALITY);
        ocurrencesForNormality.setTemperature(TEMPERATURE_GRAVITY_OCURRENCES_FOR_NORMALITY);
        return ocurrencesForNormality;
    }

    @Override
    public IVitalSignals getOcurrencesForIndeterminateData() {
        IVitalSignals ocurrencesForIndeterminateData = new VitalSignals();
        ocurrencesForIndeterminateData.setHr(HR_GRAVITY_OCURRENCES_FOR_INDETERMINATE_DATA);
        ocurrencesForIndeterminateData.setSpO2(SPO2_GRAVITY_OCURRENCES_FOR_INDETERMINATE_DATA);
        ocurrencesForIndeterminateData.setTemperature(TEMPERATURE_GRAVITY_OCURRENCES_FOR_INDETERMINATE_DATA);
        return ocurrencesForIndeterminateData;
    }

    /**
     * LTE windows: 4 minutes for each signal, matching the LTE occurrence counts.
     */
    @Override
    public IVitalSignals getMinutesToEvaluateForLTE() {
        IVitalSignals minutesToEvaluateLTE = new VitalSignals();
        minutesToEvaluateLTE.setHr(HR_GRAVITY_MINUTES_TO_EVALUATE_FOR_LTE);
        minutesToEvaluateLTE.setSpO2(SPO2_GRAVITY_MINUTES_TO_EVALUATE_FOR_LTE);
        minutesToEvaluateLTE.setTemperature(TEMPERATURE_GRAVITY_MINUTES_TO_EVALUATE_FOR_LTE);
        return minutesToEvaluateLTE;
    }

    /**
     * ACUTE windows: 5 minutes for heart rate and temperature and 10 for SpO2.
     */
    @Override
    public IVitalSignals getMinutesToEvaluateForAcute() {
        IVitalSignals minutesToEvaluateAcute = new VitalSignals();
        minutesToEvaluateAcute.setHr(HR_GRAVITY_MINUTES_TO_EVALUATE_FOR_ACUTE);
        minutesToEvaluateAcute.setSpO2(SPO2_GRAVITY_MINUTES_TO_EVALUATE_FOR_ACUTE);
        minutesToEvaluateAcute.setTemperature(TEMPERATURE_GRAVITY_MINUTES_TO_EVALUATE_FOR_ACUTE);
        return minutesToEvaluateAcute;
    }

    @Override
    public IVitalSignals getMinutesToEvaluateForNormality() {
        IVitalSignals minutesToEvaluateNormality = new VitalSignals();
        minutesToEvaluateNormality.setHr(HR_GRAVITY_MINUTES_TO_EVALUATE_FOR_NORMALITY);
        minutesToEvaluateNormality.setSpO2(SPO2_GRAVITY_MINUTES_TO_EVALUATE_FOR_NORMALITY);
        minutesToEvaluateNormality.setTemperature(TEMPERATURE_GRAVITY_MINUTES_TO_EVALUATE_FOR_NORMALITY);
        return minutesToEvaluateNormality;
    }

    @Override
    public IVitalSignals getMinutesToEvaluateForIndeterminateData() {
        IVitalSignals minutesToEvaluateIndeterminateData = new VitalSignals();
        minutesToEvaluateIndeterminateData.setHr(HR_GRAVITY_MINUTES_TO_EVALUATE_FOR_INDETERMINATE_DATA);
        minutesToEvaluateIndeterminateData.setSpO2(SPO2_GRAVITY_MINUTES_TO_EVALUATE_FOR_INDETERMINATE_DATA);
        minutesToEvaluateIndeterminateData.setTemperature(TEMPERATURE_GRAVITY_MINUTES_TO_EVALUATE_FOR_INDETERMINATE_DATA);
        return minutesToEvaluateIndeterminateData;
    }

    @Override
    public int getMinValidValuesByMinuteForStability() {
        return VALID_VALUES_BY_MINUTE_FOR_STABILITY;
    }

    @Override
    public Double getMinTemperatureForStatus(Status status, int months, PhysiologicalState state) {
        switch (status) {
            case TEMPERATURE_HYPOTERMIC:
                return getMinTemperatureHypotermic(months, state);
            case TEMPERATURE_STABLE:
                return getMinTemperatureStable(months, state);
            case TEMPERATURE_LOWFEVER:
                return getMinTemperatureLowFever(months, state);
            case TEMPERATURE_FEVER:
                return getMinTemperatureFever(months, state);
            case TEMPERATURE_HIGHTFEVER:
                return getMinTemperatureHightFever(months, state);
            case TEMPERATURE_SOHIGHTFEVER:
                return getMinTemperatureSoHightFever(months, state);
            default:
                throw new RuntimeException(String.format("Temperature status %s not exists", status));
        }
    }

    @Override
    public Double getMinSpO2ForStatus(Status status, int months, PhysiologicalState state) {
        switch (status) {
            case SPO2_SOLOW:
                return getMinSpO2SoLow(months, state);
            case SPO2_LOW:
                return getMinSpO2Low(months, state);
            case SPO2_STABLE:
                return getMinSpO2Stable(months, state);
            case SPO2_IDEAL:
                return getMinSpO2Ideal(months, state);
            default:
                throw new RuntimeException(String.format("SpO2 status %s not exists", status));
        }
    }

    @Override
    public Double getMinHrForStatus(Status status, int months, PhysiologicalState state) {
        switch (status) {
            case HR_EXTREMEBRADYCARDIA:
                return getMinHrExtremeBradycardia(months, state);
            case HR_BRADYCARDIA:
                return getMinHrBradycardia(months, state);
            case HR_STABLE:
                return getMinHrStable(months, state);
            case HR_TACHYCARDIA:
                return getMinHrTachycardia(months, state);
            case HR_EXTREMETACHYCARDIA:
                return getMinHrExtremeTachycardia(months, state);
            default:
                throw new RuntimeException(String.format("Hr status %s not exists", status));
        }
    }

    @Override
    public String getMessageTemperatureForStatus(Status status) {
        switch (status) {
            case TEMPERATURE_HYPOTERMIC:
                return getMessageTemperatureHypotermic();
            case TEMPERATURE_STABLE:
                return getMessageTemperatureStable();
            case TEMPERATURE_LOWFEVER:
                return getMessageTemperatureLowFever();
            case TEMPERATURE_FEVER:
                return getMessageTemperatureFever();
            case TEMPERATURE_HIGHTFEVER:
                return getMessageTemperatureHightFever();
            case TEMPERATURE_SOHIGHTFEVER:
                return getMessageTemperatureSoHightFever();
            default:
                throw new RuntimeException(String.format("Temperature status %s not exists", status));
        }
    }

    @Override
    public String getMessageSpO2ForStatus(Status status) {
        switch (status) {
            case SPO2_SOLOW:
                return getMessageSpO2SoLow();
            case SPO2_LOW:
                return getMessageSpO2Low();
            case SPO2_STABLE:
                return getMessageSpO2Stable();
            case SPO2_IDEAL:
                return getMessageSpO2Ideal();
            default:
                throw new RuntimeException(String.format("SpO2 status %s not exists", status));
        }
    }

    @Override
    public String getMessageHrForStatus(Status status) {
        switch (status) {
            case HR_EXTREMEBRADYCARDIA:
                return getMessageHrExtremeBradycardia();
            case HR_BRADYCARDIA:
                return getMessageHrBradycardia();
            case HR_STABLE:
                return getMessageHrStable();
            case HR_TACHYCARDIA:
                return getMessageHrTachycardia();
            case HR_EXTREMETACHYCARDIA:
                return getMessageHrExtremeTachycardia();
            default:
                throw new RuntimeException(String.format("Hr status %s not exists", status));
        }
    }

    @Override
    public Gravity getGravityTemperatureForStatus(Status status) {
        if (temperatureStatusLteList.contains(status))
            return Gravity.LTE;
        if (temperatureStatusAcuteList.contains(status))
            return Gravity.ACUTE;
        return Gravity.NORMALITY;
    }

    @Override
    public Gravity getGravitySpO2ForStatus(Status status) {
        if (spO2StatusLteList.contains(status))
            return Gravity.LTE;
        if (spO2StatusAcuteList.contains(status))
            return Gravity.ACUTE;
        return Gravity.NORMALITY;
    }

    @Override
    public Gravity getGravityHrForStatus(Status status) {
        if (CVS_STATUS_LTE_LIST.contains(status))
            return Gravity.LTE;
        if (CVS_STATUS_ACUTE_LIST.contains(status))
            return Gravity.ACUTE;
        return Gravity.NORMALITY;
    }

    @Override
    public String getSIBGravityMessage(SIBGravity gravity) {
        if (gravity.getGlobalGravity() == null) {
            return null;
        }
        // LTE, NORMALITY, INDETERMINATE_DATA and UNSTABLE_DATA map straight to a global key. Only
        // ACUTE looks into the individual signals.
        switch (gravity.getGlobalGravity()) {
            case LTE:
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_LTE");
            case ACUTE:
                // Signals are checked in a fixed priority, SpO2, then heart rate, then
                // temperature, and the first one rated LTE or ACUTE supplies the message. Because
                // && binds tighter than ||, an LTE signal is chosen whatever its status, while an
                // ACUTE signal is chosen only when its status is not null.
                if (gravity.getSpO2Gravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getSpO2Gravity().getGravity().equals(Gravity.ACUTE) && gravity.getSpO2Gravity()
                                .getStatus() != null)
                    return getMessageSpO2ForStatus(gravity.getSpO2Gravity().getStatus());
                // Heart rate is consulted only when SpO2 did not qualify. The same precedence
                // applies: LTE alone is enough, while ACUTE also needs a non-null status.
                if (gravity.getHrGravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getHrGravity().getGravity().equals(Gravity.ACUTE) && gravity.getHrGravity().getStatus
                                () != null)
                    return getMessageHrForStatus(gravity.getHrGravity().getStatus());
                // Temperature is the last signal consulted, under the same precedence.
                if (gravity.getTemperatureGravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getTemperatureGravity().getGravity().equals(Gravity.ACUTE) && gravity
                                .getTemperatureGravity().getStatus() != null)
                    return getMessageTemperatureForStatus(gravity.getTemperatureGravity().getStatus());
                // Reached when the global gravity is ACUTE but no single signal qualifies, for
                // example when all three are NORMALITY, or ACUTE with a null status.
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_ACUTE");
            case NORMALITY:
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_NORMALITY");
            case INDETERMINATE_DATA:
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_INDETERMINATE_DATA");
            case UNSTABLE_DATA:
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_UNSTABLE_DATA");
        }
        // Returned only for a global gravity value that none of the cases above covers.
        return "";
    }

    @Override
    public String getSIBGravityMessageDetails(SIBGravity gravity) {
        // Returns null for every input, so callers get no detail text from this configuration.
        return null;
    }

    @Override
    public String getSIBGravityMessage(SIBGravity gravity, int months, PhysiologicalState state) {
        if (gravity.getGlobalGravity() == null) {
            return null;
        }
        switch (gravity.getGlobalGravity()) {
            case LTE:
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_LTE");
            case ACUTE:
                // No null-status check is needed because the status is computed here. A value
                // below the 0.0 floor makes getSpO2Status throw, and that exception passes out of
                // this method.
                if (gravity.getSpO2Gravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getSpO2Gravity().getGravity().equals(Gravity.ACUTE))
                    return getMessageSpO2ForStatus(getSpO2Status(months, state, gravity.getSpO2Gravity().getValue
                            ()));
                // Heart rate is reclassified only when SpO2 is not LTE or ACUTE. Example: a value
                // of 215 at 0 months gives HR_EXTREMETACHYCARDIA and its message key.
                if (gravity.getHrGravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getHrGravity().getGravity().equals(Gravity.ACUTE))
                    return getMessageHrForStatus(getHrStatus(months, state, gravity.getHrGravity().getValue()));
                // Temperature is consulted last. Example: a value of 39.0 classifies as
                // TEMPERATURE_HIGHTFEVER and returns MESSAGE_TEMPERATURE_HIGHT_FEVER.
                if (gravity.getTemperatureGravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getTemperatureGravity().getGravity().equals(Gravity.ACUTE))
                    return getMessageTemperatureForStatus(getTemperatureStatus(months, state, gravity
                            .getTemperatureGravity().getValue()));
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_ACUTE");
            case NORMALITY:
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_NORMALITY");
            case INDETERMINATE_DATA:
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_INDETERMINATE_DATA");
            case UNSTABLE_DATA:
                return getMessageKey("MESSAGE_GLOBAL_GRAVITY_UNSTABLE_DATA");
        }
        return "";
    }

    @Override
    public ActionProtocol getSIBGravityActionProtocol(SIBGravity gravity, int months, PhysiologicalState state) {
        if (gravity.getGlobalGravity() == null) {
            return null;
        }
        switch (gravity.getGlobalGravity()) {
            case LTE:
                return ActionProtocol.GENERIC_LTE;
            case ACUTE:
                // Once a signal qualifies, its protocol is returned even when it is null. Example:
                // an ACUTE SpO2 gravity with value 92 at 2 months in VIGIL classifies as
                // SPO2_STABLE. That status is not in spO2LowActionProtocolList, so the method
                // returns null without consulting heart rate or temperature.
                if (gravity.getSpO2Gravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getSpO2Gravity().getGravity().equals(Gravity.ACUTE))
                    return getActionProtocolSpO2ForStatus(getSpO2Status(months, state, gravity.getSpO2Gravity()
                            .getValue()));
                // The heart-rate protocol comes from the reclassified status. Example: a value of
                // 150 at 0 months is HR_STABLE, which is in neither heart-rate protocol list, so
                // the result is null.
                if (gravity.getHrGravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getHrGravity().getGravity().equals(Gravity.ACUTE))
                    return getActionProtocolHrForStatus(getHrStatus(months, state, gravity.getHrGravity().getValue()));
                if (gravity.getTemperatureGravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getTemperatureGravity().getGravity().equals(Gravity.ACUTE))
                    return getActionProtocolTemperatureForStatus(getTemperatureStatus(months, state, gravity
                            .getTemperatureGravity().getValue()));
                // Reached when the global gravity is ACUTE but no signal is rated LTE or ACUTE.
                return ActionProtocol.GENERIC_ACUTE;
        }
        return null;
    }

    @Override
    public ActionProtocol getSIBGravityActionProtocol(SIBGravity gravity) {
        if (gravity.getGlobalGravity() == null) {
            return null;
        }
        switch (gravity.getGlobalGravity()) {
            case LTE:
                return ActionProtocol.GENERIC_LTE;
            case ACUTE:
                if (gravity.getSpO2Gravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getSpO2Gravity().getGravity().equals(Gravity.ACUTE))
                    return getActionProtocolSpO2ForStatus(gravity.getSpO2Gravity().getStatus());
                if (gravity.getHrGravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getHrGravity().getGravity().equals(Gravity.ACUTE))
                    return getActionProtocolHrForStatus(gravity.getHrGravity().getStatus());
                if (gravity.getTemperatureGravity().getGravity().equals(Gravity.LTE) ||
                        gravity.getTemperatureGravity().getGravity().equals(Gravity.ACUTE))
                    return getActionProtocolTemperatureForStatus(gravity.getTemperatureGravity().getStatus());
                return ActionProtocol.GENERIC_ACUTE;
        }
        return null;
    }

    /**
     * The high list is checked first. TEMPERATURE_LOWFEVER and TEMPERATURE_STABLE are in neither
     * list and give null.
     */
    private ActionProtocol getActionProtocolTemperatureForStatus(Status status) {
        if (temperatureHightActionProtocolList.contains(status))
            return ActionProtocol.TEMPERATURE_HIGHT;
        else if (temperatureLowActionProtocolList.contains(status))
            return ActionProtocol.TEMPERATURE_LOW;
        return null;
    }

    /**
     * HR_STABLE is in neither list and gives null. So does a status belonging to another signal.
     */
    private ActionProtocol getActionProtocolHrForStatus(Status status) {
        if (hrHightActionProtocolList.contains(status))
            return ActionProtocol.HR_HIGHT;
        else if (hrLowActionProtocolList.contains(status))
            return ActionProtocol.HR_LOW;
        return null;
    }

    /**
     * Only the two low SpO2 statuses map to a protocol. Every other status returns null.
     */
    private ActionProtocol getActionProtocolSpO2ForStatus(Status status) {
        if (spO2LowActionProtocolList.contains(status))
            return ActionProtocol.SPO2_LOW;
        return null;
    }

    /**
     * Age bands: months below 1 use the 0M constants, 1–2 use 1M, 3–5 use 3M, 6–8 use 6M, 9–11 use
     * 9M, 12–17 use 12M, and 18 or more use 18M. Negative months fall into the 0M band. Any state
     * other than VIGIL takes the DREAM value, and a null state throws NullPointerException from
     * equals. The other helpers choose bands the same way.
     */
    private Double getMinTemperatureHypotermic(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_TEMPERATURE_VIGIL_HYPOTERMIC :
                    MIN_0M_TEMPERATURE_DREAM_HYPOTERMIC;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_TEMPERATURE_VIGIL_HYPOTERMIC :
                    MIN_1M_TEMPERATURE_DREAM_HYPOTERMIC;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_TEMPERATURE_VIGIL_HYPOTERMIC :
                    MIN_3M_TEMPERATURE_DREAM_HYPOTERMIC;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_TEMPERATURE_VIGIL_HYPOTERMIC :
                    MIN_6M_TEMPERATURE_DREAM_HYPOTERMIC;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_TEMPERATURE_VIGIL_HYPOTERMIC :
                    MIN_9M_TEMPERATURE_DREAM_HYPOTERMIC;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_TEMPERATURE_VIGIL_HYPOTERMIC :
                    MIN_12M_TEMPERATURE_DREAM_HYPOTERMIC;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_TEMPERATURE_VIGIL_HYPOTERMIC :
                    MIN_18M_TEMPERATURE_DREAM_HYPOTERMIC;
        }
    }

    /**
     * With the present constants every branch yields 25.0, so the result depends on age or state
     * only once a band's constant is changed to a different value.
     */
    private Double getMinTemperatureStable(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_TEMPERATURE_VIGIL_STABLE :
                    MIN_0M_TEMPERATURE_DREAM_STABLE;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_TEMPERATURE_VIGIL_STABLE :
                    MIN_1M_TEMPERATURE_DREAM_STABLE;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_TEMPERATURE_VIGIL_STABLE :
                    MIN_3M_TEMPERATURE_DREAM_STABLE;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_TEMPERATURE_VIGIL_STABLE :
                    MIN_6M_TEMPERATURE_DREAM_STABLE;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_TEMPERATURE_VIGIL_STABLE :
                    MIN_9M_TEMPERATURE_DREAM_STABLE;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_TEMPERATURE_VIGIL_STABLE :
                    MIN_12M_TEMPERATURE_DREAM_STABLE;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_TEMPERATURE_VIGIL_STABLE :
                    MIN_18M_TEMPERATURE_DREAM_STABLE;
        }
    }

    /**
     * Every branch resolves to 37.4, the same value getMinTemperatureFever returns. This equality
     * is why LOWFEVER is not reported.
     */
    private Double getMinTemperatureLowFever(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_TEMPERATURE_VIGIL_LOW_FEVER :
                    MIN_0M_TEMPERATURE_DREAM_LOW_FEVER;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_TEMPERATURE_VIGIL_LOW_FEVER :
                    MIN_1M_TEMPERATURE_DREAM_LOW_FEVER;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_TEMPERATURE_VIGIL_LOW_FEVER :
                    MIN_3M_TEMPERATURE_DREAM_LOW_FEVER;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_TEMPERATURE_VIGIL_LOW_FEVER :
                    MIN_6M_TEMPERATURE_DREAM_LOW_FEVER;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_TEMPERATURE_VIGIL_LOW_FEVER :
                    MIN_9M_TEMPERATURE_DREAM_LOW_FEVER;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_TEMPERATURE_VIGIL_LOW_FEVER :
                    MIN_12M_TEMPERATURE_DREAM_LOW_FEVER;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_TEMPERATURE_VIGIL_LOW_FEVER :
                    MIN_18M_TEMPERATURE_DREAM_LOW_FEVER;
        }
    }

    /**
     * Every branch resolves to 37.4 in both states.
     */
    private Double getMinTemperatureFever(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_TEMPERATURE_VIGIL_FEVER :
                    MIN_0M_TEMPERATURE_DREAM_FEVER;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_TEMPERATURE_VIGIL_FEVER :
                    MIN_1M_TEMPERATURE_DREAM_FEVER;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_TEMPERATURE_VIGIL_FEVER :
                    MIN_3M_TEMPERATURE_DREAM_FEVER;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_TEMPERATURE_VIGIL_FEVER :
                    MIN_6M_TEMPERATURE_DREAM_FEVER;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_TEMPERATURE_VIGIL_FEVER :
                    MIN_9M_TEMPERATURE_DREAM_FEVER;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_TEMPERATURE_VIGIL_FEVER :
                    MIN_12M_TEMPERATURE_DREAM_FEVER;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_TEMPERATURE_VIGIL_FEVER :
                    MIN_18M_TEMPERATURE_DREAM_FEVER;
        }
    }

    /**
     * Every branch resolves to 38.5 in both states.
     */
    private Double getMinTemperatureHightFever(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_TEMPERATURE_VIGIL_HIGHT_FEVER :
                    MIN_0M_TEMPERATURE_DREAM_HIGHT_FEVER;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_TEMPERATURE_VIGIL_HIGHT_FEVER :
                    MIN_1M_TEMPERATURE_DREAM_HIGHT_FEVER;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_TEMPERATURE_VIGIL_HIGHT_FEVER :
                    MIN_3M_TEMPERATURE_DREAM_HIGHT_FEVER;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_TEMPERATURE_VIGIL_HIGHT_FEVER :
                    MIN_6M_TEMPERATURE_DREAM_HIGHT_FEVER;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_TEMPERATURE_VIGIL_HIGHT_FEVER :
                    MIN_9M_TEMPERATURE_DREAM_HIGHT_FEVER;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_TEMPERATURE_VIGIL_HIGHT_FEVER :
                    MIN_12M_TEMPERATURE_DREAM_HIGHT_FEVER;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_TEMPERATURE_VIGIL_HIGHT_FEVER :
                    MIN_18M_TEMPERATURE_DREAM_HIGHT_FEVER;
        }
    }

    /**
     * Every branch resolves to 60.0, the top band of the temperature scale.
     */
    private Double getMinTemperatureSoHightFever(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER :
                    MIN_0M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER :
                    MIN_1M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER :
                    MIN_3M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER :
                    MIN_6M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER :
                    MIN_9M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER :
                    MIN_12M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_TEMPERATURE_VIGIL_SO_HIGHT_FEVER :
                    MIN_18M_TEMPERATURE_DREAM_SO_HIGHT_FEVER;
        }
    }

    /**
     * Every branch resolves to 0.0, the SpO2 floor.
     */
    private Double getMinSpO2SoLow(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_SPO2_VIGIL_SO_LOW : MIN_0M_SPO2_DREAM_SO_LOW;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_SPO2_VIGIL_SO_LOW : MIN_1M_SPO2_DREAM_SO_LOW;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_SPO2_VIGIL_SO_LOW : MIN_3M_SPO2_DREAM_SO_LOW;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_SPO2_VIGIL_SO_LOW : MIN_6M_SPO2_DREAM_SO_LOW;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_SPO2_VIGIL_SO_LOW : MIN_9M_SPO2_DREAM_SO_LOW;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_SPO2_VIGIL_SO_LOW : MIN_12M_SPO2_DREAM_SO_LOW;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_SPO2_VIGIL_SO_LOW : MIN_18M_SPO2_DREAM_SO_LOW;
        }
    }

    /**
     * Every branch resolves to 85.0.
     */
    private Double getMinSpO2Low(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_SPO2_VIGIL_LOW : MIN_0M_SPO2_DREAM_LOW;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_SPO2_VIGIL_LOW : MIN_1M_SPO2_DREAM_LOW;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_SPO2_VIGIL_LOW : MIN_3M_SPO2_DREAM_LOW;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_SPO2_VIGIL_LOW : MIN_6M_SPO2_DREAM_LOW;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_SPO2_VIGIL_LOW : MIN_9M_SPO2_DREAM_LOW;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_SPO2_VIGIL_LOW : MIN_12M_SPO2_DREAM_LOW;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_SPO2_VIGIL_LOW : MIN_18M_SPO2_DREAM_LOW;
        }
    }

    /**
     * Every branch resolves to the literal 90.0 repeated in each block.
     */
    private Double getMinSpO2Stable(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_SPO2_VIGIL_STABLE : MIN_0M_SPO2_DREAM_STABLE;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_SPO2_VIGIL_STABLE : MIN_1M_SPO2_DREAM_STABLE;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_SPO2_VIGIL_STABLE : MIN_3M_SPO2_DREAM_STABLE;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_SPO2_VIGIL_STABLE : MIN_6M_SPO2_DREAM_STABLE;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_SPO2_VIGIL_STABLE : MIN_9M_SPO2_DREAM_STABLE;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_SPO2_VIGIL_STABLE : MIN_12M_SPO2_DREAM_STABLE;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_SPO2_VIGIL_STABLE : MIN_18M_SPO2_DREAM_STABLE;
        }
    }

    /**
     * Every branch resolves to 95.0. A reading exactly at that value counts as IDEAL, because the
     * classifiers compare with >=.
     */
    private Double getMinSpO2Ideal(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_SPO2_VIGIL_IDEAL : MIN_0M_SPO2_DREAM_IDEAL;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_SPO2_VIGIL_IDEAL : MIN_1M_SPO2_DREAM_IDEAL;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_SPO2_VIGIL_IDEAL : MIN_3M_SPO2_DREAM_IDEAL;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_6M_SPO2_VIGIL_IDEAL : MIN_6M_SPO2_DREAM_IDEAL;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_SPO2_VIGIL_IDEAL : MIN_9M_SPO2_DREAM_IDEAL;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_SPO2_VIGIL_IDEAL : MIN_12M_SPO2_DREAM_IDEAL;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_SPO2_VIGIL_IDEAL : MIN_18M_SPO2_DREAM_IDEAL;
        }
    }

    /**
     * Every branch resolves to 0.0, the heart-rate floor.
     */
    private Double getMinHrExtremeBradycardia(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_HR_VIGIL_EXTREME_BRADYCARDIA :
                    MIN_0M_HR_DREAM_EXTREME_BRADYCARDIA;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_HR_VIGIL_EXTREME_BRADYCARDIA :
                    MIN_1M_HR_DREAM_EXTREME_BRADYCARDIA;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_HR_VIGIL_EXTREME_BRADYCARDIA :
                    MIN_3M_HR_DREAM_EXTREME_BRADYCARDIA;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_HR_6M_VIGIL_EXTREME_BRADYCARDIA :
                    MIN_HR_6M_DREAM_EXTREME_BRADYCARDIA;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_HR_VIGIL_EXTREME_BRADYCARDIA :
                    MIN_9M_HR_DREAM_EXTREME_BRADYCARDIA;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_HR_VIGIL_EXTREME_BRADYCARDIA :
                    MIN_12M_HR_DREAM_EXTREME_BRADYCARDIA;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_HR_VIGIL_EXTREME_BRADYCARDIA :
                    MIN_18M_HR_DREAM_EXTREME_BRADYCARDIA;
        }
    }

    /**
     * Returns 72 below 9 months and 65 from 9 months on, in either state. Example: months 8 falls
     * in the 6-month band and gets 72, while months 9 gets 65.
     */
    private Double getMinHrBradycardia(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_HR_VIGIL_BRADYCARDIA : MIN_0M_HR_DREAM_BRADYCARDIA;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_HR_VIGIL_BRADYCARDIA : MIN_1M_HR_DREAM_BRADYCARDIA;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_HR_VIGIL_BRADYCARDIA : MIN_3M_HR_DREAM_BRADYCARDIA;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_HR_6M_VIGIL_BRADYCARDIA : MIN_HR_6M_DREAM_BRADYCARDIA;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_HR_VIGIL_BRADYCARDIA : MIN_9M_HR_DREAM_BRADYCARDIA;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_HR_VIGIL_BRADYCARDIA : MIN_12M_HR_DREAM_BRADYCARDIA;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_HR_VIGIL_BRADYCARDIA : MIN_18M_HR_DREAM_BRADYCARDIA;
        }
    }

    /**
     * Returns the same values as getMinHrBradycardia for every age and state. That equality is why
     * getHrStatus, which tests STABLE first, does not return BRADYCARDIA with the present
     * constants.
     */
    private Double getMinHrStable(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_HR_VIGIL_STABLE : MIN_0M_HR_DREAM_STABLE;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_HR_VIGIL_STABLE : MIN_1M_HR_DREAM_STABLE;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_HR_VIGIL_STABLE : MIN_3M_HR_DREAM_STABLE;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_HR_6M_VIGIL_STABLE : MIN_HR_6M_DREAM_STABLE;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_HR_VIGIL_STABLE : MIN_9M_HR_DREAM_STABLE;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_HR_VIGIL_STABLE : MIN_12M_HR_DREAM_STABLE;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_HR_VIGIL_STABLE : MIN_18M_HR_DREAM_STABLE;
        }
    }

    /**
     * Returns 195 below 1 month, 185 for months 1–2, 180 for months 3–17 and 170 from 18 months,
     * in either state.
     */
    private Double getMinHrTachycardia(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_HR_VIGIL_TACHYCARDIA : MIN_0M_HR_DREAM_TACHYCARDIA;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_HR_VIGIL_TACHYCARDIA : MIN_1M_HR_DREAM_TACHYCARDIA;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_HR_VIGIL_TACHYCARDIA : MIN_3M_HR_DREAM_TACHYCARDIA;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_HR_6M_VIGIL_TACHYCARDIA : MIN_HR_6M_DREAM_TACHYCARDIA;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_HR_VIGIL_TACHYCARDIA : MIN_9M_HR_DREAM_TACHYCARDIA;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_HR_VIGIL_TACHYCARDIA : MIN_12M_HR_DREAM_TACHYCARDIA;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_HR_VIGIL_TACHYCARDIA : MIN_18M_HR_DREAM_TACHYCARDIA;
        }
    }

    /**
     * Returns 210 below 1 month, 200 for months 1–17 and 190 from 18 months, in either state.
     */
    private Double getMinHrExtremeTachycardia(int months, PhysiologicalState state) {
        if (months < 1) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_0M_HR_VIGIL_EXTREME_TACHYCARDIA :
                    MIN_0M_HR_DREAM_EXTREME_TACHYCARDIA;
        } else if (months < 3) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_1M_HR_VIGIL_EXTREME_TACHYCARDIA :
                    MIN_1M_HR_DREAM_EXTREME_TACHYCARDIA;
        } else if (months < 6) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_3M_HR_VIGIL_EXTREME_TACHYCARDIA :
                    MIN_3M_HR_DREAM_EXTREME_TACHYCARDIA;
        } else if (months < 9) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_HR_6M_VIGIL_EXTREME_TACHYCARDIA :
                    MIN_HR_6M_DREAM_EXTREME_TACHYCARDIA;
        } else if (months < 12) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_9M_HR_VIGIL_EXTREME_TACHYCARDIA :
                    MIN_9M_HR_DREAM_EXTREME_TACHYCARDIA;
        } else if (months < 18) {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_12M_HR_VIGIL_EXTREME_TACHYCARDIA :
                    MIN_12M_HR_DREAM_EXTREME_TACHYCARDIA;
        } else {
            return state.equals(PhysiologicalState.VIGIL) ? MIN_18M_HR_VIGIL_EXTREME_TACHYCARDIA :
                    MIN_18M_HR_DREAM_EXTREME_TACHYCARDIA;
        }
    }

    /**
     * Each message helper returns a resource key through getMessageKey. A key must match an entry
     * in liip_core_messages for getLocalizedMessage to translate it; otherwise getLocalizedMessage
     * returns the key itself.
     */
    private String getMessageTemperatureHypotermic() {
        return getMessageKey("MESSAGE_TEMPERATURE_HYPOTERMIC");
    }

    private String getMessageTemperatureStable() {
        return getMessageKey("MESSAGE_TEMPERATURE_STABLE");
    }

    private String getMessageTemperatureLowFever() {
        return getMessageKey("MESSAGE_TEMPERATURE_LOW_FEVER");
    }

    private String getMessageTemperatureFever() {
        return getMessageKey("MESSAGE_TEMPERATURE_FEVER");
    }

    private String getMessageTemperatureHightFever() {
        return getMessageKey("MESSAGE_TEMPERATURE_HIGHT_FEVER");
    }

    private String getMessageTemperatureSoHightFever() {
        return getMessageKey("MESSAGE_TEMPERATURE_SO_HIGHT_FEVER");
    }

    /**
     * SpO2 message keys, one per status, reached through getMessageSpO2ForStatus.
     */
    private String getMessageSpO2SoLow() {
        return getMessageKey("MESSAGE_SPO2_SO_LOW");
    }

    private String getMessageSpO2Low() {
        return getMessageKey("MESSAGE_SPO2_LOW");
    }

    private String getMessageSpO2Stable() {
        return getMessageKey("MESSAGE_SPO2_STABLE");
    }

    private String getMessageSpO2Ideal() {
        return getMessageKey("MESSAGE_SPO2_IDEAL");
    }

    /**
     * Heart-rate message keys, one per status, reached through getMessageHrForStatus.
     */
    private String getMessageHrExtremeBradycardia() {
        return getMessageKey("MESSAGE_HR_EXTREME_BRADYCARDIA");
    }

    private String getMessageHrBradycardia() {
        return getMessageKey("MESSAGE_HR_BRADYCARDIA");
    }

    private String getMessageHrStable() {
        return getMessageKey("MESSAGE_HR_STABLE");
    }

    private String getMessageHrTachycardia() {
        return getMessageKey("MESSAGE_HR_TACHYCARDIA");
    }

    private String getMessageHrExtremeTachycardia() {
        return getMessageKey("MESSAGE_HR_EXTREME_TACHYCARDIA");
    }

    @Override
    public Status getHrStatus(int months, PhysiologicalState state, double value) {
        if (value >= getMinHrForStatus(Status.HR_EXTREMETACHYCARDIA, months, state))
            return Status.HR_EXTREMETACHYCARDIA;
        else if (value >= getMinHrForStatus(Status.HR_TACHYCARDIA, months, state))
            return Status.HR_TACHYCARDIA;
        else if (value >= getMinHrForStatus(Status.HR_STABLE, months, state))
            return Status.HR_STABLE;
        else if (value >= getMinHrForStatus(Status.HR_BRADYCARDIA, months, state))
            return Status.HR_BRADYCARDIA;
        else if (value >= getMinHrForStatus(Status.HR_EXTREMEBRADYCARDIA, months, state))
            return Status.HR_EXTREMEBRADYCARDIA;
        else
            throw new RuntimeException(String.format("No status defined for hr %s and months %s", value, months));
    }

    @Override
    public Status getSpO2Status(int months, PhysiologicalState state, double value) {
        if (value >= getMinSpO2ForStatus(Status.SPO2_IDEAL, months, state))
            return Status.SPO2_IDEAL;
        else if (value >= getMinSpO2ForStatus(Status.SPO2_STABLE, months, state))
            return Status.SPO2_STABLE;
        else if (value >= getMinSpO2ForStatus(Status.SPO2_LOW, months, state))
            return Status.SPO2_LOW;
        else if (value >= getMinSpO2ForStatus(Status.SPO2_SOLOW, months, state))
            return Status.SPO2_SOLOW;
        else
            throw new RuntimeException(String.format("No status defined for spO2 %s", value));
    }

    @Override
    public Status getTemperatureStatus(int months, PhysiologicalState state, double value) {
        if (value >= getMinTemperatureForStatus(Status.TEMPERATURE_SOHIGHTFEVER, months, state))
            return Status.TEMPERATURE_SOHIGHTFEVER;
        else if (value >= getMinTemperatureForStatus(Status.TEMPERATURE_HIGHTFEVER, months, state))
            return Status.TEMPERATURE_HIGHTFEVER;
        else if (value >= getMinTemperatureForStatus(Status.TEMPERATURE_FEVER, months, state))
            return Status.TEMPERATURE_FEVER;
        else if (value >= getMinTemperatureForStatus(Status.TEMPERATURE_LOWFEVER, months, state))
            return Status.TEMPERATURE_LOWFEVER;
        else if (value >= getMinTemperatureForStatus(Status.TEMPERATURE_STABLE, months, state))
            return Status.TEMPERATURE_STABLE;
        else if (value >= getMinTemperatureForStatus(Status.TEMPERATURE_HYPOTERMIC, months, state))
            return Status.TEMPERATURE_HYPOTERMIC;
        else
            throw new RuntimeException(String.format("No status defined for temperature %s", value));
    }

    @Override
    public String getLocalizedMessage(String key) {
        return resourceBundle.containsKey(key) ? resourceBundle.getString(key) : key;
    }

    /**
     * Returns its argument unchanged. Every message method in this class therefore yields a key
     * rather than localized text.
     */
    private String getMessageKey(String key) {
        return key;
    }
}
