/*
 * Builds one row per model, taking the picture, name and description from resource ids the model
 * supplies. The tapped model goes straight to a listener fixed at construction. Both the list and
 * the listener are required: neither is checked for null, and the list is indexed directly.
 */
package com.zallelin.jclife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.ZallelinDevice;

import java.util.List;

/**
 * The watch models to choose from, each with its picture, name and description; a tap hands the
 * model to the listener.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<ZallelinDevice> list;
    /**
     * Called without a null check, so it must not be null.
     */
    private final onItemClickListener listener;

    public DeviceListAdapter(List<ZallelinDevice> list, onItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_type, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Indexed directly, so the list must be non-null and hold at least getItemCount items.
        final ZallelinDevice device = list.get(position);
        View view = holder.getView();
        ((ImageView) view.findViewById(R.id.iv_device_type)).setImageResource(device.getDeviceListDrawableId());
        ((TextView) view.findViewById(R.id.tv_device_type_name)).setText(device.getDeviceNameId());
        ((TextView) view.findViewById(R.id.tv_device_type_desc)).setText(device.getDeviceDescriptorId());
        // The row's model is captured at bind time, and each rebind replaces the listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemClickListener {
        void onItemClick(ZallelinDevice zallelinDevice);
    }
}
