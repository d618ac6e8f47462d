/*
 * Lists the user's bound watches, one row per BindDeviceInfo, with name, serial, MAC, firmware
 * version, a model image and a connection state. The row whose MAC equals the "ADDRESS" preference
 * counts as the current device: only that row can show connected, and it takes any version or
 * serial set through updateVersion or updateSerNo. Tapping a row with Bluetooth on makes it
 * current by storing its address, posting "ActionDeviceChange" on RxBus and either dropping the
 * live link or connecting. The unbind button confirms, deletes the record, and if the current
 * device was removed, switches to the first remaining one or opens BindDeviceActivity when none
 * remain.
 */
package com.zallelin.jclife.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.BindDeviceActivity;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclife.model.BindDeviceInfo;
import com.zallelin.jclife.model.BleData;
import com.zallelin.jclife.model.Device1755;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.Device1929;
import com.zallelin.jclife.model.ZallelinDevice;
import com.zallelin.jclife.model.MessageEvent;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindDeviceInfoAdapter extends RecyclerViewBaseAdapter<BindDeviceInfo> {
    private static final String TAG = "BindDeviceInfoAdapter";
    /**
     * Version waiting to be written into the current device's record; bindData clears it after
     * use.
     */
    String updateVersion;
    /**
     * Serial number waiting to be written into the current device's record; bindData clears it
     * after use, like updateVersion.
     */
    private String serNumber;
    int checkPosition=0;
    public BindDeviceInfoAdapter(List<BindDeviceInfo> mDataList) {
        super(mDataList);
    }

    public void setCheckPosition(int position){
        this.checkPosition=position;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a BindDeviceInfoHolder.
        BindDeviceInfoHolder mHolder = (BindDeviceInfoHolder) holder;

        Context context = mHolder.itemView.getContext();

        final BindDeviceInfo bindDeviceInfo = mDataList.get(position);
        // Resolves the device model from its name before the row reads getZallelinDevice() for the
        // image below.
        setDeviceType(bindDeviceInfo);
        final String deviceName = bindDeviceInfo.getDeviceName();
        final String address = bindDeviceInfo.getMacAddress();
        // A row is current only when its MAC matches the stored preference, so after the last
        // device is unbound and the preference is reset, no row matches.
        boolean isConnectedDevice =address.equals(SharedPreferenceUtils.getSpString("ADDRESS"));
        Log.i(TAG, "bindData: "+isConnectedDevice);
        if (isConnectedDevice) {
            // A version or serial pushed in by updateVersion or updateSerNo is only written to the
            // current device's record, once, so a watch chosen later does not get it.
            if (!TextUtils.isEmpty(updateVersion)) {
                bindDeviceInfo.setDeviceVersion(updateVersion);
                BindDeviceInfoDaoManager.updateData(bindDeviceInfo);
                updateVersion = null;
            }
            if(!TextUtils.isEmpty(serNumber)){
                bindDeviceInfo.setSerialNumber(serNumber);
                BindDeviceInfoDaoManager.updateData(bindDeviceInfo);
                serNumber = null;
            }
            // Live link state is shown only on the current row; every other row is drawn as
            // disconnected regardless of BleManager.
            boolean isBleConnected = BleManager.getInstance().isConnected();
            mHolder.btDeviceState.setText(isBleConnected ? R.string.device_connected : R.string.device_disconnected);
            mHolder.ivDeviceRssi.setImageResource(isBleConnected ? R.drawable.bluetooth_connected : R.drawable.bluetooth_disconnected);
            mHolder.btDeviceState.setTextColor(context.getResources().getColor(isBleConnected ? R.color.device_connected_textColor : R.color.device_disconnected_textColor));
        } else {
            mHolder.ivDeviceRssi.setImageResource(R.drawable.bluetooth_disconnected);
            mHolder.btDeviceState.setText(R.string.device_disconnected);
            mHolder.btDeviceState.setTextColor(context.getResources().getColor(R.color.device_disconnected_textColor));
        }
        String deviceVersion = bindDeviceInfo.getDeviceVersion();
        String serialNumber = bindDeviceInfo.getSerialNumber();

        mHolder.tvDeviceTitle.setText(deviceName);
        mHolder.tvDeviceSerialNumber.setText(context.getString(R.string.bind_serial_no) + " " + serialNumber);
        mHolder.tvDeviceAddress.setText(context.getString(R.string.bind_mac) + " " + address);
        mHolder.tvDeviceVersion.setText(context.getString(R.string.bind_version)+deviceVersion);
        // The image comes from the model chosen by setDeviceType above; a name matching none of
        // its patterns keeps whatever device object the record already held.
        mHolder.imageView2.setImageResource(bindDeviceInfo.getZallelinDevice().getConnectDrawableId());

        // The listener captures this bind's position and current-device flag. That is why every
        // list change in this class calls notifyDataSetChanged, so rows are rebound with fresh
        // values.
        mHolder.btUnbindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnectOldDevice(context, address,position,isConnectedDevice);
            }
        });
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With Bluetooth off, the tap only asks the user to enable it; nothing is
                // switched, so the tap must be repeated afterwards.
                if(!BleManager.getInstance().isBleEnable()){
                    enableBle(context);
                }else{
                    // This event is posted on every tap with Bluetooth on, including taps on the
                    // row that is already current.
                    EventBus.getDefault().post(new MessageEvent("updata_HealyClick"));
                    if(!isConnectedDevice){
                        // The new address is stored before the link is touched. When a link is up,
                        // this branch only disconnects; no connect to the new address is issued
                        // from this method.
                        SharedPreferenceUtils.setSpString("ADDRESS",address);
                        broadcastUpdate("ActionDeviceChange",address);
                        if(BleManager.getInstance().isConnected()){
                            BleManager.getInstance().disconnectDevice();
                        }else{
                            BleManager.getInstance().connectDevice(address,true);
                        }
                    }
                }
            }
        });
    }
    /**
     * Request code passed to startActivityForResult. The Context must be an Activity, so the
     * result is delivered to that Activity's onActivityResult.
     */
    private int REQUEST_ENABLE_BT=2;
    protected void enableBle(Context mactivity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((Activity)mactivity).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }


    /**
     * Shows a confirm dialog; on OK the record is removed from the database and from mDataList at
     * the captured position. If it was the current device, the link is dropped and a replacement
     * is chosen.
     */
    private void disconnectOldDevice(final Context context, final String address,final int position,final boolean isConnected) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(context,R.style.appalertdialog);
        dialog.setMessage(context.getString(R.string.whether_ubind));
        dialog.setNegativeButton(context.getString(R.string.cancel), null);
        dialog.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                BindDeviceInfoDaoManager.deleteDeviceInfo(address);
                mDataList.remove(position);
                if(isConnected){
                    BleManager.getInstance().disconnectDevice();
                    // Removing the last device clears the stored address, opens BindDeviceActivity
                    // and finishes the host Activity.
                    if(mDataList.size() == 0){
                        SharedPreferenceUtils.setSpString("ADDRESS","");
                        Intent intent = new Intent(context, BindDeviceActivity.class);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    } else {
                        // The first remaining row becomes current; for example, removing current B
                        // from [A, B, C] leaves [A, C], stores A's MAC and starts connecting to A.
                        String macAddress = mDataList.get(0).getMacAddress();
                        SharedPreferenceUtils.setSpString("ADDRESS",macAddress);
                        BleManager.getInstance().connectDevice(macAddress);
                    }
                }
                // Rebinding refreshes the positions captured by each row's listeners so they match
                // the shortened list.
                notifyDataSetChanged();
            }
        });
        dialog.create().show();


    }

    /**
     * Chooses the model from the device name, checking in order: "1755" (case-insensitive), then
     * "healy watch" (case-insensitive), then "1810". For example, "Healy Watch 1755" yields
     * Device1755 because the 1755 check comes first. An empty or null name, or no match, writes
     * back the existing device unchanged.
     */
    public static void setDeviceType(BindDeviceInfo mdeviceinfo) {
        ZallelinDevice device=mdeviceinfo.getZallelinDevice();
        String name = mdeviceinfo.getDeviceName();
        if(!TextUtils.isEmpty(name)){
            if(name.toLowerCase().contains("1755")){
                device=new Device1755();
            }else if(name.toLowerCase().contains("healy watch")){
                device=new Device1929();
            }else if(name.contains("1810")){
                device=new Device1810();
            }
        }
        mdeviceinfo.setZallelinDevice(device);

    }
    /**
     * Wraps the action and payload in a BleData and posts it on RxBus for any subscribers.
     */
    private  void broadcastUpdate(final String action,String msg)  {
        BleData mData = new BleData();
        mData.setAction(action);
        mData.setData(msg);
        RxBus.getInstance().post(mData);
    }

    /**
     * Stores the version and rebinds all rows; only the current device's row picks it up in
     * bindData.
     */
    public void updateVersion(String version) {
        updateVersion = version;
        notifyDataSetChanged();
    }
    public void updateSerNo(String serNo){
        serNumber=serNo;
        notifyDataSetChanged();
    }
    /**
     * Replaces the list reference; later removals in the unbind dialog act on this new list.
     */
    public void updateData(List<BindDeviceInfo> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BindDeviceInfoHolder holder = new BindDeviceInfoHolder(rootView);
        return holder;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_binddevice_info;
    }

    /**
     * Fields are left non-private so the binding class in this package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public  class BindDeviceInfoHolder extends BaseViewHolder{

        TextView tvDeviceSerialNumber;
        ImageView imageView2;
        TextView tvDeviceTitle;
        TextView tvDeviceVersion;
        TextView tvDeviceAddress;
        ImageView ivDeviceRssi;
        TextView btDeviceState;
        Button btUnbindDevice;
        ConstraintLayout rlDevice;
        public BindDeviceInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
