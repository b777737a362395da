package care.liip.core.cvs;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.IVitalSignals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Vital sign evaluator
 * <p/>
 */
public interface ICVSTrendGravityEvaluator {
    /**
     * Compute the <b>Trend gravity</b> 
     * from the list of vital signs of a patient
     *
     * @param idPatient
     * @param electionDate
     * @param lstVitalSignalsForPatient
     * @param oneHourAgoGravity
     * @param lastHourRounded
     * @return
     */
    public CVSGravity evaluate(int idPatient, Date electionDate, List<IVitalSignals> lstVitalSignalsForPatient,
                               ICvsConfiguration.Gravity oneHourAgoGravity, Date lastHourRounded);

    /**
     * Log lines gathered during evaluation. The return type is the concrete ArrayList rather than
     * List, so every implementation is tied to that type.
     */
    public ArrayList<String> getLogList();


}
