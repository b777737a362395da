/*
 * Loads vital-sign history for one hour, one day or one week through a GraphInteractorImpl and
 * turns it into chart values for a GraphView. Each show method issues one asynchronous request; on
 * success every IVitalSignals record is wrapped according to the graphType string fixed at
 * construction, and the resulting list goes to the matching view method. Failures are silently
 * ignored, so the view gets no call at all when a load fails. The view is checked for null before
 * each delivery.
 */
package care.liip.parents.presentation.presenters;

import android.util.Log;

import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.vitalsignalswrapper.HrWrapper;
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;
import care.liip.core.vs.vitalsignalswrapper.SpO2Wrapper;
import care.liip.core.vs.vitalsignalswrapper.TemperatureWrapper;
import care.liip.parents.presentation.interactors.GraphInteractorImpl;
import care.liip.parents.presentation.interactors.contracts.GraphInteractor;
import care.liip.parents.presentation.listeners.OnIVitalSignalsListComplete;
import care.liip.parents.presentation.presenters.contracts.GraphPresenter;
import care.liip.parents.presentation.views.contracts.GraphView;

import java.util.ArrayList;
import java.util.List;

public class GraphPresenterImpl implements GraphPresenter {

    private static final String TAG = GraphPresenterImpl.class.getSimpleName();

    private GraphView view;
    private GraphInteractor interactor;
    private String graphType;

    public GraphPresenterImpl(GraphView view, String graphType) {
        this.view = view;
        this.graphType = graphType;
        // The view's context is read here, so the view must be non-null at construction even
        // though later callbacks tolerate a null view.
        this.interactor = new GraphInteractorImpl(view.getViewContext());

        setupVitalSignalsAnalyzer();
    }

    @Override
    public void showOneHour() {
        interactor.getHourVitalsignals(new OnIVitalSignalsListComplete() {
            @Override
            public void onSuccess(List<IVitalSignals> vitalSignals) {
                // Guard in each success callback so a result arriving after the view is cleared is
                // dropped instead of crashing.
                if (view != null) {
                    view.onLoadOneHourData(buildValueWrapperList(vitalSignals));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void showOneDay() {
        interactor.getDayVitalSignals(new OnIVitalSignalsListComplete() {
            @Override
            public void onSuccess(List<IVitalSignals> vitalSignals) {
                if (view != null) {
                    view.onLoadOneDayData(buildValueWrapperList(vitalSignals));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void showOneWeek() {
        interactor.getWeekVitalSignals(new OnIVitalSignalsListComplete() {
            @Override
            public void onSuccess(List<IVitalSignals> vitalSignals) {
                if (view != null) {
                    view.onLoadOneWeekData(buildValueWrapperList(vitalSignals));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * One wrapper per record in the same order; a null input list yields null, an empty list
     * yields an empty list. Example: three records with graphType "graphic-hr" give three
     * HrWrapper entries.
     */
    private List<IValueWrapper> buildValueWrapperList(List<IVitalSignals> vitalSignalsList) {

        List<IValueWrapper> valueWrapperList = null;

        if (vitalSignalsList != null) {
            valueWrapperList = new ArrayList<>();

            for (IVitalSignals vitalSignals : vitalSignalsList) {
                valueWrapperList.add(buildValueWrapper(vitalSignals));
            }
        }

        return valueWrapperList;
    }

    private IValueWrapper buildValueWrapper(IVitalSignals vitalSignals) {
        IValueWrapper valueWrapper = null;

        // Switching on a String throws NullPointerException if graphType is null.
        switch (graphType) {
            case "graphic-hr":
                valueWrapper = new HrWrapper(vitalSignals);
                break;
            case "graphic-spo2":
                valueWrapper = new SpO2Wrapper(vitalSignals);
                break;
            case "graphic-temperature":
                valueWrapper = new TemperatureWrapper(vitalSignals);
                break;
            // An unknown type is only logged, and null is returned, so every entry of the list
            // becomes null for that graph type.
            default:
                Log.e(TAG, String.format("Tipo de gráfico %s desconocido", graphType));
                break;

        }

        return valueWrapper;
    }

    private void setupVitalSignalsAnalyzer() {

    }
}
