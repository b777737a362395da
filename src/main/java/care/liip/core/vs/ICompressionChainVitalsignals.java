package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;

import java.util.List;

/**
 * <p>
 * Generic interface to chain compressors following Chain pattern
 *
 */
public interface ICompressionChainVitalsignals {

    /**
     * Compress a list of vital signals with the list of services set in it.
     * @param vitalSignalsList vital signals to compress.
     * @return new vital signals compressed.
     */
    public List<IVitalSignals> compress(List<IVitalSignals> vitalSignalsList);



}
