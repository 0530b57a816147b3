// Stand-in for Volley's DefaultRetryPolicy (renamed httpclient.BackoffRetryPolicy, args reordered): timeout per attempt, grown by timeout * multiplier on each retry.
package httpclient;

public final class BackoffRetryPolicy {
    private final float backoffMultiplier;
    private final int maxRetries;
    private int timeoutMs;
    private int retries;

    public BackoffRetryPolicy(float backoffMultiplier, int timeoutMs, int maxRetries) {
        this.backoffMultiplier = backoffMultiplier;
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }

    public int timeoutMs() {
        return timeoutMs;
    }

    // True when another attempt is allowed; the timeout for it is then already grown.
    public boolean retry() {
        if (retries >= maxRetries) return false;
        retries++;
        timeoutMs += (int) (timeoutMs * backoffMultiplier);
        return true;
    }
}
