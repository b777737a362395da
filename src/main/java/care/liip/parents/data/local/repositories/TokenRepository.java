/*
 * Keeps the single current token in the private "LiipPreferences" SharedPreferences file, with one
 * key per field. getToken always builds a Token, so a missing token shows up as null strings and
 * an expiry of 0, not as a null result. clearToken overwrites every field with a blank token.
 */
package care.liip.parents.data.local.repositories;

import android.content.Context;
import android.content.SharedPreferences;

import care.liip.parents.data.local.repositories.contracts.ITokenRepository;
import care.liip.parents.domain.entities.Token;

public class TokenRepository implements ITokenRepository {
    private Context context;

    private SharedPreferences sharedPreferences;

    public TokenRepository(Context context) {
        this.context = context;

        sharedPreferences =
                this.context.getSharedPreferences("LiipPreferences", Context.MODE_PRIVATE);
    }

    @Override
    public void saveToken(Token token) {
        // A null token is ignored. commit writes synchronously, and its success flag is not
        // checked.
        if (token != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("token_access", token.getAccess_token());
            editor.putString("token_type", token.getToken_type());
            editor.putString("token_refresh", token.getRefresh_token());
            editor.putLong("token_expires_in", token.getExpires_in());
            editor.putString("token_scope", token.getScope());
            editor.commit();
        }
    }

    @Override
    public Token getToken() {
        // Keys that were never written come back as the defaults: null for the strings and 0 for
        // the expiry.
        Token token = new Token();
        token.setAccess_token(sharedPreferences.getString("token_access", null));
        token.setToken_type(sharedPreferences.getString("token_type", null));
        token.setRefresh_token(sharedPreferences.getString("token_refresh", null));
        token.setExpires_in(sharedPreferences.getLong("token_expires_in", 0L));
        token.setScope(sharedPreferences.getString("token_scope", null));

        return token;
    }

    @Override
    public void clearToken() {
        // The blank token's string fields are null, and putString with null removes the key. A
        // later getToken therefore reads the defaults again, with the expiry stored as 0.
        Token token = new Token();
        token.setExpires_in(0L);

        this.saveToken(token);
    }
}
