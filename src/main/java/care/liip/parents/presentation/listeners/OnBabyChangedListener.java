/*
 * Result callback: onSuccess receives a Baby, onFailure a plain message string.
 */
package care.liip.parents.presentation.listeners;

import care.liip.parents.domain.entities.Baby;

public interface OnBabyChangedListener {

    void onSuccess(Baby baby);

    void onFailure(String message);
}
