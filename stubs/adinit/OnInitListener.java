// Stand-in for Google Mobile Ads' OnInitializationCompleteListener under its second renamed name (adinit.OnInitListener).
package adinit;

public interface OnInitListener extends ads.InitializationListener {
}
