// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (renamed ads.InitializationListener, status argument dropped).
package ads;

public interface InitializationListener {
    void onInitializationComplete();
}
