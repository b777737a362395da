/*
 * Declares the shared read of summarised vital signs for one baby between a start date and an end
 * date.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.core.entities.IVitalSignals;

import java.util.Date;
import java.util.List;

public interface IVitalSignalsResumedRepository {

    List<IVitalSignals> getList(Long babyId,
                                Date startDate,
                                Date endDate);


}
