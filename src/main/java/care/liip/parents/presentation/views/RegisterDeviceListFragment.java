/*
 * Lists nearby devices during registration or a device change and lets the user pick one, and
 * handles Bluetooth enablement and location permissions before any search starts. Dagger injects
 * the presenter, adapter and BluetoothAdapter in setUpComponent, and setUpView wires the adapter
 * and the steps listener into the presenter. When the fragment becomes visible it runs
 * initBluetooth, which checks for an adapter, then whether Bluetooth is on, then permissions, and
 * only then starts the search; the results of the enable request and the permission request both
 * re-enter initBluetooth. The presenter drives the list through addDevice, clearDevices and the
 * show and hide methods, and next stops the search and passes the selection on.
 */
package care.liip.parents.presentation.views;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import care.liip.parents.R;
import care.liip.parents.di.components.AppComponent;
import care.liip.parents.di.components.DaggerRegisterDeviceListComponent;
import care.liip.parents.di.modules.RegisterDeviceListModule;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.adapters.RegisterDeviceListAdapter;
import care.liip.parents.presentation.base.BaseFragment;
import care.liip.parents.presentation.base.BasePresenter;
import care.liip.parents.presentation.listeners.ItemClickListener;
import care.liip.parents.presentation.listeners.RegisterStepsListener;
import care.liip.parents.presentation.presenters.contracts.RegisterDeviceListPresenter;
import care.liip.parents.presentation.views.contracts.RegisterDeviceListView;
import care.liip.parents.presentation.views.contracts.RegisterViewStep;

import java.util.ArrayList;

import javax.inject.Inject;

public class RegisterDeviceListFragment extends BaseFragment implements RegisterDeviceListView, RegisterViewStep, ItemClickListener<Device> {


    private static final String TAG = RegisterDeviceListFragment.class.getSimpleName();

    /**
     * Request code for the enable-Bluetooth intent; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_ACTIVATE_BLUETOOTH = 1;

    @Inject
    RegisterDeviceListPresenter presenter;

    @Inject
    RegisterDeviceListAdapter adapter;

    @BindView(R.id.register_device_list_rv_devices)
    RecyclerView rvDevices;

    @BindView(R.id.register_device_list_tv_device_not_found)
    TextView tvNotFoundMessage;

    @Inject
    BluetoothAdapter bluetoothAdapter;

    private RegisterStepsListener registerStepsListener;

    /**
     * True when the host is a RegisterStepsListener other than RegisterActivity. It makes
     * setUpComponent start the search at once and is passed inverted to startFindDevices.
     */
    private boolean changeDevice = false;

    @Override
    protected int getFragmentLayout() {
        return R.layout.register_device_list_fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setUpView() {
        this.adapter.setItemClickListener(this);
        // registerStepsListener comes from onAttach; if the host matched neither type there, null
        // is passed on here.
        this.presenter.setRegisterStepsListener(registerStepsListener);
        this.rvDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvDevices.setHasFixedSize(true);
        this.rvDevices.setAdapter(this.adapter);
    }


    @Override
    public void checkPreparedStep() {
        this.presenter.checkPreparedStep();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // RegisterActivity is checked first, so its presenter is used even if the activity is
        // itself a listener; any other host that implements the listener marks this as a device
        // change.
        if (context instanceof RegisterActivity) {
            this.registerStepsListener = (RegisterStepsListener) ((RegisterActivity) context).getPresenter();
        } else if (context instanceof RegisterStepsListener) {
            this.registerStepsListener = (RegisterStepsListener) context;
            changeDevice = true;
        }
    }


    @Override
    public void next() {
        // The search is stopped before onNextAction receives the device selected in the adapter.
        this.presenter.stopFindDevices();
        this.presenter.onNextAction(getSelectedDevice());
    }

    @Override
    public void showError(String message) {
        Log.d(TAG, "Error " + message);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void addDevice(Device device) {
        this.adapter.add(device);
    }

    @Override
    public void showProgress(String message) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onItemClick(Device device) {
        // The clicked device is not used here; the presenter checks readiness again, and the
        // selection is read from the adapter later through getSelectedDevice.
        this.presenter.checkPreparedStep();
    }

    @Override
    public Device getSelectedDevice() {
        return this.adapter.getSelectedItem();
    }

    @Override
    public void clearDevices() {
        // Replaces the adapter's list with a new empty one instead of clearing it in place.
        adapter.setDeviceList(new ArrayList<>());
    }

    @Override
    public boolean isEmptyList() {
        // True when the adapter is empty, false when it holds one or more items.
        return this.adapter.getItemCount() == 0;
    }

    @Override
    public void showList() {
        Log.d(TAG, "showList");
        this.rvDevices.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideList() {
        Log.d(TAG, "hideList");
        this.rvDevices.setVisibility(View.GONE);
    }

    @Override
    public void showNotFoundMessage() {
        Log.d(TAG, "showNotFoundMessage");
        this.tvNotFoundMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotFoundMessage() {
        Log.d(TAG, "hideNotFoundMessage");
        this.tvNotFoundMessage.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    // The visibility hint drives the search: being shown runs the Bluetooth checks, and being
    // hidden stops the search.
    super.setUserVisibleHint(isVisibleToUser);
        /*
         * The presenter is only injected once the component is set up; until then nothing is started or stopped.
         */
        if (this.presenter != null) {
            if (isVisibleToUser) {
                initBluetooth();
            } else {
                this.presenter.stopFindDevices();
            }
        }
    }

    private void initBluetooth() {
        Log.d(TAG, "init bluetooth");
        // The checks run in order: a null adapter only shows the not-compatible message, a
        // disabled adapter asks the user to enable it, missing permissions are requested, and the
        // search starts only when all three checks pass.
        if (this.bluetoothAdapter == null) {
            showError(getString(R.string.bluetooth_msg_not_compatible));
        } else {
            if (!this.bluetoothAdapter.isEnabled()) {
                requestActivateBluetooth();
            } else {
                if(!checkPermissionForBluetoothScan()) {
                    requestAllPermissionForBluetoothScan();
                } else {
                    // The argument is the inverse of changeDevice: true during registration, false
                    // when changing a device.
                    presenter.startFindDevices(!this.changeDevice);
                }
            }
        }
    }

    @Override
    protected void setUpComponent(AppComponent appComponent) {
        DaggerRegisterDeviceListComponent.builder()
                .appComponent(appComponent)
                .registerDeviceListModule(new RegisterDeviceListModule(this))
                .build()
                .inject(this);

        // In device-change mode the hint is raised right after injection, so initBluetooth runs
        // now that the presenter is no longer null.
        if(changeDevice) {
            setUserVisibleHint(true);
        }
    }

    private void requestActivateBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The outcome arrives in onActivityResult with this request code.
        startActivityForResult(enableBtIntent, REQUEST_CODE_ACTIVATE_BLUETOOTH);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case (REQUEST_CODE_ACTIVATE_BLUETOOTH):
                // If the user declines, the search stays off; initBluetooth runs again only on
                // RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    initBluetooth();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not inspected. If any permission was denied, scanning stays off;
        // otherwise initBluetooth reads the current permission state again and continues from there.
        if (grantResults.length == 0) {
            // Android delivers an empty result array when the request is interrupted, and this
            // case is treated like a denial.
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        this.initBluetooth();
    }

    public boolean checkPermissionForBluetoothScan() {
        int permissionCheckACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheckACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        // Both coarse and fine location must be granted; either one alone returns false.
        return (permissionCheckACCESS_COARSE_LOCATION == PackageManager.PERMISSION_GRANTED
                 && permissionCheckACCESS_FINE_LOCATION == PackageManager.PERMISSION_GRANTED);
    }

    public void requestAllPermissionForBluetoothScan() {
        // Each permission the user has refused before gets its own toast, so both toasts may
        // appear.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            showError(getString(R.string.permission_access_coarse_location_needded));
        }

        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showError(getString(R.string.permission_access_fine_location_needded));
        }

        // The system dialog is requested only when neither permission needs a rationale; otherwise
        // only the toasts are shown, and scanning waits for a later initBluetooth call.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }

    }

}
