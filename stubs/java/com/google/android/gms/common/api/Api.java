// Stand-in for Play services' com.google.android.gms.common.api.Api: names a service a GoogleApiClient is built for.
package com.google.android.gms.common.api;

public class Api {
    public Api() {
    }
}
