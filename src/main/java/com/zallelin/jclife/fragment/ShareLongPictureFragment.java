/*
 * Shows a tall screenshot for the share preview. It reuses the path that SharePictureFragment
 * reads in onCreate and loads it into a SubsamplingScaleImageView, which can pan and zoom large
 * images. Sharing is handled by the inherited shareFile.
 */
package com.zallelin.jclife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zallelin.jclife.R;

/**
 * The long screenshot page of the share preview: the whole picture, scrolled and zoomed in a
 * SubsamplingScaleImageView, as tall pictures need.
 */
public class ShareLongPictureFragment extends SharePictureFragment {
    SubsamplingScaleImageView ivShow;
    private Unbinder unbinder;

    /**
     * param1 is the picture's path, which the base onCreate reads into path.
     */
    public static ShareLongPictureFragment newInstance(String param1, String param2) {
        ShareLongPictureFragment fragment = new ShareLongPictureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_long_picture, container, false);
        unbinder = ButterKnife.bind(this, view);
        // path is set in onCreate, which runs before this method, so the image source is ready.
        ivShow.setImage(ImageSource.uri(path));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
