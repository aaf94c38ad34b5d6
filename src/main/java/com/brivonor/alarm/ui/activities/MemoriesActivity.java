/*
 * Shows memory-type alarms from the local Realm database in a list with sticky headers, and lets
 * the user edit, delete or switch each one on or off. It also imports birthday alarms built from
 * the device contacts in the background once contact permissions are granted. onCreate takes a
 * Realm from the injected realmProvider, builds the list (which also starts the import) and starts
 * a timer that rotates a banner pager. onDestroy cancels that timer and closes the provider. Each
 * change is written to Realm, scheduled or cancelled through AlarmUtils, and reported to the
 * server through apiService with this activity as the callback.
 */
package com.brivonor.alarm.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.requests.DeleteAlarmRequest;
import com.brivonor.alarm.models.requests.ServerRequest;
import com.brivonor.alarm.models.responses.AlarmData;
import com.brivonor.alarm.models.responses.ServerResponse;
import com.brivonor.alarm.utils.AlarmUtils;

import app.alarm.OnItemClickListener;
import app.core.alarm.adapters.AdsPagerAdapter;
import app.core.alarm.adapters.recycler.MemoriesAdapter;
import app.api.AlarmApiService;
import app.api.ApiCallback;
import app.api.ApiException;
import app.data.AlarmHelper;
import app.core.alarm.data.HeaderItemDecoration;
import app.data.ReminderPresenter;
import app.alarm.binding.ActivityMemoriesBinding;
import app.ui.AlarmType;
import app.ui2.BaseActivity;
import app.permission.PermissionHelper;
import app.common.base.util.DateFormatUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

public class MemoriesActivity extends BaseActivity implements ApiCallback {

    public ActivityMemoriesBinding binding;
    public MemoriesAdapter adapter;
    public Realm realm;
    @Inject
    public ReminderPresenter realmProvider;
    @Inject
    public AlarmApiService apiService;
    /**
     * Live, sorted query results shared by the adapter, the header callback and the click handler,
     * so adapter positions index straight into it.
     */
    public RealmResults<AlarmData> alarms;
    /**
     * Static reference set to this activity in onCreate.
     */
    public static Activity instance;
    /** Swipes the banner pager; cancelled in onDestroy. */
    public Timer swipeTimer;

    public static Intent createIntent(Context context) {return new Intent(context, MemoriesActivity.class);}



    /**
     * Requests read and write contact permissions only when they are not already held. On grant,
     * loads birthday alarms from contacts on an io thread and sends them to the server as one
     * batch. It then saves them to Realm and reschedules or cancels each one. On denial a long
     * toast is shown.
     */
    public final void importContacts() {
        PermissionHelper.PermissionBuilder permissionBuilder = PermissionHelper.permissionBuilder(getActivityContext());
        permissionBuilder.withPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS});
        permissionBuilder.onlyIfNeeded();
        permissionBuilder.withRationale(getString(R.string.contacts_permission_permanently_denied));
        permissionBuilder.onGranted(() -> {

            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                ArrayList<AlarmData> contactAlarms = AlarmHelper.loadBirthdayAlarms(getActivityContext());
                if (!contactAlarms.isEmpty()) {
                    ServerRequest<ArrayList<AlarmData>> serverRequest = new ServerRequest<>();
                    serverRequest.setData(contactAlarms);
                    sendAlarmsRequest(serverRequest);
                    // The work runs on an io thread, so it opens and closes its own Realm here
                    // instead of using the activity's realm field, which belongs to the main
                    // thread.
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(txn -> {
                        // Insert-or-update replaces stored records that have the same primary key,
                        // so importing the same contacts again updates them instead of adding
                        // copies.
                        txn.copyToRealmOrUpdate(contactAlarms);
                    });
                    // Runs after the save has committed; each imported alarm is rescheduled when
                    // its isIsActive flag is set and cancelled otherwise.
                    realm.executeTransaction(transactionRealm -> {
                        for (int i = 0; i < contactAlarms.size(); i++) {
                            if (contactAlarms.get(i).isIsActive()) {
                                new AlarmUtils().rescheduleAlarm(contactAlarms.get(i).getLocalAlarmId());
                            } else {
                                new AlarmUtils().cancelAlarm(contactAlarms.get(i).getLocalAlarmId());
                            }
                        }
                    });
                    realm.close();
                }
                // One item is emitted even when no contact alarms were found, so the success log
                // runs in both cases.
                emitter.onNext("");
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(s -> {
                        Timber.d("Successfully fetch contacts.");
                    })
                    .doOnError(Timber::e)
                    .concatWith((ObservableSource<Object>) observer -> { })
                    // The error is logged above; handling it here keeps it from RxJava's global
                    // handler, which would crash the app.
                    .doOnComplete(() -> { }).subscribe(s -> { }, error -> { }); });
        permissionBuilder.onDenied(() -> {

            Toast.makeText(getActivityContext(), R.string.contacts_permission_denied, Toast.LENGTH_LONG).show();
        });
        permissionBuilder.request();

    }

                /**
                 * Position 0 always starts a section, and later positions start one only when
                 * their memory header differs from the previous item's. For example, headers "01",
                 * "01", "02" give sections at 0 and 2. This grouping relies on the list being
                 * sorted by header, as setupList does. The header text converts the stored "MM"
                 * value to the "MMM" month form.
                 */
                public final HeaderItemDecoration.SectionCallback createHeaderCallback(List<AlarmData> data) {
                return new HeaderItemDecoration.SectionCallback() {
                    @Override
                    public boolean isSection(int groupNumber) {
                        if (groupNumber == 0) {
                            return true;
                        }

                        return !data.get(groupNumber).getMemory().getHeader().equals(data.get(groupNumber - 1).getMemory().getHeader());
                    }

                    @Override
                    public CharSequence getSectionHeader(int groupNumber) {
                        return DateFormatUtils.convertFormat(data.get(groupNumber).getMemory().getHeader(), "MM", "MMM");
                    }
                };
            }

    @Override
    public void onSuccess(int apiID, Object body) {
        // Only id 7002 is matched; the delete reply with id 7006 reaches this method too and falls
        // through the switch.
        switch (apiID) {
            case 7002:
                ServerResponse response = (ServerResponse) body;
                response.isReturnValue();
                break;
        }
    }

    @Override
    public void onError(int requestCode, ApiException e) {

    }

    /**
     * Shares id 7002 with sendAlarmRequest, so onSuccess handles both replies the same way.
     */
    public final void sendAlarmsRequest(ServerRequest<ArrayList<AlarmData>> data)
        {
            apiService.addMultipleAlarm(data, 7002, this);
        }

        public final void sendAlarmRequest(ServerRequest<AlarmData> data)
        {
            apiService.updateAlarm(data, 7002, this);
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.instance = MemoriesActivity.this;
        // This Realm comes from realmProvider, and onDestroy closes it through realmProvider.
        realm = realmProvider.getRealm();
        // binding has to be set before setupList, which reads binding.memoriesList.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_memories);

        binding.setActivity(this);
        setupToolbar(true, "Memories");
        setupList();

        final AdsPagerAdapter pagerAdapter = new AdsPagerAdapter(this, getSupportFragmentManager(), preferences.getString("facebook_banner_water_reminder_app"), preferences.getString("admob_banner_water_reminder_app"), false);
        binding.adViewPager.setAdapter(pagerAdapter);
        binding.adViewPager.setCurrentItem(0);

        //auto slide ViewPage every 30 seconds
        final int[] currentPage = {0};
        // The Handler is created on the main thread, so update touches the pager on the UI thread.
        // The Timer thread only posts to it.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // Skips the swipe when the binding or pager is gone or the pager is hidden.
                if (binding == null || binding.adViewPager == null || binding.adViewPager.getVisibility() != View.VISIBLE)
                    return;

                if (currentPage[0] == 4) {
                    currentPage[0] = 0;
                }
                binding.adViewPager.setCurrentItem(currentPage[0]++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 30 * 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_folder, menu);
        menu.findItem(R.id.actionSearch).setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer posts swipes to the handler after the activity is gone.
        swipeTimer.cancel();
        realmProvider.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item is left to the base class.
        if (item.getItemId() != R.id.actionAddFolder) return super.onOptionsItemSelected(item);

        // An empty id opens the create screen for a new memory.
        startActivity(CreateMemoryActivity.createIntent(getActivityContext(), ""));
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to PermissionHelper so it can resolve the pending request started in
        // importContacts.
        PermissionHelper.onActivityPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void initViews() {
        super.initViews();



        // Fills realmProvider and apiService, which onCreate and the request methods read.
        getUserComponent().inject(this);


    }

    /**
     * Queries memory alarms sorted by header and then by event date. Sorting by header keeps each
     * header's items next to each other, which the header callback's neighbour comparison needs.
     * setupList runs once per onCreate, so the contact import also starts on every creation.
     */
    public void setupList() {

        RealmQuery<AlarmData> query = this.realm.where(AlarmData.class);
        query.equalTo("alarmType", AlarmType.Memory.toString());
        query.sort("memory.header", Sort.ASCENDING, "memory.eventDate", Sort.ASCENDING);
        alarms = query.findAll();
        importContacts();
        adapter = new MemoriesAdapter(this, alarms);
        // Each sticky header is 36sdp tall and is drawn from the date header layout.
        HeaderItemDecoration stickyHeaderDecoration = new HeaderItemDecoration(getResources().getDimensionPixelSize(R.dimen._36sdp), true, createHeaderCallback(alarms), R.layout.layout_header_date_chat_detail);
        binding.memoriesList.addItemDecoration(stickyHeaderDecoration);
        binding.memoriesList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks the alarm up again by localAlarmId to get the current managed object; if
                // it has already been removed, findFirst returns null and the click does nothing.
                RealmQuery<AlarmData> query = realm.where(AlarmData.class);
                query.equalTo("localAlarmId", alarms.get(position).getLocalAlarmId());
                AlarmData data = query.findFirst();
                if (data != null) {
                    switch (view.getId()) {
                        case R.id.btnEdit: {
                            // Opens the editor that matches the alarm's type; a type not listed
                            // here does nothing.
                            if (data.getAlarmType().equals(AlarmType.General.toString())) {
                                startActivity(CreateGeneralAlarmActivity.newIntent(getActivityContext(), data.getLocalAlarmId()));
                            } else if (data.getAlarmType().equals(AlarmType.Habit.toString())) {
                                startActivity(CreateHabitAlarmActivity.createIntent(getActivityContext(), data.getLocalAlarmId(), data.getHabitData().getCategory()));
                            } else if (data.getAlarmType().equals(AlarmType.Sunrise.toString())) {
                                startActivity(CreateSunriseSunsetAlarmActivity.newIntent(getActivityContext(), data.getLocalAlarmId()));
                            } else if(data.getAlarmType().equals(AlarmType.Memory.toString())){

                                startActivity(CreateMemoryActivity.createIntent(getActivityContext(), data.getLocalAlarmId()));
                            }
                            break;
                        }
                        case R.id.btnDelete:
                            ServerRequest<DeleteAlarmRequest> request = new ServerRequest<>();
                            DeleteAlarmRequest deleteAlarm = new DeleteAlarmRequest();
                            // The id is read and the alarm cancelled before deleteFromRealm,
                            // because a deleted Realm object can no longer be read.
                            new AlarmUtils().cancelAlarm(data.getLocalAlarmId());
                            realm.executeTransaction(realm -> {
                                deleteAlarm.setLocalAlarmId(data.getLocalAlarmId());
                                data.deleteFromRealm();
                            });

                            request.setData(deleteAlarm);
                            apiService.deleteAlarm(request, 7006, MemoriesActivity.this);
                            break;
                        case R.id.switchOnOff:
                            // The toggle runs inside a transaction because setIsActive changes a
                            // managed object. copyFromRealm gives the request a detached copy that
                            // stays usable outside Realm.
                            realm.executeTransaction((realm -> {
                                boolean onOff;
                                if (data.isIsActive()) {
                                    new AlarmUtils().cancelAlarm(data.getLocalAlarmId());
                                    onOff = false;
                                } else {
                                    new AlarmUtils().rescheduleAlarm(data.getLocalAlarmId());
                                    onOff = true;
                                }
                                data.setIsActive(onOff);

                                ServerRequest<AlarmData> serverRequest = new ServerRequest<>();
                                serverRequest.setData(realm.copyFromRealm(data));
                                serverRequest.setToken(null);
                                sendAlarmRequest(serverRequest);

                            }));
                            break;
                    }
                }
            }
        });
    }


}
