/*
 * Builds a pager page for one ECG record from the three values that newInstance puts into its
 * arguments. onCreateView reads them back, fills the time and heart-rate text, and derives the
 * waveform file from the record's fileName. Whether that file has any bytes decides between the
 * picture and the no-chart views. The same file path and the record time are passed to
 * EcgReportActivity when the page is tapped.
 */
package com.zallelin.jclife.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.DateUtil;

import java.io.File;

/**
 * One page of EcgHistoryFragment's record pager: the time and heart rate of one ECG measurement,
 * its waveform picture or, when no waveform was saved, the no-chart note. A tap opens the report.
 */
public class EcgShowFragment extends BaseFragment {
    /**
     * Argument keys. newInstance writes them and onCreateView and onViewClicked read them, so all
     * three places must stay in step.
     */
    private static final String ARG_TIME = "time";
    private static final String ARG_FILE = "fileName";
    private static final String ARG_HEART = "heartRate";

    @BindView(R.id.tv_time)
    Button tvTime;
    @BindView(R.id.iv_noecg_data)
    ImageView ivNoecgData;
    @BindView(R.id.tv_ecgvalue)
    TextView tvEcgvalue;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_no_chart)
    TextView tvNoChart;
    @BindView(R.id.tv_nochart_tips)
    TextView tvNochartTips;
    @BindView(R.id.iv_ecg_avi)
    ImageView ivEcgAvi;
    Unbinder unbinder;
    /**
     * Set in onCreateView and read on click, so it exists whenever the view does.
     */
    private File ecgFile;

    public static EcgShowFragment newInstance(HealthData healthData) {
        EcgShowFragment fragment = new EcgShowFragment();
        Bundle args = new Bundle();
        // Only these three values are kept, not the HealthData itself, so the page can be rebuilt
        // from its arguments after the fragment is recreated.
        args.putString(ARG_TIME, healthData.getTime());
        args.putLong(ARG_FILE, healthData.getFileName());
        args.putInt(ARG_HEART, healthData.getHeartRate());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_show, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        tvTime.setText(DateUtil.getShowDayTrack(getContext(), args.getString(ARG_TIME)));
        tvEcgvalue.setText(String.format(getString(R.string.format_ecg_hr), args.getInt(ARG_HEART)));
        // EcgFragment names the waveform file after the record's fileName (its save time).
        ecgFile = new File(getContext().getExternalFilesDir("").getAbsolutePath(),
                DateUtil.getEcgFormatTimeString(args.getLong(ARG_FILE)) + ".ecg");
        // File.length() returns 0 for a missing file as well as an empty one, so both cases show
        // the no-chart views.
        boolean hasChart = ecgFile.length() > 0;
        // The picture and the three no-chart views are exact opposites, so one flag drives all
        // four.
        ivEcgAvi.setVisibility(hasChart ? View.VISIBLE : View.GONE);
        ivNoecgData.setVisibility(hasChart ? View.GONE : View.VISIBLE);
        tvNoChart.setVisibility(hasChart ? View.GONE : View.VISIBLE);
        tvNochartTips.setVisibility(hasChart ? View.GONE : View.VISIBLE);
        return view;
    }

    @OnClick({R.id.rl, R.id.iv_info_bra})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl:
                Intent intent = new Intent(getActivity(), EcgReportActivity.class);
                // The report receives the absolute path of the file derived above and the raw time
                // text, not the formatted label shown on the page.
                intent.putExtra("ECGPATH", ecgFile.getAbsolutePath());
                intent.putExtra("ECGDATE", getArguments().getString(ARG_TIME));
                startActivity(intent);
                break;
            case R.id.iv_info_bra:
                // Opens the tips screen with "TipsType" set to 7, through BaseFragment's helper.
                startActivity(HeartTipsActivity.class, "TipsType", 7);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }
}
