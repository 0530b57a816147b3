// Stand-in for the token-fetch lambda inside FirebaseMessaging.getToken (renamed fcm.TokenFetchTask): completes the source with the locally made token.
package fcm;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.TaskCompletionSource;

public final class TokenFetchTask implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    public TokenFetchTask(FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        String token;
        try {
            token = messaging.blockingGetToken();
        } catch (Exception e) {
            source.setException(e);
            return;
        }
        source.setResult(token);
    }
}
