/*
 * Shows a full-width, non-cancelable dialog with tips after a failed scan. The host activity must
 * implement OnFragmentInteractionListener. The listener is captured in onAttach, called from
 * onViewClicked when refresh is tapped, and released in onDetach. The view binder is created in
 * onCreateView and released in onDestroyView.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

/**
 * Dialog shown when a scan found no watch: tips on what to check, a close button and a refresh
 * button that asks the screen to scan again.
 */
public class DeviceNotFindFragment extends DialogFragment {
    ImageView ivOff;
    ImageView ivBg;
    Button btTitle;
    TextView tvMakesure;
    ImageView ivDeviceNotFoundPhone;
    TextView tvDevicenotfindContent;
    ImageView ivDeviceNotFoundDevice;
    TextView tvDevicenotfindContent2;
    Button btDeviceRefresh;
    Space space;
    private Unbinder unbinder;
    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before the dialog receives its content view, which is why it sits in
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_device_not_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog is already shown, so its window size can be set now: full
        // screen width, with the height fitted to the content.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()), WindowManager.LayoutParams.WRAP_CONTENT);
        // The back key and taps outside no longer close the dialog, which leaves only its buttons
        // to dismiss it.
        getDialog().setCancelable(false);
    }

    public void onViewClicked(View view) {
        // Refresh scans again; both buttons close the dialog.
        if (view.getId() == R.id.bt_device_refresh && mListener != null) {
            mListener.onFragmentInteraction();
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails early with a RuntimeException if the host cannot receive the refresh callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached dialog holds no reference to its old activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
