/*
 * Exposes whether night mode is enabled and its start and end hours.
 */
package care.liip.parents.presentation.configuration.contracts;

public interface ApplicationConfiguration {

    boolean isNightModeEnabled();
    int getNightModeHourStart();
    int getNightModeHourEnd();
}
