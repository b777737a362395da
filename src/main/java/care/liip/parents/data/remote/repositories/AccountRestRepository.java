/*
 * Carries the parent account's REST calls over Volley: registration, OAuth2 password-grant login,
 * loading the account, updating a baby, user or device, and bonding a device to a baby. Each
 * method maps the domain entity to a DTO, serializes it with the shared Gson, wraps it in a
 * VolleyRequest with its HTTP method, URL, headers and content type, and adds it to the
 * CustomHttpSingleton queue. The method returns at once, and the outcome reaches the caller only
 * through the listener it passed. Every Volley error listener hands the VolleyError to
 * restErrorParser before calling back. All calls except registration and getToken send a Bearer
 * header from AuthorizationHeaderFactory, so they need a token that the account manager already
 * holds.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;
import android.util.Log;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.BabyMapper;
import care.liip.parents.data.mapfactories.DeviceMapper;
import care.liip.parents.data.mapfactories.ParentAccountMapper;
import care.liip.parents.data.mapfactories.PrivilegesMapper;
import care.liip.parents.data.mapfactories.UserMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.BabyDTO;
import care.liip.parents.data.remote.dtos.DeviceDTO;
import care.liip.parents.data.remote.dtos.ParentAccountDTO;
import care.liip.parents.data.remote.dtos.UserDTO;
import care.liip.parents.data.remote.repositories.contracts.IAccountRestRepository;
import care.liip.parents.domain.entities.Baby;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.ParentAccount;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.LiipParentsApp;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import static care.liip.parents.presentation.ExtensionKt.log;

public class AccountRestRepository implements IAccountRestRepository {

    private IRestErrorParser restErrorParser;
    private ParentAccountMapper parentAccountMapper;
    private UserMapper userMapper;
    private DeviceMapper deviceMapper;
    private BabyMapper babyMapper;
    private PrivilegesMapper privilegesMapper;
    private Context context;
    /**
     * Supplies every endpoint URL used here, plus the redirection switch read by
     * manageRedirection.
     */
    private final DataConfiguration dataConfiguration;

    /**
     * Shared by all request bodies, so each payload uses the same date format.
     */
    private Gson gson;

    public AccountRestRepository(Context context, DataConfiguration dataConfiguration) {
        // Dates in JSON bodies are written with milliseconds and a numeric zone offset, following
        // this pattern.
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        this.context = context;
        this.parentAccountMapper = new ParentAccountMapper();
        this.userMapper = new UserMapper();
        this.babyMapper = new BabyMapper();
        this.deviceMapper = new DeviceMapper();
        // The error parser comes from the application's component rather than the constructor, so
        // the context must belong to the running LiipParentsApp.
        this.restErrorParser = LiipParentsApp.getApp(context).getAppComponent().getRestErrorParser();
        this.dataConfiguration = dataConfiguration;
    }

    /**
     * Registers a new account; the caller receives the account mapped from the server's reply.
     */
    @Override
    public void registerParentAccount(final ParentAccount parentAccount, final OnRegisterParentAccountComplete onRegisterParentAccountComplete) {
        log(Log.DEBUG, getClass().getName(), "registerParentAccount");

        ParentAccountDTO parentAccountDTO = this.parentAccountMapper.modelToDTO(parentAccount);

        String requestPayload = this.gson.toJson(parentAccountDTO);

        // Headers are null because no account or token exists yet; the only content is the JSON
        // body of the mapped account.
        VolleyRequest stringRequest = new VolleyRequest<>(
                Request.Method.POST,
                manageRedirection(this.dataConfiguration.getAccountRegisterUrl()),
                ParentAccountDTO.class,
                null,
                null,
                "application/json",
                requestPayload,
                new Response.Listener<ParentAccountDTO>() {
                    @Override
                    public void onResponse(ParentAccountDTO responseDto) {
                        ParentAccount registeredAccount = AccountRestRepository.this.parentAccountMapper.dtoToModel(responseDto);
                        // The password is copied from the caller's input onto the mapped result,
                        // so the registered account keeps the password that was entered, whatever
                        // the reply held.
                        registeredAccount.getUser().setPassword(parentAccount.getUser().getPassword());
                        onRegisterParentAccountComplete.onSuccess(registeredAccount);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The whole parsed error object is passed on here, while the update
                        // methods below pass only its message.
                        onRegisterParentAccountComplete.onFailure(AccountRestRepository.this.restErrorParser.parse(error));
                    }
                });
        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Logs in with the OAuth2 password grant and hands the resulting Token to the callback; this
     * method does not store it.
     */
    @Override
    public void getToken(String email, String password, final OnGetTokenComplete onGetTokenComplete) {
        log(Log.DEBUG, getClass().getName(), "getToken");

        // The client id and secret form a Basic header; the factory builds a new map on every
        // call, so adding Accept here changes no other request.
        Map<String, String> headers = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).getBasicAuthorization(this.dataConfiguration.getOauthClientId(), this.dataConfiguration.getOauthClientSecret());
        headers.put("Accept", "application/json");

        Map<String, String> params = new HashMap<>();
        // Form fields for the password grant; the client credentials are sent again in the body as
        // well as in the header.
        params.put("grant_type", "password");
        params.put("scope", "read");

        params.put("username", email);
        params.put("password", password);

        params.put("client_id", this.dataConfiguration.getOauthClientId());
        params.put("client_secret", this.dataConfiguration.getOauthClientSecret());

        log(Log.DEBUG, getClass().getName(), "getOauthAccessTokenUrl: " + this.dataConfiguration.getOauthAccessTokenUrl());

        // The token URL is not passed through manageRedirection, so login always goes to the
        // configured endpoint; the body is null and the params travel form-encoded.
        VolleyRequest stringRequest = new VolleyRequest<>(
                Request.Method.POST,
                this.dataConfiguration.getOauthAccessTokenUrl(),
                Token.class,
                headers,
                params,
                "application/x-www-form-urlencoded",
                null,
                new Response.Listener<Token>() {
                    @Override
                    public void onResponse(Token response) {
                        onGetTokenComplete.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onGetTokenComplete.onFailure(AccountRestRepository.this.restErrorParser.parse(error));
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Loads the logged-in parent's account with the current Bearer token and maps the reply to a
     * ParentAccount.
     */
    @Override
    public void getParentAccount(final OnGetParentAccountComplete onGetParentAccountComplete) {
        log(Log.DEBUG, getClass().getName(), "getParentAccount");

        Map<String, String> headers = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).getOAuth2Authorization();

        VolleyRequest stringRequest = new VolleyRequest<>(
                Request.Method.GET,
                manageRedirection(this.dataConfiguration.getAccountService()),
                ParentAccountDTO.class,
                headers,
                null,
                "application/json",
                null,
                new Response.Listener<ParentAccountDTO>() {
                    @Override
                    public void onResponse(ParentAccountDTO response) {
                        Log.d(getClass().getCanonicalName(), "onResponse: NEW DEVICEDTO: " + response.toString());
                        onGetParentAccountComplete.onSuccess(AccountRestRepository.this.parentAccountMapper.dtoToModel(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onGetParentAccountComplete.onFailure(AccountRestRepository.this.restErrorParser.parse(error));
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Sends a PUT to the URI built from the baby DTO's id, with the mapped baby as the JSON body.
     */
    @Override
    public void updateBaby(final Baby baby, final OnActionComplete<Baby> onActionComplete) {
        log(Log.DEBUG, getClass().getName(), "updateBaby");

        BabyDTO babyDTO = this.babyMapper.modelToDTO(baby);
        String requestPayload = this.gson.toJson(babyDTO);
        Log.d(getClass().getCanonicalName(), String.format("Update baby %s", requestPayload));

        Map<String, String> headers = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).getOAuth2Authorization();

        VolleyRequest stringRequest = new VolleyRequest<>(
                Request.Method.PUT,
                manageRedirection(this.dataConfiguration.getAccountBabyUri(babyDTO.getId())),
                BabyDTO.class,
                headers,
                null,
                "application/json",
                requestPayload,
                new Response.Listener<BabyDTO>() {
                    @Override
                    public void onResponse(BabyDTO response) {
                        // Success hands back the caller's own baby object, not the reply, so any
                        // values the server changed are not reflected.
                        onActionComplete.onSuccess(baby);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the parsed error's message string reaches the callback.
                        onActionComplete.onFailure(AccountRestRepository.this.restErrorParser.parse(error).getMessage());
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Like updateBaby, but the callback may be null: the request is still sent and its outcome is
     * then dropped.
     */
    @Override
    public void updateUser(final User user, final OnActionComplete<User> onActionComplete) {
        log(Log.DEBUG, getClass().getName(), "updateUser");

        // Mapping goes through a static UserMapper method rather than an instance field.
        UserDTO userDTO = UserMapper.modelToDTO(user);
        String requestPayload = this.gson.toJson(userDTO);

        Map<String, String> headers = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).getOAuth2Authorization();

        VolleyRequest stringRequest = new VolleyRequest<>(
                Request.Method.PUT,
                manageRedirection(this.dataConfiguration.getAccountUserUri(userDTO.getId())),
                UserDTO.class,
                headers,
                null,
                "application/json",
                requestPayload,
                new Response.Listener<UserDTO>() {
                    @Override
                    public void onResponse(UserDTO response) {
                        if (onActionComplete != null) {
                            onActionComplete.onSuccess(user);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (onActionComplete != null) {
                            onActionComplete.onFailure(AccountRestRepository.this.restErrorParser.parse(error).getMessage());
                        }
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Sends a PUT to the URI built from the device DTO's id; the reply is only logged, and the
     * caller's device is returned on success.
     */
    @Override
    public void updateDevice(final Device device, final OnActionComplete<Device> onActionComplete) {
        log(Log.DEBUG, getClass().getName(), "updateDevice");
        DeviceDTO deviceDTO = this.deviceMapper.modelToDTO(device);
        String requestPayload = this.gson.toJson(deviceDTO);

        Log.d(getClass().getCanonicalName(), String.format("Update device %s", requestPayload));

        Map<String, String> headers = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).getOAuth2Authorization();

        VolleyRequest stringRequest = new VolleyRequest<DeviceDTO>(
                Request.Method.PUT,
                manageRedirection(this.dataConfiguration.getAccountDeviceUri(deviceDTO.getId())),
                DeviceDTO.class,
                headers,
                null,
                "application/json",
                requestPayload,
                new Response.Listener<DeviceDTO>() {
                    @Override
                    public void onResponse(DeviceDTO deviceDTO) {
                        onActionComplete.onSuccess(device);
                        if (deviceDTO != null) {
                            Log.d(getClass().getCanonicalName(), "onResponse: NEW DEVICEDTO: " + deviceDTO.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onActionComplete.onFailure(AccountRestRepository.this.restErrorParser.parse(error).getMessage());
                    }
                });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Bonds a device to its baby on the server; the device must already have a remote id and a
     * baby that maps to a DTO.
     */
    @Override
    public void createBond(Device device, final OnActionComplete<Device> onActionComplete) {
        log(Log.DEBUG, getClass().getName(), "createBond");

        // Fails fast without a network call when the device has no remote id, reporting a fixed
        // message instead of a parsed error.
        if(device.getRemoteId() == null) {
            String errorMessage = "Create bond is not allowed because device has not remoteId";
            log(Log.WARN, getClass().getName(), errorMessage);
            onActionComplete.onFailure(errorMessage);
            return;
        }

        BabyDTO babyDTO = babyMapper.modelToDTO(device.getBaby());
        DeviceDTO deviceDTO = deviceMapper.modelToDTO(device);

        // The baby comes from device.getBaby(), so a device without a baby can end here in the
        // failure branch below, if the mapper returns null for it.
        if(babyDTO != null && deviceDTO != null) {
            String requestPayload = this.gson.toJson(deviceDTO);

            Log.d(getClass().getCanonicalName(), String.format("Create device bond %s", requestPayload));

            Map<String, String> headers = AuthorizationHeaderFactory.getAuthorizationHeaderFactory(context).getOAuth2Authorization();

            // Both ids are in the URL and the body is null; the serialized device above is used
            // only for the log line.
            VolleyRequest stringRequest = new VolleyRequest<DeviceDTO>(
                    Request.Method.POST,
                    manageRedirection(this.dataConfiguration.getAccountDeviceBondUri(babyDTO.getId(), deviceDTO.getId())),
                    DeviceDTO.class,
                    headers,
                    null,
                    "application/json",
                    null,
                    new Response.Listener<DeviceDTO>() {
                        @Override
                        public void onResponse(DeviceDTO response) {
                            // Unlike the update methods, success returns the device mapped from
                            // the server's reply, not the caller's input.
                            onActionComplete.onSuccess(deviceMapper.dtoToModel(response));
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            onActionComplete.onFailure(AccountRestRepository.this.restErrorParser.parse(error).getMessage());
                        }
                    });

            CustomHttpSingleton.getInstance(context).addToRequestQueue(stringRequest);
        }
        else{
            String errorMessage = "Create bond is not allowed because babyDTO or deviceDTO is null";
            log(Log.WARN, getClass().getName(), errorMessage);
            onActionComplete.onFailure(errorMessage);
        }
    }

    // Rewrites the URL for the GCP backend when redirection is enabled
    private String manageRedirection(String url) {
        // Every account URL except the OAuth token URL passes through here before being requested.
        return dataConfiguration.isRedirectToGCPEnalbed() ? dataConfiguration.redirectToGCP(url) : url;
    }
}
