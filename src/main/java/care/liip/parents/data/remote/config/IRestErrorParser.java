/*
 * Contract for turning a caught exception into a RestError.
 */
package care.liip.parents.data.remote.config;

import care.liip.parents.domain.entities.RestError;

public interface IRestErrorParser {

    public RestError parse(Exception exception);
}
