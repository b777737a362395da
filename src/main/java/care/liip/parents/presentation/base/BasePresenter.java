package care.liip.parents.presentation.base;

/**
 * Lifecycle calls a screen forwards to its presenter: BaseActivity and BaseFragment call them
 * from their own onCreate, onStart, onStop and onDestroy.
 */
public interface BasePresenter {

    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();
}
