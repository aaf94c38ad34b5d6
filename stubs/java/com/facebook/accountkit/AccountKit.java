// Stand-in for Facebook AccountKit's com.facebook.accountkit.AccountKit: the sign-in service is gone, so no account is ever signed in.
package com.facebook.accountkit;

public class AccountKit {
    private AccountKit() {
    }

    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
    }
}
