package care.liip.parents.presentation.base

/**
 * List of possible status descriptions.
 */
enum class StatusDescriptionType {
    /**
     * Entry order fixes each ordinal, so reordering changes ordinal-based values.
     */
    ALL_READY,
    CHECK_FIT,
    CALCULATING,
    USING_MEMORY,
    SENSORS_OFF,
    DOWNLOADING_DATA,
    SCANNING
}
