package care.liip.core.vs;

import care.liip.core.entities.IVitalSignals;

import java.util.List;

/**
 * <p>
 * Common compress vital signals interface.
 *
 */
public interface ICompressVitalSignals {

    /**
     * Compress the vital signals and return it.
     * @param vsList the vital signal list.
     * @return the compressed vital signals list.
     */
    public List<IVitalSignals> compress(List<IVitalSignals> vsList);
}
