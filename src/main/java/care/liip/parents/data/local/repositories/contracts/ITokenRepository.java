/*
 * Declares reading, saving and clearing of a single stored token.
 */
package care.liip.parents.data.local.repositories.contracts;

import care.liip.parents.domain.entities.Token;

public interface ITokenRepository {

    Token getToken();
    void saveToken(Token token);
    void clearToken();

}
