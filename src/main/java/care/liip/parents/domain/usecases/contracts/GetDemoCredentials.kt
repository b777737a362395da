/*
 * Contract that gives a listener credentials or an error, either of which may be null.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.Credentials

interface GetDemoCredentials {
    fun execute(listener: (credentials: Credentials?, error: Error?) -> Unit)
}
