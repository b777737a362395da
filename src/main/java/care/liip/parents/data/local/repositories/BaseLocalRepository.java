/*
 * Base for repositories built from a Context. getHelper asks OpenHelperManager for the
 * RepositoryHelper on its first call and returns that same instance on every later call.
 */
package care.liip.parents.data.local.repositories;

import android.content.Context;

import care.liip.parents.data.local.config.RepositoryHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public abstract class BaseLocalRepository {


    private RepositoryHelper mDBHelper;
    private Context context;

    public BaseLocalRepository(Context context) {
        this.context = context;
    }

    protected RepositoryHelper getHelper(){
        if (mDBHelper == null){
            mDBHelper = OpenHelperManager.getHelper(context, RepositoryHelper.class);
        }
        return mDBHelper;
    }

    public Context getContext() {
        return context;
    }
}
