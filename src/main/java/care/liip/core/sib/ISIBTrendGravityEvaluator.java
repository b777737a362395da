/*
 * Declares an evaluator that turns one reading index into a combined gravity, and exposes its log
 * lines.
 */
package care.liip.core.sib;

import care.liip.core.entities.IVitalSignals;

import java.util.Date;
import java.util.List;

public interface ISIBTrendGravityEvaluator {

    SIBGravity evaluate(int index, Date currentDate, List<IVitalSignals> vitalSignalsList, Date endDate);

    List<String> getLog();
}
