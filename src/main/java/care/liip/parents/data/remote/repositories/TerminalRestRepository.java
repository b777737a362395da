/*
 * Registers the device's terminal details for a user on the server and keeps the account manager's
 * current terminal in step. saveNewTerminal compares the candidate with the stored terminal
 * through isNewTerminal and skips the upload when nothing reported has changed, while save always
 * uploads. A successful save stores the first terminal the server returns as the current one, so
 * later comparisons run against what the server accepted. Each step is logged through RemoteLogger
 * under one tag. All collaborators, including Gson and the mapper, are injected.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;

import care.liip.parents.data.configuration.DataConfiguration;
import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.mapfactories.TerminalMapper;
import care.liip.parents.data.remote.config.CustomHttpSingleton;
import care.liip.parents.data.remote.config.IRestErrorParser;
import care.liip.parents.data.remote.config.VolleyRequest;
import care.liip.parents.data.remote.dtos.TerminalDTO;
import care.liip.parents.data.remote.repositories.contracts.ITerminalRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.entities.Terminal;
import care.liip.parents.domain.entities.User;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TerminalRestRepository implements ITerminalRestRepository {

    /**
     * Tag used for every remote log entry written by this class.
     */
    private static final String TERMINAL_TAG = "TERMINAL";
    private Context context;
    private IAccountManager accountManager;
    private AuthorizationHeaderFactory authorizationHeaderFactory;
    private Gson gson;
    private TerminalMapper terminalMapper;
    private IRestErrorParser restErrorParser;
    private RemoteLogger remoteLogger;
    private final DataConfiguration dataConfiguration;

    public TerminalRestRepository(IAccountManager accountManager, AuthorizationHeaderFactory authorizationHeaderFactory,
            Gson gson, TerminalMapper terminalMapper, IRestErrorParser restErrorParser, Context context,
            RemoteLogger remoteLogger, DataConfiguration dataConfiguration) {
        this.accountManager = accountManager;
        this.authorizationHeaderFactory = authorizationHeaderFactory;
        this.gson = gson;
        this.terminalMapper = terminalMapper;
        this.restErrorParser = restErrorParser;
        this.context = context;
        this.remoteLogger = remoteLogger;
        this.dataConfiguration = dataConfiguration;
    }

    @Override
    public void saveNewTerminal(User user, Terminal newTerminal, OnActionComplete<Terminal> onSaveTerminalComplete) {
        // When the terminal counts as unchanged, only a debug entry is logged; no request is sent
        // and neither callback method is called.
        if (isNewTerminal(newTerminal)) {
            save(user, newTerminal, onSaveTerminalComplete);
        } else {
            remoteLogger.debug(TERMINAL_TAG, "El nuevo terminal es igual al guardado, se omite", null);
        }
    }

    @Override
    public void save(final User user, Terminal newTerminal, final OnActionComplete<Terminal> onSaveTerminalComplete) {
        remoteLogger.debug(TERMINAL_TAG, "Guardando nueva información del terminal", newTerminal.toString());
        Map<String, String> headers = authorizationHeaderFactory.getOAuth2Authorization();
        TerminalDTO terminalDTO = terminalMapper.modelToDTO(newTerminal);
        // The datetime is stamped on the DTO after mapping, so it records the upload time rather
        // than any value carried by the model.
        terminalDTO.setDatetime(new Date());
        List<TerminalDTO> dtos = new ArrayList<>();
        dtos.add(terminalDTO);
        String terminalDtoJson = gson.toJson(dtos);

        VolleyRequest request = new VolleyRequest<>(Request.Method.POST,
                manageRedirection(dataConfiguration.getTerminalRegisterUrl(user.getRemoteId())), TerminalDTO[].class,
                headers, null, "application/json", terminalDtoJson, new Response.Listener<TerminalDTO[]>() {
            @Override
            public void onResponse(TerminalDTO[] response) {
                // A null or empty array is reported as a failure with a fixed message instead of
                // being treated as success.
                if (response != null && response.length > 0) {
                    remoteLogger.debug(TERMINAL_TAG, "Nuevo terminal guardado con éxito", null);
                    // Only element 0 is used; any further entries in the reply are ignored.
                    Terminal newTerminal = terminalMapper.dtoToModel(Arrays.asList(response).get(0));

                    // The qualified this reaches the outer instance from inside the anonymous
                    // listener. The current terminal is stored before onSuccess, so the callback
                    // already sees the saved terminal as current.
                    TerminalRestRepository.this.accountManager.setCurrentTerminal(newTerminal);
                    onSaveTerminalComplete.onSuccess(newTerminal);
                } else {
                    onSaveTerminalComplete.onFailure("Respuesta vacía al guardar el terminal");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The parsed message is both logged remotely and passed to the caller.
                remoteLogger.error(TERMINAL_TAG, "Error al guardar el nuevo terminal",
                        restErrorParser.parse(error).getMessage());
                onSaveTerminalComplete.onFailure(restErrorParser.parse(error).getMessage());
            }
        });

        CustomHttpSingleton.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public boolean isNewTerminal(Terminal newTerminal) {
        Terminal currentTermnial = accountManager.getCurrentTerminal();
        if (currentTermnial == null) {
            return true;
        }

        return !(newTerminal.getBluetoothEnabled() == currentTermnial.getBluetoothEnabled()
                && (newTerminal.getApplicationType() == null
                        || newTerminal.getApplicationType().equals(currentTermnial.getApplicationType()))
                && (newTerminal.getAppVersion() == null
                        || newTerminal.getAppVersion().equals(currentTermnial.getAppVersion()))
                && (newTerminal.getImei() == null || newTerminal.getImei().equals(currentTermnial.getImei()))
                && (newTerminal.getManufacturer() == null
                        || newTerminal.getManufacturer().equals(currentTermnial.getManufacturer()))
                && (newTerminal.getModel() == null || newTerminal.getModel().equals(currentTermnial.getModel()))
                && (newTerminal.getPermissions() == null
                        || newTerminal.getPermissions().equals(currentTermnial.getPermissions()))
                && (newTerminal.getSystemVersion() == null
                        || newTerminal.getSystemVersion().equals(currentTermnial.getSystemVersion()))
                && (newTerminal.getFcmToken() == null || newTerminal.getFcmToken().equals(currentTermnial.getFcmToken())));
    }

    /**
     * Uses the redirectToGCP URL while isRedirectToGCPEnalbed is true, and originURL otherwise.
     */
    private String manageRedirection(String originURL) {
        return dataConfiguration.isRedirectToGCPEnalbed() ? dataConfiguration.redirectToGCP(originURL) : originURL;
    }

}
