/*
 * Describes the app's role toward a device through four flags, plus an enum derived from them.
 */
package care.liip.parents.domain

interface ApplicationType {

    enum class APPLICATION_TYPE {
        PRIMARY_CONNECTED
        , PRIMARY_DISCONNECTED
        , SECONDARY
    }

    /**
     * primaryConnected is checked first, so an implementation reporting both it and secondary
     * yields PRIMARY_CONNECTED; with neither set it yields PRIMARY_DISCONNECTED.
     */
    val type: APPLICATION_TYPE
    get() {
        return if (primaryConnected) {
            APPLICATION_TYPE.PRIMARY_CONNECTED
        } else if (secondary) {
            APPLICATION_TYPE.SECONDARY
        } else {
            APPLICATION_TYPE.PRIMARY_DISCONNECTED
        }
    }

    val secondary: Boolean
    val primary: Boolean
    val primaryConnected: Boolean
    val primaryDisconnected: Boolean
}
