/*
 * Base page for the share preview. It reads the picture path from the "param1" argument in
 * onCreate and shares that file through ScreenUtils.
 */
package com.zallelin.jclife.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zallelin.jclife.utils.ScreenUtils;

import java.io.File;

/**
 * A share preview page showing a saved picture (argument "param1", its full path under
 * ImageUtils.shootPath); sharing it hands that file to the system share sheet.
 */
public class SharePictureFragment extends Fragment {
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";

    /**
     * Stays null when the fragment has no arguments.
     */
    protected String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString(ARG_PARAM1);
        }
    }

    public void shareFile() {
        // Passes only the file name, not the full path; for example, ".../shot.png" gives
        // "shot.png".
        ScreenUtils.shareByPhone(getActivity(), new File(path).getName());
    }
}
