package care.liip.parents.data.remote.config;

/**
 * The numbers match Volley's Request.Method codes for the same verbs.
 */
public enum RestServicesEnum{ //List all services operations -> http methods
    GET(0),
    POST(1),
    PUT(2),
    DELETE(3);
    private final int method;
    RestServicesEnum(int method) {
        this.method = method;
    }
}
