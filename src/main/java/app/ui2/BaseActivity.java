/*
 * Supplies the behaviour shared by the app's activities: toolbar setup, one reusable toast, a
 * blocking progress dialog, a camera or gallery photo flow, RxJava subscription cleanup and access
 * to the dependency components. onCreate creates the toast and preferences after calling
 * initViews, so those are null during initViews. The photo flow starts in showPhotoPickerDialog.
 * createImageFile sets photoFile, takePhoto derives photoUri from it, and the camera and gallery
 * intents return under request codes 9001 and 9002. This class does not override onActivityResult.
 */
package app.ui2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.brivonor.alarm.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.CompositeDisposable;

import app.alarm.AppComponent;
import app.alarm.AppInjector;
import app.alarm.binding.DialogProgressBinding;
import app.ui.ActivityComponent;
import app.data.PreferenceStore;
import app.data.Session;
import app.permission.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Subclasses inherit its public fields directly, such as photoFile, photoUri, toast and
 * preferences, rather than going through accessors.
 */
public class BaseActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * Replaced on every createImageFile call. Only the File object is made; nothing is written to
     * disk here.
     */
    public File photoFile;
    /**
     * Stays null until takePhoto runs. The gallery path never sets it.
     */
    public Uri photoUri = null;
    /**
     * Filled by setupToolbar. Either can be null if the toolbar layout lacks that view.
     */
    public TextView titleView, doneView;

    /**
     * Uses circleCrop for a round image and shows ic_user_placeholder until the load finishes.
     * Static, so any code holding an ImageView can call it.
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.ic_user_placeholder)
                .apply(new RequestOptions().circleCrop())
                .into(imageView);
    }

    /**
     * Title display is turned off in both branches, so the title text appears only through
     * txtTitle.
     */
    public void setupToolbar(boolean isBackNavigationShow, String title) {
        toolbar = findViewById(R.id.toolbar);
        // A toolbar without txtTitle makes setText throw. The catch prints the error and the
        // toolbar is still installed below.
        try {
            titleView = toolbar.findViewById(R.id.txtTitle);
            doneView = toolbar.findViewById(R.id.txtDone);
            titleView.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSupportActionBar(toolbar);
        if (isBackNavigationShow) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_icon);
            // SRC_ATOP paints colorAccent over the arrow's opaque pixels only, keeping its shape.
            upArrow.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(upArrow);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. For a 2500-byte input it writes 1024, 1024,
     * then 452 bytes. Neither stream is flushed or closed, so the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Reassigned on each showProgress call. hideProgress dismisses only the dialog held here at
     * that time.
     */
    public Dialog progressDialog;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One instance is reused by showToast, so a new message replaces the shown text instead of
     * queuing a second toast.
     */
    public Toast toast;
    public PreferenceStore preferences;

    /**
     * Posting to the UI thread lets background threads call this. The call throws if made before
     * onCreate has created toast.
     */
    public void showToast(final String msg, boolean isShortDuration) {
        runOnUiThread(() -> {
            toast.setText(msg);
            toast.setDuration(isShortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.show();
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews runs before toast and preferences are created, so overrides must not use
        // them there.
        initViews();
        toast = Toast.makeText(getActivityContext(), "", Toast.LENGTH_LONG);
        preferences = new PreferenceStore(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Clearing disposes pending subscriptions so their callbacks no longer run against this
        // activity. clear, unlike dispose, leaves the container usable.
        disposables.clear();
        // Dismisses a showing progress dialog before the activity's window is destroyed.
        hideProgress();
        super.onDestroy();
    }

    /**
     * Empty hook that subclasses override to set up views. It runs right after super.onCreate.
     */
    public void initViews() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All permission results go to PermissionHelper. The superclass method is not called.
        PermissionHelper.onActivityPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    public AppComponent getAppComponent() {
        return AppInjector.INSTANCE.getAppComponent();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public BaseActivity getActivityContext() {
        return this;
    }

    /**
     * setCancelable(false) stops the back key from closing the sheet, while
     * setCanceledOnTouchOutside(true) still lets an outside tap dismiss it.
     */
    public void showPhotoPickerDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.dialog_select_photo);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        TextView txtTakePhoto = bottomSheetDialog.findViewById(R.id.textViewTakePhoto);
        TextView txtSelectFromGallery = bottomSheetDialog.findViewById(R.id.textViewSelectFromGallery);

        // findViewById returns null when the layout lacks a view; that option is then left
        // unwired.
        if (txtTakePhoto != null) {
            txtTakePhoto.setOnClickListener((View view) -> {
                // takePhoto calls createImageFile again itself, so photoFile ends up holding the
                // name from that second call.
                createImageFile();
                takePhoto();
                bottomSheetDialog.dismiss();
            });
        }

        if (txtSelectFromGallery != null) {
            txtSelectFromGallery.setOnClickListener((View view) -> {
                // photoFile is set here even though the pick intent does not reference it.
                createImageFile();
                pickImageFromGallery();
                bottomSheetDialog.dismiss();
            });
        }
        bottomSheetDialog.show();
    }

    /**
     * The name is the current time in milliseconds plus ".jpg", so separate calls normally yield
     * distinct names.
     */
    public void createImageFile() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            photoFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        } else {
            //In case SD card is not mounted, save to app files dir
            photoFile = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
        }
    }

    public void pickImageFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The chosen image comes back through onActivityResult under request code 9002.
        startActivityForResult(photoPickerIntent, 9002);
    }

    public void showProgress() {
        // Uses a fresh dialog on each call. It is neither cancelable nor closed by outside taps,
        // so only hideProgress or onDestroy removes it.
        progressDialog = new Dialog(getActivityContext(), R.style.DatePickerBottomDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with the Session context rather than this activity.
        DialogProgressBinding progressDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(Session.getInstance().getContext()), R.layout.dialog_progress, null, false);
        progressDialog.setContentView(progressDialogBinding.getRoot());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        Window window = progressDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is centred and sized to its content. A dimAmount of 0.35 with
            // FLAG_DIM_BEHIND darkens the screen behind it to 35%, and the transparent background
            // leaves only the layout's own drawing visible.
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.35f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        progressDialog.show();
    }

    public void takePhoto() {
        createImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(this, "com.brivonor.alarm.provider", photoFile);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                }
            } else {
                // With storage unmounted createImageFile chose a files-dir path, which the provider
                // shares too.
                photoUri = FileProvider.getUriForFile(this, "com.brivonor.alarm.provider", photoFile);
            }
            // The grant flags let the camera app write into the content Uri given as EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("return-data", true);
            // The camera result returns through onActivityResult under request code 9001. If no
            // app handles the intent, the exception is caught and printed and nothing starts.
            startActivityForResult(intent, 9001);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public ActivityComponent getUserComponent() {
        return AppInjector.INSTANCE.getUserComponent();
    }

    static {
        // Runs once when the class is loaded, letting AppCompat inflate vector drawables from
        // resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

}
