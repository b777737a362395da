/*
 * Grades a single vital-signs reading, with no trend list, by asking per-sign analyzers for hr,
 * spO2 and temperature. getSibGravity returns LTE if any sign is LTE, ACUTE if any is ACUTE, and
 * NORMALITY otherwise, so only three levels are possible. The analyzers are queried again in every
 * check; one getSibGravity call can ask each analyzer up to three times with the same arguments.
 */
package care.liip.core.sib;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.cvs.HrAnalyzer;
import care.liip.core.cvs.SpO2Analyzer;
import care.liip.core.cvs.TemperatureAnalyzer;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.physiologicalstate.IPhysiologicalStateEvaluator;
import care.liip.core.physiologicalstate.PhysiologicalStateConfiguration;
import care.liip.core.physiologicalstate.PhysiologicalStateEvaluator;

import static care.liip.core.config.ICvsConfiguration.Gravity.ACUTE;
import static care.liip.core.config.ICvsConfiguration.Gravity.LTE;
import static care.liip.core.config.ICvsConfiguration.Gravity.NORMALITY;

public class SibAnalyzer {

    private final ICvsConfiguration configuration;
    private final IPhysiologicalStateEvaluator physiologicalStateEvaluator;
    private final TemperatureAnalyzer temperatureAnalyzer;
    private final SpO2Analyzer spO2Analyzer;
    private final HrAnalyzer hrAnalyzer;

    public SibAnalyzer(ICvsConfiguration configuration) {
        this.configuration = configuration;
        // One PhysiologicalStateEvaluator with a default configuration is built here and shared by
        // all three analyzers.
        this.physiologicalStateEvaluator = new PhysiologicalStateEvaluator(new PhysiologicalStateConfiguration());
        this.temperatureAnalyzer = new TemperatureAnalyzer(this.configuration, this.physiologicalStateEvaluator);
        this.spO2Analyzer = new SpO2Analyzer(this.configuration, this.physiologicalStateEvaluator);
        this.hrAnalyzer = new HrAnalyzer(this.configuration, this.physiologicalStateEvaluator);
    }

    /**
     * Indeterminate or unstable data from any analyzer falls through to NORMALITY here.
     */
    public ICvsConfiguration.Gravity getSibGravity(int index, IVitalSignals vitalSigns) {
        if (isSituationLTE(index, vitalSigns)) {
            return LTE;
        } else if (isSituationAcute(index, vitalSigns)) {
            return ACUTE;
        } else {
            return NORMALITY;
        }
    }

    public boolean isSituationLTE(int index, IVitalSignals vitalSigns) {
        // Short-circuits at the first LTE sign. equals is called on the returned level, so a null
        // gravity from any analyzer throws NullPointerException.
        return hrAnalyzer.getCvsGravity(index, vitalSigns.getHr(), vitalSigns.getDatetime()).getGravity().equals(LTE) ||
               spO2Analyzer.getCvsGravity(index, vitalSigns.getSpO2(), vitalSigns.getDatetime()).getGravity().equals(LTE) ||
       temperatureAnalyzer.getCvsGravity(index, vitalSigns.getTemperature(), vitalSigns.getDatetime()).getGravity().equals(LTE);

    }

    public boolean isSituationAcute(int index, IVitalSignals vitalSigns) {
        // Calls isSituationLTE again rather than reusing an earlier result, which repeats those
        // analyzer calls.
        return !isSituationLTE(index, vitalSigns) && (hrAnalyzer.getCvsGravity(index, vitalSigns.getHr(), vitalSigns.getDatetime()).getGravity().equals(ACUTE) ||
                spO2Analyzer.getCvsGravity(index, vitalSigns.getSpO2(), vitalSigns.getDatetime()).getGravity().equals(ACUTE) ||
                temperatureAnalyzer.getCvsGravity(index, vitalSigns.getTemperature(), vitalSigns.getDatetime()).getGravity().equals(ACUTE));
    }

    public boolean isSituationNormality(int index, IVitalSignals vitalSigns) {
        // True exactly when getSibGravity would return NORMALITY, including readings whose signs
        // are all indeterminate.
        return !isSituationLTE(index, vitalSigns) && !isSituationAcute(index, vitalSigns);
    }

}
