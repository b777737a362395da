/*
 * Contract that evaluates status for a date and connection flag, then exposes the current Status.
 */
package care.liip.parents.domain;

import care.liip.parents.domain.entities.Status;

import java.util.Date;

public interface IStatusMonitor {

    Status getCurrentStatus();

    void evaluate(Date date, boolean connected);
}
