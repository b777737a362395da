package care.liip.parents.domain.entities;

import java.util.Date;

/**
 * An error the wearable reported in an "E" message: when it happened, its code and any extra
 * text. Only logged, never stored.
 */
public class DeviceError {
    private Date datetime;
    private String code;
    private String additionalInfo;

    public DeviceError() {

    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public String toString() {
        return "DeviceError{" +
                "datetime=" + datetime +
                ", code='" + code + '\'' +
                ", additionalInfo='" + additionalInfo + '\'' +
                '}';
    }
}
