/*
 * Serves as the base for the app's fragments, giving each a CompositeDisposable that is cleared on
 * destroy and a loadData hook.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Subclasses override loadData, which runs at the end of onCreate(). disposables are cleared in
 * onDestroy() before the superclass call.
 */
public class BaseFragment extends Fragment {
    /**
     * Subclasses add their subscriptions here.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subclasses that read their arguments after calling super.onCreate have not set those
        // fields yet when loadData runs.
        super.onCreate(savedInstanceState);
        Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        loadData();
    }

    /**
     * Empty by default. An override runs during onCreate, before any view exists.
     */
    public void loadData() {
    }

    static {
        // Runs once at class load so AppCompat can inflate vector drawables from resources,
        // matching BaseActivity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

}
