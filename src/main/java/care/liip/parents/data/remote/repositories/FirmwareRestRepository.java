/*
 * Asks the backend whether firmware newer than a given version exists. checkUpgrade sends a GET to
 * the upgrade-check URL with a Bearer header and the version as a request parameter, queues it on
 * CustomHttpSingleton and returns null at once. The answer arrives later through the callback.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.FirmwareMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.FirmwareDTO;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.domain.entities.Firmware;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class FirmwareRestRepository implements IFirmwareRestRepository {
    private Context context;
    private FirmwareMapper firmwareMapper;
    private AuthorizationHeaderFactory authorizationHeaderFactory;
    private IRestErrorParser restErrorParser;
    private DataConfiguration dataConfiguration;

    public FirmwareRestRepository(Context context, FirmwareMapper firmwareMapper, IRestErrorParser restErrorParser, DataConfiguration dataConfiguration) {
        this.context = context;
        this.firmwareMapper = firmwareMapper;
        this.restErrorParser = restErrorParser;
        this.dataConfiguration = dataConfiguration;
        this.authorizationHeaderFactory = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context);
    }

    /**
     * The return value is always null; the outcome is an onSuccess with the new firmware, an
     * onFailure, or, for an empty reply, no callback at all.
     */
    @Override
    public Void checkUpgrade(String version, final OnActionComplete<Firmware> onFirmwareUpgradeAvailable) {
        Map<String, String> headers = this.authorizationHeaderFactory.getOAuth2Authorization();

        Map<String, String> params = new HashMap<>();
        params.put("version", version);

        // The URL is used as configured, with no GCP redirection step, unlike the other
        // repositories here.
        VolleyRequest stringRequest = new VolleyRequest<>(
                Request.Method.GET,
                dataConfiguration.getFirmwareUpgradeCheckUrl(),
                FirmwareDTO.class,
                headers,
                params,
                "application/x-www-form-urlencoded",
                null,
                new Response.Listener<FirmwareDTO>() {
                    @Override
                    public void onResponse(FirmwareDTO firmwareDTO) {
                        // A null body reaches neither callback, so a caller waiting on one is
                        // never notified.
                        if (firmwareDTO != null) {
                            // A reply with an id means an upgrade is available; a reply without
                            // one is reported through onFailure.
                            if (firmwareDTO.getId() != null) {
                                onFirmwareUpgradeAvailable.onSuccess(firmwareMapper.dtoToModel(firmwareDTO));
                            } else {
                                onFirmwareUpgradeAvailable.onFailure("");
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFirmwareUpgradeAvailable.onFailure(restErrorParser.parse(error).getMessage());
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
        return null;
    }
}
