// Stand-in for the Maps SDK's SupportMapFragment: a framework Fragment inflated from the layout's <fragment>
// tag. Its delegate (lifecycleDelegate.delegate) exists from onActivityCreated on; callbacks waiting in
// lifecycleDelegate.pendingCallbacks are then asked for the map. Nothing is drawn.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.internal.MapFragmentLifecycleDelegate;

public class SupportMapFragment extends Fragment {
    public final MapFragmentLifecycleDelegate lifecycleDelegate = new MapFragmentLifecycleDelegate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycleDelegate.create();
    }
}
