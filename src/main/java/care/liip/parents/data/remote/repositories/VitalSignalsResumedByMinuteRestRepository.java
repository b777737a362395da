/*
 * Syncs per-minute vital-sign summaries for one baby with the server in both directions, using
 * authenticated Volley requests. saveList converts domain objects to DTOs and serialises them with
 * Gson into a JSON POST body, while getList sends a GET that carries the last sync time. Both
 * methods use the same per-baby endpoint passed through manageRedirection, and both queue on the
 * shared CustomHttpSingleton. Each reply is a DTO array that the mapper turns back into domain
 * objects; attachBaby stamps them with the requesting baby before onSuccess. Errors go through the
 * app's rest error parser, so onFailure receives only a message, and every result arrives
 * asynchronously after the call has returned.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;
import android.util.Log;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.VitalSignalsResumedByMinuteMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.VitalSignalsResumedByMinuteDTO;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByMinuteRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;
import care.liip.parents.presentation.LiipParentsApp;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VitalSignalsResumedByMinuteRestRepository implements IVitalSignalsResumedByMinuteRestRepository{

    private Context context;
    private VitalSignalsResumedByMinuteMapper vsResumedByMinuteMapper;
    private AuthorizationHeaderFactory authorizationHeaderFactory;
    /**
     * Serialises the outgoing DTO list for saveList, writing dates in the pattern set in the
     * constructor.
     */
    private Gson gson;
    private final DataConfiguration dataConfiguration;
    private DateFormat dateFormat;
    private IRestErrorParser restErrorParser;

    public VitalSignalsResumedByMinuteRestRepository(Context context, DataConfiguration dataConfiguration) {
        this.context = context;
        this.vsResumedByMinuteMapper = new VitalSignalsResumedByMinuteMapper();
        this.authorizationHeaderFactory = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context);
        // Gson and dateFormat use the same pattern, so the dates in a POST body and the
        // lastSynchronized GET parameter share one shape: local time to the millisecond plus a
        // numeric zone offset such as +0100.
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        this.restErrorParser = LiipParentsApp.getApp(context).getAppComponent().getRestErrorParser();
        this.dataConfiguration = dataConfiguration;
    }

    @Override
    public void saveList(final Baby baby, List<VitalSignalsResumedByMinute> syncedVitalSignalsResumedByMinute, final OnActionComplete<List<VitalSignalsResumedByMinute>> onSaveListComplete) {
        // Authorization headers are fetched again on each call, as they are in getList.
        Map auth = authorizationHeaderFactory.getOAuth2Authorization();
        // The mapper first converts the entities to DTOs, and that DTO list is then serialised to
        // the JSON string that is sent.
        String body = gson.toJson(vsResumedByMinuteMapper.modelToDTO(syncedVitalSignalsResumedByMinute));
        // POST has no query params and a JSON content type, so the body string is the only payload
        // sent to the baby's minute-summary endpoint.
        VolleyRequest<VitalSignalsResumedByMinuteDTO[]> request = new VolleyRequest<VitalSignalsResumedByMinuteDTO[]>(Request.Method.POST, manageRedirection(dataConfiguration.getBabyVitalSignalsResumedByMinuteSynchronizeURL(baby.getRemoteId())), VitalSignalsResumedByMinuteDTO[].class, auth, null, "application/json", body,
                new Response.Listener<VitalSignalsResumedByMinuteDTO[]>() {
                    @Override
                    public void onResponse(VitalSignalsResumedByMinuteDTO[] vsResumedByMinuteDTOs) {
                        // onSuccess receives the server's reply after mapping, not the list that
                        // was passed in; a null reply triggers no callback.
                        if (vsResumedByMinuteDTOs != null) {
                            List<VitalSignalsResumedByMinute> vsResumedByMinuteList = vsResumedByMinuteMapper.dtoToModel(Arrays.asList(vsResumedByMinuteDTOs));
                            // Every returned entity is linked to the Baby that was passed to
                            // saveList.
                            attachBaby(vsResumedByMinuteList, baby);
                            onSaveListComplete.onSuccess(vsResumedByMinuteList);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is converted to a RestError, and only its message goes to the
                        // caller.
                        RestError restError = restErrorParser.parse(error);
                        onSaveListComplete.onFailure(restError.getMessage());
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public void getList(final Baby baby, Date lastSyncDate, final OnActionComplete<List<VitalSignalsResumedByMinute>> onGetListComplete) {
        Map auth = authorizationHeaderFactory.getOAuth2Authorization();
        Map params = new HashMap();
        // The lastSynchronized value is written with the same pattern that Gson uses for dates in
        // saveList bodies.
        params.put("lastSynchronized", dateFormat.format(lastSyncDate));
        Log.d(getClass().getCanonicalName(), String.format("Get VSResumedByMinute for baby %s from %s", baby.getRemoteId(), lastSyncDate));
        // Uses the same endpoint as saveList, but as a GET: the sync time goes in params, the
        // content type is form-encoded and the body is null.
        VolleyRequest<VitalSignalsResumedByMinuteDTO[]> request = new VolleyRequest<VitalSignalsResumedByMinuteDTO[]>(Request.Method.GET, manageRedirection(dataConfiguration.getBabyVitalSignalsResumedByMinuteSynchronizeURL(baby.getRemoteId())), VitalSignalsResumedByMinuteDTO[].class, auth, params, "application/x-www-form-urlencoded", null,
                new Response.Listener<VitalSignalsResumedByMinuteDTO[]>() {
                    @Override
                    public void onResponse(VitalSignalsResumedByMinuteDTO[] vsResumedByMinutes) {
                        // As in saveList, only a non-null array is mapped and delivered.
                        if (vsResumedByMinutes != null) {
                            List<VitalSignalsResumedByMinute> vsResumedByMinuteList = vsResumedByMinuteMapper.dtoToModel(Arrays.asList(vsResumedByMinutes));
                            attachBaby(vsResumedByMinuteList, baby);
                            onGetListComplete.onSuccess(vsResumedByMinuteList);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handles errors the same way as saveList, with the parsing and message
                        // extraction written on one line.
                        onGetListComplete.onFailure(restErrorParser.parse(error).getMessage());
                    }
                });
        CustomHttpSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Changes the entities in place; an empty list passes through unchanged.
     */
    private void attachBaby(List<VitalSignalsResumedByMinute> vsResumedByMinuteList, Baby baby) {
        for (VitalSignalsResumedByMinute processedVitalSignalsResumedByMinute : vsResumedByMinuteList) {
            processedVitalSignalsResumedByMinute.setBaby(baby);
        }
    }

    /**
     * Applies the redirection switch from dataConfiguration to both saveList and getList, so the
     * two directions always go to the same kind of host.
     */
    private String manageRedirection(String url) {
        if (!dataConfiguration.isRedirectToGCPEnalbed()) {
            return url;
        }

        return dataConfiguration.redirectToGCP(url);
    }

}
