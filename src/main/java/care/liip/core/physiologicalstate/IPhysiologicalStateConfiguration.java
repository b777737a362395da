/*
 * Supplies the hours of day at which dream and vigil begin.
 */
package care.liip.core.physiologicalstate;

/**
 * State configuration
 * <p/>
 */
public interface IPhysiologicalStateConfiguration {
    int getPhysiologicalStateDreamStartHour();

    int getPhysiologicalStateVigilStartHour();
}
