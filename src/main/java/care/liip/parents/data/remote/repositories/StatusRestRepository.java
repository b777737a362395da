/*
 * Synchronises a baby's status records with the remote API in both directions. saveList POSTs
 * mapped StatusDTOs as a JSON body. getList GETs statuses and passes lastSynchronized and notified
 * as form-encoded parameters. Both methods target the same synchronize URL for the baby's remote
 * id, which manageRedirection may rewrite. Both map the returned array back to Status models
 * linked to the baby before calling onSuccess. gson and dateFormat share one timestamp pattern, so
 * dates in request bodies and in parameters have the same text form.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;
import android.util.Log;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.StatusMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.StatusDTO;
import care.liip.parents.data.remote.repositories.contracts.IStatusRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Status;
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

public class StatusRestRepository implements IStatusRestRepository {

    private Context context;
    private StatusMapper statusMapper;
    private AuthorizationHeaderFactory authorizationHeaderFactory;
    private Gson gson;
    private DateFormat dateFormat;
    private IRestErrorParser restErrorParser;
    private DataConfiguration dataConfiguration;

    /**
     * Builds its own mapper, header factory, Gson and formatter; only the error parser comes from
     * the app component, which the context must provide.
     */
    public StatusRestRepository(Context context, DataConfiguration dataConfiguration) {
        this.context = context;
        this.statusMapper = new StatusMapper();
        this.authorizationHeaderFactory = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context);
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        // Uses the same pattern as gson and serves only the lastSynchronized parameter; the Z part
        // renders a numeric offset such as -0300.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        this.restErrorParser = LiipParentsApp.getApp(context).getAppComponent().getRestErrorParser();
        this.dataConfiguration=dataConfiguration;
    }

    @Override
    public void saveList(final Baby baby, List<Status> list, final OnActionComplete<List<Status>> onSaveListComplete) {

        Map<String,String> headers = authorizationHeaderFactory.getOAuth2Authorization();

        List<StatusDTO> dtos = statusMapper.modelToDTO(list);
        String dtosJson = gson.toJson(dtos);

        // Uses POST with dtosJson as the body. getList hits the same URL with GET, so the HTTP
        // method alone decides between upload and download.
        VolleyRequest removeStatusRequest = new VolleyRequest<>(Request.Method.POST, manageRedirection(dataConfiguration.getBabyStatusSynchronizeURL(baby.getRemoteId())), StatusDTO[].class,
                headers, null, "application/json", dtosJson,
                new Response.Listener<StatusDTO[]>() {
                    @Override
                    public void onResponse(StatusDTO[] response) {
                        if (response != null) {
                            List<Status> statusList = statusMapper.dtoToModel(Arrays.asList(response));
                            // Statuses returned by the server are linked to the baby given to this
                            // call before the caller sees them.
                            attachBaby(statusList, baby);
                            onSaveListComplete.onSuccess(statusList);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSaveListComplete.onFailure(restErrorParser.parse(error).getMessage());
            }
        });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(removeStatusRequest);

    }

    @Override
    public void getList(final Baby baby, Date lastSync, Boolean notifiedIsActive, final OnActionComplete<List<Status>> onGetListComplete) {

        Map<String,String> headers = authorizationHeaderFactory.getOAuth2Authorization();

        Map<String,String> params = new HashMap<String,String>();
        // The date is formatted here rather than through gson because parameters are plain
        // strings, not JSON.
        params.put("lastSynchronized", dateFormat.format(lastSync));
        params.put("notified", String.valueOf(notifiedIsActive));
        // Logs the baby id, the raw lastSync and the final parameter map, which makes it possible
        // to trace which sync window was requested.
        Log.d(getClass().getCanonicalName(),String.format("Get Statuses for baby %s from %s - request parameters: %s",baby.getRemoteId(),lastSync,params.toString()));

        // There is no body; the parameter map and the form-urlencoded content type are passed to
        // VolleyRequest, and the reply is parsed as a StatusDTO array.
        VolleyRequest removeStatusRequest = new VolleyRequest<>(Request.Method.GET, manageRedirection(dataConfiguration.getBabyStatusSynchronizeURL(baby.getRemoteId())),
                StatusDTO[].class, headers, params, "application/x-www-form-urlencoded", null,
                new Response.Listener<StatusDTO[]>() {
                    @Override
                    public void onResponse(StatusDTO[] response) {
                        if (response != null) {
                            List<Status> list = statusMapper.dtoToModel(Arrays.asList(response));
                            attachBaby(list, baby);
                            onGetListComplete.onSuccess(list);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the parsed message reaches the caller on failure.
                onGetListComplete.onFailure(restErrorParser.parse(error).getMessage());
            }
        });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(removeStatusRequest);

    }

    /**
     * Sets the baby on every element in place; an empty list is left unchanged.
     */
    private void attachBaby(List<Status> list, Baby baby) {
        for (Status status : list) {
            status.setBaby(baby);
        }
    }

    /**
     * Swaps in the redirectToGCP URL only while isRedirectToGCPEnalbed is true; otherwise
     * originURL is used as given.
     */
    private String manageRedirection(String originURL){
        return dataConfiguration.isRedirectToGCPEnalbed()?dataConfiguration.redirectToGCP(originURL):originURL;
    }

}
