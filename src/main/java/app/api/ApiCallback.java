/*
 * Receives the outcome of one queued request, tagged with its requestCode.
 */
package app.api;

public interface ApiCallback {

    void onSuccess(int requestCode, Object object);

    void onError(int requestCode, ApiException error);
}
