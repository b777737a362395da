/*
 * Classifies a heart-rate value: the physiological state is resolved from the sample's timestamp,
 * and the configuration turns age, state and value into a Status. That status is then mapped to a
 * message or a Gravity. getCvsGravity packs value, status and gravity into the CVSGravity form
 * that the trend evaluator takes from its analyzer.
 */
package care.liip.core.cvs;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.physiologicalstate.IPhysiologicalStateEvaluator;
import care.liip.core.physiologicalstate.PhysiologicalState;

import java.util.Date;

public class HrAnalyzer implements IVitalSignalsAnalyzer {

	private ICvsConfiguration config;
	private IPhysiologicalStateEvaluator physiologicalStateEvaluator;

	public HrAnalyzer(ICvsConfiguration cvsConfiguration, IPhysiologicalStateEvaluator physiologicalStateEvaluator) {
		this.config = cvsConfiguration;
		this.physiologicalStateEvaluator = physiologicalStateEvaluator;
	}


	/**
	 * Evaluates the physiological state anew on every call, so each message or gravity lookup does
	 * one state evaluation.
	 */
	public ICvsConfiguration.Status getStatus(int age, double hr, Date datetime) {
		PhysiologicalState physiologicalState = physiologicalStateEvaluator.evaluate(datetime);
		return config.getHrStatus(age, physiologicalState, hr);
	}
	
	@Override
	public String getMessageStatus(int age, double hr, Date datetime) {
		ICvsConfiguration.Status hrStatus = getStatus(age, hr, datetime);
	    return config.getMessageHrForStatus(hrStatus);
	}

	/**
	 * The status is stored first and read back for the gravity lookup, so both fields come from
	 * one status evaluation.
	 */
	@Override
	public CVSGravity getCvsGravity(int age, double hr, Date datetime) {
        CVSGravity cvsGravity = new CVSGravity();
        cvsGravity.setValue(hr);
        cvsGravity.setStatus(getStatus(age, hr, datetime));
        cvsGravity.setGravity(config.getGravityHrForStatus(cvsGravity.getStatus()));
		return cvsGravity;
	}

}
