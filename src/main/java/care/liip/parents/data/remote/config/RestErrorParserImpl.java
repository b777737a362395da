/*
 * Maps an exception to a RestError by searching its message for known markers. It fills in a fixed
 * code, a localized message from the app resources, and the exception's localized message as
 * details.
 */
package care.liip.parents.data.remote.config;

import android.content.Context;

import care.liip.parents.R;
import care.liip.parents.domain.entities.RestError;

public class RestErrorParserImpl implements IRestErrorParser {

    private Context context;

    /**
     * The context is needed to resolve each message string from the app resources.
     */
    public RestErrorParserImpl(Context context) {
        this.context = context;
    }

    @Override
    public RestError parse(Exception exception) {

        RestError error = new RestError();
        // Branches are tried in order and the first match wins. A message containing both
        // "UnknownHostException" and "invalid_grant" is reported as network-error, and a null
        // message falls through to unknown-error.
        if (exception.getMessage() != null && exception.getMessage().contains("UnknownHostException")) {
            error.setCode("network-error");
            error.setMessage(context.getResources().getString(R.string.network_error));
            error.setDetails(exception.getLocalizedMessage());
        } else if (exception.getMessage() != null && exception.getMessage().contains("invalid_grant") && exception.getMessage().contains("Bad credentials")) {
            error.setCode("bad-credentials");
            error.setMessage(context.getResources().getString(R.string.login_no_pass));
            error.setDetails(exception.getLocalizedMessage());
        } else if (exception.getMessage() != null && exception.getMessage().contains("invalid_grant") && exception.getMessage().contains("User is disabled")) {
            error.setCode("account-disabled");
            error.setMessage(context.getResources().getString(R.string.account_disabled));
            error.setDetails(exception.getLocalizedMessage());
        } else if (exception.getMessage() != null && exception.getMessage().contains("UserAlreadyExistsException")) {
            error.setCode("user-already-exists");
            error.setMessage(context.getResources().getString(R.string.exception_user_exists));
            error.setDetails(exception.getLocalizedMessage());
        } else {
            error.setCode("unknown-error");
            error.setMessage(context.getResources().getString(R.string.exception_unknown));
            error.setDetails(exception.getLocalizedMessage());
        }

        return error;
    }
}
