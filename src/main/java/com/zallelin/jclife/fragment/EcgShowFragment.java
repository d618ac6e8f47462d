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

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.EcgReportActivity;
import com.zallelin.jclife.activity.HeartTipsActivity;
import com.zallelin.jclife.model.HealthData;
import com.zallelin.jclife.utils.DateUtil;

import java.io.File;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One page of the ECG records pager: the record's time and heart rate; a tap opens its report,
 * the info icon the Healy tips. A record whose .ecg file is gone shows the no-chart state.
 */
public class EcgShowFragment extends BaseFragment {
    Button tvTime;
    ImageView ivNoecgData;
    TextView tvEcgvalue;
    RelativeLayout rl;
    TextView tvNoChart;
    TextView tvNochartTips;
    ImageView ivEcgAvi;
    private Unbinder unbinder;
    private File ecgFile;

    public static EcgShowFragment newInstance(HealthData healthData) {
        EcgShowFragment fragment = new EcgShowFragment();
        Bundle args = new Bundle();
        args.putString("time", healthData.getTime());
        args.putLong("fileName", healthData.getFileName());
        args.putInt("heartRate", healthData.getHeartRate());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_show, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        tvTime.setText(args.getString("time"));
        tvEcgvalue.setText(String.valueOf(args.getInt("heartRate")));
        ecgFile = new File(getContext().getExternalFilesDir(""), DateUtil.getEcgFormatTimeString(args.getLong("fileName")) + ".ecg");
        boolean hasChart = ecgFile.isFile();
        tvNoChart.setVisibility(hasChart ? View.GONE : View.VISIBLE);
        ivNoecgData.setVisibility(hasChart ? View.GONE : View.VISIBLE);
        return view;
    }

    public void onViewClicked(View view) {
        Intent intent;
        if (view.getId() == R.id.rl) {
            intent = new Intent(getActivity(), EcgReportActivity.class);
            intent.putExtra("ECGPATH", ecgFile.getAbsolutePath());
            intent.putExtra("ECGDATE", getArguments().getString("time"));
        } else {
            intent = new Intent(getActivity(), HeartTipsActivity.class);
            intent.putExtra("TipsType", 8);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
