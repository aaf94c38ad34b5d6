// Stand-in for Facebook AccountKit's com.facebook.accountkit.PhoneNumber.
package com.facebook.accountkit;

public class PhoneNumber {
    private final String countryCode;
    private final String number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    @Override
    public String toString() {
        return "+" + countryCode + number;
    }
}
