package care.liip.parents.presentation.base;

/**
 * What every screen driven by a presenter can show.
 */
public interface BaseView {

    void showError(String message);
}
