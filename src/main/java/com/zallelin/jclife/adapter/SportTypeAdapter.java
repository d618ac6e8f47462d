/*
 * Lists up to three program sections, each showing a translated title and a nested three-column
 * grid of the program's entries. updata(programs) stores the list and redraws; until then the
 * count is 0. Every bind gives the section's inner RecyclerView a new GridLayoutManager and a new
 * SportAdapter filled with that program, so recycled sections never keep an earlier program's
 * tiles.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Program;
import com.zallelin.jclife.utils.TranslationUtils;

import java.util.List;

public class SportTypeAdapter extends RecyclerView.Adapter {
    Context appContext;
    List<Program> programs;

    public SportTypeAdapter(Context appContext) {
        this.appContext = appContext;
    }


    /**
     * Redraws with the current list unchanged.
     */
    public void updata() {
        notifyDataSetChanged();
    }

    public void updata(List<Program> programs) {
        this.programs = programs;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_type, parent, false);
        return new SportViewHolder(normalView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SportViewHolder sportViewHolder = (SportViewHolder) holder;
        // Titles come from TranslationUtils by key, with the matching string resource passed
        // alongside.
        TranslationUtils instance = TranslationUtils.getInstance();
        Context context = holder.itemView.getContext();
        TextView t = sportViewHolder.ttt;
        // These are the same type strings that SportAdapter switches on; any other type leaves the
        // title the recycled row already showed.
        switch (programs.get(position).getType()) {
            case "GENERAL":
                t.setText(instance.getSettingValue("gui_hw_health_connect_general", context.getString(R.string.GENERAL)));
                break;
            case "HEALY WATCH":
                t.setText(instance.getSettingValue("gui_hw_health_connect_watch", context.getString(R.string.HEALYWATCH)));
                break;
            case "DIGITAL NUTRITION":
                t.setText(instance.getSettingValue("gui_hw_health_connect_dn", context.getString(R.string.DIGITAL_NUTRITION)));
                break;
        }

        sportViewHolder.other_RecyclerView.setLayoutManager(new GridLayoutManager(appContext, 3));
        SportAdapter sportAdapter = new SportAdapter(appContext);
        sportViewHolder.other_RecyclerView.setAdapter(sportAdapter);
        // The type is passed as the inner adapter's NAME argument.
        sportAdapter.updata(programs.get(position), programs.get(position).getType());
    }

    /**
     * E.g. five programs give three sections and two give two; programs past index 2 are never
     * shown.
     */
    @Override
    public int getItemCount() {
        // The count is capped at 3 whenever programs is set.
        return programs == null ? 0 : Math.min(3, programs.size());
    }


    public class SportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ttt)
        TextView ttt;
        @BindView(R.id.other_RecyclerView)
        RecyclerView other_RecyclerView;

        public SportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
