package app.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import g.a.l.a;

/**
 * Subclasses override loadData, which runs at the end of c(). disposables are cleared in T()
 * before the superclass call.
 */
public class BaseFragment extends Fragment {
    public a disposables = new a();

    @Override
    public void T() {
        disposables.b();
        super.T();
    }

    @Override
    public void Z() {
        super.Z();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        Toast.makeText(h(), "", Toast.LENGTH_LONG);
        loadData();
    }

    public void loadData() {
    }

    static {
        d.b.k.f_2.a(true);

    }

}
