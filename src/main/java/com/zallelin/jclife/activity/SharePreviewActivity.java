/*
 * Shows a swipeable preview of shareable pages for a recorded session and hands the page on screen
 * to a share action. onCreate reads the picture name, a date and two pace strings from the
 * launching intent. init then sizes the pager: three pages normally, two when WeakDataHolder holds
 * no track points. pageSelected is kept on a fixed 0 to 2 scale through 3 - pageSize + index, so
 * that with two pages the first page counts as 1. shareByPhone branches on that value: 0 asks the
 * first fragment to share, 1 shares the picture file directly, and anything else asks the picture
 * fragment.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.SharePreviewViewPagerAdapter;
import com.zallelin.jclife.fragment.ShareFirstFragment;
import com.zallelin.jclife.fragment.SharePictureFragment;
import com.zallelin.jclife.utils.GalleryTransformer;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.WeakDataHolder;

import java.util.List;

public class SharePreviewActivity extends BaseActivity {

    public static final String sharePicture_Path = "sharePicture_Path";
    public static final String share_FastPace = "share_FastPace";
    public static final String share_lowstPace = "share_lowstPace";
    private SharePreviewViewPagerAdapter sharePreviewViewPagerAdapter;
    String path;
    /**
     * Three pages when track points exist; init lowers it to two otherwise.
     */
    int pageSize = 3;

    String mPathDate;
    String  fastPace;
    String  lowPace;

    int   pageSelected;

    ViewPager viewpagerSharePreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_preview);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra(sharePicture_Path);
        mPathDate=getIntent().getStringExtra("DATE");

        fastPace=getIntent().getStringExtra(share_FastPace);
        lowPace=getIntent().getStringExtra(share_lowstPace);
        init();
    }

    private void init() {
        List<LatLng> points = WeakDataHolder.getInstance().getData();
        // A null list and an empty list are treated alike: both shrink the pager to two pages.
        if(points==null||points.size()==0)         {
            pageSize = 2;
        }
        // Example: with pageSize 2 the starting value is 1, so the first visible page is treated
        // as the direct picture share; with pageSize 3 it starts at 0.
        pageSelected=3-pageSize;
        // A limit of pageSize keeps that many pages alive on each side of the current one, so
        // every page stays created while swiping.
        viewpagerSharePreview.setOffscreenPageLimit(pageSize);
        viewpagerSharePreview.setPageMargin(ScreenUtils.dip2px(this,4.0f));
        viewpagerSharePreview.setPageTransformer(true, new GalleryTransformer());
        // ImageUtils.shootPath is prefixed to the file name from the intent to give the adapter a
        // full picture path.
        sharePreviewViewPagerAdapter = new SharePreviewViewPagerAdapter(getSupportFragmentManager(), ImageUtils.shootPath + path,mPathDate);
        sharePreviewViewPagerAdapter.setSize(pageSize);
        sharePreviewViewPagerAdapter.setPace(fastPace,lowPace);
        viewpagerSharePreview.setAdapter(sharePreviewViewPagerAdapter);
        viewpagerSharePreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Example: with two pages, index 1 gives 3 - 2 + 1 = 2, which shareByPhone routes
                // to the picture fragment.
                pageSelected=3-pageSize+i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Bound to the back image; it simply closes the preview.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * All five share buttons take the same path; the page on screen decides what is shared, not
     * which button was tapped.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_share_wechat:
            case R.id.rb_share_qq:
            case R.id.rb_share_weibo:
            case R.id.rb_share_skype:
            case R.id.rb_share_more:
             shareByPhone();
                break;
        }
    }

    private void shareByPhone() {
        if (pageSelected == 0) {
            // The cast assumes that the adapter's current fragment is a ShareFirstFragment
            // whenever pageSelected is 0.
            ShareFirstFragment fragment= (ShareFirstFragment) sharePreviewViewPagerAdapter.getCurrentFragment();
            fragment. shareFile();
        } else if (pageSelected == 1) {
            ScreenUtils.shareByPhone(SharePreviewActivity.this,path);
        }else{
            SharePictureFragment sharePictureFragment= (SharePictureFragment) sharePreviewViewPagerAdapter.getCurrentFragment();
            sharePictureFragment.shareFile();
        }
    }
}
