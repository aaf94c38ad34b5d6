/*
 * Holds one request's callbacks and sorts its outcome into granted, accepted and denied
 * permissions, then calls the callbacks in that order with onFinished last.
 */
package app.permission;

import android.content.pm.PackageManager;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionRequest
{
    public final Runnable onGranted, onAccepted, onDenied, onFinished;

    public final Consumer<List<String>> onGrantedPermissions, onAcceptedPermissions, onDeniedPermissions;
    /**
     * Rationale flag per permission, recorded before the prompt by requestAll or dispatchNotNow;
     * each refused permission needs an entry, since onResult unboxes it.
     */
    public final Map<String, Boolean> rationaleMap = new HashMap<>();
    
    public PermissionRequest(Runnable onGranted, Runnable onAccepted, Runnable onDenied, Runnable onFinished, Consumer<List<String>> onGrantedPermissions, Consumer<List<String>> onAcceptedPermissions, Consumer<List<String>> onDeniedPermissions)
    {
        this.onGranted = onGranted;
        this.onAccepted = onAccepted;
        this.onDenied = onDenied;
        this.onFinished = onFinished;

        this.onGrantedPermissions = onGrantedPermissions;
        this.onAcceptedPermissions = onAcceptedPermissions;
        this.onDeniedPermissions = onDeniedPermissions;
    }

    public void putRationale(String permission, boolean rationale)
    {
        this.rationaleMap.put(permission, rationale);
    }

    /**
     * A refusal counts as denied only if some denied callback exists and the flag was false both
     * before and after; otherwise it counts as accepted. Example: A granted and B refused with a
     * prior rationale gives granted [A] and accepted [B], so onGranted is skipped,
     * onGrantedPermissions gets [A] and onAccepted runs.
     */
    public void onResult(String[] permissions, int[] grantResults, boolean[] rationale)
    {
        List<String> granted=new ArrayList<>(permissions.length);
        List<String> denied=new ArrayList<>(permissions.length);
        List<String> accepted=new ArrayList<>(permissions.length);

        for (int i = 0; i < permissions.length; i++)
        {
            boolean didGrant=grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (didGrant) granted.add(permissions[i]);
            else
            {
                // refused without any rationale before or after the request
                boolean hadRationale = this.rationaleMap.get(permissions[i]);
                if ((this.onDeniedPermissions != null || this.onDenied != null) && !hadRationale && !rationale[i]) denied.add(permissions[i]);
                else accepted.add(permissions[i]);
            }
        }

        // onGranted needs every permission granted and takes precedence; the granted-list consumer
        // runs only when onGranted does not.
        if (this.onGranted != null && granted.size() > 0 && accepted.size() == 0 && denied.size() == 0) this.onGranted.run();
        else if (this.onGrantedPermissions != null && granted.size() > 0) this.onGrantedPermissions.accept(granted);
            
        if (accepted.size() > 0 && this.onAccepted != null) this.onAccepted.run();
        if (accepted.size() > 0 && this.onAcceptedPermissions != null) this.onAcceptedPermissions.accept(accepted);

        if (denied.size() > 0 && this.onDenied != null) this.onDenied.run();
        if (denied.size() > 0 && this.onDeniedPermissions != null) this.onDeniedPermissions.accept(denied);
            
        if (this.onFinished != null) this.onFinished.run();
    }
}
