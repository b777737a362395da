/*
 * Fetches a user's privileges from the remote API and hands them to a callback as domain objects.
 * getList builds OAuth2 headers and sends an asynchronous GET to the privilege URL for the user's
 * remote id. It maps the returned PrivilegeDTO array through PrivilegesMapper and reports either
 * the list or the parsed error message. All collaborators are injected through the constructor.
 * The request runs on the shared Volley queue, so results arrive in the listeners rather than as a
 * return value.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.PrivilegesMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.PrivilegeDTO;
import care.liip.parents.data.remote.repositories.contracts.IPrivilegeRestRepository;
import care.liip.parents.domain.entities.Privilege;
import care.liip.parents.domain.entities.User;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PrivilegeRestRepository implements IPrivilegeRestRepository {

   private Context context;
   private PrivilegesMapper privilegesMapper;
   private IRestErrorParser restErrorParser;
   private final DataConfiguration dataConfiguration;

   public PrivilegeRestRepository(Context context, PrivilegesMapper privilegesMapper, IRestErrorParser restErrorParser,
         DataConfiguration dataConfiguration) {
      this.context = context;
      this.privilegesMapper = privilegesMapper;
      this.restErrorParser = restErrorParser;
      this.dataConfiguration = dataConfiguration;
   }

   /**
    * Returns as soon as the request is queued; onGetListComplete is called later from the Volley
    * listeners, with the mapped list on success or an error message on failure.
    */
   @Override public void getList(final User user, final OnActionComplete<List<Privilege>> onGetListComplete) {

      Map<String, String> headers =
            AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).getOAuth2Authorization();

      // Params and body are both null, so this GET carries only the auth headers; the JSON reply
      // is parsed as a PrivilegeDTO array before reaching onResponse.
      VolleyRequest request = new VolleyRequest<>(Request.Method.GET,
            dataConfiguration.getPrivilegeUrl(user.getRemoteId()), PrivilegeDTO[].class, headers, null,
            "application/json", null, new Response.Listener<PrivilegeDTO[]>() {
         @Override public void onResponse(PrivilegeDTO[] response) {
            List<Privilege> list = privilegesMapper.dtoToModel(Arrays.asList(response));
            onGetListComplete.onSuccess(list);
         }
      }, new Response.ErrorListener() {
         @Override public void onErrorResponse(VolleyError error) {
            // Only the message of the RestError built by restErrorParser reaches the caller; the
            // VolleyError itself is not passed on.
            onGetListComplete.onFailure(restErrorParser.parse(error).getMessage());
         }
      });

      // Nothing goes over the network until the request is added to the shared queue.
      CustomHttpSingleton.getInstance(context).addToRequestQueue(request);
   }
}
