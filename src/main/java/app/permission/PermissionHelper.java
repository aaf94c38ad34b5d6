/*
 * Runs Android runtime permission requests through a builder and routes the system's answer back
 * to per-request callbacks. PermissionBuilder.request does one of three things: it reports every
 * permission as granted at once, it shows an image rationale dialog first, or it calls requestAll.
 * requestAll parks a PermissionRequest in the shared pendingRequests map under a random code and
 * asks the PermissionHost to prompt. The activity must forward its permission result to
 * onActivityPermissionResult, which takes the request out of the map by that code and hands the
 * outcome to PermissionRequest.onResult.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.resources.ResourceIds;
import com.brivonor.alarm.R;
import app.util.BoundedMap;
import app.util.NotificationUtils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PermissionHelper 
{
    /**
     * Shared by every builder and always locked on the map itself; an entry lives from requestAll
     * until its result arrives.
     */
    public final static Map<Integer, PermissionRequest> pendingRequests;
    static
    {
        pendingRequests = new BoundedMap<>(2);
    }
    
    public static PermissionBuilder permissionBuilder(Activity activity)
    {
        return new PermissionBuilder(new ActivityHost(activity));
    }
    
    public static void onActivityPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults)
	{
		dispatchPermissionResult(new ActivityHost(activity), requestCode, permissions, grantResults);
	}
	
    /**
     * Removing the entry makes a repeated or unknown code a no-op. The rationale flag is read
     * again only for refused permissions, while granted ones stay false; permissions and
     * grantResults must be parallel arrays.
     */
    public static void dispatchPermissionResult(PermissionHost host, int requestCode, String[] permissions, int[] grantResults)
    {
        PermissionRequest pendingRequest;
        synchronized (pendingRequests)
        {
            pendingRequest = pendingRequests.remove(requestCode);
        }
        if (pendingRequest == null) return;
        boolean[] rationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++)
        {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                rationale[i] = host.shouldShowRationale(permissions[i]);
        }
        pendingRequest.onResult(permissions, grantResults, rationale);
    }

    public static class PermissionBuilder
    {
        public final PermissionHost host;
        /**
         * With onlyIfNeeded set, a false rationaleAllowed makes request report success without
         * checking or prompting.
         */
        public boolean onlyIfNeeded, rationaleAllowed=true;
        
        public Runnable onGranted, onAccepted, onDenied, onFinished;
        /**
         * onFinished and the list consumers have no builder method and are set through these
         * fields.
         */
        public com.annimon.stream.function.Consumer<List<String>> onGrantedPermissions, onAcceptedPermissions, onDeniedPermissions;
        
        public String rationaleMessage;
        public int[] rationaleImages;
        public String[] permissions;
        
        public PermissionBuilder(PermissionHost host)
        {
            this.host = host;
        }
        
        public PermissionBuilder onGranted(Runnable run)
        {
            this.onGranted = run;
            return this;
        }
        
        public PermissionBuilder onAccepted(Runnable run)
        {
            this.onAccepted = run;
            return this;
        }
        
        public PermissionHelper.PermissionBuilder onlyIfNeeded()
        {
            this.onlyIfNeeded = true;
            return this;
        }
        
        /**
         * The RationaleRunnable becomes onDenied, so a refusal sorted as denied opens a dialog
         * leading to app settings; a later onDenied call replaces it.
         */
        public PermissionHelper.PermissionBuilder withRationale(String rationale)
        {
            this.onDenied(new RationaleRunnable(host.getContext(), rationale));
            return this;
        }
        
        public PermissionHelper.PermissionBuilder onDenied(Runnable run)
        {
            this.onDenied = run;
            return this;
        }
        
        /**
         * request shows the image dialog only when both message and images are non-null.
         */
        public PermissionHelper.PermissionBuilder withRationaleImages(String rationale, int... images)
        {
            this.rationaleMessage = rationale;
            this.rationaleImages = images;
            return this;
        }
        
        public PermissionHelper.PermissionBuilder withPermissions(String... permissions)
        {
            this.permissions = permissions;
            return this;
        }
        
        /**
         * withPermissions must have been called, as every path reads permissions. With
         * onlyIfNeeded and all permissions held, callbacks fire at once without a prompt;
         * otherwise the image dialog comes first when configured, else the prompt runs directly.
         */
        public void request()
        {
            PermissionRequest permRequest = new PermissionRequest(onGranted, onAccepted, onDenied, onFinished,
                onGrantedPermissions, onAcceptedPermissions, onDeniedPermissions
            );
            if (onlyIfNeeded && (host.hasPermissions(permissions) || !rationaleAllowed))
                dispatchAllGranted(permRequest);
            else if (rationaleMessage != null && rationaleImages != null)
                showRationaleDialog(permRequest);
            else
                requestAll(permRequest);
        }
        
        /**
         * Continue leads to the system prompt, while Not now reports refusals via dispatchNotNow
         * without prompting. The width is set on the shown dialog's window at three quarters of
         * the screen, e.g. a 1080 px screen gives 810 px.
         */
        public final void showRationaleDialog(final PermissionRequest permRequest)
        {
            Window window = RationaleDialog.build(this.host.getContext(), this.rationaleMessage, this.rationaleImages)
                .setPositiveButton(ResourceIds.Permissions_continue, (dialog, which) -> requestAll(permRequest))
                .setNegativeButton(ResourceIds.Permissions_not_now, (dialog, which) -> dispatchNotNow(permRequest))
                .show().getWindow();
            window.setLayout((int) (this.host.getScreenWidth() * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        
        public final void requestAll(PermissionRequest permRequest)
        {
            // random code that finds the pending request again when the result arrives
            int requestCode = new SecureRandom().nextInt(65434) + 100;
            // Stored before the prompt launches so the result can find it; codes range from 100 to
            // 65533.
            synchronized (PermissionHelper.pendingRequests)
            {
                PermissionHelper.pendingRequests.put(requestCode, permRequest);
            }
            // The flag before prompting is kept so onResult can count a refusal as denied only
            // when it is false both before and after.
            for (String permission : this.permissions)
                permRequest.putRationale(permission, this.host.shouldShowRationale(permission));
            this.host.requestPermissions(requestCode, this.permissions);
        }

        /**
         * Bypasses the system and reports all as granted with false rationale flags, so onResult
         * runs onGranted when it is set and permissions is non-empty.
         */
        public final void dispatchAllGranted(final PermissionRequest permRequest)
        {
            int[] grantResults = new int[this.permissions.length];
            for (int i = 0; i < grantResults.length; i++) grantResults[i] = PackageManager.PERMISSION_GRANTED;
            permRequest.onResult(this.permissions, grantResults, new boolean[this.permissions.length]);
        }
        
        /**
         * Setting every rationale flag true keeps all refusals out of the denied list. Example:
         * permissions {A, B} with A already held gives denied {B}, results {DENIED}, flags {true};
         * B counts as accepted, so onAccepted runs and onDenied does not.
         */
        public final void dispatchNotNow(PermissionRequest permRequest)
        {
            for (String permission : this.permissions)
                permRequest.putRationale(permission, true);

            String[] denied = PermissionHelper.getDeniedPermissions(this.host.getContext(), this.permissions);
            int[] grantResults = com.annimon.stream.Stream.of(denied).mapToInt(permission -> PackageManager.PERMISSION_DENIED).toArray();
            boolean[] grantedRationales = new boolean[denied.length];
            Arrays.fill(grantedRationales, true);
            permRequest.onResult(denied, grantResults, grantedRationales);
        }
    }

    public abstract static class PermissionHost
    {
        public abstract void requestPermissions(int requestCode, String... permissions);
        public abstract boolean shouldShowRationale(String permission);
        public abstract Context getContext();
        public abstract boolean hasPermissions(String... permissions);

        /**
         * Width of the default display in pixels, which sizes the rationale dialog.
         */
        public int getScreenWidth()
        {
            WindowManager wm = NotificationUtils.getWindowManager(getContext());
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return metrics.widthPixels;
        }
    }

    public static class ActivityHost extends PermissionHost
    {
        public Activity activity;

        public ActivityHost(Activity activity)
        {
            this.activity = activity;
        }


        @Override
        public void requestPermissions(int requestCode, String... permissions)
        {
            // Already held permissions are dropped from the prompt, so the result arrays list only
            // the rest.
            PermissionHelper.requestPermissions(activity, requestCode, permissions);
        }

        @Override
        public boolean shouldShowRationale(String permission)
        {
            return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission);
        }

        @Override
        public Context getContext()
        {
            return activity;
        }

        @Override
        public boolean hasPermissions(String... permissions)
        {
            return PermissionHelper.hasPermissions(activity, permissions);
        }
    }
    
    /**
     * The Context is held weakly so a queued callback does not keep a finished activity alive;
     * once it is collected, run does nothing.
     */
    public static class RationaleRunnable implements Runnable
    {
        public final WeakReference<Context> contextRef;
        public final String message;

        public RationaleRunnable(Context context, String message)
        {
            this.message = message;
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void run()
        {
            Context context = this.contextRef.get();
            if (context == null) return;
            // Continue opens this app's details page in system settings; Cancel only closes the
            // dialog.
            new AlertDialog.Builder(context, R.style.RationaleDialog)
                .setTitle(ResourceIds.Permissions_permission_required)
                .setMessage(this.message)
                .setPositiveButton(ResourceIds.Permissions_continue, (dialog, which) -> context.startActivity(PermissionHelper.createAppSettingsIntent(context)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        }
    }

    public static Intent createAppSettingsIntent(Context context)
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions)
    {
        ActivityCompat.requestPermissions(activity, getDeniedPermissions(activity, permissions), requestCode);
    }

    /**
     * Keeps input order; empty input or all permissions held gives an empty array.
     */
    public static String[] getDeniedPermissions(Context context, String... permissions)
    {
        return com.annimon.stream.Stream.of(permissions)
            .filter(permission -> ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            .toList().toArray(new String[0]);
    }

    public static boolean hasPermissions(Context context, String... permissions)
    {
        // Below API 23 there are no runtime permissions, so it returns true unchecked; an empty
        // list also counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || com.annimon.stream.Stream.of(permissions)
            .allMatch(permission -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }
}
