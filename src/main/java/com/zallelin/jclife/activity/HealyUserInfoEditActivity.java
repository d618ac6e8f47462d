/*
 * Reuses the wizard's loading, page posts and saving for a single field. The parent's onCreate
 * loads the user row and subscribes to page posts, then calls this initView, which shows one page
 * of the wizard's adapter instead of a ViewPager. The pager is never created here, so onClick is
 * replaced as well.
 */
package com.zallelin.jclife.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.UserInfoViewPagerAdapter;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.UserInfoActionData;
import com.zallelin.jclife.utils.RxBus;

/**
 * Edits one profile field, the page named by the "userinfo_mode" extra (0 icon ... 5 birthday);
 * confirm saves it like the wizard, tells the profile list to refresh ("Action_Update") and
 * returns RESULT_OK.
 */
public class HealyUserInfoEditActivity extends HealyUserInfoSettingActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_healy_user_info_edit);
        // A missing extra gives page 0.
        int mode = getIntent().getIntExtra("userinfo_mode", 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_userinfo, new UserInfoViewPagerAdapter(this, getSupportFragmentManager(), PAGES).getItem(mode))
                .commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_userinfo_next && TextUtils.isEmpty(userInfo.getName())) {
            // As in the wizard, the profile keeps a name.
            showToast(getString(R.string.fill_all_info));
        } else if (view.getId() == R.id.bt_userinfo_next) {
            saveUserInfo();
            UserInfoActionData data = new UserInfoActionData();
            // The parent's own RxBus subscriber also receives this post; setValue has no case for
            // it, so the row is left unchanged.
            data.setAction("Action_Update");
            RxBus.getInstance().post(data);
            // There is no finish here: saveUserInfo closes the screen when the server answers, and
            // the screen returns this result.
            setResult(RESULT_OK);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pages edit the cached user row; leaving without saving reloads it as stored.
        if (isFinishing()) UserInfoDaoManager.refreshUser(userInfo);
    }
}
