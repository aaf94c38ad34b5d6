// Stand-in for Facebook AccountKit's com.facebook.accountkit.AccessToken.
package com.facebook.accountkit;

/**
 * Keeps only the account id, unlike AccountKit's token.
 */
public class AccessToken {
    private final String accountId;

    public AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
