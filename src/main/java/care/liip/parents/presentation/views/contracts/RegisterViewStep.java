/*
 * One registration step that can check its preparation and advance.
 */
package care.liip.parents.presentation.views.contracts;

public interface RegisterViewStep {

    void checkPreparedStep();

    void next();

}
