/*
 * Shows the user's alarms from the local Realm store in a sectioned list, and keeps that store,
 * the scheduled system alarms and the server in step. onCreate opens the injected Realm provider
 * and builds the list and its header decoration. It then wires the search box and starts the
 * category import, the first-run download, the location permission flow, ad rotation, the upload
 * of unsynced alarms and the interstitial. Server calls go through apiService with a numeric id
 * and come back to onSuccess, which branches on 7003 for logout, 7004 for the first-run download
 * and 7002 for uploads. A single location fix is stored in Session and triggers a sunrise lookup
 * that is cached in Realm. Search replaces alarmList while allAlarms keeps the unfiltered set.
 */
package com.brivonor.alarm.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.requests.DeleteAlarmRequest;
import com.brivonor.alarm.models.requests.LogoutRequest;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.FindServerResponse;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.brivonor.alarm.models.responses.SunriseData;
import com.brivonor.alarm.models.responses.SunriseResponse;
import com.brivonor.alarm.utils.AlarmUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import app.alarm.InterstitialManager;
import app.alarm.OnItemClickListener;
import app.core.alarm.adapters.AdsPagerAdapter;
import app.core.alarm.adapters.alarms.AlarmAdapter;
import app.api.AlarmApiService;
import app.data.AlarmHelper;
import app.api.ApiCallback;
import app.api.ApiException;
import app.core.alarm.data.HeaderItemDecoration;
import app.data.JsonUtils;
import app.data.ReminderPresenter;
import app.data.Session;
import app.alarm.binding.ActivityMainBinding;
import app.ui.AlarmType;
import app.core.alarm.sync.SyncClient;
import app.ui2.BaseActivity;
import app.injection.CategoryListType;
import app.permission.PermissionHelper;
import app.common.base.util.DateFormatUtils;
import app.common.base.util.NetworkUtils;

import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import io.realm.RealmQuery;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Receives ApiCallback results for the requests it sends with itself as callback; the id passed
 * with each request selects the branch taken in onSuccess.
 */
public class MainActivity extends BaseActivity implements ApiCallback {
    /**
     * Supplies the Realm that the list queries, item clicks, category import and first-run import
     * use; it is opened in onCreate before setupAlarmList runs and closed in onDestroy.
     */
    @Inject
    public ReminderPresenter realmProvider;

    @Inject
    public AlarmApiService apiService;

    /**
     * allAlarms is the unfiltered set of listed alarms built in setupAlarmList. alarmList is what
     * the adapter currently shows and is replaced by each search, so click positions and header
     * positions index alarmList.
     */
    public RealmResults<AlarmData> alarmList, allAlarms;

    public ActivityMainBinding binding;

    public AlarmAdapter alarmAdapter;

    /**
     * Registered on the unfiltered results in setupAlarmList and removed from them in onDestroy;
     * each change refreshes the empty view against whatever alarmList holds at that moment.
     */
    public OrderedRealmCollectionChangeListener changeListener;
    public GoogleApiClient locationClient;
    public HeaderItemDecoration headerDecoration;

    public LocationRequest locationRequest;
    public Dialog updateDialog;
    public SyncClient requestSender;
    public InterstitialManager interstitialManager;
    /**
     * Fires on a background thread to advance the ad pager; cancelled in onDestroy.
     */
    public Timer swipeTimer;

    /**
     * Receives the single fix requested in connectLocationClient, stores it in Session for the
     * sunrise query, then unregisters itself so no later fix is handled.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            double longitude = locationResult.getLastLocation().getLongitude();
            double latitude = locationResult.getLastLocation().getLatitude();

            Session.getInstance().setLatitude(latitude);
            Session.getInstance().setLongitude(longitude);

            Timber.d("Location found %s %s", latitude, longitude);
            // Runs after the coordinates are saved, because updateSunriseData reads them back from
            // Session.
            updateSunriseData();

            LocationServices.getFusedLocationProviderClient(getActivityContext()).removeLocationUpdates(locationCallback);
        }
    };
    /**
     * Ids of alarms kept out of the list, cleared and refilled on each setupAlarmList call.
     */
    public List<String> alarmIds = new ArrayList<>();

    public MainActivity() {
    }

    /**
     * Fetches today's sunrise and sunset for the Session coordinates unless the cached SunriseData
     * row already falls on today's local date. A parse failure is only printed and falls through
     * to the network request. The response replaces every cached SunriseData row in one
     * transaction.
     */
    public final void updateSunriseData() {
        Realm realm = Realm.getDefaultInstance();
        SunriseData sunrise = realm.where(SunriseData.class).findFirst();

        if (sunrise != null) {
            try {
                // The pattern has no zone field; the UTC zone set on the next line gives the
                // stored text its meaning.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                String apiSunrise = sunrise.getSunrise().replace("+00:00", "");
                Date refToSunrise = parser.parse(apiSunrise);
                // Switching the zone before format turns the UTC instant into local wall-clock
                // text, so 05:30 UTC on a device at UTC+2 becomes 07:30; the today check then uses
                // local time.
                parser.setTimeZone(TimeZone.getDefault());
                String savedSunrise = parser.format(refToSunrise);
                Date date = DateFormatUtils.parseDate(savedSunrise, "yyyy-MM-dd'T'HH:mm:ss");

                // The request is skipped only when the cached sunrise is on today's local date; an
                // older row leads to a fresh fetch.
                if (date != null && DateUtils.isToday(date.getTime())) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // lat, lng, formatted=0 and date are all sent as query parameters through the QueryMap in
        // RequestAPI.
        Map<String, String> data = new HashMap<>();

        data.put("lat", String.format("%s", Session.getInstance().getLatitude()));
        data.put("lng", String.format("%s", Session.getInstance().getLongitude()));
        data.put("formatted", String.valueOf(0));

        // The service takes a yyyy-MM-dd date.
        data.put("date", DateFormatUtils.formatDate(new Date(), "yyyy-MM-dd"));

        Retrofit retrofit = SunriseApiClient.getRetrofit();
        RequestAPI requestAPI = retrofit.create(RequestAPI.class);
        Call<SunriseResponse> sunriseCall = requestAPI.getSunriseTimes(data);

        // The callback runs after this method has returned and closed its own Realm, so the
        // response handler opens a separate instance.
        sunriseCall.enqueue(new Callback<SunriseResponse>() {
            @Override
            public void onResponse(Call<SunriseResponse> call, Response<SunriseResponse> response) {
                SunriseResponse serverResponse = response.body();
                if (serverResponse != null) {
                    try {
                        Realm realm = Realm.getDefaultInstance();
                        // Deleting before inserting leaves only the latest response's rows, which
                        // the today check reads with findFirst.
                        realm.executeTransaction(transaction -> {
                            realm.where(SunriseData.class).findAll().deleteAllFromRealm();
                            realm.insertOrUpdate(serverResponse.getResults());
                        });

                        realm.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SunriseResponse> call, Throwable t) {
                Timber.d("onServiceFailure: %s", t.getLocalizedMessage());
            }
        });

        realm.close();
    }

    /**
     * INITIAL is the first delivery after the listener is added, and setupAlarmList already calls
     * refreshEmptyView itself, so only later inserts, deletions and modifications refresh the
     * empty view.
     */
    public final OrderedRealmCollectionChangeListener createChangeListener() {

        return (collection, changeSet) -> {

            if (changeSet.getState() == io.realm.OrderedCollectionChangeSet.State.INITIAL) {
                return;
            }
            // Otherwise we do have a callback and can respond to the changes
            refreshEmptyView(alarmList);
        };
    }

    /**
     * Builds the listed results in two steps: first the ids of every alarm of Memory type or
     * switched off, then all alarms whose id is outside that set. For example, A (General,
     * active), B (Memory, active) and C (Habit, inactive) give excluded ids {B, C} and a list
     * holding only A. The id set is fixed when the query is built. The method then attaches the
     * listener, adapter, header decoration and click handling, and reschedules every active alarm.
     */
    public final void setupAlarmList() {
        final Realm realm = realmProvider.getRealm();

        RealmQuery<AlarmData> dataQuery = realm.where(AlarmData.class).findAll().where();
        dataQuery.equalTo("alarmType", AlarmType.Memory.toString());

        // or() joins the two equalTo conditions, so a row is collected when either one holds.
        dataQuery.or();

        dataQuery.equalTo("isActive", false);

        OrderedRealmCollection<AlarmData> all = dataQuery.findAll();

        alarmIds.clear();
        for (AlarmData dataItem : all) {
            alarmIds.add(dataItem.getLocalAlarmId());
        }

        String[] allIds = new String[alarmIds.size()];
        alarmIds.toArray(allIds);

        final RealmQuery<AlarmData> listQuery = realm.where(AlarmData.class).findAll().where();
        // not() negates the following in(), turning the collected id set into an exclusion.
        listQuery.not();
        listQuery.in("localAlarmId", allIds);
        // Sorting by the type string keeps each type in one contiguous run, which is what lets
        // isSection find a header by comparing neighbours.
        listQuery.sort("alarmType", Sort.ASCENDING);
        this.alarmList = listQuery.findAll();

        changeListener = createChangeListener();
        alarmList.addChangeListener(changeListener);
        refreshEmptyView(alarmList);
        // The unfiltered results are kept so search can filter from them and restore them on an
        // empty query.
        allAlarms = alarmList;
        alarmAdapter = new AlarmAdapter(this, allAlarms);

        // Header height comes from a dimension resource; the section callback reads alarmList, so
        // headers follow search results as well.
        headerDecoration = new HeaderItemDecoration(getResources().getDimensionPixelSize(R.dimen._36sdp), true,
                createHeaderProvider(alarmList), R.layout.layout_header_date_chat_detail);

        binding.taskList.addItemDecoration(headerDecoration);
        binding.taskList.setAdapter(alarmAdapter);

        alarmAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Both checks drop clicks that arrive after the list has shrunk or been replaced
                // by a search.
                if (position >= alarmList.size() || position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The row is looked up again by localAlarmId rather than used straight from
                // alarmList, and a row that is already gone ends the click.
                final RealmQuery<AlarmData> query = realm.where(AlarmData.class);
                query.equalTo("localAlarmId", alarmList.get(position).getLocalAlarmId());
                final AlarmData data = query.findFirst();

                if (data == null) return;

                switch (view.getId()) {
                    case R.id.btnDelete:
                        final ServerRequest<DeleteAlarmRequest> request = new ServerRequest<>();
                        final DeleteAlarmRequest dataItem = new DeleteAlarmRequest();

                        // The local row and its scheduled alarm go in one transaction; the id is
                        // copied into the request before deleteFromRealm, after which data can no
                        // longer be read.
                        realm.executeTransaction(transaction -> {
                            dataItem.setLocalAlarmId(data.getLocalAlarmId());
                            new AlarmUtils().cancelAlarm(data.getLocalAlarmId());
                            data.deleteFromRealm();
                        });

                        request.setData(dataItem);
                        // The same delete request goes out twice: through apiService under id
                        // 7006, which onSuccess does not act on, and through requestSender under
                        // the "req" event.
                        apiService.deleteAlarm(request, 7006, MainActivity.this);
                        requestSender.send("req", request, null);
                        break;

                    case R.id.btnEdit:

                        // The screen is chosen by the stored type string; a type matching none of
                        // the four starts nothing.
                        Intent intent = null;

                        if (data.getAlarmType().equals(AlarmType.General.toString())) {
                            intent = CreateGeneralAlarmActivity.newIntent(getActivityContext(), data.getLocalAlarmId());
                            startActivity(intent);
                        } else if (data.getAlarmType().equals(AlarmType.Habit.toString())) {
                            // Habit alarms also pass their habit category to the edit screen.
                            intent = CreateHabitAlarmActivity.createIntent(getActivityContext(), data.getLocalAlarmId(), data.getHabitData().getCategory());
                            startActivity(intent);
                        } else if (data.getAlarmType().equals(AlarmType.Sunrise.toString())) {
                            intent = CreateSunriseSunsetAlarmActivity.newIntent(getActivityContext(), data.getLocalAlarmId());
                            startActivity(intent);
                        } else if (data.getAlarmType().equals(AlarmType.Memory.toString())) {
                            intent = CreateMemoryActivity.createIntent(getActivityContext(), data.getLocalAlarmId());
                            startActivity(intent);
                        }

                        break;

                    case R.id.switchOnOff:

                        // The system alarm is cancelled or rescheduled to match the new flag.
                        // copyFromRealm then gives the request a standalone copy taken after the
                        // flag change, so the upload carries the new isActive value.
                        realm.executeTransaction(transaction -> {
                            boolean isActive;

                            if (data.isIsActive()) {
                                new AlarmUtils().cancelAlarm(data.getLocalAlarmId());
                                isActive = false;
                            } else {
                                new AlarmUtils().rescheduleAlarm(data.getLocalAlarmId());
                                isActive = true;
                            }

                            data.setIsActive(isActive);

                            final ServerRequest<AlarmData> serverRequest = new ServerRequest<>();

                            serverRequest.setData(realm.copyFromRealm(data));
                            serverRequest.setToken(null);

                            // The result comes back to onSuccess under id 7002, which takes no
                            // action.
                            uploadAlarm(serverRequest);
                        });

                        break;
                }
            }
        });

        // Schedule every active alarm again
        final RealmQuery<AlarmData> activeAlarmsQuery = realm.where(AlarmData.class);
        activeAlarmsQuery.equalTo("isActive", true);
        final RealmResults<AlarmData> activeAlarms = activeAlarmsQuery.findAll();

        // Runs inside a write transaction on the provider's Realm and covers every active row,
        // including active Memory alarms that the list does not show.
        realm.executeTransaction(transaction -> {
            if (activeAlarms != null) {
                for (AlarmData data : activeAlarms) {
                    new AlarmUtils().rescheduleAlarm(data.getLocalAlarmId());
                }
            }
        });
    }

    /**
     * Connects a Play services client for the location API and, once connected, asks the fused
     * provider for one high-accuracy fix at a 100 ms interval. The request is made only when fine
     * location permission is granted; without it, connecting has no further effect. Suspension and
     * connection failures are ignored. onCreate's permission flow calls this once access is
     * granted.
     */
    public synchronized void connectLocationClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                locationRequest = new LocationRequest();
                locationRequest.setInterval(100L);
                locationRequest.setFastestInterval(100L);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Limits delivery to one fix; the callback also removes its own updates after
                // handling it.
                locationRequest.setNumUpdates(1);

                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.getFusedLocationProviderClient(getActivityContext()).requestLocationUpdates(locationRequest, locationCallback, null);
                }
            }

            @Override
            public void onConnectionSuspended(int i) {

            }
        });

        builder.addOnConnectionFailedListener(connectionResult -> {

        });

        builder.addApi(LocationServices.API);
        locationClient = builder.build();
        locationClient.connect();
    }


    /**
     * Reads the bundled category.json asset on an io thread, then on the main thread parses it
     * with CategoryListType and stores the result with copyToRealmOrUpdate. Because of that call,
     * running on every onCreate updates rows with the same primary key instead of adding them
     * again.
     */
    public void loadCategories() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String json = null;

            try {
                InputStream is = getActivityContext().getAssets().open("category.json");

                // available() is taken as the whole asset length, and a single read fills the
                // buffer.
                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                json = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            emitter.onNext(json);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(json -> {
                    Timber.d("Successfully fetch files.");

                    final ArrayList categories = JsonUtils.fromJson(json, new CategoryListType(MainActivity.this));
                    realmProvider.getRealm().executeTransaction(realm -> {
                        // A null parse result leaves the stored categories unchanged.
                        if (categories != null) {
                            realm.copyToRealmOrUpdate(categories);
                        }
                    });
                })
                .doOnError(Timber::e)
                .doOnComplete(() -> {

                })
                .subscribe();

    }

    /**
     * Wipes local state once the server accepts the logout. It drops the header decoration on the
     * UI thread, then in one transaction cancels every scheduled alarm, deletes all Realm data and
     * listeners, clears preferences, disconnects the sync client and opens the welcome screen.
     */
    public void logoutAndExit() {

        runOnUiThread(() -> binding.taskList.removeItemDecoration(headerDecoration));

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(transaction -> {
            // Alarms are cancelled before the stored data is cleared, while their ids can still be
            // read.
            // All stored alarms, not just the list, which omits Memory and switched-off ones.
            RealmResults<AlarmData> storedAlarms = transaction.where(AlarmData.class).findAll();
            for (int i = 0; i < storedAlarms.size(); i++) {
                new AlarmUtils().cancelAlarm(storedAlarms.get(i).getLocalAlarmId());
            }

            transaction.deleteAll();

            transaction.removeAllChangeListeners();

            preferences.clear();
            SyncClient.getInstance().disconnect();

            startActivity(WelcomeActivity.createIntent(getActivityContext()));
            finish();
            // finishAffinity also closes the activities below this one in the task, so back cannot
            // return into the logged-in screens.
            finishAffinity();
        });

        realm.close();
    }

    /**
     * Sends the session token under the Logout event with id 7003. Only a successful response
     * leads, through onSuccess, to logoutAndExit; onError does nothing, so a failed logout leaves
     * local data in place.
     */
    public void sendLogoutRequest() {
        ServerRequest<LogoutRequest> serverRequest = new ServerRequest<>();
        LogoutRequest logoutRequest = new LogoutRequest();

        serverRequest.setEventName("Logout");
        logoutRequest.setToken(Session.getInstance().getToken());

        serverRequest.setData(logoutRequest);

        apiService.logout(serverRequest, 7003, this);
    }

    /**
     * Uploads every alarm still flagged isUpdated false in one addMultipleAlarm request, from an
     * io thread. Nothing is sent without a network connection. Success is forwarded to this
     * activity's onSuccess under id 7002; failure goes to AlarmHelper.markNotUpdated with the same
     * copies.
     */
    public void syncUnsyncedAlarms() {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            try {
                boolean isConnected = NetworkUtils.isNetworkAvailable(getActivityContext());

                if (isConnected) {
                    final Realm realm = Realm.getDefaultInstance();

                    final RealmQuery<AlarmData> query = realm.where(AlarmData.class);
                    // Pending rows are flagged as updated inside the transaction before the
                    // request goes out. A failed request flags them back, so a later call sends
                    // them again.
                    query.equalTo("isUpdated", false);
                    query.sort("alarmType", Sort.ASCENDING);

                    // Copying the results into an ArrayList fixes the set of rows to send before
                    // their isUpdated flags change.
                    final List<AlarmData> pendingAlarms = new ArrayList<>(query.findAll());

                    List<AlarmData> data = new ArrayList<>();

                    realm.executeTransaction(transaction -> {
                        for (int i = 0; i < pendingAlarms.size(); i++) {
                            AlarmData realmObject = pendingAlarms.get(i);
                            realmObject.setIsUpdated(true);
                            // Detached copies stay readable after realm.close() below, when the
                            // request is built and the callback runs.
                            data.add(realm.copyFromRealm(realmObject));
                        }
                    });

                    realm.close();

                    ServerRequest<List<AlarmData>> request = new ServerRequest<>();

                    request.setData(data);
                    request.setToken(null);

                    apiService.addMultipleAlarm(request, 7002, new ApiCallback() {
                        @Override
                        public void onSuccess(int id, Object response) {
                            MainActivity.this.onSuccess(id, response);
                        }

                        @Override
                        public void onError(int id, ApiException error) {
                            AlarmHelper.markNotUpdated(data);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An item is emitted whether or not anything was sent, including after a caught
            // exception.
            emitter.onNext("");
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(json -> {
                    Timber.d("Successfully fetch files.");
                })
                .doOnError(Timber::e)
                .concatWith((ObservableSource<Object>) observer -> {
                    Timber.d("Error on uploading");
                })
                .doOnComplete(() -> {

                })
                .subscribe();
    }

    /**
     * Marks a position as a section start when it is the first row or its alarmType differs from
     * the row above; with types General, General, Habit the headers sit at positions 0 and 2. Both
     * methods read the alarmList field rather than the argument, so they follow the current search
     * results. NO_POSITION or an index past the end gives no header and empty text.
     */
    public final HeaderItemDecoration.SectionCallback createHeaderProvider(final List<AlarmData> allData) {
        return new HeaderItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {

                if (position == RecyclerView.NO_POSITION || position >= alarmList.size())
                    return false;

                if (position == 0) return true;

                final String currentItem = alarmList.get(position).getAlarmType();
                final String previousItem = alarmList.get(position - 1).getAlarmType();

                return !currentItem.equals(previousItem);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                if (position == RecyclerView.NO_POSITION || position >= alarmList.size()) {
                    return "";
                }

                // Any type matching none of General, Habit or Sunrise falls through to the Memory
                // header.
                if (AlarmType.General.matchesCode(alarmList.get(position).getAlarmType())) {
                    return "General";
                } else if (AlarmType.Habit.matchesCode(alarmList.get(position).getAlarmType())) {
                    return "Habit";
                } else if (AlarmType.Sunrise.matchesCode(alarmList.get(position).getAlarmType())) {
                    return "Sunrise and Sunset";
                }

                return "Memory";
            }
        };
    }

    /**
     * Handles clicks by view id; only fabAddAlarm is handled, and it opens the alarm type picker.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabAddAlarm:
                startActivity(AlarmTypesActivity.newIntent(getActivityContext()));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider must be open before setupAlarmList queries its Realm, and realmProvider
        // must already be injected at this point.
        realmProvider.open();

        // The binding is set before setupAlarmList, which attaches the adapter and decoration to
        // binding.taskList.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setActivity(this);
        setupToolbar(false, "");

        // Assigned before the list exists, so delete clicks always find a sender.
        requestSender = SyncClient.getInstance();

        setupAlarmList();

        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Each query filters allAlarms rather than the previous result, so narrowing and
                // widening both work. For example, run becomes the pattern *run* and matches a
                // label such as Morning Run in any case.
                if (query.length() == 0) {
                    alarmList = allAlarms;
                } else {
                    final RealmQuery<AlarmData> dataQuery = allAlarms.where();
                    dataQuery.like("alarmLabel", String.format("*%s*", query), io.realm.Case.INSENSITIVE);
                    alarmList = dataQuery.findAll();
                }

                refreshEmptyView(alarmList);
                alarmAdapter.updateData(alarmList);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // An emptied field, which closing the search leaves, brings back the full list.
                if (query.length() == 0) return onQueryTextSubmit(query);
                if (query.length() != 0) {
                    final RealmQuery<AlarmData> dataQuery = allAlarms.where();
                    dataQuery.like("alarmLabel", String.format("*%s*", query), io.realm.Case.INSENSITIVE);
                    alarmList = dataQuery.findAll();

                    refreshEmptyView(alarmList);
                    alarmAdapter.updateData(alarmList);
                }

                return false;
            }
        });

        // Lets showUpdateDialog receive FindServerResponse events on the main thread; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);

        loadCategories();
        fetchAlarmsOnFirstRun();
        PermissionHelper.PermissionBuilder builder = PermissionHelper.permissionBuilder(getActivityContext());
        builder.withPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        builder.onlyIfNeeded();
        builder.withRationale(getString(R.string.location_permission_permanently_denied));
        // A grant connects the location client, which leads to one fix and then to the sunrise
        // lookup.
        builder.onGranted(this::connectLocationClient);
        builder.onAccepted(() -> Toast.makeText(getActivityContext(), R.string.location_permission_denied, Toast.LENGTH_LONG).show());
        builder.request();
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> {

        });

        // Banner ids for the pager come from stored preferences.
        AdsPagerAdapter pagerAdapter = new AdsPagerAdapter(this, getSupportFragmentManager(),
                preferences.getString("facebook_banner_water_reminder_app"),
                preferences.getString("admob_banner_water_reminder_app"),
                false);
        binding.adViewPager.setAdapter(pagerAdapter);
        binding.adViewPager.setCurrentItem(0);

        // A one-element array lets the Runnable change the counter. Pages run 0, 1, 2, 3 and wrap:
        // when the counter reaches 4, it is reset to 0 before use.
        final int[] currentPage = {0};

        // Created on the main thread in onCreate, so the Timer's background thread posts page
        // changes to the main thread through it.
        final Handler handler = new Handler();

        final Runnable update = new Runnable() {
            public void run() {
                // Ticks are skipped while the binding or pager is gone or the pager is not
                // visible.
                if (binding == null || binding.adViewPager == null || binding.adViewPager.getVisibility() != View.VISIBLE)
                    return;

                if (currentPage[0] == 4) {
                    currentPage[0] = 0;
                }

                binding.adViewPager.setCurrentItem(currentPage[0]++, true);
            }
        };

        swipeTimer = new Timer();
        // The first tick comes after 1 s, then one every 30 s until onDestroy cancels the timer.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 30 * 1000);

        syncUnsyncedAlarms();
        AlarmUtils.enableAlarmReceiver(getActivityContext());

        interstitialManager = new InterstitialManager(this, "Google");
        interstitialManager.loadInterstitial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.actionSearch);
        binding.searchView.setMenuItem(item);

        return true;
    }

    /**
     * Builds a new update dialog for each event and dismisses one still showing. It appears only
     * when the reported Android version is above 11.0 and either the update is forced or Remind
     * later was not pressed today. With version 12.0 and no force, a stored remind date equal to
     * today's dd-MM-yyyy keeps it hidden, and any other value shows it. A forced update cannot be
     * cancelled, and its Remind later button does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUpdateDialog(FindServerResponse serverResponse) {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        updateDialog = new Dialog(MainActivity.this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.setContentView(R.layout.dialog_app_update);
        updateDialog.setCancelable(!serverResponse.getAppInfo().isAndroidForce());

        final TextView txtRemindLater = updateDialog.findViewById(R.id.txtRemindLater);
        final TextView txtUpdateNow = updateDialog.findViewById(R.id.txtUpdateNow);

        txtRemindLater.setOnClickListener(view -> {
            if (!serverResponse.getAppInfo().isAndroidForce()) {
                preferences.putString("pref_remind_update", DateFormatUtils.formatDate(new Date(), "dd-MM-yyyy"));
                updateDialog.dismiss();
            }

        });

        txtUpdateNow.setOnClickListener(view -> {
            final String appPackageName = getPackageName();
            try {
                // Opens the store app through the market scheme and falls back to the web store
                // page when no activity handles that scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", appPackageName))));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", appPackageName))));
            }

            updateDialog.dismiss();
        });

        if ((serverResponse.getAppInfo().isAndroidForce() && serverResponse.getAppInfo().getAndroidv() > 11.0) ||
                (serverResponse.getAppInfo().getAndroidv() > 11.0 && !preferences.getString("pref_remind_update").equals(DateFormatUtils.formatDate(new Date(), "dd-MM-yyyy")))) {

            updateDialog.show();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context;
     * is_from_alarm is the only extra added.
     */
    public static Intent newIntent(Context context, String alarmId, boolean isFromAlarm) {
        Intent intent = new Intent(context, MainActivity.class);

        intent.putExtra("is_from_alarm", isFromAlarm);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Shows the no-alarms text when the given results are null or empty and hides it otherwise.
     */
    public final void refreshEmptyView(RealmResults<AlarmData> lists) {
        binding.noTaskText.setVisibility(lists != null && lists.size() != 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ad page posts once the activity is gone.
        swipeTimer.cancel();
        // The change listener is removed before the provider is closed, from the results it was
        // added to: a search replaces alarmList.
        allAlarms.removeChangeListener(changeListener);

        realmProvider.close();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search first instead of leaving the screen.
        if (binding.searchView.isSearchOpen()) {
            binding.searchView.closeSearch();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The MaterialSearchView tied to this item in onCreateOptionsMenu handles it, so the
            // selection is only consumed here.
            case R.id.actionSearch:
                return true;

            case R.id.actionAddAlarm:
                startActivity(AlarmTypesActivity.newIntent(getActivityContext()));
                return true;

            // Logout asks for confirmation; confirming only sends the request, and local data is
            // wiped when onSuccess receives id 7003.
            case R.id.actionLogout:

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
                builder.setTitle("Logout?");
                builder.setMessage("Are you sure you want to logout?");

                String positiveText = getString(R.string.logout);
                builder.setPositiveButton(positiveText,
                        (dialog, which) -> {

                            sendLogoutRequest();
                            dialog.dismiss();
                        });

                String negativeText = getString(R.string.cancel);
                builder.setNegativeButton(negativeText,
                        (dialog, which) -> dialog.dismiss());

                AlertDialog dialog = builder.create();
                dialog.show();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        interstitialManager.setShown(true);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to PermissionHelper, the same helper that issued the location request in
        // onCreate.
        PermissionHelper.onActivityPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        interstitialManager.setShown(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Injection fills realmProvider and apiService, which onCreate and the request methods
        // use.
        getUserComponent().inject(this);
    }

    /**
     * On the Session's first run only, requests all server alarms under id 7004 with an empty
     * LogoutRequest as payload. onSuccess clears the first-run flag only when the response reports
     * success, so any other outcome leads to another attempt on the next onCreate.
     */
    public final void fetchAlarmsOnFirstRun() {
        if (Session.getInstance().isFirstTime()) {
            ServerRequest<LogoutRequest> request = new ServerRequest<>();
            LogoutRequest data = new LogoutRequest();

            request.setData(data);

            apiService.getAllAlarms(request, 7004, this);
        }

    }

    /**
     * Holds one lazily built Retrofit for the sunrise service. The OkHttp client is built on every
     * call, but only the first call's client is attached, since later calls return the cached
     * instance. The base URL comes from the app.server system property, with the public
     * sunrise-sunset API as the default, and each timeout is five minutes.
     */
    public static class SunriseApiClient {

        public static Retrofit retrofit;

        public static Retrofit getRetrofit() {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC level logs request and status lines, no headers or bodies.
            logging.level(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder httpClient = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(logging);

            OkHttpClient client = httpClient.build();

            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("app.server", "https://api.sunrise-sunset.org/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }

            return retrofit;
        }
    }

    /**
     * Posts to the json path under the base URL, with every map entry sent as a query parameter:
     * lat, lng, formatted and date.
     */
    public interface RequestAPI {
        @POST("json")
        Call<SunriseResponse> getSunriseTimes(@QueryMap Map<String, String> data);
    }


    /**
     * Dispatches on the request id. For 7004, the cast relies on that response carrying a list of
     * AlarmData. The alarms are written in a background transaction, and the completion callback
     * of executeTransactionAsync then reschedules or cancels each one to match its isActive flag.
     * A response whose return value is false changes nothing.
     */
    @Override
    public void onSuccess(int id, Object response) {
        if (id == 7003) {
            logoutAndExit();

        } else if (id == 7004) {

            final ServerResponse<List<AlarmData>> serverResponse = (ServerResponse<List<AlarmData>>) response;

            if (serverResponse.isReturnValue()) {
                Session.getInstance().setFirstTime(false);

                realmProvider.getRealm().executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(serverResponse.getData()), () -> {

                    realmProvider.getRealm().executeTransaction(realm -> {
                        for (int i = 0; i < serverResponse.getData().size(); i++) {
                            if (serverResponse.getData().get(i).isIsActive()) {
                                new AlarmUtils().rescheduleAlarm(serverResponse.getData().get(i).getLocalAlarmId());
                            } else {
                                new AlarmUtils().cancelAlarm(serverResponse.getData().get(i).getLocalAlarmId());
                            }
                        }
                    });

                });

            }
        } else if (id == 7002) {

        }

    }

    /**
     * Errors for requests sent with this callback are ignored; syncUnsyncedAlarms handles its
     * failures through its own callback.
     */
    @Override
    public void onError(int id, ApiException error) {

    }

    /**
     * Sends one alarm as an update under id 7002; the result reaches onSuccess, which has no
     * action for that id.
     */
    public final void uploadAlarm(ServerRequest<AlarmData> request) {
        apiService.updateAlarm(request, 7002, this);
    }
}
