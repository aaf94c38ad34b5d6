// Stand-in for Facebook AccountKit's com.facebook.accountkit.AccountKitLoginResult: what a login screen hands back.
package com.facebook.accountkit;

import android.os.Parcelable;

public interface AccountKitLoginResult extends Parcelable {
    AccountKitError getError();

    boolean wasCancelled();

    AccessToken getAccessToken();

    String getAuthorizationCode();
}
