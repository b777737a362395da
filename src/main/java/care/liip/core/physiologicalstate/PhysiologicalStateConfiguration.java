/*
 * Fixed schedule: dream starts at hour 20 and vigil at hour 8.
 */
package care.liip.core.physiologicalstate;

/**
 * State configuration
 * <p/>
 */
public class PhysiologicalStateConfiguration implements IPhysiologicalStateConfiguration {

    public int getPhysiologicalStateDreamStartHour() {
        return 20;
    }

    public int getPhysiologicalStateVigilStartHour() {
        return 8;
    }
}
