/*
 * Startup screen that runs animations, shows a sync message, and routes to system diagnosis, login
 * or the main screen.
 */
package care.liip.parents.presentation.views.contracts;

import android.content.Context;

import care.liip.parents.domain.entities.SystemDiagnosis;

public interface SplashView {

    Context getViewContext();

    void navigateToSystemDiagnosis(SystemDiagnosis systemDiagnosis);

    void navigateToLogin();

    void navigateToMain();

    void showSynchronizeMessage(String message);

    void StartAnimations();

}
