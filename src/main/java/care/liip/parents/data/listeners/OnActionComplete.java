/*
 * Callback contract for an action: onSuccess receives the result, onFailure receives a message
 * key.
 */
package care.liip.parents.data.listeners;

public interface OnActionComplete<T> {
    void onSuccess(T object);

    void onFailure(String messageKey);
}
