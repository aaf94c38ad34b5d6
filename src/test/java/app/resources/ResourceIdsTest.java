/*
 * Checks that three ResourceIds constants resolve, in the app's default resources, to the English
 * permission-dialog texts.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void keptIdsNameThePermissionStrings() {
        Context context = RuntimeEnvironment.getApplication();
        // Comparing literal text also catches a constant that points to a different string
        // resource.
        assertEquals("Continue", context.getString(ResourceIds.Permissions_continue));
        assertEquals("Not now", context.getString(ResourceIds.Permissions_not_now));
        assertEquals("Permission required", context.getString(ResourceIds.Permissions_permission_required));
    }
}
