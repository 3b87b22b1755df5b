// Stand-in for QMUI arch 2.0.1's com.qmuiteam.qmui.arch.QMUIFragment: the subclass builds its view in
// onCreateView() and gets onViewCreated(View) once the view exists (no swipe-back or transitions).
package com.qmuiteam.qmui.arch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class QMUIFragment extends Fragment {

    protected abstract View onCreateView();

    protected void onViewCreated(@NonNull View rootView) {
    }

    @Deprecated
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
