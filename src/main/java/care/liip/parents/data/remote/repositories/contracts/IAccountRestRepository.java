/*
 * Declares the remote account operations: getting a token from credentials, reading and
 * registering a parent account, updating user, device and baby records, and creating a bond for a
 * device. Every method returns void and reports through a callback. Token and parent-account calls
 * use the dedicated nested listeners, whose onFailure receives a whole RestError, while the update
 * and bond calls use the generic OnActionComplete.
 */
package care.liip.parents.data.remote.repositories.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.User;

public interface IAccountRestRepository {

    void getToken(String username, String password, OnGetTokenComplete getTokenComplete);

    void getParentAccount(OnGetParentAccountComplete onGetParentAccountComplete);

    void registerParentAccount(ParentAccount parentAccount, OnRegisterParentAccountComplete onRegisterParentAccountComplete);

    void updateUser(User user, OnActionComplete<User> onUpdateUserComplete);

    void updateDevice(Device device, OnActionComplete<Device> onUpdateDeviceComplete);

    void updateBaby(Baby baby, OnActionComplete<Baby> onUpdateBabyComplete);

    void createBond(Device device, OnActionComplete<Device> onCreateBondComplete);

    /**
     * onFailure receives the full RestError here, whereas the OnActionComplete-based repositories
     * shown pass on only the error's message.
     */
    interface OnGetTokenComplete {
        void onSuccess(Token token);

        void onFailure(RestError restError);
    }

    public interface OnGetParentAccountComplete {
        void onSuccess(ParentAccount parentAccount);

        void onFailure(RestError restError);
    }

    public interface OnRegisterParentAccountComplete {

        void onSuccess(ParentAccount parentAccount);

        void onFailure(RestError restError);
    }
}
