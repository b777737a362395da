/*
 * Returns the status list for the current account's baby, as built by the status repository
 * together with its aggravate and improve evolution.
 */
package care.liip.parents.presentation.interactors;

import android.content.Context;

import care.liip.parents.data.local.repositories.contracts.IStatusRepository;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Status;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.interactors.contracts.StatusListInteractor;

import java.util.List;

public class StatusListInteractorImpl implements StatusListInteractor {

    private IStatusRepository statusRepository;
    private ParentAccount account;

    /**
     * The account and repository are captured once at construction, so the baby id is the one from
     * the account current at that moment.
     */
    public StatusListInteractorImpl(Context context) {
        this.account = LiipParentsApp.getApp(context).getAppComponent().getAccountManager().getCurrentAccount();
        this.statusRepository = LiipParentsApp.getApp(context).getAppComponent().getStatusRepository();
    }

    @Override
    public List<Status> getStatusList() {
        // The repository is queried afresh on each call.
        return statusRepository.getStatusListWithEvolutionAggravateAndImprove(account.getBaby().getId());
    }
}
