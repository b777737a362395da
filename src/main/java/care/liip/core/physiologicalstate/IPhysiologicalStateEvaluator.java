/*
 * Maps a moment in time to a physiological state, vigil or dream.
 */
package care.liip.core.physiologicalstate;

import java.util.Date;

/**
 * State evaluator
 * <p/>
 */
public interface IPhysiologicalStateEvaluator {
    public PhysiologicalState evaluate(Date date);
}
