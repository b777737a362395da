/*
 * Uploads a batch of remote log entries for a user and returns the server's stored copies through
 * a callback. saveList maps RemoteLog models to DTOs, serialises them with Gson and POSTs them
 * asynchronously. When DataConfiguration enables it, manageRedirection rewrites the target URL.
 * The response array is mapped back to models, and each model is linked to the requesting user
 * before onSuccess fires. The class builds its own mapper and header factory and takes the error
 * parser from the application component.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.RemoteLogMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.RemoteLogDTO;
import care.liip.parents.data.remote.repositories.contracts.IRemoteLogRestRepository;
import care.liip.parents.domain.entities.RemoteLog;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.LiipParentsApp;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RemoteLogRestRepository implements IRemoteLogRestRepository {

    private Context context;
    private RemoteLogMapper remoteLogMapper;
    private AuthorizationHeaderFactory authorizationHeaderFactory;
    private Gson gson;
    private final IRestErrorParser restErrorParser;
    private final DataConfiguration dataConfiguration;

    {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    }

    public RemoteLogRestRepository(Context context, DataConfiguration dataConfiguration) {
        this.context = context;
        this.remoteLogMapper = new RemoteLogMapper();
        this.authorizationHeaderFactory = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context);
        // The context must lead to an application that exposes the app component; the parser is
        // resolved once here and reused for every request.
        this.restErrorParser = LiipParentsApp.getApp(context).getAppComponent().getRestErrorParser();
        this.dataConfiguration = dataConfiguration;
    }

    @Override
    public void saveList(final User user, List<RemoteLog> list, final OnActionComplete<List<RemoteLog>> onSaveListComplete) {

        // Headers are read on each call rather than cached at construction.
        Map<String,String> headers = authorizationHeaderFactory.getOAuth2Authorization();

        List<RemoteLogDTO> dtos = remoteLogMapper.modelToDTO(list);
        String dtosJson = gson.toJson(dtos);

        // A POST whose body is dtosJson; the reply is parsed as a RemoteLogDTO array and handed to
        // onResponse.
        VolleyRequest removeLogsRequest = new VolleyRequest<>(Request.Method.POST, manageRedirection(dataConfiguration.getUserRemoteLogRegisterUrl(user.getRemoteId())),
                RemoteLogDTO[].class, headers, null, "application/json", dtosJson,
                new Response.Listener<RemoteLogDTO[]>() {
                    @Override
                    public void onResponse(RemoteLogDTO[] response) {
                        if (response != null) {
                            List<RemoteLog> list = remoteLogMapper.dtoToModel(Arrays.asList(response));
                            // The mapped entries are linked to the same user passed into saveList,
                            // so the caller receives entities tied to that user.
                            attachUser(list, user);
                            onSaveListComplete.onSuccess(list);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures reach the caller only as the parsed message text.
                onSaveListComplete.onFailure(restErrorParser.parse(error).getMessage());
            }
        });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(removeLogsRequest);

    }

    /**
     * Changes the given entries in place; an empty list leaves nothing to do.
     */
    private void attachUser(List<RemoteLog> list, User user) {
        for (RemoteLog remoteLog : list) {
            remoteLog.setUser(user);
        }
    }

    /**
     * Returns originURL unchanged unless isRedirectToGCPEnalbed is true; in that case the URL
     * built by redirectToGCP is used instead.
     */
    private String manageRedirection(String originURL){
        return dataConfiguration.isRedirectToGCPEnalbed()?dataConfiguration.redirectToGCP(originURL):originURL;
    }

}
