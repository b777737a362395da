/*
 * Holds a serializable email and password pair whose string form masks the password.
 */
package care.liip.parents.domain.entities

import java.io.Serializable

data class Credentials(var email: String? = null,
		  var password: String? = null) : Serializable {

	override fun toString(): String {
		return "Credentials { email='$email', password='***********'}"
	}
}
