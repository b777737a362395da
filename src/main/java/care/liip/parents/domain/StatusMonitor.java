/*
 * Evaluates the current baby's status once per call. It truncates the given time to the minute,
 * loads the baby's vital signals from the ten minutes before that minute, and passes them with the
 * baby's age in months to the SIB trend gravity evaluator. The per-signal values and gravities,
 * the configured message and action protocol, and an evolution computed against the last valid
 * status go into a new Status. That Status is saved, optionally broadcast as a clone, and recorded
 * as an app event. lastValidStatus and currentStatus carry state between calls, so the evolution
 * depends on the order of evaluations.
 */
package care.liip.parents.domain;

import android.util.Log;

import care.liip.core.config.ICvsConfiguration;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.physiologicalstate.IPhysiologicalStateEvaluator;
import care.liip.core.physiologicalstate.PhysiologicalStateConfiguration;
import care.liip.core.physiologicalstate.PhysiologicalStateEvaluator;
import care.liip.core.sib.ISIBTrendGravityEvaluator;
import care.liip.core.sib.SIBGravity;
import care.liip.core.sib.SIBTrendGravityEvaluator;
import care.liip.core.vs.group.DatePeriod;
import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Evolution;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.domain.entities.appEvent.AppEvent;
import care.liip.parents.domain.entities.appEvent.BabyStatusAggravateEvent;
import care.liip.parents.domain.entities.appEvent.BabyStatusEvent;
import care.liip.parents.domain.entities.appEvent.BabyStatusImproveEvent;
import care.liip.parents.domain.entities.appEvent.BabyStatusMaintainEvent;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.presentation.base.BirthDateCalculator;
import care.liip.parents.presentation.broadcasts.IStatusBroadcastSender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * Represent the status monitor, this class is responsable for
 * evaluating the status of the current baby.
 */
public class StatusMonitor implements IStatusMonitor {

    private static final String TAG = StatusMonitor.class.getSimpleName();

    /** Module to manipulate and evaluate cvs */
    private ICvsConfiguration configuration;

    /** Represent the sib trend gravity evaluator */
    private ISIBTrendGravityEvaluator sibTrendGravityEvaluator;

    /** Physiological state evaluator */
    private IPhysiologicalStateEvaluator physiologicalStateEvaluator;

    /** Vital signals repository */
    private IVitalSignalsRepository vitalSignalsRepository;

    /** Status repository */
    private IStatusRepository statusRepository;

    /** Account manager */
    private IAccountManager accountManager;

    /** Status broad cast sender */
    private IStatusBroadcastSender statusBroadcastSender;

    /** Store the last valid status */
    private Status lastValidStatus;

    /** Store the current status */
    private Status currentStatus;

    /** Store the initial date to check the indeterminate data gravity */
    private Date initDateForIndeterminateData;
    /**
     * Use case that stores app events; it reports the outcome through the callback passed in
     * registerAppEvent.
     */
    private final SaveAppEvent saveAppEvent;


    /**
     * Constructor
     *
     */
    public StatusMonitor(ICvsConfiguration configuration, SIBTrendGravityEvaluator sibTrendGravityEvaluator, IVitalSignalsRepository vitalSignalsRepository, IStatusRepository statusRepository, IAccountManager accountManager, IStatusBroadcastSender statusBroadcastSender, SaveAppEvent saveAppEvent) {
        this.configuration = configuration;
        this.sibTrendGravityEvaluator = sibTrendGravityEvaluator;
        // Built here from a default PhysiologicalStateConfiguration rather than passed in by the
        // caller.
        this.physiologicalStateEvaluator = new PhysiologicalStateEvaluator(new PhysiologicalStateConfiguration());
        this.vitalSignalsRepository = vitalSignalsRepository;
        this.statusRepository = statusRepository;
        this.accountManager = accountManager;
        this.statusBroadcastSender = statusBroadcastSender;
        this.saveAppEvent = saveAppEvent;
    }

    /**
     * Each call replaces currentStatus, and a call with broadcast false still saves the status and
     * registers its app event.
     */
    @Override
    public void evaluate(Date date, boolean broadcast) {

        // Set on the first evaluation and never reset, so the evaluator measures indeterminate
        // data from the monitor's first run, not from the evaluated date.
        if (initDateForIndeterminateData == null) {
            initDateForIndeterminateData = new Date();
        }

        date = getEvaluateDate(date);
        // The window is taken from the truncated date, so every call within the same minute reads
        // the same ten-minute range.
        DatePeriod datePeriod = getEvaluatePeriod(date);
        // With no current baby the call does nothing: no status, save, broadcast or event, and
        // currentStatus keeps its earlier value.
        Baby baby = accountManager.getCurrentBaby();
        if (baby != null) {
            int ageInMonths = BirthDateCalculator.getBabyMonths(baby.getDateOfBirth());


            // The repository rows are copied into a List<IVitalSignals> because Java generics do
            // not let a List<VitalSignals> be passed where that type is expected.
            List<IVitalSignals> vs = new ArrayList<>();
            for (VitalSignals iVitalSigns : vitalSignalsRepository.getVitalSignals(baby.getId(), datePeriod.getStartDate(), datePeriod.getFinishDate())) {
                vs.add(iVitalSigns);
            }

            // Evaluate the period
            SIBGravity sibGravity = sibTrendGravityEvaluator.evaluate(ageInMonths, date, vs, initDateForIndeterminateData);

            // Log the evaluation
            String log = getEvaluateLog();
            // The evaluator's log lines, joined by tabs, are written once per evaluation at
            // verbose level.
            Log.v(TAG, log);

            // Refresh the current status
            currentStatus = new Status();
            currentStatus.setBaby(baby);
            currentStatus.setDatetime(date);
            currentStatus.setMonthsAge(ageInMonths);
            currentStatus.setHrValue(sibGravity.getHrGravity().getValue());
            currentStatus.setSpO2Value(sibGravity.getSpO2Gravity().getValue());
            currentStatus.setTemperatureValue(sibGravity.getTemperatureGravity().getValue());
            currentStatus.setHrGravity(sibGravity.getHrGravity().getGravity());
            currentStatus.setSpO2Gravity(sibGravity.getSpO2Gravity().getGravity());
            currentStatus.setTemperatureGravity(sibGravity.getTemperatureGravity().getGravity());
            currentStatus.setGlobalGravity(sibGravity.getGlobalGravity());
            currentStatus.setDescription(configuration.getSIBGravityMessage(sibGravity));
            currentStatus.setActionProtocol(configuration.getSIBGravityActionProtocol(sibGravity));

            // Set the evolution
            currentStatus.setEvolution(getStatusEvolution(currentStatus));


            //Then store the status
            statusRepository.save(currentStatus);

            // Store as last valid status
            if (isValidStatus(currentStatus)) {
                lastValidStatus = currentStatus;
            }

            // Cast the status
            if (broadcast) {
                try {
                    // Listeners get a clone, so they cannot change currentStatus. If cloning
                    // throws, the stack trace is printed, nothing is broadcast, and the app event
                    // is still registered.
                    statusBroadcastSender.onStatusChange(currentStatus.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            // Register the app event
            registerAppEvent(currentStatus);
        }
    }

    private String getEvaluateLog() {
        StringBuilder sb = new StringBuilder();
        // Every line is followed by a tab, so a non-empty result ends with one; an empty log gives
        // an empty string.
        for (String line : sibTrendGravityEvaluator.getLog()) {
            sb.append(line);
            sb.append("\t");
        }
        return sb.toString();
    }

    /**
     * Return true if is valid status
     * @param status
     * @return
     */
    private boolean isValidStatus(Status status) {
        // Only null and UNSTABLE_DATA are excluded; INDETERMINATE_DATA counts as valid and can
        // serve as the last status.
        return status != null && status.getGlobalGravity() != null && !status.getGlobalGravity().equals(ICvsConfiguration.Gravity.UNSTABLE_DATA);
    }

    /**
     * Return the date minutes removing the seconds and milliseconds
     * @return
     */
    private Date getEvaluateDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: 10:37:42.500 becomes 10:37:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Return the vital signals period to evaluate related to current date
     *
     * @return
     */
    private DatePeriod getEvaluatePeriod(Date date) {
        DatePeriod datePeriod = new DatePeriod();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: for 10:37:00.000 the window starts at 10:27:00.000.
        calendar.add(Calendar.MINUTE, -10);
        datePeriod.setStartDate(calendar.getTime());

        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Ends at 10:36:59.999, so the window covers exactly ten full minutes and leaves out the
        // evaluated minute itself.
        calendar.add(Calendar.MILLISECOND, -1);
        datePeriod.setFinishDate(calendar.getTime());

        return datePeriod;
    }


    /**
     * Return the current evolution comparatin between the currentStatus and lastValidStatus
     */
    private Evolution getStatusEvolution(Status status) {

        // The improve and aggravate cases never match the same pair of gravities, so their order
        // here does not change the result. Any unlisted pair gives MAINTAIN: equal gravities, an
        // UNSTABLE_DATA current status, or NORMALITY with no last status.
        if(isEvolutionImprove(lastValidStatus, status)){
            return Evolution.IMPROVE;
        }else if(isEvolutionAggravate(lastValidStatus, status)){
            return Evolution.AGGRAVATE;
        }else{
            return Evolution.MAINTAIN;
        }
    }

    /**
     * Return true if current status is better comparing with
     * the last valid status.
     *
     * @return
     */
    private boolean isEvolutionImprove(Status last, Status current) {

        // Is false whenever there is no last valid status. Example: last LTE and current ACUTE
        // counts as an improvement, while last INDETERMINATE_DATA improves only to NORMALITY.
        return
                // Feasible last status values and current
                ((current != null && last != null)

                        &&
                        // Gravity improve
                        (
                                // Acute to normality
                                (last.getGlobalGravity().equals(ICvsConfiguration.Gravity.ACUTE) &&
                                        current.getGlobalGravity().equals(ICvsConfiguration.Gravity.NORMALITY)) ||

                                        // LTE to normality or acute
                                        ((last.getGlobalGravity().equals(ICvsConfiguration.Gravity.LTE)) &&
                                                (current.getGlobalGravity().equals(ICvsConfiguration.Gravity.NORMALITY) || current.getGlobalGravity().equals(ICvsConfiguration.Gravity.ACUTE))) ||

                                        // Indeterminate data to normality
                                        last.getGlobalGravity().equals(ICvsConfiguration.Gravity.INDETERMINATE_DATA) && current.getGlobalGravity().equals(ICvsConfiguration.Gravity.NORMALITY))
                );
    }

    /**
     * Return true if current status is worst comparing with
     * the last valid status.
     *
     * @return
     */
    private boolean isEvolutionAggravate(Status last, Status current) {

        // With no last valid status, a first evaluation of INDETERMINATE_DATA, ACUTE or LTE
        // already counts as aggravation. INDETERMINATE_DATA followed by ACUTE or LTE aggravates,
        // and so does ACUTE or LTE followed by INDETERMINATE_DATA.
        return (
                (current != null)


                        &&
                        // Gravity aggravate
                        (
                                // No last status
                                (last == null &&
                                        (current.getGlobalGravity().equals(ICvsConfiguration.Gravity.INDETERMINATE_DATA) ||
                                                current.getGlobalGravity().equals(ICvsConfiguration.Gravity.ACUTE) ||
                                                current.getGlobalGravity().equals(ICvsConfiguration.Gravity.LTE))) ||

                                        // Last status indeterminate data
                                        (last != null && last.getGlobalGravity().equals(ICvsConfiguration.Gravity.INDETERMINATE_DATA) &&
                                                (current.getGlobalGravity().equals(ICvsConfiguration.Gravity.ACUTE) ||
                                                        current.getGlobalGravity().equals(ICvsConfiguration.Gravity.LTE))) ||

                                        // Last status normality
                                        (last != null && last.getGlobalGravity().equals(ICvsConfiguration.Gravity.NORMALITY) &&
                                                (current.getGlobalGravity().equals(ICvsConfiguration.Gravity.INDETERMINATE_DATA) ||
                                                        current.getGlobalGravity().equals(ICvsConfiguration.Gravity.ACUTE) ||
                                                        current.getGlobalGravity().equals(ICvsConfiguration.Gravity.LTE))) ||

                                        // Last status acute
                                        (last != null && last.getGlobalGravity().equals(ICvsConfiguration.Gravity.ACUTE) &&
                                                (current.getGlobalGravity().equals(ICvsConfiguration.Gravity.INDETERMINATE_DATA) ||
                                                        current.getGlobalGravity().equals(ICvsConfiguration.Gravity.LTE))) ||

                                        // Last status LTE
                                        (last != null && last.getGlobalGravity().equals(ICvsConfiguration.Gravity.LTE) &&
                                                current.getGlobalGravity().equals(ICvsConfiguration.Gravity.INDETERMINATE_DATA))
                        )
        );
    }

    /**
     * Return the current status
     *
     * @return
     */
    @Override
    public Status getCurrentStatus() {
        // Is null until an evaluation has run with a current baby present.
        return this.currentStatus;
    }

    /**
     * Register the app event matching the evolution
     * of the current status.
     *
     * @param status
     */
    private void registerAppEvent(Status status) {

        AppEvent appEvent;
        // The event class follows the evolution of currentStatus, which is the status passed in
        // from evaluate, and the event text is that status's toString(). Any other Evolution value
        // yields a generic BabyStatusEvent.
        switch (currentStatus.getEvolution()) {
            case IMPROVE:
                appEvent = new BabyStatusImproveEvent(status.toString());
                break;
            case MAINTAIN:
                appEvent = new BabyStatusMaintainEvent(status.toString());
                break;
            case AGGRAVATE:
                appEvent = new BabyStatusAggravateEvent(status.toString());
                break;
            default:
                appEvent = new BabyStatusEvent(status.toString());
                break;
        }

        // The callback only logs a failure at error level and ignores success; it returns
        // Unit.INSTANCE because the Kotlin function type it implements must return a value.
        saveAppEvent.invoke(appEvent, (appEvent1, throwable) -> {
            if (throwable != null) {
                Log.e(this.getClass().getSimpleName(), String.valueOf(throwable.getMessage()), throwable);
            }

        return Unit.INSTANCE;
        });

    }
}
