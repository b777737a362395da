package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;

import java.util.List;

/**
 * This implement chain pattern to compress vital signals, using a List of
 * ICompressVitalSignals interfaces, it pass the result to each service and
 * return the compressed vital signals.
 */
public class CompressionChainVitalsignalsImpl implements ICompressionChainVitalsignals {

    /**
     * List of IcompressVitalSignals interfaces, it will process every service
     */
    List<ICompressVitalSignals> compressionProcessList;

    /**
     * As dependency injection for compressionProcressList
     *
     * @param compressionProcessList List of services who implement ICompressVitalSignals interface.
     */
    public CompressionChainVitalsignalsImpl(List<ICompressVitalSignals> compressionProcessList) {
        this.compressionProcessList = compressionProcessList;
    }

    /**
     * Compress the vital signals passed as parameters using the list of
     * services of the compression process.
     *
     * @param vitalSignalsList vital signals to compress.
     * @return vital signals compressed.
     */
    @Override
    public List<IVitalSignals> compress(List<IVitalSignals> vitalSignalsList) {
        // With an empty service list, the input list itself is returned unchanged.
        List<IVitalSignals> resultVitalSignals = vitalSignalsList;

        // Services run in list order, and each one receives the previous service's output, so
        // reordering the list changes the result.
        for (ICompressVitalSignals service : compressionProcessList) {
            resultVitalSignals = service.compress(resultVitalSignals);
        }

        return resultVitalSignals;
    }
}
