package care.liip.parents.data.remote.dtos

/**
 * The data part of a push: [value] (a JSON text) is delivered under [key] in the receiving
 * terminal's data map, e.g. "StatusDTO" -> "{...}".
 */
data class DataPayloadDTO(
    val key: String,
    val value: String
)
