/*
 * Stores users through an ORMLite DAO, with lookups by local id, remote id or an email and
 * password pair. The id lookups and save wrap SQL failures in RuntimeException, so callers see
 * them. The email and password lookup instead returns null on failure. save first resolves a local
 * id from the remote id, so that an existing row is updated instead of duplicated.
 */
package care.liip.parents.data.local.repositories;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IUserRepository;
import care.liip.parents.domain.entities.User;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class UserRepository implements IUserRepository {

    private RepositoryHelper repositoryHelper;

    private Dao dao;

    public UserRepository(RepositoryHelper repositoryHelper) {
        this.repositoryHelper = repositoryHelper;

        try {
            this.dao = this.repositoryHelper.getUserDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private Long getLocalId(Long remoteId) {
        User user = this.findByRemoteId(remoteId);

        return (user == null ? null : user.getId());
    }

    /**
     * Returns the first row whose given column equals the value, or null when none does. A
     * SQLException is rethrown unchecked.
     */
    private User findByIdColumn(String id, Long value) {
        User object = null;
        try {
            object = (User) this.dao.queryBuilder()
                    .where()
                    .eq(id, value)
                    .queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return object;
    }

    @Override
    public User findByRemoteId(Long user_id) {
        return this.findByIdColumn("remoteId", user_id);
    }

    @Override
    public User find(Long id) {
        return this.findByIdColumn("id", id);
    }

    /**
     * Fills the id only when it is null and a remote id is present. When no row has that remote
     * id, the id stays null and createOrUpdate inserts a new row.
     */
    private void setLocalId(User object) {
        if (object.getId() == null && object.getRemoteId() != null) {
            object.setId(this.getLocalId(object.getRemoteId()));
        }
    }

    @Override
    public User save(User object) {
		this.setLocalId(object);
		try {
            this.dao.createOrUpdate(object);
		} catch (SQLException e) {
            throw new RuntimeException(e);
		}

		return object;
    }

    @Override
    public User findByEmailAndPasswordColumns(String email, String password) {
        User object = null;
        try {
            object = (User) dao.queryBuilder()
                    .where()
                    .eq("email", email)
                    .and()
                    .eq("password", password)
                    .queryForFirst();
        } catch (SQLException e) {
            e.getMessage();
        }

        return object;
    }
}
