package care.liip.core.vs;

import care.liip.core.entities.IVitalSignalPercentile;
import care.liip.core.entities.IVitalSignals;
import care.liip.core.vs.group.IGroupMethod;
import care.liip.core.vs.vitalsignalswrapper.IValueWrapper;

import java.util.List;

/**
 * <p>
 * Common compress vital signals interface.
 *
 */
public interface ICompressVitalSignalsPercentile {

    /**
     * Compress the vital signals and return it.
     * @param vsList the vital signal list.
     * @param groupMethod the grouped method used on the compress function.
     * @param wrapper used to obtain the wanted property of the vital signales class.
     * set by the {@link CompressVitalSignalsPercentile#compress(List, IGroupMethod
     *  , IValueWrapper)} function without ambigious methods.
     * @return the compressed vital signals list.
     */
    public List<IVitalSignalPercentile> compress(List<IVitalSignals> vsList
            , IGroupMethod groupMethod
            , IValueWrapper wrapper);
}
