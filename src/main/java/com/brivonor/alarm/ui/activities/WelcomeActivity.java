/*
 * Runs the first-launch onboarding. A returning user with a stored user id goes straight to
 * MainActivity; anyone else sees a four-slide ViewPager with page dots and Next/Skip buttons.
 * Skipping, or pressing Next on the last slide, calls registerDevice, which wraps the Session's
 * FCM token in a signup request and sends it through the injected AlarmApiService with this
 * activity as the callback. A successful response fills Session with the token, user id and user
 * data, builds the user component and replaces the task's screens with MainActivity, while a
 * failed one only hides progress. An Account Kit result arriving with request code 1001 also leads
 * into registerDevice once the current account is fetched.
 */
package com.brivonor.alarm.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.brivonor.alarm.R;
import com.brivonor.alarm.models.requests.RegisterRequestNew;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.RegisterResponse;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.google.firebase.iid.FirebaseInstanceId;

import app.alarm.AppInjector;
import app.api.AlarmApiService;
import app.api.ApiCallback;
import app.api.ApiException;
import app.alarm.binding.ActivityWelcomeBinding;
import app.alarm.binding.WelcomeSlideBinding;
import app.data.Session;
import app.ui2.BaseActivity;

import java.security.MessageDigest;

import javax.inject.Inject;

import timber.log.Timber;

public class WelcomeActivity extends BaseActivity implements ApiCallback {

    /**
     * Slide count used by the adapter, the dots and the last-page test; it must not exceed the
     * lengths of slideImages and slideTitles, which instantiateItem indexes by position.
     */
    public int pageCount = 4;
    /**
     * Holds the phone number of the Account Kit account once it is fetched; nothing in this class
     * reads it.
     */
    public String accountInfo;

    public ActivityWelcomeBinding binding;

    @Inject
    public AlarmApiService apiService;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The dots are rebuilt on every selection, so only the new position is highlighted.
            addBottomDots(position);

            // Converts the 0-based position to a 1-based count: with pageCount 4, position 3 gives
            // 4, which is the last slide.
            int next = (position + 1);

            // On the last slide only the main button is shown, labelled "Login"
            if (next == pageCount) {
                binding.btnNext.setText("Login");
                binding.btnSkip.setVisibility(View.INVISIBLE);
            } else {
                binding.btnNext.setText("Next");
                binding.btnSkip.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Parallel to slideTitles: index i of both arrays fills slide i.
     */
    public int[] slideImages = {
            R.drawable.ic_birthday_slide,
            R.drawable.ic_health_slide,
            R.drawable.ic_sunrise_slide,
            R.drawable.ic_workout_slide
    };

    public String[] slideTitles = {
            "Birthday & Anniversary",
            "Health and Diet plan",
            "Sunrise and Sunset",
            "Fitness Workout"
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both conditions are needed to bypass the slides, so a cleared first-launch flag without
        // a stored user id still shows onboarding.
        if (!Session.getInstance().isFirstTimeLaunch() && Session.getInstance().hasUserId()){
            openMainActivity();

        } else {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets the layout extend under the status bar, which makeStatusBarTransparent then
                // leaves see-through.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);

            // Runs after the binding is set, so page 0 is highlighted before any page-change event
            // fires.
            addBottomDots(0);
            makeStatusBarTransparent();

            SlidePagerAdapter adapter = new SlidePagerAdapter();
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.addOnPageChangeListener(pageChangeListener);
            // With four slides this keeps every created page attached, so instantiateItem is not
            // run again while paging back and forth.
            binding.viewPager.setOffscreenPageLimit(4);
            binding.btnSkip.setOnClickListener(v -> registerDevice());

            // getCurrentPage is 1-based, so passing it to setCurrentItem moves one page forward.
            // From index 0 it returns 1 and selects index 1; on index 3 it returns 4, which is not
            // below pageCount, so the device is registered instead.
            binding.btnNext.setOnClickListener(v -> {
                    if (getCurrentPage() < pageCount) {
                        binding.viewPager.setCurrentItem(getCurrentPage());
                    } else {
                        registerDevice();
                    }
            });

            // The token is only stored in preferences under pref_fcm_token, while registerDevice
            // reads its token through Session. A failed task leaves the stored value unchanged.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Timber.e(task.getException(), "getInstanceId failed ");
                    return;
                }
                String newToken = task.getResult().getToken();
                preferences.putString("pref_fcm_token", newToken);
                Timber.d("Token %s", newToken);
            });

            printHashKey();

        }
    }

    // Logs the Base64 SHA hash of each signing certificate of this package.
    public void printHashKey() {

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // Base64.DEFAULT appends a line break to the logged value.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Timber.d("printHashKey() Hash Key: %s", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (Exception e) {
            Timber.e(e, "printHashKey()");
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // apiService stays null until this injection runs, and sendRequest depends on it.
        getAppComponent().inject(this);
    }


    /**
     * Returns the pager's current item as a 1-based page number.
     */
    public final int getCurrentPage() {
        return binding.viewPager.getCurrentItem() + 1;
    }

    public void registerDevice() {

        ServerRequest<RegisterRequestNew> request = new ServerRequest<>();
        RegisterRequestNew registerRequest = new RegisterRequestNew();
        registerRequest.setDeviceType("Android");
        registerRequest.setPushToken(Session.getInstance().getFcmToken());
        // The same FCM token is sent as both the push token and the device id.
        registerRequest.setDeviceid(Session.getInstance().getFcmToken());
        request.setData(registerRequest);

        // The reply arrives later in onSuccess or onError.
        sendRequest(request);

    }

    public final void addBottomDots(int curPage) {
        // Sized by pageCount; with pageCount 0 no dot is added and the highlight step is skipped.
        TextView[] dots = new TextView[pageCount];

        binding.layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorDot));
            binding.layoutDots.addView(dots[i]);
        }

        // curPage must be below pageCount, or the array index throws.
        if (dots.length > 0)
            dots[curPage].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
    }

    public final void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect with this flag set, and both need API 21, hence
            // the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public final void openMainActivity() {
        // Clearing the flag before leaving lets a later launch skip onboarding once a user id
        // exists.
        Session.getInstance().setFirstTimeLaunch(false);
        Intent homeActivity = new Intent(this, MainActivity.class);
        startActivity(homeActivity);
        this.finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            // confirm that this response matches your request
            showProgress();
            // Account Kit returns its login result in this extra.
            AccountKitLoginResult loginResult = data.getParcelableExtra(
                    "account_kit_log_in_result");

            String toastMessage;
            // Error and cancellation both fall through to hiding progress and finishing the
            // activity.
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
                Timber.d(toastMessage);
            } else if (loginResult.wasCancelled()) {
                toastMessage = "Login Cancelled";
                Timber.d(toastMessage);
            } else {
                if (loginResult.getAccessToken() != null) {
                    Timber.d("Success:" + loginResult.getAccessToken().getAccountId());
                } else {
                    // Without an access token the result carries an authorization code, and only
                    // its first 10 characters are logged.
                    Timber.d(String.format(
                            "Success:%s...",
                            loginResult.getAuthorizationCode().substring(0, 10)));
                }
                // The account is fetched asynchronously, and its callbacks decide whether to
                // register or to close.
                AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        Timber.d("Facebook Success %s",  account.getPhoneNumber().toString());
                        account.getId();
                        accountInfo = account.getPhoneNumber().toString();
                        // Registering hides the progress and, on success, opens the main screen.
                        registerDevice();
                    }

                    @Override
                    public void onError(AccountKitError accountKitError) {
                        finish();
                        accountKitError.toString();
                        hideProgress();

                    }
                });
                // Returns so that the hide and finish below do not run before the account
                // callback.
                return;
            }

                        hideProgress();
                        finish();
        }
    }

    public final void sendRequest(ServerRequest<RegisterRequestNew> request) {
        // 7001 is handed back as apiRequestId to onSuccess and onError, and neither of them checks
        // it.
        int apiRequestId = 7001;
        apiService.signup(request, apiRequestId, this);
    }

    @Override
    public void onSuccess(int apiRequestId, Object responseObject) {
        ServerResponse response = (ServerResponse) responseObject;
        // A response with a false return value just hides progress and leaves the user on the
        // welcome screen.
        if (response.isReturnValue()) {
            RegisterResponse data = (RegisterResponse) response.getData();
            Timber.d(data.getUserName());
            Session.getInstance().setToken(data.getToken());
            Session.getInstance().setUserId(data.getUid());
            Session.getInstance().saveUser(data);
            Session.getInstance().setFirstTime(true);
            // Runs only after the token, user id and user are stored in Session.
            AppInjector.INSTANCE.initUserComponent(preferences);
            hideProgress();
            startActivity(MainActivity.newIntent(Session.getInstance().
                    getContext(),"",false));
            finish();
            // Also finishes the activities below this one in the task that share its affinity, so
            // Back from MainActivity does not return to them.
            finishAffinity();
        } else {
            hideProgress();
        }
    }

    @Override
    public void onError(int apiRequestId, ApiException apiException) {
        // Every API failure only hides progress, so the user stays on the slides and can register
        // again.
        hideProgress();
    }

    /**
     * Supplies one inflated welcome_slide view per page and uses that view itself as the page key.
     */
    public class SlidePagerAdapter extends PagerAdapter {


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            WelcomeSlideBinding slideBinding =
            DataBindingUtil.inflate(inflater, R.layout.welcome_slide, null, false);
            slideBinding.imgSlide.setImageResource(slideImages[position]);
            slideBinding.txtTitle.setText(slideTitles[position]);
            container.addView(slideBinding.getRoot());
            return slideBinding.getRoot();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the root view as the key, so an identity comparison matches
            // a page to its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Detaches the page view that instantiateItem added to the container.
            container.removeView(view);
        }
    }
}
