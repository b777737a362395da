/*
 * Supplies a Mobile instance on demand through a single provide call.
 */
package care.liip.parents.domain

import care.liip.parents.domain.entities.Mobile

interface MobileProvider {
    fun provide(): Mobile
}
