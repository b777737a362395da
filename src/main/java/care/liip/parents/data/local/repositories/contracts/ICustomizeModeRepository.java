package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.CustomizeMode;

/**
 * Interfaz de acceso para el repositorio de customizeModel
 */
public interface ICustomizeModeRepository {

    /**
     * Recupera el CustomizeModeEntity unico del sistema
     * @return
     */
    CustomizeMode getCustomizeMode();
    /**
     * Write side of getCustomizeMode, since the system keeps a single CustomizeMode.
     */
    void setCustomizeMode(CustomizeMode customizeMode);

}
