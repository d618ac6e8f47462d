/*
 * Shows a single-choice list of languages, where each row has a name button, an optional subtitle,
 * and a check icon on the right when the row is selected. Tapping a name stores its position as
 * selected, tells the registered onItemClickListener and redraws every row so the check moves.
 * setSelectedPosition sets the selection from outside and redraws the same way.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;

import java.util.List;

public class LanguageAdapter extends RecyclerViewBaseAdapter<String> {
    /**
     * -1 means no row is selected, so no check icon shows until a tap or a call to
     * setSelectedPosition.
     */
    int selectedPosition = -1;
    onItemClickListener onItemClickListener;
    /**
     * When present, it is indexed by the same positions as mDataList, so it needs at least as many
     * entries.
     */
    List<String> subList;

    public LanguageAdapter(List<String> list, List<String> subList) {
        super(list);
        this.subList = subList;
    }

    /**
     * This constructor leaves subList null, so rows show no subtitle.
     */
    public LanguageAdapter(List<String> list) {
        super(list);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, int position) {
        final LanguageViewHolder viewHolder = (LanguageViewHolder) baseViewHolder;
        setDrawable(viewHolder, position);
        viewHolder.btLanguageName.setText(mDataList.get(position));
        viewHolder.tvLanguageSub.setText(subList != null ? subList.get(position) : null);
        viewHolder.btLanguageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is recorded before the listener is called. The full rebind
                // afterwards removes the icon from the previously selected row.
                selectedPosition = position;
                if (null != onItemClickListener) {
                    onItemClickListener.onLanguageSwitch(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflaterView(parent, viewType);
        return new LanguageViewHolder(view);
    }

    private void setDrawable(LanguageViewHolder languageViewHolder, int position) {
        Context context = languageViewHolder.itemView.getContext();
        Drawable drawable = context.getResources().getDrawable(R.drawable.language_checked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Only the selected row gets the check in the right compound slot. Every other row gets
        // null there, so a recycled view does not keep an old check.
        languageViewHolder.btLanguageName.setCompoundDrawables(null, null, position == selectedPosition ? drawable : null, null);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Accepts any int; a value that matches no position leaves every row unchecked.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_language;
    }

    public interface onItemClickListener {

        void onLanguageSwitch(int position);
    }


    public class LanguageViewHolder extends BaseViewHolder {

        @BindView(R.id.bt_language_name)
        Button btLanguageName;

        @BindView(R.id.tv_language_sub)
        TextView tvLanguageSub;

        public LanguageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
