package care.liip.parents.data.local.repositories;

import android.util.Log;

import care.liip.parents.ApplicationConstants;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.ICustomizeModeRepository;
import care.liip.parents.domain.entities.CustomizeMode;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Holds the single CustomizeMode setting; reads take the first stored row.
 */
public class CustomizeModeRepository implements ICustomizeModeRepository {

    private static final String TAG = CustomizeModeRepository.class.getCanonicalName();

    private Dao dao;

    public CustomizeModeRepository(RepositoryHelper repositoryHelper) {
        try {
            dao = repositoryHelper.getCustomizeModeDao();
        }catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored row, or builds and stores defaults when no row comes back; when the query
     * fails, defaults are returned without being stored.
     */
    @Override
    public CustomizeMode getCustomizeMode() {
        CustomizeMode customizeModeResult = null;
        boolean queryFailed = false;
        try {
            customizeModeResult = (CustomizeMode) dao.queryBuilder().queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "getCustomizeMode: query failed", e);
            queryFailed = true;
        }

        if(customizeModeResult == null) {
            customizeModeResult = getDefaultCustomizeMode();
            if (!queryFailed) {
                setCustomizeMode(customizeModeResult);
            }
        } else {
            Log.d(TAG, "getCustomizeMode: dao = " + customizeModeResult.toString());
        }

        return customizeModeResult;
    }

    @Override
    public void setCustomizeMode(CustomizeMode customizeMode) {

        // customizeMode must be non-null, because toString() is called before the save.
        Log.d(TAG, "setCustomizeMode: " + customizeMode.toString());
        try {
            dao.createOrUpdate(customizeMode);
        } catch (SQLException e) {
           e.getMessage();
        }
    }

    /**
     * Defaults use id 1; getCustomizeMode persists them after a successful empty read, so the next
     * read returns them instead of rebuilding them. Standard limits are HR 60–240, SpO2 80–100 and
     * temperature 26–45. The custom limits
     * are HR 65–180, SpO2 min 85 and temperature 30–37, with no custom SpO2 max, and custom mode
     * starts inactive.
     */
    private CustomizeMode getDefaultCustomizeMode() {
        CustomizeMode customizeModeResult = new CustomizeMode();
        customizeModeResult.setId(1L);
        customizeModeResult.setActive(false);
        customizeModeResult.setMaxHr(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MAX_HR);
        customizeModeResult.setMinHr(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MIN_HR);
        customizeModeResult.setMaxSpO2(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MAX_SPO2);
        customizeModeResult.setMinSpO2(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MIN_SPO2);
        customizeModeResult.setMaxTemperature(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MAX_TEMPERATURE);
        customizeModeResult.setMinTemperature(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MIN_TEMPERATURE);

        customizeModeResult.setMaxHrCustom(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MAX_HR_CUSTOM_DEFAULT);
        customizeModeResult.setMinHrCustom(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MIN_HR_CUSTOM_DEFAULT);
        customizeModeResult.setMinSpO2Custom(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MIN_SPO2_CUSTOM_DEFAULT);
        customizeModeResult.setMaxTemperatureCustom(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MAX_TEMPERATURE_CUSTOM_DEFAULT);
        customizeModeResult.setMinTemperatureCustom(ApplicationConstants.CUSTOMIZE_MODE_PREFERENCES_MIN_TEMPERATURE_CUSTOM_DEFAULT);

        return customizeModeResult;
    }

}
