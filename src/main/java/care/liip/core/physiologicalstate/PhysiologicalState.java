package care.liip.core.physiologicalstate;

/**
 * Physiological State (Dream/Vigil)
 * <p/>
 */
public enum PhysiologicalState {
    /**
     * Passed to threshold lookups so that limits can differ between waking and sleep hours.
     */
    VIGIL,
    DREAM
}
