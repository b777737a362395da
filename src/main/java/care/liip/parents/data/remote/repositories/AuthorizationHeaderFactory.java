/*
 * Builds Authorization header maps for REST requests, either Basic from a username and password or
 * Bearer from the account manager's stored OAuth2 token. A single shared instance is created
 * lazily from the first Context given, and later contexts are ignored. Each call returns a new
 * HashMap that callers may add headers to.
 */
package care.liip.parents.data.remote.repositories;

import android.content.Context;
import android.util.Base64;

import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.Token;
import care.liip.parents.domain.entities.User;
import care.liip.parents.presentation.LiipParentsApp;

import java.util.HashMap;
import java.util.Map;

public class AuthorizationHeaderFactory {
    private static AuthorizationHeaderFactory authorizationHeaderFactory;
    private IAccountManager accountManager;

    private Context context;

    private AuthorizationHeaderFactory(Context context){
        this.context = context;
        this.accountManager = LiipParentsApp.getApp(context).getAppComponent().getAccountManager();
    }

    public static AuthorizationHeaderFactory getAuthorizationHeaderFactory(Context context){
        if(authorizationHeaderFactory == null){
            authorizationHeaderFactory = new AuthorizationHeaderFactory(context);
        }
        return authorizationHeaderFactory;
    }

    public Map<String, String> getBasicAuthorization(String username, String password){
        String usernameAndPassword = String.format("%s:%s", username, password);
        // NO_WRAP keeps the encoded value on one line so the header is not split; for example "a"
        // and "b" become "a:b" and the header "Basic YTpi".
        String encodedUsernameAndPassword = Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", String.format("Basic %s", encodedUsernameAndPassword));
        return headers;
    }

    public Map<String, String> getBasicAuthorization(){
        User user = this.accountManager.getCurrentAccount().getUser();
        return getBasicAuthorization(user.getEmail(), user.getPassword());
    }

    public Map<String, String> getOAuth2Authorization(){
        // The token is read on every call, so each header carries the token stored at that moment;
        // with no stored token, getAccess_token on null throws a NullPointerException.
        Token token = this.accountManager.getToken();
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", String.format("Bearer %s", token.getAccess_token()));
        return headers;
    }
}
