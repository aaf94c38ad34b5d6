package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.brivonor.alarm.R;

import app.alarm.binding.AdTopBinding;
import app.ui2.BaseFragment;

/**
 * Shows a Facebook banner; on its error, a second banner built from admobKey replaces it.
 */
public class BannerAdFragment extends BaseFragment {
    public Context context;
    public AdTopBinding binding;
    public String facebookKey;
    public String admobKey;

    /**
     * These bundle keys must match the ones read back in c().
     */
    public static BannerAdFragment newInstance(String admob, String facebook) {
        BannerAdFragment fragment = new BannerAdFragment();
        Bundle args = new Bundle();
        args.putString("extra_fb_key", facebook);
        args.putString("extra_admob_key", admob);
        fragment.m(args);
        return fragment;
    }

    @Override
    public void V() {
        super.V();
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AdTopBinding) d.l.f_2.a(inflater, R.layout.fragment_ad, container, false);
        k.a.a.a("FaceBook Key :-> " + facebookKey);
        // Uses context from a(Context) and facebookKey from c(); both are null until those have
        // run.
        AdView adView = new AdView(context, facebookKey, AdSize.BANNER_HEIGHT_50);
        binding.adTopLayout.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On any Facebook error the fallback banner is built fresh, with no retry of the
                // Facebook view.
                k.a.a.a("FaceBook error :-> " + adError.getErrorMessage());
                e.e.b.b.a.f_2 mAdView = new e.e.b.b.a.f_2(context);
                mAdView.setAdSize(e.e.b.b.a.e_2.e_4);
                mAdView.setAdUnitId(admobKey);
                // The same list of strings is passed in AdMobBannerFragment; keep both in step.
                e.e.b.b.a.d_2 adRequest = new e.e.b.b.a.d_2.a()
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
                        .b("5F19AE752D7AA98A79BBA56149A37CE7").a();
                mAdView.a(adRequest);
                // Clearing first removes the failed Facebook view so only the fallback remains.
                binding.adTopLayout.removeAllViews();
                binding.adTopLayout.addView(mAdView);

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
        return binding.d();
    }

    @Override
    public void a(Context context) {
        this.context = context;
        super.a(context);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Without arguments both keys stay null.
        if (m() != null) {
            facebookKey = m().getString("extra_fb_key");
            admobKey = m().getString("extra_admob_key");
        }
    }
}
