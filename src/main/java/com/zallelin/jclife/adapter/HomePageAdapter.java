/*
 * Renders the home page grid of five metric tiles laid out by a FlexboxLayoutManager. Each tile
 * joins a value from datas with a unit label, styles the value part in a bold typeface, picks an
 * icon by position and chooses which divider lines show. The unit comes from the list passed to
 * the constructor, except tile 1, which gets it from ResolveData. Callers push new values through
 * setDatas, which redraws every tile. Taps on the tips icon of the last two tiles go to the
 * registered OnTipsClickListener.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.MyTypefaceSpan;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.TypeFaceUtils;

import java.util.List;

public class HomePageAdapter extends RecyclerViewBaseAdapter<String> {

    private final Typeface mFace;
    /**
     * Placeholder values shown until setDatas is called. The array is indexed by adapter position,
     * so it needs an entry for every bound tile: five for positions 0 to 4.
     */
    String[] datas = {"0", "0", "0", "00:00", "0"};
    OnTipsClickListener onTipsClickListener;

    public HomePageAdapter(List<String> list, Context context) {
        super(list);
        mFace = TypeFaceUtils.getBoldFont(context);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, int position) {
        HomePageViewHolder homePageViewHolder = (HomePageViewHolder) viewHolder;
        Context context = viewHolder.itemView.getContext();
        String showData = "";
        String findData = "";
        // Tile 1 takes its unit from ResolveData.getDistanceLabel instead of mDataList. Tiles 3
        // and 4 put the space before the line break rather than after it. For position 0 with
        // value "120" and unit "kcal", showData is "120\n kcal" and findData is "kcal".
        switch (position) {
            case 0:
                showData = datas[position] + "\n " + mDataList.get(position);
                findData = mDataList.get(position);
                break;
            case 1:
                showData = datas[position] + "\n " + ResolveData.getDistanceLabel(context);
                findData = ResolveData.getDistanceLabel(context);
                break;
            case 2:
                showData = datas[position] + "\n " + mDataList.get(position);
                findData = mDataList.get(position);
                break;
            case 3:
                showData = datas[position] + " \n" + mDataList.get(position);
                findData = mDataList.get(position);
                break;
            case 4:
                showData = datas[position] + " \n" + mDataList.get(position);
                findData = mDataList.get(position);
                break;
        }

        homePageViewHolder.btHomepage.setText(getSpannable(showData, findData));
        setDrawableLeft(homePageViewHolder, position);
        // Only positions 3 and 4 show the tips icon. INVISIBLE, unlike GONE, keeps the icon's
        // layout space on the other tiles.
        homePageViewHolder.ivTips.setVisibility(position > 2 ? View.VISIBLE : View.INVISIBLE);

        // A new listener is set on each bind and captures this bind's position, so a recycled
        // holder reports the position it was last bound to.
        homePageViewHolder.ivTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onTipsClickListener) {
                    onTipsClickListener.onTipsClick(position);
                }

            }
        });

        // The horizontal line is hidden on positions 2 and 4, the last tile of each row. The
        // vertical line is hidden on positions 3 and 4.
        homePageViewHolder.viewHorizontal.setVisibility(position == 4||position==2?View.INVISIBLE:View.VISIBLE);
        homePageViewHolder.viewVertical.setVisibility(position > 2 ? View.INVISIBLE	:View.VISIBLE);


        // The tile width is set on the RelativeLayout that holds the text view. A basis of 0.333
        // puts the first three tiles in one row, and 0.5 puts positions 3 and 4 together in the
        // next. The basis is applied only when the parent's params come from a
        // FlexboxLayoutManager.
        RelativeLayout relativeLayout = (RelativeLayout) homePageViewHolder.btHomepage.getParent();
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) layoutParams;
            flexboxLp.setFlexBasisPercent(position < 3 ? 0.333f : 0.5f);
        }
    }

    public void setOnTipsClickListener(OnTipsClickListener onTipsClickListener) {
        this.onTipsClickListener = onTipsClickListener;
    }

    /**
     * Finds where the unit starts in the full label and applies the bold span from index 0 up to
     * that point. In "120\n kcal" the unit starts at index 5, so "120\n " is bold and the unit
     * keeps the normal face.
     */
    private Spannable getSpannable(String text, String find) {

        int s = text.indexOf(find);
        SpannableString stringSpan = new SpannableString(text);
        setFontSpannable(stringSpan, 0, s);
        return stringSpan;
    }

    private void setFontSpannable(Spannable spannable, int start, int end) {

        // SPAN_INCLUSIVE_INCLUSIVE means text inserted at either edge of the span also takes the
        // bold face.
        spannable.setSpan(new MyTypefaceSpan(mFace), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Replaces the whole value array; the field now refers to the caller's array.
     * notifyDataSetChanged then rebinds every tile so the new values show.
     */
    public void setDatas(String[] datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Positions 3 and 4 share the time icon. The drawable goes in the top compound slot, so the
     * icon sits above the text. setBounds is needed because setCompoundDrawables draws with the
     * bounds as given, unlike the WithIntrinsicBounds variant.
     */
    private void setDrawableLeft(HomePageViewHolder homePageViewHolder, int position) {
        int id = 0;
        Context context = homePageViewHolder.itemView.getContext();
        switch (position) {
            case 0:
                id = R.drawable.cal_icon;
                break;
            case 1:
                id = R.drawable.track_icon;
                break;
            case 2:
                id = R.drawable.bpm_icon;
                break;
            case 3:
                id = R.drawable.time_icon;
                break;
            case 4:
                id = R.drawable.time_icon;
                break;
        }
        Drawable drawable = context.getResources().getDrawable(id);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            homePageViewHolder.btHomepage.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new HomePageViewHolder(view);
    }

    /**
     * Returns the field itself, not a copy, so changes made to the returned array show on the next
     * rebind.
     */
    public String[] getDatas() {
        return datas;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_homepage;
    }


    public class HomePageViewHolder extends BaseViewHolder {
        @BindView(R.id.bt_homepage)
        TextView btHomepage;
        @BindView(R.id.iv_tips)
        ImageView ivTips;

        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;


        public HomePageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTipsClickListener {
        void onTipsClick(int position);
    }
}
