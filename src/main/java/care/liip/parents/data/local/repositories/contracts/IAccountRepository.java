/*
 * Declares local storage and lookup of parent accounts by credentials, local user id or remote
 * user id, plus a device status read.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.ParentAccount;

public interface IAccountRepository {

    ParentAccount saveParentAccount(ParentAccount account);
    ParentAccount findByEmailAndPass(String email, String password);
    ParentAccount findByUserId(Long userId);

    ParentAccount findByUserRemoteId(Long remoteUserId);

    String getLastValidDeviceInfoStatus();

}
