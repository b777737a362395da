/*
 * Turns two known error codes from a RestError into a message value. For any other code the value
 * stays null.
 */
package care.liip.parents.data.remote.config;

import care.liip.parents.R;
import care.liip.parents.domain.entities.RestError;

public class CustomHttpExceptions extends RestError {
    private String exceptionMsg;

    public CustomHttpExceptions(RestError error) {
        if (error.getCode().equals("UserAlreadyExistsException")) {
            // String.valueOf on a resource id gives the id's number as decimal text, not the
            // resolved string.
            this.exceptionMsg = String.valueOf(R.string.exception_user_exists);
        }

        if (error.getCode().equals("AuthFailureError")) {
            this.exceptionMsg = String.valueOf(R.string.exception_auth_error);
        }
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }

}
