/*
 * Drives PermissionHelper's builder on a bare Robolectric activity for the two location
 * permissions and records, in order, which of its callbacks run. Answers go back through
 * PermissionHelper.onActivityPermissionResult with the request code and permissions the shadow
 * activity captured. A request must therefore have been made before answer is called.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.brivonor.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private Activity activity;
    /**
     * Names of the callbacks in the order they ran; the list is fresh for each test, since JUnit
     * builds a new instance per test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each callback only appends its name, so the asserted lists show exactly which callbacks ran.
     */
    private PermissionHelper.PermissionBuilder builder() {
        return PermissionHelper.permissionBuilder(activity).withPermissions(LOCATION)
                .onGranted(() -> calls.add("granted")).onAccepted(() -> calls.add("accepted"))
                .onDenied(() -> calls.add("denied"));
    }

    /** Answers the request the helper made, as the system would through onRequestPermissionsResult. */
    private void answer(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, all the same, so both location permissions are
        // granted or both are refused together.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        PermissionHelper.onActivityPermissionResult(activity, request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void heldPermissionsRunOnGrantedWithoutAsking() {
        // Granting on the application's shadow makes the permission check pass, so onlyIfNeeded
        // leaves nothing to request.
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        builder().onlyIfNeeded().request();
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("granted"), calls);
    }

    @Test
    public void refusalWithoutRationaleRunsOnDenied() {
        builder().onlyIfNeeded().request();
        // Only onDenied is expected; onAccepted must not appear.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList("denied"), calls);
    }

    @Test
    public void rationaleDialogContinuesToTheRequest() {
        builder().withRationaleImages("Needed to find sunrise", android.R.drawable.star_on, android.R.drawable.star_off).request();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Needed to find sunrise", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Nothing runs while the rationale is shown; the request starts only from the dialog's
        // positive button.
        assertTrue(calls.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the permission request has been
        // made before answer reads it.
        shadowOf(Looper.getMainLooper()).idle();
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("granted"), calls);
    }
}
