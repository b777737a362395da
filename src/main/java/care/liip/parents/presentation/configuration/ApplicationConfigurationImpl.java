/*
 * Returns fixed application settings: night mode is off, with its window set to run from hour 20
 * to hour 8.
 */
package care.liip.parents.presentation.configuration;

import care.liip.parents.presentation.configuration.contracts.ApplicationConfiguration;

public class ApplicationConfigurationImpl implements ApplicationConfiguration {
    @Override
    public boolean isNightModeEnabled() {
        return false;
    }

    @Override
    public int getNightModeHourStart() {
        return 20;
    }

    @Override
    public int getNightModeHourEnd() {
        return 8;
    }
}
