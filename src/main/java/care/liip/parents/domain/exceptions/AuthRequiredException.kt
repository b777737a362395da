package care.liip.parents.domain.exceptions

/** Exception thrown when an authentication is required */
class AuthRequiredException(message: String) : Exception(message)
