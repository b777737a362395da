/*
 * Fetches the hourly vital-sign summaries that the server holds for one baby since a given sync
 * time, using an authenticated Volley GET, and returns them through an OnActionComplete callback.
 * getList formats lastSyncDate into a query parameter, resolves the per-baby endpoint through
 * manageRedirection and adds the request to the shared CustomHttpSingleton queue. The reply is a
 * DTO array that the mapper turns into domain objects; attachBaby ties each one to the requesting
 * baby before onSuccess is called. Volley errors go through the app-wide rest error parser, and
 * only the parsed error's message reaches onFailure. getList returns as soon as the request is
 * queued, and the listeners run later.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;
import android.util.Log;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.VitalSignalsResumedByHourMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.VitalSignalsResumedByHourDTO;
import care.liip.parents.data.remote.repositories.contracts.IVitalSignalsResumedByHourRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.RestError;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;
import care.liip.parents.presentation.LiipParentsApp;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VitalSignalsResumedByHourRestRepository implements IVitalSignalsResumedByHourRestRepository{

    private Context context;
    private VitalSignalsResumedByHourMapper vsResumedByHourMapper;
    private AuthorizationHeaderFactory authorizationHeaderFactory;
    private final DataConfiguration dataConfiguration;
    /**
     * Formats lastSyncDate for the lastSynchronized parameter as local time to the millisecond,
     * followed by a numeric zone offset such as +0100.
     */
    private DateFormat dateFormat;
    private IRestErrorParser restErrorParser;

    public VitalSignalsResumedByHourRestRepository(Context context, DataConfiguration dataConfiguration) {
        this.context = context;
        this.vsResumedByHourMapper = new VitalSignalsResumedByHourMapper();
        // The factory is stored, but the headers are built again from it on every getList call
        // rather than kept in this repository.
        this.authorizationHeaderFactory = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // The parser is looked up through LiipParentsApp.getApp(context), so building this
        // repository depends on that application object being reachable from the given context.
        this.restErrorParser = LiipParentsApp.getApp(context).getAppComponent().getRestErrorParser();
        this.dataConfiguration = dataConfiguration;
    }

    @Override
    public void getList(final Baby baby, Date lastSyncDate, final OnActionComplete<List<VitalSignalsResumedByHour>> onGetListComplete) {
        Map auth = authorizationHeaderFactory.getOAuth2Authorization();
        Map params = new HashMap();
        // The server selects records by this lastSynchronized value, so the date must be written
        // in the pattern set up in the constructor.
        params.put("lastSynchronized", dateFormat.format(lastSyncDate));
        Log.d(getClass().getCanonicalName(), String.format("Get VSResumedByHour for baby %s from %s", baby.getRemoteId(), lastSyncDate));
        // The arguments, in order, are the method, the baby's endpoint after manageRedirection,
        // the expected response type (a DTO array), the auth headers, the query params, the form
        // content type and a null body, because a GET sends none.
        VolleyRequest<VitalSignalsResumedByHourDTO[]> request = new VolleyRequest<VitalSignalsResumedByHourDTO[]>(Request.Method.GET, manageRedirection(dataConfiguration.getBabyVitalSignalsResumedByHourSynchronizeURL(baby.getRemoteId())), VitalSignalsResumedByHourDTO[].class, auth, params, "application/x-www-form-urlencoded", null,
                new Response.Listener<VitalSignalsResumedByHourDTO[]>() {
                    @Override
                    public void onResponse(VitalSignalsResumedByHourDTO[] vsResumedByHours) {
                        // Only a non-null array is mapped; when the reply is null, neither
                        // onSuccess nor onFailure is invoked.
                        if (vsResumedByHours != null) {
                            List<VitalSignalsResumedByHour> vsResumedByHourList = vsResumedByHourMapper.dtoToModel(Arrays.asList(vsResumedByHours));
                            // Each mapped entity gets the same Baby instance that was passed to
                            // getList, whatever the mapper produced for it.
                            attachBaby(vsResumedByHourList, baby);
                            onGetListComplete.onSuccess(vsResumedByHourList);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, HTTP and parse failures all arrive here as a VolleyError; the
                        // parser reduces each one to a RestError, and callers see only its
                        // message.
                        RestError restError = restErrorParser.parse(error);
                        onGetListComplete.onFailure(restError.getMessage());
                    }
                });
        // Queueing is the final step, so any listener work happens after getList has returned.
        CustomHttpSingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Changes the list's elements in place; an empty list passes through unchanged.
     */
    private void attachBaby(List<VitalSignalsResumedByHour> vsResumedByHourList, Baby baby) {
        for (VitalSignalsResumedByHour processedVitalSignalsResumedByHour : vsResumedByHourList) {
            processedVitalSignalsResumedByHour.setBaby(baby);
        }
    }

    /**
     * Returns the URL as given unless dataConfiguration.isRedirectToGCPEnalbed() is true, in which
     * case dataConfiguration.redirectToGCP produces the URL that is requested.
     */
    private String manageRedirection(String url) {
        if (!dataConfiguration.isRedirectToGCPEnalbed()) {
            return url;
        }

        return dataConfiguration.redirectToGCP(url);
    }
}
