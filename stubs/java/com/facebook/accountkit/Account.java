// Stand-in for Facebook AccountKit's com.facebook.accountkit.Account: a signed-in account.
package com.facebook.accountkit;

/**
 * Carries no email address, unlike AccountKit's Account.
 */
public class Account {
    private final String id;
    private final PhoneNumber phoneNumber;

    public Account(String id, PhoneNumber phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public String getId() {
        return id;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
