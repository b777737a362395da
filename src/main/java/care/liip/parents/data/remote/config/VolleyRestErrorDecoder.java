/*
 * Turns a RestError's code into a user-facing message taken from string resources. cleanException
 * strips any package prefix from the code, and the constructor maps the resulting simple name to
 * one of three messages.
 */
package care.liip.parents.data.remote.config;

import android.content.Context;
import android.util.Log;

import care.liip.parents.R;
import care.liip.parents.domain.entities.RestError;

public class VolleyRestErrorDecoder extends RestError {
    private String messageDecoded;

    public VolleyRestErrorDecoder(RestError restError, Context context) {
        String exceptionCleaned = cleanException(restError.getCode());

        // cleanException never returns null, so the switch never gets a null code; any unlisted
        // name, the empty string included, gets the unknown-error text.
        switch (exceptionCleaned) {
            case "UserAlreadyExistsException":
                messageDecoded = context.getResources().getString(R.string.exception_user_exists);
                break;

            case "AuthFailureError":
                messageDecoded = context.getResources().getString(R.string.exception_auth_error);
                break;

            default:
                messageDecoded = context.getResources().getString(R.string.exception_unknown); // default message
                break;
        }
    }

    public String getMessageDecoded() {
        return messageDecoded;
    }

    public void setMessageDecoded(String messageDecoded) {
        this.messageDecoded = messageDecoded;
    }

    public String cleanException(String exception) {
        String exceptionCleaned = "";

        if (exception == null) {
            return exceptionCleaned;
        }
        exceptionCleaned = exception;

        Log.d("cleanException", "RestError: " + exception);

        // Example: a.b.UserAlreadyExistsException becomes UserAlreadyExistsException, and a code
        // without a dot is returned as is.
        if (exception.contains(".")) {
            // keep only the last dot-separated segment (simple class name)
            String[] split = exception.split("\\.");
            int last = split.length - 1;
            if (last < 0) last = 0;
            exceptionCleaned = split[last];
        }
        Log.d("exceptionCleaned", "exceptionCleaned: " + exceptionCleaned);
        return exceptionCleaned;
    }
}
