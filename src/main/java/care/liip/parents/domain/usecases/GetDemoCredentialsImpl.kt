/*
 * Passes the domain configuration's demo credentials to the listener synchronously, always with a
 * null error, whatever value the configuration holds.
 */
package care.liip.parents.domain.usecases

import care.liip.parents.domain.entities.Credentials
import care.liip.parents.domain.usecases.contracts.GetDemoCredentials
import care.liip.parents.presentation.log
import care.liip.parents.presentation.configuration.DomainConfiguration

class GetDemoCredentialsImpl(private val domainConfiguration: DomainConfiguration): GetDemoCredentials {

    override fun execute(listener: (Credentials?, Error?) -> Unit) {
        log(message = "execute")
        listener(domainConfiguration.demoCredentials, null)
    }
}
