/*
 * Receives wrapped value lists for three time spans, one callback each for an hour, a day and a
 * week, and exposes its Android Context.
 */
package care.liip.parents.presentation.views.contracts;

import android.content.Context;

import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;

import java.util.List;

public interface GraphView {

    Context getViewContext();

    void onLoadOneHourData(List<IValueWrapper> data);

    void onLoadOneDayData(List<IValueWrapper> data);

    void onLoadOneWeekData(List<IValueWrapper> data);

}
