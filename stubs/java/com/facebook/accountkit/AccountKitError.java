// Stand-in for Facebook AccountKit's com.facebook.accountkit.AccountKitError.
package com.facebook.accountkit;

public class AccountKitError {
    public enum Type {
        /**
         * Only one type here; AccountKit defines several more.
         */
        LOGIN_INVALIDATED("No account is signed in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return errorType.getMessage();
    }
}
