/*
 * Shows a list of selectable device models and opens the binding screen for the one tapped.
 * onCreate inflates the layout, binds the views and then runs init, which fills a RecyclerView
 * with one Device1929 and one Device1755. init also subscribes to RxBus BleData events; a
 * "BindFinishAction" event closes this screen, and the subscription is passed to unSubscribe in
 * onDestroy.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.DeviceListAdapter;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.Device1755;
import com.zallelin.jclife.model.Device1929;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeActivity extends BaseActivity implements DeviceListAdapter.onItemClickListener {
    /**
     * Intent extra key under which onItemClick stores the chosen device.
     */
    public static final String deviceType = "deviceType";
    /**
     * These fields are package-private so DeviceTypeActivity_ViewBinding, in the same package, can
     * assign them directly.
     */
    RecyclerView RecyclerViewDeviceType;

    Button btDeviceTitle;
    RelativeLayout rlTitle;
    ImageView ivBack;

    private DeviceListAdapter deviceListAdapter;
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_type);
        ButterKnife.bind(this);
        // init must run after ButterKnife.bind, because it dereferences RecyclerViewDeviceType,
        // which stays null until binding.
        init();

    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerViewDeviceType.setLayoutManager(linearLayoutManager);
        List<ZallelinDevice> listDevice = new ArrayList<>();
        listDevice.add(new Device1929());
        listDevice.add(new Device1755());
        deviceListAdapter = new DeviceListAdapter(listDevice, this);
        RecyclerViewDeviceType.setAdapter(deviceListAdapter);

        // Close this screen once binding has finished
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleData>() {
                    @Override
                    public void accept(BleData bleData) throws Exception {
                        // Putting the constant first keeps the check false instead of throwing
                        // when the action is null. observeOn makes this handler run on the main
                        // thread, so finish is called from the UI thread.
                        if ("BindFinishAction".equals(bleData.getAction())) {
                            finish();
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(subscription);
    }

    /**
     * Invoked by the back icon's debouncing listener in the binding class.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(ZallelinDevice zallelinDevice) {
        Intent intent = new Intent(this, BindDeviceActivity.class);
        // The device is passed as an extra, so each ZallelinDevice subtype must be storable in an
        // Intent.
        intent.putExtra(deviceType, zallelinDevice);
        startActivity(intent);
    }
}
