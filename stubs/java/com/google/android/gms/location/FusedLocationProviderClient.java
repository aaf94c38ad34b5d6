// Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderClient: fixes come from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Shared by every client, since a caller may remove through another client than it requested with. */
    private static final Map<LocationCallback, LocationListener> listeners = Collections.synchronizedMap(new HashMap<>());

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Listens to GPS for high accuracy, else to the network provider, falling back to the other
     * one when the first is off. With both off no fix arrives. Needs the location permission.
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        boolean precise = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
        String first = precise ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = precise ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        // The provider is chosen once, when the request is made, and is never switched later,
        // unlike the fused provider, which combines sources.
        String provider = locationManager.isProviderEnabled(first) ? first
                : locationManager.isProviderEnabled(second) ? second : null;
        if (provider == null) {
            return;
        }
        LocationListener listener = new LocationListener() {
            int left = request.numUpdates;

            @Override
            public void onLocationChanged(android.location.Location location) {
                if (--left <= 0) {
                    removeLocationUpdates(callback);
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        // A null looper delivers on the main thread here, whereas Play services delivers on the
        // calling thread's looper.
        locationManager.requestLocationUpdates(provider, request.interval, 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
