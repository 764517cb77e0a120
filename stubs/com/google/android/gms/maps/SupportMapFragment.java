// Stand-in for the Maps SDK's SupportMapFragment: a framework Fragment inflated from the layout's <fragment>
// tag. Its delegate (i0.a) exists from onActivityCreated on; callbacks waiting in i0.h are then asked for the
// map. Nothing is drawn.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import A2.k_2;

public class SupportMapFragment extends Fragment {
    public final k_2 i0 = new k_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        i0.create();
    }
}
