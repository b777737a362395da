package care.liip.parents.data.remote.dtos;

import java.io.Serializable;

/**
 * A privilege granted to the user, identified by its name (e.g. "PRIVILEGE_REMOTE_LOG").
 */
public class PrivilegeDTO implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PrivilegeDTO{" +
                "name='" + name + '\'' +
                '}';
    }
}
