/*
 * Uploads a batch of a baby's vital-sign readings and returns the server's stored versions through
 * OnVitalSignalsListComplete. The readings are mapped to DTOs, serialised with Gson and POSTed
 * asynchronously to the baby's register URL, which manageRedirection may rewrite. Returned DTOs
 * are mapped back, and each reading is linked to the baby before onSuccess. Errors go through the
 * app's IRestErrorParser and reach the caller as a plain message. The mapper and header factory
 * are built in the constructor, while the error parser comes from the application component.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnVitalSignalsListComplete;
import care.liip.parents.data.mapfactories.VitalSignalsMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.VitalSignalsDTO;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.VitalSignals;
import care.liip.parents.presentation.LiipParentsApp;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class VitalSignalsRestRepository implements IVitalSignalsRestRepository {

    private Context context;
    private VitalSignalsMapper vitalSignalsMapper;
    private AuthorizationHeaderFactory authorizationHeaderFactory;
    private Gson gson;
    private DateFormat dateFormat;
    private IRestErrorParser restErrorParser;
    private final DataConfiguration dataConfiguration;

    {
        // The instance initializer runs before the constructor body, so gson is ready before any
        // upload. Dates in the JSON body get millisecond precision and a numeric offset for the Z
        // part, such as +0100.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    public VitalSignalsRestRepository(Context context, DataConfiguration dataConfiguration) {
        this.context = context;
        this.vitalSignalsMapper = new VitalSignalsMapper();
        this.authorizationHeaderFactory = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context);
        // The context must belong to an application that exposes the app component; the parser is
        // fetched once and reused.
        this.restErrorParser = LiipParentsApp.getApp(context).getAppComponent().getRestErrorParser();
        this.dataConfiguration = dataConfiguration;
    }

    @Override
    public void saveVitalSignals(final Baby baby, List<VitalSignals> vitalSignalsList, final OnVitalSignalsListComplete onVitalSignalsComplete) {

        Map<String, String> headers = authorizationHeaderFactory.getOAuth2Authorization();

        List<VitalSignalsDTO> dtos = vitalSignalsMapper.modelToDTO(vitalSignalsList);
        String dtosJson = gson.toJson(dtos);

        // A POST whose body is dtosJson; the reply is parsed as a VitalSignalsDTO array and handed
        // to onResponse.
        VolleyRequest removeLogsRequest = new VolleyRequest<>(Request.Method.POST,
                manageRedirection(dataConfiguration.getBabyVitalSignalsRegisterUrl(baby.getRemoteId())),
                VitalSignalsDTO[].class, headers, null, "application/json", dtosJson,
                new Response.Listener<VitalSignalsDTO[]>() {
                    @Override
                    public void onResponse(VitalSignalsDTO[] response) {
                        if (response != null) {
                            List<VitalSignals> list = vitalSignalsMapper.dtoToModel(Arrays.asList(response));
                            // Links each returned reading to the baby passed into this call, so
                            // the caller gets entities already attached to it.
                            for (VitalSignals vitalSignals : list) {
                                vitalSignals.setBaby(baby);
                            }
                            onVitalSignalsComplete.onSuccess(list);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Turns the Volley error into the app's RestError; only its message is
                        // forwarded.
                        RestError restError = restErrorParser.parse(error);
                        onVitalSignalsComplete.onFailure(restError.getMessage());
                    }
                });

        // Nothing is sent until the request joins the shared queue.
        CustomHttpSingleton.getInstance(context).addToRequestQueue(removeLogsRequest);

    }

    /**
     * Returns the redirectToGCP form of originURL when isRedirectToGCPEnalbed is true, and
     * originURL unchanged otherwise.
     */
    private String manageRedirection(String originURL) {
        return dataConfiguration.isRedirectToGCPEnalbed() ? dataConfiguration.redirectToGCP(originURL) : originURL;
    }

}
