/*
 * Loads and shows full-screen interstitial ads from the Google and Facebook SDKs; provider decides
 * which one isLoaded, loadInterstitial and showInterstitial use. The constructor reads both ad
 * unit ids from the session preferences and starts loading both ads at once. When the chosen
 * provider's load fails, its listener falls back to the other SDK, and a successful load shows the
 * ad at once unless shown is true. Each show call then swaps that ad's listener, so closing the ad
 * only reloads it and a later load no longer shows by itself.
 */
package app.alarm;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.data.Session;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import timber.log.Timber;

public class InterstitialManager {
  /**
   * Gate for display: while true, the load callbacks and both show methods leave the ad unshown.
   */
  public boolean shown = false;
  /**
   * "Google" picks the Google path and any other value the Facebook path; it is compared with
   * equals, so it must not be null.
   */
  public String provider;
  public com.google.android.gms.ads.InterstitialAd googleInterstitial;
  public InterstitialAd facebookInterstitial;
  private static InterstitialManager instance;

  public InterstitialManager(Context context, String provider) {
    this.provider = provider;
    googleInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
    // Both ad unit ids come from the shared session preferences, so Session.init must have run
    // before this constructor.
    googleInterstitial.setAdUnitId(Session.getInstance().getPreferences().getString("admob_intertial_water_reminder_app"));
    // Both loads start here without the load-and-show listeners, so these first loads are not
    // shown automatically.
    requestNewGoogleAd();

    facebookInterstitial = new InterstitialAd(context, Session.getInstance().getPreferences().getString("facebook_intertial_water_reminder_app"));
    reloadFacebookAd();
  }

  /**
   * The app-wide manager, made on first use with the "Google" provider; AppLifeCycleObserver
   * shows it when the app comes to the foreground.
   */
  public static InterstitialManager getInstance() {
    if (instance == null)
      instance = new InterstitialManager(Session.getInstance().getContext(), "Google");
    return instance;
  }

  public boolean isLoaded() {
    return provider.equals("Google") ? googleInterstitial.isLoaded() : facebookInterstitial.isAdLoaded();
  }

  public void loadInterstitial() {
    if (provider.equals("Google"))
      loadGoogleAd();
    else
      loadFacebookAd();
  }

  public void setShown(boolean shown) {
    this.shown = shown;
  }

  public void loadFacebookAd() {
    // This listener drives the load-then-show chain and replaces any listener a show call set
    // earlier.
    facebookInterstitial.setAdListener(new InterstitialAdListener() {
      @Override
      public void onInterstitialDisplayed(Ad ad) {
      }

      @Override
      public void onInterstitialDismissed(Ad ad) {
        reloadFacebookAd();
      }

      @Override
      public void onError(Ad ad, AdError adError) {
        // Falls back to Google only when Facebook is the chosen provider, so a Google-first
        // failure chain does not loop back.
        if (!provider.equals("Google")) {
          loadGoogleAd();
        }
      }

      @Override
      public void onAdLoaded(Ad ad) {
        if (!shown) {
          // Shows through showFacebookAd, whose listener loads the next ad without showing it.
          showFacebookAd();
        }
      }

      @Override
      public void onAdClicked(Ad ad) {
      }

      @Override
      public void onLoggingImpression(Ad ad) {
      }
    });

    facebookInterstitial.loadAd();
  }

  public void loadGoogleAd() {
    // Registers the listed device ids as test devices; requestNewGoogleAd builds the same list.
    AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("F553F26EEB9D52C5096A3D9C3C7AEFE0")
            .addTestDevice("F131SDDBC55B6A45A3A6A6EF6377EF8E")
            .addTestDevice("WSDSDSDESDB6A45A3A6A6EF63S77EF8E")
            .addTestDevice("F1212121ESDB6A45A3A6A6EF63S77EF8E")
            .addTestDevice("ASDSADSSADSASDA45A3A6A6EF6377EF8E")
            .addTestDevice("992DC27DBD632BAD4459B1DED5C7F698")
            .addTestDevice("1E71CF32E07D81BDFCB5F03D4D4FB469")
            .addTestDevice("99FA8E7BB88E99E01DBB7DF4B6B231EC")
            .addTestDevice("43A72FF836FF39B0CA039D93EDA95A08")
            .addTestDevice("721E302FA6160C8352A4668A5E93D7B7")
            .addTestDevice("5E4DA43F7D721281EB84FFBC8D75488C")
            .addTestDevice("BB93041788020C8BE69521DC21A96D14")
            .addTestDevice("E88C0607136F3A084E8F5CD50A7E3E90")
            .addTestDevice("25202F25585A3F8EBE9590A97948A053")

            .addTestDevice("79CE7D4BFD18D3C8D5A708514D32E919")
            .addTestDevice("5FCEA8A6543A9732D1843AE257915DD5")
            .build();


    googleInterstitial.loadAd(adRequest);
    // Set just after the request: a failure falls back to Facebook only when Google is the
    // provider, and a load shows the ad unless shown is true.
    googleInterstitial.setAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(int errorCode) {
        Timber.e("onAdFailedToLoad " + errorCode);
        if (provider.equals("Google")) {
          loadFacebookAd();
        }
      }

      @Override
      public void onAdLoaded() {
        if (!shown) {
          googleInterstitial.show();
        }
      }
    });
  }

  public void reloadFacebookAd() {
    // Skips the request while an ad is already loaded and waiting, so repeated dismiss callbacks
    // do not queue extra loads.
    if (!facebookInterstitial.isAdLoaded()) {
      facebookInterstitial.loadAd();
    }
  }

  /**
   * Does nothing when googleInterstitial.isLoaded() returns true. The request is the same as the one
   * built in loadGoogleAd.
   */
  public void requestNewGoogleAd() {
    Timber.d("requestNewInterstitial");
    if (!googleInterstitial.isLoaded()) {
      AdRequest adRequest = new AdRequest.Builder()
              .addTestDevice("F553F26EEB9D52C5096A3D9C3C7AEFE0")
              .addTestDevice("F131SDDBC55B6A45A3A6A6EF6377EF8E")
              .addTestDevice("WSDSDSDESDB6A45A3A6A6EF63S77EF8E")
              .addTestDevice("F1212121ESDB6A45A3A6A6EF63S77EF8E")
              .addTestDevice("ASDSADSSADSASDA45A3A6A6EF6377EF8E")
              .addTestDevice("992DC27DBD632BAD4459B1DED5C7F698")
              .addTestDevice("1E71CF32E07D81BDFCB5F03D4D4FB469")
              .addTestDevice("99FA8E7BB88E99E01DBB7DF4B6B231EC")
              .addTestDevice("43A72FF836FF39B0CA039D93EDA95A08")
              .addTestDevice("721E302FA6160C8352A4668A5E93D7B7")
              .addTestDevice("5E4DA43F7D721281EB84FFBC8D75488C")
              .addTestDevice("BB93041788020C8BE69521DC21A96D14")
              .addTestDevice("E88C0607136F3A084E8F5CD50A7E3E90")
              .addTestDevice("25202F25585A3F8EBE9590A97948A053")

              .addTestDevice("79CE7D4BFD18D3C8D5A708514D32E919")
              .addTestDevice("5FCEA8A6543A9732D1843AE257915DD5")
              .build();

      googleInterstitial.loadAd(adRequest);
      Timber.d("requestNewInterstitial");
    }
  }

  public void showInterstitial() {
    if (provider.equals("Google"))
      showGoogleAd();
    else
      showFacebookAd();
  }

  public void showFacebookAd() {
    // Shows only a loaded ad while shown is false; otherwise it starts a reload so that a later
    // call can succeed.
    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !shown) {
      facebookInterstitial.show();
      // Swapped in after show: a dismissal reloads, an error falls back to the Google ad when
      // Facebook is the provider, and a new load is not shown.
      facebookInterstitial.setAdListener(new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
          reloadFacebookAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
          if (!provider.equals("Google"))
            showGoogleAd();
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
      });

    } else {
      reloadFacebookAd();
    }
  }

  @SuppressLint("InvalidWakeLockTag")
  public void showGoogleAd() {
    Timber.d("showGoogleAd");
    // Same gate as showFacebookAd; the new listener reloads on close and falls back to Facebook on
    // failure when Google is the provider.
    if (googleInterstitial != null && googleInterstitial.isLoaded() && !shown) {
      googleInterstitial.show();
      Timber.d("showGoogleAd....");
      googleInterstitial.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          super.onAdClosed();
          requestNewGoogleAd();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
          super.onAdFailedToLoad(errorCode);
          Timber.d(String.format("GoogleAd load failed %d", errorCode));
          if (provider.equals("Google"))
            showFacebookAd();
        }

        @Override
        public void onAdOpened() {

        }
      });

    } else {
      // With Facebook as the provider, an unloaded Google ad is left alone here.
      if (provider.equals("Google"))
        requestNewGoogleAd();
    }
  }

}
