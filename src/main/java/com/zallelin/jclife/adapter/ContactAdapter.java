/*
 * getItemCount is the contact count plus one, and onBindViewHolder maps each position either to a
 * contact or, past the list, to null for the add row. Every bind installs a fresh click listener
 * for its row. The listener field is read at tap time, so it may be set before or after the rows
 * are bound.
 */
package com.zallelin.jclife.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.List;

/**
 * The SOS contacts, each shown with its name and "+<country code> <number>", then one row to add
 * a contact. A tap hands the row's contact to the listener, null for the add row.
 */
public class ContactAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * May be null, which dataSize treats as an empty list.
     */
    private final List<SosContact.DataBean> data;
    private onItemClickListener listener;

    public ContactAdapter(List<SosContact.DataBean> data) {
        this.data = data;
    }

    public void setOnContactClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        View view = holder.getView();
        TextView name = view.findViewById(R.id.tv_contact_name);
        TextView phone = view.findViewById(R.id.tv_contact_phone);
        // With two contacts, positions 0 and 1 show them and position 2 is the add row.
        final SosContact.DataBean contact = position < dataSize() ? data.get(position) : null;
        if (contact == null) {
            // Uses the translated setting for the key, passing the add_contact string as the
            // fallback.
            name.setText(TranslationUtils.getInstance().getSettingValue("gui_hw_general_personal_sos_add",
                    view.getContext().getString(R.string.add_contact)));
            // Cleared because the holder may have been recycled from a contact row that showed a
            // number.
            phone.setText("");
        } else {
            // Stored as "0086-13800000000": shown as "+86 13800000000".
            String[] split = contact.getPhone().split("-");
            name.setText(contact.getRemake() == null ? "" : String.valueOf(contact.getRemake()));
            phone.setText("+" + split[0].substring(2) + " " + split[1]);
        }
        // Each bind replaces the holder's listener, so a tap always reports the contact of the row
        // now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(contact);
            }
        });
    }

    private int dataSize() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        // The extra row means even a null or empty list shows exactly one row: the add row.
        return dataSize() + 1;
    }

    public interface onItemClickListener {
        void onItemClick(SosContact.DataBean contact);
    }
}
