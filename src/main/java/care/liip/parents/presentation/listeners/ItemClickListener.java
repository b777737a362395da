/*
 * Generic callback contract: a single method receives one item of type T.
 */
package care.liip.parents.presentation.listeners;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
