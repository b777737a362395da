/*
 * Keeps each user's privileges in a table keyed by the user_id column, through an ORMLite DAO.
 * save replaces a user's whole set in one transaction, first deleting the rows and then writing
 * the new ones, so a failure part way through rolls back and leaves the earlier set in place.
 * findByUserId returns an empty list rather than null when the query fails.
 */
package care.liip.parents.data.local.repositories;

import care.liip.parents.data.local.config.RepositoryHelper;
import care.liip.parents.data.local.repositories.contracts.IPrivilegeRepository;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.User;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PrivilegeRepository implements IPrivilegeRepository {

    private RepositoryHelper repositoryHelper;

    private Dao dao;

    public PrivilegeRepository(RepositoryHelper repositoryHelper) {
        this.repositoryHelper = repositoryHelper;

        try {
            this.dao = this.repositoryHelper.getPrivilegeDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Privilege> findByUserId(Long userId) {
        // Starting from an empty list means a failed query still hands the caller a usable list.
        List<Privilege> objects = new ArrayList<>();

        try {
            objects = this.dao.queryBuilder()
                    .where()
                    .eq("user_id", userId)
                    .query();
        } catch (SQLException e) {
            e.getMessage();
        }

        return objects;
    }

    @Override
    public void save(final List<Privilege> privileges, final User user) {

        try {
            // An exception thrown inside call rolls back both the delete and the writes. It is
            // printed but not rethrown, so the caller cannot tell that the save failed.
            TransactionManager.callInTransaction(this.dao.getConnectionSource(), new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    DeleteBuilder deleteBuilder = dao.deleteBuilder();
                    // The delete is keyed on the passed user's id. The privileges are written
                    // exactly as given, so their own user link decides which user they are filed
                    // under.
                    deleteBuilder.where().eq("user_id", user.getId());
                    deleteBuilder.delete();
                    // An empty list just clears the user's privileges.
                    if (privileges.size() > 0) {
                        for (Privilege object : privileges) {
                            dao.createOrUpdate(object);
                        }
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as a single delete statement outside any transaction. SQL errors are printed and not
     * rethrown.
     */
    @Override
    public void deleteByUserId(Long userId) {
        DeleteBuilder deleteBuilder = this.dao.deleteBuilder();

        try {
            Where<Privilege, ?> where = deleteBuilder.where();

            where.eq("user_id", userId);

            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
