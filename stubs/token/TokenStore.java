// Stand-in for Firebase's FirebaseInstanceIdInternal (renamed token.TokenStore): a source of the push token.
package token;

public interface TokenStore {
    tasks.Task<String> getToken();
}
