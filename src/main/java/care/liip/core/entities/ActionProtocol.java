/*
 * Lists the action protocols: two generic ones and ones for specific vital signs.
 */
package care.liip.core.entities;

public enum ActionProtocol {

    GENERIC_LTE,

    GENERIC_ACUTE,

    TEMPERATURE_HIGHT,

    SPO2_LOW,

    TEMPERATURE_LOW,

    HR_LOW,

    HR_HIGHT,
}
