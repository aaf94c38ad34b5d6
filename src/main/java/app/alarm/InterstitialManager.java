package app.alarm;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.data.Session;
import e.e.b.b.a.b;
import e.e.b.b.a.d_2;
import e.e.b.b.a.i_2;

import k.a.a;

/**
 * Shows one interstitial from the chosen provider. Only the exact string "Google" selects Google;
 * any other value uses Facebook. When the primary fails, it falls back to the other provider once.
 */
public class InterstitialManager {
  public boolean shown = false;
  public String provider;
  public i_2 googleInterstitial;
  public InterstitialAd facebookInterstitial;

  /**
   * Both ads are created and a load is started for each, whatever the provider. Ad unit ids come
   * from stored preferences.
   */
  public InterstitialManager(Context context, String provider) {
    this.provider = provider;
    googleInterstitial = new i_2(context);
    googleInterstitial.a(Session.getInstance().getPreferences().getString("admob_intertial_water_reminder_app"));
    requestNewGoogleAd();

    facebookInterstitial = new InterstitialAd(context, Session.getInstance().getPreferences().getString("facebook_intertial_water_reminder_app"));
    reloadFacebookAd();
  }

  public static boolean isShown(InterstitialManager context) {
    return context.shown;
  }

  /**
   * The provider must not be null, since it is compared with equals.
   */
  public void loadInterstitial() {
    if (provider.equals("Google"))
      loadGoogleAd();
    else
      loadFacebookAd();
  }

  /**
   * Once this is true, no load or show path displays an ad, because every one of them checks shown
   * first.
   */
  public void setShown(boolean shown) {
    this.shown = shown;
  }

  /**
   * Replaces any earlier listener, then loads. The ad shows itself as soon as it loads unless
   * shown is set.
   */
  public void loadFacebookAd() {
    facebookInterstitial.setAdListener(new InterstitialAdListener() {
      @Override
      public void onInterstitialDisplayed(Ad ad) {
        String msg = "" + ad;
      }

      @Override
      public void onInterstitialDismissed(Ad ad) {
        String msg = "" + ad;
        // Starts loading the next ad after the current one is closed.
        reloadFacebookAd();
      }

      @Override
      public void onError(Ad ad, AdError adError) {
        String msg = "" + ad;
        // Falls back only when Facebook is the primary provider. The Google failure path has the
        // mirror check, so the two never bounce back and forth.
        if (provider.equals("Facebook")) {
          loadGoogleAd();
        }
      }

      @Override
      public void onAdLoaded(Ad ad) {
        if (!InterstitialManager.isShown(InterstitialManager.this)) {
          facebookInterstitial.show();
        }
      }

      @Override
      public void onAdClicked(Ad ad) {
      }

      @Override
      public void onLoggingImpression(Ad ad) {
        String msg = "" + ad;
      }
    });

    facebookInterstitial.loadAd();
  }

  public void loadGoogleAd() {
    d_2 adRequest = new d_2.a()
            .b("F512225BC55B6A45A3A6A6EF6377EF8E")
            .b("F131SDDBC55B6A45A3A6A6EF6377EF8E")
            .b("WSDSDSDESDB6A45A3A6A6EF63S77EF8E")
            .b("F1212121ESDB6A45A3A6A6EF63S77EF8E")
            .b("ASDSADSSADSASDA45A3A6A6EF6377EF8E")
            .b("99866A0745F6225655C6BFC6DEFB7C3F")
            .b("1E18C8EF8412E71BC051696C0CD39AB9")
            .b("9907EDE7EC211068A41485CFE6E54FD1")
            .b("43F8C9D09D2A18AE4194C9606CD34BBD")
            .b("727197021451B590D3DA977B1A6D7011")
            .b("5EBCE8A3FA8BDFD94F704D05D92C430A")
            .b("BBD662A26BD535F57C36B49190A01CDD")
            .b("E8B23B8E80759E5DB73ECE30A4EC1BE6")
            .b("258D30C2400A7C4C38527DBB2924076E")

            .b("79A4740B1AC1F345A9C9700D1077614F")
            .b("5F19AE752D7AA98A79BBA56149A37CE7")
            .a();


    googleInterstitial.a(adRequest);
    googleInterstitial.a(new b() {
      // The failure callback, as its log text says. It falls back to Facebook only when Google is
      // primary, for the same reason as the Facebook error handler.
      @Override
      public void a(int i) {
        a.a("onAdFailedToLoad " + i);
        if (provider.equals("Google")) {
          loadFacebookAd();
        }
      }

      @Override
      public void d() {
        if (!InterstitialManager.isShown(InterstitialManager.this)) {
          googleInterstitial.c();
        }
      }
    });
  }

  /**
   * Skips the request when an ad is already loaded, so a cached ad is not replaced.
   */
  public void reloadFacebookAd() {
    if (!facebookInterstitial.isAdLoaded()) {
      facebookInterstitial.loadAd();
    }
  }

  /**
   * Does nothing when googleInterstitial.b() returns true. The request is the same as the one
   * built in loadGoogleAd.
   */
  public void requestNewGoogleAd() {
    a.b(String.format("requestNewInterstitial"));
    if (!googleInterstitial.b()) {
      d_2 adRequest = new d_2.a()
              .b("F512225BC55B6A45A3A6A6EF6377EF8E")
              .b("F131SDDBC55B6A45A3A6A6EF6377EF8E")
              .b("WSDSDSDESDB6A45A3A6A6EF63S77EF8E")
              .b("F1212121ESDB6A45A3A6A6EF63S77EF8E")
              .b("ASDSADSSADSASDA45A3A6A6EF6377EF8E")
              .b("99866A0745F6225655C6BFC6DEFB7C3F")
              .b("1E18C8EF8412E71BC051696C0CD39AB9")
              .b("9907EDE7EC211068A41485CFE6E54FD1")
              .b("43F8C9D09D2A18AE4194C9606CD34BBD")
              .b("727197021451B590D3DA977B1A6D7011")
              .b("5EBCE8A3FA8BDFD94F704D05D92C430A")
              .b("BBD662A26BD535F57C36B49190A01CDD")
              .b("E8B23B8E80759E5DB73ECE30A4EC1BE6")
              .b("258D30C2400A7C4C38527DBB2924076E")

              .b("79A4740B1AC1F345A9C9700D1077614F")
              .b("5F19AE752D7AA98A79BBA56149A37CE7")
              .a();

      googleInterstitial.a(adRequest);
      a.b(String.format("requestNewInterstitial"));
    }
  }

  public void showInterstitial() {
    if (provider.equals("Google"))
      showGoogleAd();
    else
      showFacebookAd();
  }

  /**
   * Shows only a loaded ad that has not been shown. Otherwise it just starts a load, so a later
   * call can show it.
   */
  public void showFacebookAd() {
    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !shown) {
      facebookInterstitial.show();
      facebookInterstitial.setAdListener(new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
          String msg = "" + ad;
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
          String msg = "" + ad;
          reloadFacebookAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
          String msg = "" + ad;
          // Falls back only when Facebook is primary, mirroring the Google failure handler.
          if (provider.equals("Facebook"))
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
          String msg = "" + ad;
        }
      });

    } else {
      reloadFacebookAd();
    }
  }

  @SuppressLint("InvalidWakeLockTag")
  public void showGoogleAd() {
    a.b(String.format("showGoogleAd"));
    if (googleInterstitial != null && googleInterstitial.b() && !shown) {
      googleInterstitial.c();
      a.b(String.format("showGoogleAd...."));
      googleInterstitial.a(new b() {
        @Override
        public void a() {
          super.a();
          requestNewGoogleAd();
        }

        @Override
        public void a(int i) {
          super.a(i);
          a.b(String.format("GoogleAd load failed %d", i));
          // Falls back only when Google is primary.
          if (provider.equals("Google"))
            showFacebookAd();
        }

        @Override
        public void e() {

        }
      });

    } else {
      // When Google is not the provider, no new Google request is made here.
      if (provider.equals("Google"))
        requestNewGoogleAd();
    }
  }

}
