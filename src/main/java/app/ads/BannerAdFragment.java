/*
 * Shows one banner ad in the fragment_ad layout, trying a Facebook banner first and an AdMob
 * banner as the fallback. newInstance stores the two unit keys in the arguments bundle. onCreate()
 * copies them into fields, and onCreateView builds the Facebook view and wires its error callback
 * to swap in the AdMob view. The AdMob view has no listener of its own, so an AdMob failure leaves
 * it blank in place.
 */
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
import com.google.android.gms.ads.AdRequest;

import androidx.databinding.DataBindingUtil;

import app.alarm.binding.FragmentAdBinding;
import app.ui2.BaseFragment;
import timber.log.Timber;

/**
 * The ad views are created per onCreateView call. Only the key fields and the context persist
 * across view recreation.
 */
public class BannerAdFragment extends BaseFragment {
    public Context context;
    /**
     * Kept as a field because the Facebook error callback reaches adTopLayout through it after
     * onCreateView returns.
     */
    public FragmentAdBinding binding;
    public String facebookKey;
    /**
     * Read only inside the Facebook error callback. Null if no arguments were supplied.
     */
    public String admobKey;

    /**
     * These bundle keys must match the ones read back in onCreate().
     */
    public static BannerAdFragment newInstance(String admob, String facebook) {
        BannerAdFragment fragment = new BannerAdFragment();
        Bundle args = new Bundle();
        args.putString("extra_fb_key", facebook);
        args.putString("extra_admob_key", admob);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ad, container, false);
        // Logs the key at error level so it shows under the default log filters.
        Timber.e("FaceBook Key :-> " + facebookKey);
        // Uses context from onAttach(Context) and facebookKey from onCreate(); both are null until
        // those have run.
        AdView adView = new AdView(context, facebookKey, AdSize.BANNER_HEIGHT_50);
        // The Facebook view is added to the layout before any load, so it occupies adTopLayout
        // until an error replaces it.
        binding.adTopLayout.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Timber.e("FaceBook error :-> " + adError.getErrorMessage());
                com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(context);
                googleAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                googleAdView.setAdUnitId(admobKey);
                // Requests from the device IDs listed here are registered as test devices, so
                // those devices receive test ads.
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
                        .addTestDevice("5FCEA8A6543A9732D1843AE257915DD5").build();
                googleAdView.loadAd(adRequest);
                // Removing all views drops the failed Facebook banner, so adTopLayout ends up
                // holding only googleAdView.
                binding.adTopLayout.removeAllViews();
                binding.adTopLayout.addView(googleAdView);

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
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach so the field is ready by the time onCreateView builds the
        // ad views.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseFragment's loadData runs inside this super call, before the keys below are set.
        super.onCreate(savedInstanceState);
        // Fragments created without newInstance have no arguments, so both keys remain null.
        if (getArguments() != null) {
            facebookKey = getArguments().getString("extra_fb_key");
            admobKey = getArguments().getString("extra_admob_key");
        }
    }
}
