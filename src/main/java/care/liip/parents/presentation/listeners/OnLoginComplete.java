/*
 * Completion callback: onSuccess carries nothing, while onFailure receives a RestError object.
 */
package care.liip.parents.presentation.listeners;

import care.liip.parents.domain.entities.RestError;

public interface OnLoginComplete {

    void onSuccess();

    void onFailure(RestError restError);
}
