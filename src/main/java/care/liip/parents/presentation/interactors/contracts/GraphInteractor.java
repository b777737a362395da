/*
 * Declares loading of vital-signal series for the graph over three spans (hour, day and week),
 * each returned through an OnIVitalSignalsListComplete listener.
 */
package care.liip.parents.presentation.interactors.contracts;

import care.liip.parents.presentation.listeners.OnIVitalSignalsListComplete;

public interface GraphInteractor {

    void getDayVitalSignals(OnIVitalSignalsListComplete listener);
    void getWeekVitalSignals(OnIVitalSignalsListComplete listener);
    void getHourVitalsignals(OnIVitalSignalsListComplete listener);
}
