package care.liip.core.cvs;

import java.util.Date;

/**
 * Vital sign analysis of gravity
 * <p/>
 */
public interface IVitalSignalsAnalyzer {
    String getMessageStatus(int age, double value, Date date);

    /**
     * The date lets implementations choose thresholds by the physiological state at that time.
     */
    CVSGravity getCvsGravity(int age, double value, Date date);
}
