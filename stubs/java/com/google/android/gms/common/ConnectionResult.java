// Stand-in for Play services' com.google.android.gms.common.ConnectionResult: why a connection failed (this stand-in never fails).
package com.google.android.gms.common;

public class ConnectionResult {
    private ConnectionResult() {
    }
}
