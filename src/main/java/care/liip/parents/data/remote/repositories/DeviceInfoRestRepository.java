/*
 * Saves and fetches a device's info record on the backend, with the device's remote id built into
 * the URL. Both methods add a Bearer header from the shared AuthorizationHeaderFactory, queue a
 * VolleyRequest on CustomHttpSingleton and return immediately; the result arrives through the
 * OnActionComplete callback. Gson, the mapper and the error parser are passed in by the caller
 * rather than built here. Mapped replies are tied back to the caller's Device object before being
 * returned.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;
import android.util.Log;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.DeviceInfoMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.DeviceInfoDTO;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.Map;

import static care.liip.parents.presentation.ExtensionKt.log;

public class DeviceInfoRestRepository implements IDeviceInfoRestRepository {

    private static final String TAG = DeviceInfoRestRepository.class.getSimpleName();

    private final Context context;
    private final Gson gson;
    private final DeviceInfoMapper deviceInfoMapper;
    private final IRestErrorParser restErrorParser;
    private final DataConfiguration dataConfiguration;
    /**
     * Looked up once here; because the factory is a singleton, this is the same instance the other
     * repositories use.
     */
    private AuthorizationHeaderFactory authorizationHeaderFactory;

    public DeviceInfoRestRepository(final Context context, final Gson gson, final DeviceInfoMapper deviceInfoMapper, final IRestErrorParser restErrorParser, final DataConfiguration dataConfiguration) {
        this.context = context;
        this.gson = gson;
        this.deviceInfoMapper = deviceInfoMapper;
        this.restErrorParser = restErrorParser;
        this.dataConfiguration = dataConfiguration;
        this.authorizationHeaderFactory = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context);
    }

    @Override
    public void save(final DeviceInfo deviceInfo, final OnActionComplete<DeviceInfo> onSaveDeviceInfoComplete) {
        log(Log.DEBUG, getClass().getName(), "save");

        Log.d(TAG, "Save deviceInfo " + deviceInfo.toString());

        DeviceInfoDTO deviceInfoDTO = deviceInfoMapper.modelToDTO(deviceInfo);

        Log.d(TAG, "mapped deviceInfoDTO " + deviceInfoDTO.toString());

        Map<String, String> headers = this.authorizationHeaderFactory.getOAuth2Authorization();

        String requestPayload = gson.toJson(deviceInfoDTO);

        // Unboxed into a primitive, so a device without a remote id throws a NullPointerException
        // here, before any request is queued.
        final long deviceRemoteId = deviceInfo.getDevice().getRemoteId();

        VolleyRequest stringRequest = new VolleyRequest<>(
                Request.Method.POST,
                manageRedirection(dataConfiguration.getDeviceInfoUrl(deviceRemoteId)),
                DeviceInfoDTO.class,
                headers,
                null,
                "application/json",
                requestPayload,
                new Response.Listener<DeviceInfoDTO>() {
                    @Override
                    public void onResponse(DeviceInfoDTO deviceInfoDTO) {
                        // A null response body means the server returned nothing new, so the
                        // input is reported back as saved.
                        if (deviceInfoDTO != null) {
                            Log.d(TAG, "Saved deviceInfoDTO " + deviceInfoDTO.toString());
                            DeviceInfo savedDeviceInfo = deviceInfoMapper.dtoToModel(deviceInfoDTO);
                            Log.d(TAG, "mapped deviceInfo " + deviceInfo.toString());
                            // The local id and Device are copied from the input, so the result
                            // stands for the same local record and device object, whatever the
                            // mapper set.
                            savedDeviceInfo.setId(deviceInfo.getId());
                            savedDeviceInfo.setDevice(deviceInfo.getDevice());
                            onSaveDeviceInfoComplete.onSuccess(savedDeviceInfo);
                        } else {
                            onSaveDeviceInfoComplete.onSuccess(deviceInfo);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the parsed error's message string reaches the callback.
                        onSaveDeviceInfoComplete.onFailure(restErrorParser.parse(error).getMessage());
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    @Override
    public void find(final Device device, final OnActionComplete<DeviceInfo> onFindDeviceInfoComplete) {
        log(Log.DEBUG, getClass().getName(), "find");

        Map<String, String> headers = this.authorizationHeaderFactory.getOAuth2Authorization();

        VolleyRequest stringRequest = new VolleyRequest<>(
                Request.Method.GET,
                manageRedirection(dataConfiguration.getDeviceInfoUrl(device.getRemoteId())),
                DeviceInfoDTO.class,
                headers,
                null,
                "application/json",
                null,
                new Response.Listener<DeviceInfoDTO>() {
                    @Override
                    public void onResponse(DeviceInfoDTO deviceInfoDTO) {
                        if (deviceInfoDTO == null) {
                            // Callers must treat a null result as "no info stored", not as an
                            // error.
                            onFindDeviceInfoComplete.onSuccess(null);
                        } else {
                            DeviceInfo foundDeviceInfo = deviceInfoMapper.dtoToModel(deviceInfoDTO);
                            // The mapped record is attached to the caller's Device object.
                            foundDeviceInfo.setDevice(device);
                            onFindDeviceInfoComplete.onSuccess(foundDeviceInfo);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFindDeviceInfoComplete.onFailure(restErrorParser.parse(error).getMessage());
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    // Rewrites the URL for the GCP backend when redirection is enabled
    private String manageRedirection(String url) {
        // Both the save and find URLs pass through this.
        return dataConfiguration.isRedirectToGCPEnalbed() ? dataConfiguration.redirectToGCP(url) : url;
    }
}
