/*
 * Combines three per-sign trend evaluations into one overall gravity for the reading at a given
 * index. evaluate runs the hr, spO2 and temperature evaluators on the same index, dates and list,
 * stores their results in a new SIBGravity, then tests rules in a fixed order: LTE, ACUTE,
 * NORMALITY, INDETERMINATE_DATA, UNSTABLE_DATA. Each rule predicate repeats the negation of every
 * earlier rule, so at most one can hold even when called alone. getLog merges the three
 * evaluators' logs.
 */
package care.liip.core.sib;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.config.ICvsConfiguration.Gravity;
import care.liip.core.cvs.ICVSTrendGravityEvaluator;
import care.liip.core.entities.IVitalSignals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static care.liip.core.config.ICvsConfiguration.Gravity.ACUTE;
import static care.liip.core.config.ICvsConfiguration.Gravity.INDETERMINATE_DATA;
import static care.liip.core.config.ICvsConfiguration.Gravity.LTE;
import static care.liip.core.config.ICvsConfiguration.Gravity.NORMALITY;
import static care.liip.core.config.ICvsConfiguration.Gravity.UNSTABLE_DATA;

public class SIBTrendGravityEvaluator implements ISIBTrendGravityEvaluator {

    private ICvsConfiguration configuration;
    private ICVSTrendGravityEvaluator temperatureGravityEvaluator;
    private ICVSTrendGravityEvaluator spO2GravityEvaluator;
    private ICVSTrendGravityEvaluator hrGravityEvaluator;

    public SIBTrendGravityEvaluator(ICvsConfiguration configuration, ICVSTrendGravityEvaluator hrGravityEvaluator,
                                    ICVSTrendGravityEvaluator spO2GravityEvaluator,
                                    ICVSTrendGravityEvaluator temperatureGravityEvaluator) {
        this.configuration = configuration;
        this.hrGravityEvaluator = hrGravityEvaluator;
        this.spO2GravityEvaluator = spO2GravityEvaluator;
        this.temperatureGravityEvaluator = temperatureGravityEvaluator;
    }

    /**
     * Each result's getGravity() is dereferenced, so all three evaluators must return a non-null
     * CVSGravity. The level inside may be null, because isGravity treats null as matching nothing.
     */
    public SIBGravity evaluate(int index, Date currentDate, List<IVitalSignals> vitalSignalsList, Date endDate) {
        SIBGravity sibGravity = new SIBGravity();
        sibGravity.setHrGravity(hrGravityEvaluator.evaluate(index, currentDate,vitalSignalsList, Gravity.NORMALITY, endDate));
        sibGravity.setSpO2Gravity(spO2GravityEvaluator.evaluate(index, currentDate,vitalSignalsList, Gravity.NORMALITY, endDate));
        sibGravity.setTemperatureGravity(temperatureGravityEvaluator.evaluate(index, currentDate,vitalSignalsList, Gravity.NORMALITY, endDate));
        // The chain stops at the first match. If none matches, the global gravity stays null.
        // Example: hr null, spO2 INDETERMINATE_DATA, temperature NORMALITY fails every rule, since
        // the INDETERMINATE_DATA rules need hr to be INDETERMINATE_DATA or NORMALITY.
        if (isLTE(sibGravity.getHrGravity().getGravity(), sibGravity.getSpO2Gravity().getGravity(),
                sibGravity.getTemperatureGravity().getGravity())){
            sibGravity.setGlobalGravity(LTE);
        } else if (isAcute(sibGravity.getHrGravity().getGravity(), sibGravity.getSpO2Gravity().getGravity(),
                sibGravity.getTemperatureGravity().getGravity())){
            sibGravity.setGlobalGravity(Gravity.ACUTE);
        } else if (isNormality(sibGravity.getHrGravity().getGravity(), sibGravity.getSpO2Gravity().getGravity(),
                sibGravity.getTemperatureGravity().getGravity())){
            sibGravity.setGlobalGravity(Gravity.NORMALITY);
        } else if (isIndeterminateData(sibGravity.getHrGravity().getGravity(), sibGravity.getSpO2Gravity().getGravity(),
                sibGravity.getTemperatureGravity().getGravity())){
            sibGravity.setGlobalGravity(Gravity.INDETERMINATE_DATA);
        } else if (isUnstableData(sibGravity.getHrGravity().getGravity(), sibGravity.getSpO2Gravity().getGravity(),
                sibGravity.getTemperatureGravity().getGravity())){
            sibGravity.setGlobalGravity(Gravity.UNSTABLE_DATA);
        }
        return sibGravity;
    }

    /**
     * Null-safe equality used for all three signs, not only hr; a null level never matches.
     */
    private boolean isGravity(Gravity hrGravity, Gravity expectedGravity) {
        return hrGravity != null && hrGravity.equals(expectedGravity);
    }

    private boolean isLTE(Gravity hrGravity, Gravity spO2Gravity, Gravity temperatureGravity) {
        // A single sign at LTE makes the whole reading LTE, whatever the other two signs are.
        return isGravity(hrGravity, LTE) || isGravity(spO2Gravity, LTE) || isGravity(temperatureGravity, LTE);
    }

    private boolean isAcute(Gravity hrGravity, Gravity spO2Gravity, Gravity temperatureGravity) {
        return !isLTE(hrGravity, spO2Gravity, temperatureGravity) && (isGravity(hrGravity, ACUTE) ||
                isGravity(spO2Gravity, ACUTE) || isGravity(temperatureGravity, ACUTE));
    }

    private boolean isNormality(Gravity hrGravity, Gravity spO2Gravity, Gravity temperatureGravity) {
        // Temperature matters here only through the LTE and ACUTE exclusions. spO2 NORMALITY alone
        // is enough, even with hr INDETERMINATE_DATA. hr NORMALITY is enough unless spO2 is
        // INDETERMINATE_DATA.
        return !isLTE(hrGravity, spO2Gravity, temperatureGravity) && !isAcute(hrGravity, spO2Gravity, temperatureGravity)
                && (isGravity(spO2Gravity, NORMALITY) ||(isGravity(hrGravity, NORMALITY)
                && !isGravity(spO2Gravity, INDETERMINATE_DATA)));
    }

    private boolean isIndeterminateData(Gravity hrGravity, Gravity spO2Gravity, Gravity temperatureGravity) {
        return !isLTE(hrGravity, spO2Gravity, temperatureGravity) && !isAcute(hrGravity, spO2Gravity, temperatureGravity) &&
                !isNormality(hrGravity, spO2Gravity, temperatureGravity) &&
                (hrIsIndeterminateDataOrUnstableDataWithOthersIndeterminateData(hrGravity, spO2Gravity, temperatureGravity)
                        || spO2IsIndeterminateDataAndHrIsNormalityAndTempertureIsNotAcuteOrLTE(hrGravity, spO2Gravity, temperatureGravity));
    }

    private boolean isUnstableData(Gravity hrGravity, Gravity spO2Gravity, Gravity temperatureGravity) {
        // Only hr can trigger UNSTABLE_DATA; spO2 or temperature at UNSTABLE_DATA never produce
        // this level on their own.
        return !isLTE(hrGravity, spO2Gravity, temperatureGravity) && !isAcute(hrGravity, spO2Gravity, temperatureGravity) &&
                !isNormality(hrGravity, spO2Gravity, temperatureGravity) &&
                !isIndeterminateData(hrGravity, spO2Gravity, temperatureGravity) && isGravity(hrGravity, UNSTABLE_DATA);
    }

    private boolean hrIsIndeterminateDataOrUnstableDataWithOthersIndeterminateData(Gravity hrGravity, Gravity spO2Gravity, Gravity temperatureGravity) {
        // && binds tighter than ||, so this reads as hr INDETERMINATE_DATA, or hr UNSTABLE_DATA
        // with both spO2 and temperature INDETERMINATE_DATA. Example: hr UNSTABLE_DATA, spO2
        // INDETERMINATE_DATA, temperature NORMALITY fails here and ends up UNSTABLE_DATA.
        return isGravity(hrGravity, INDETERMINATE_DATA) || isGravity(hrGravity, UNSTABLE_DATA) &&
                isGravity(spO2Gravity, INDETERMINATE_DATA) && isGravity(temperatureGravity, INDETERMINATE_DATA);
    }

    private boolean spO2IsIndeterminateDataAndHrIsNormalityAndTempertureIsNotAcuteOrLTE(Gravity hrGravity, Gravity spO2Gravity, Gravity temperatureGravity) {
        // This is the case isNormality leaves out: hr NORMALITY with spO2 INDETERMINATE_DATA
        // becomes INDETERMINATE_DATA, provided temperature is neither ACUTE nor LTE.
        return isGravity(spO2Gravity, INDETERMINATE_DATA) && isGravity(hrGravity, NORMALITY) &&
                !isGravity(temperatureGravity, ACUTE) && !isGravity(temperatureGravity, LTE);
    }

    public List<String> getLog() {
        // A fresh list on each call, ordered hr, then spO2, then temperature. Each evaluator's
        // getLogList must be non-null for addAll.
        List<String> list = new ArrayList<>();
        list.addAll(hrGravityEvaluator.getLogList());
        list.addAll(spO2GravityEvaluator.getLogList());
        list.addAll(temperatureGravityEvaluator.getLogList());
        return list;
    }
}
