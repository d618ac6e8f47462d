package com.google.android.flexbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlexboxLayoutManagerTest {

    @Test
    public void handsOutItsLayoutParamsAndWrapsItemsIntoRows() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new FlexboxLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // Inflation asks the RecyclerView (so the layout manager) for the item's params.
                View item = new View(parent.getContext());
                item.setLayoutParams(parent.generateLayoutParams(Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.layout_width, "wrap_content")
                        .addAttribute(android.R.attr.layout_height, "100px").build()));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // As the app's HomePageAdapter does: three tiles a row, then two.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof FlexboxLayoutManager.LayoutParams)
                    ((FlexboxLayoutManager.LayoutParams) lp).setFlexBasisPercent(position < 3 ? 0.333f : 0.5f);
            }

            @Override
            public int getItemCount() { return 5; }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1000);

        assertEquals(5, list.getChildCount());
        assertTrue(list.getChildAt(0).getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams);
        int[][] expected = {{0, 0, 299}, {299, 0, 299}, {598, 0, 299}, {0, 100, 450}, {450, 100, 450}};
        for (int i = 0; i < 5; i++) {
            View child = list.getChildAt(i);
            assertEquals("left " + i, expected[i][0], child.getLeft());
            assertEquals("top " + i, expected[i][1], child.getTop());
            assertEquals("width " + i, expected[i][2], child.getWidth());
        }
    }
}
