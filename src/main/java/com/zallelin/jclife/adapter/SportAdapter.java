/*
 * Lays out one Program's entries as tiles, one per name in program.getName(). updata(program,
 * NAME) stores the program and redraws; before that getItemCount returns 0, so onBindViewHolder
 * never reads a null program. Each tile's top icon depends on the program type, its text comes
 * from DateUtil.Vules, and a tap passes the entry name to DateUtil.goOtherApp.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Program;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ImageUtils;

public class SportAdapter extends RecyclerView.Adapter {
    /**
     * Used for drawables and the click action, while the tile text uses the context of the row
     * view.
     */
    Context appContext;
    Program program;
    String NAME;

    public SportAdapter(Context appContext) {
        this.appContext = appContext;
    }


    /**
     * Redraws with the current program and name unchanged.
     */
    public void updata() {
        notifyDataSetChanged();
    }

    public void updata(Program program,String NAME) {
        this.program = program;
        this.NAME=NAME;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport, parent, false);
        return new SportViewHolder(normalView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SportViewHolder sportViewHolder = (SportViewHolder) holder;
        final TextView bt_sport_type_item = sportViewHolder.bt_sport_type_item;

        final Context context = holder.itemView.getContext();
        // Only these three type strings change the icon; any other type leaves the icon the
        // recycled tile already had.
        switch (program.getType()) {
            case "GENERAL":
                // For the general type the icon is built from the entry's name string. It may come
                // back null, and then the tile's icon is cleared.
                Drawable m = ImageUtils.StringtoDrawable(program.getName().get(position));
                if (m != null) {
                    m.setBounds(0, 0, m.getMinimumWidth(), m.getMinimumHeight()); //设置图片大小
                    bt_sport_type_item.setCompoundDrawables(null, m, null, null);
                } else {
                    bt_sport_type_item.setCompoundDrawables(null, null, null, null);
                }
                break;
            case "HEALY WATCH":
                // Every entry of this type gets the same watch icon.
                Drawable mm = appContext.getResources().getDrawable(R.drawable.watch);
                if (mm != null) {
                    mm.setBounds(0, 0, mm.getMinimumWidth(), mm.getMinimumHeight()); //设置图片大小
                    bt_sport_type_item.setCompoundDrawables(null, mm, null, null);
                }
                break;
            case "DIGITAL NUTRITION":
                Drawable digi;
                // Names containing low in any letter case, e.g. Low Sugar, get the low icon; all
                // others, e.g. Energy, get the high one.
                if (!program.getName().get(position).toLowerCase().contains("low")) {
                   digi=appContext.getResources().getDrawable(R.drawable.digitalnutritionhigh);
                } else {
                    digi=appContext.getResources().getDrawable(R.drawable.digitalnutritonlow);
                }
                    if (digi != null) {
                        digi.setBounds(0, 0, digi.getMinimumWidth(), digi.getMinimumHeight()); //设置图片大小
                        bt_sport_type_item.setCompoundDrawables(null, digi, null, null);
                    }


                break;
        }
        bt_sport_type_item.setText(DateUtil.Vules(context, program.getName().get(position)));

        // A new listener replaces the old one on each bind and captures the position the tile was
        // bound at.
        bt_sport_type_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other app is launched only when checkApkExist reports true; otherwise the
                // tap does nothing.
                if (DateUtil.checkApkExist(appContext)) {
                    DateUtil.goOtherApp(appContext, program.getName().get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero while no program is set, otherwise one tile per name.
        if (program == null) {
            return 0;
        } else {
            return program.getName().size();
        }
    }


    public class SportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt_sport_type_item)
        TextView bt_sport_type_item;

        public SportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
