/*
 * Declares an empty marker interface that has no members to implement.
 */
package care.liip.parents.presentation.listeners

interface BroadcastListener
