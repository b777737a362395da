/*
 * Uploads raw vital-sign readings for the current account's baby and records them locally against
 * that baby. The push path runs the historic cleaner, selects a capped batch and sends it. On
 * success it attaches the server's reply to the baby with the sync flag set. createLocal runs the
 * same attach step with the flag cleared. Results and failures go to an
 * OnSynchronizeVitalSignalsComplete listener.
 */
package care.liip.parents.domain.core.synchronize;

import android.util.Log;

import care.liip.parents.ApplicationConstants;
import care.liip.parents.data.listeners.OnVitalSignalsListComplete;
import care.liip.parents.data.local.repositories.contracts.IVitalSignalsRepository;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.cleaner.IHistoricCleaner;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.presentation.ExtensionKt;

import java.util.List;

public class VitalSignalsSynchronizer implements IVitalSignalsSynchronizer {

	private IVitalSignalsRepository vitalSignalsRepository;
	private IVitalSignalsRestRepository vitalSignalsRestRepository;
	private IAccountManager accountManager;
	private IHistoricCleaner historicCleaner;

	public VitalSignalsSynchronizer(IVitalSignalsRepository vitalSignalsRepository, IVitalSignalsRestRepository vitalSignalsRestRepository
			, IAccountManager accountManager, IHistoricCleaner historicCleaner) {
		this.vitalSignalsRepository = vitalSignalsRepository;
		this.vitalSignalsRestRepository = vitalSignalsRestRepository;
		this.accountManager = accountManager;
		this.historicCleaner = historicCleaner;
	}

	@Override
	public void synchronizeRemoteFromLocal(final OnSynchronizeVitalSignalsComplete onSynchronizeVitalSignalsComplete) {
		ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeRemoteFromLocal");

		ParentAccount parentAccount = accountManager.getCurrentAccount();
		if (parentAccount != null) {
			Baby baby = parentAccount.getBaby();
			// Cleaning runs before the batch is read, so records it removes are not sent.
			historicCleaner.clean();
			// SYNCHRONIZE_VITALSIGNALS_REGISTERS_LIMIT caps the batch size.
			List<VitalSignals> vitalSignalsList = vitalSignalsRepository.getVitalSignalsForSynchronize(baby.getId(), ApplicationConstants.SYNCHRONIZE_VITALSIGNALS_REGISTERS_LIMIT);
			if (vitalSignalsList != null && vitalSignalsList.size() != 0) {
				vitalSignalsRestRepository.saveVitalSignals(baby, vitalSignalsList, new OnVitalSignalsListComplete() {
					@Override
					public void onSuccess(List<VitalSignals> entityList) {
						// Stores the server's returned list through synchronizeLocal, which passes
						// isSynchTime as true.
						synchronizeLocal(entityList, onSynchronizeVitalSignalsComplete);
					}

					@Override
					public void onFailure(String error) {
						onSynchronizeVitalSignalsComplete.onFailure(error);
					}
				});
			} else {
				// A null or empty batch reports success with that same value and skips the upload.
				onSynchronizeVitalSignalsComplete.onSuccess(vitalSignalsList);
			}
		}
	}

	public void synchronizeLocal(List<VitalSignals> vitalSignalsList, OnSynchronizeVitalSignalsComplete onSynchronizeComplete) {
		ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "synchronizeLocal");
		saveLocal(vitalSignalsList, true, onSynchronizeComplete);
	}

	public void createLocal(List<VitalSignals> vitalSignalsList, OnSynchronizeVitalSignalsComplete onCreateCompleteListener) {
		ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "createLocal");
		saveLocal(vitalSignalsList, false, onCreateCompleteListener);
	}

	/**
	 * Both public entry points end here, and the boolean goes unchanged to
	 * attachVitalSignalsListToBaby. Problems are reported as listener failures instead of
	 * exceptions. A missing repository is checked first, then a missing account.
	 */
	private void saveLocal(List<VitalSignals> vitalSignalsList, boolean isSynchTime, OnSynchronizeVitalSignalsComplete onSynchronizeVitalSignalsComplete) {
		ExtensionKt.log (Log.DEBUG, this.getClass().getName(), "saveLocal");
		if (vitalSignalsRepository == null)
		{
			onSynchronizeVitalSignalsComplete.onFailure("El sincronizador de constantes vitales no está disponible");
		} else {
			if (accountManager.getCurrentAccount() == null)
			{
				onSynchronizeVitalSignalsComplete.onFailure("Datos de cuenta no inicializados");
			} else {
				// getCurrentAccount is called again here, so the account checked above and the one
				// used here come from two separate calls.
				Baby baby = accountManager.getCurrentAccount().getBaby();
				vitalSignalsRepository.attachVitalSignalsListToBaby(vitalSignalsList, baby, isSynchTime);
				// Reports the input list, not anything returned from the repository.
				onSynchronizeVitalSignalsComplete.onSuccess(vitalSignalsList);
			}
		}
	}
}
