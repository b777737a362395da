/*
 * Run as a standalone Java program. writeConfigFile scans for annotated entity classes and writes
 * their table config to ormlite_config.txt.
 */
package care.liip.parents.data.local.config;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DataBaseConfig extends OrmLiteConfigUtil {

    public static void main(String[] args) throws IOException, SQLException {

        writeConfigFile("ormlite_config.txt");

    }
}
