package care.liip.parents.domain.exceptions

/** Exception thrown if the network is disconnected */
class NetworkDisconnectedException(message: String) : Exception(message)
