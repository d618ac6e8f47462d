/*
 * Screen listing the signed-in user's profile fields and their SOS contacts. The profile comes
 * from the local store by user id. The contacts come from a network call and are shown in a second
 * list that a header button folds open and shut; both are hidden when the current device is a
 * Device1810. An RxBus subscription reloads the profile when an "Action_Update" event arrives.
 * Tapping a profile row opens an editor or the BMI tips screen. Tapping a contact opens
 * AddContactActivity, and an OK result from it fetches the contacts again.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.ContactAdapter;
import com.zallelin.jclife.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclife.adapter.UserInfoAdapter;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.Device1810;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.model.UserInfoActionData;
import com.zallelin.jclife.utils.RxBus;
import com.zallelin.jclife.utils.SchedulersTransformer;
import com.zallelin.jclife.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserInfoActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener, ContactAdapter.onItemClickListener {

    private static final String TAG = "UserInfoActivity";
    private UserInfoAdapter userInfoAdapter;
    ContactAdapter contactAdapter;
    /**
     * Captured in onSubscribe of the RxBus subscription and passed to unSubscribe in onDestroy, so
     * events stop reaching this screen once it is gone.
     */
    private Disposable userInfoDisposable;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.RecyclerView_userinfo)
    RecyclerView RecyclerViewUserinfo;
    @BindView(R.id.bt_contact)
    Button btContact;
    @BindView(R.id.RecyclerView_contact)
    RecyclerView RecyclerViewContact;

    /**
     * Used when opening a contact for editing; an OK result with this code refetches the contacts.
     */
    private static final int requested_edit = 1223;
    /**
     * Used when opening the profile editor; onActivityResult takes no action for this code.
     */
    private static final int requested_userInfo = 1224;
    /**
     * Keys passed to setTranslation for the title and contact header text.
     */
    private String gui_hw_settings_personal = "gui_hw_settings_personal";
    private String gui_hw_general_personal_sos="gui_hw_general_personal_sos";
    private String uid;
    /**
     * Starts true so the contact list is visible when it first loads; each header tap flips it.
     */
    boolean isShowContact=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setTranslation(btGoalBack, gui_hw_settings_personal);
        setTranslation(btContact,gui_hw_general_personal_sos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Read once here and reused by getAllContact; the RxBus handler reads the user id again
        // for itself.
        uid = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        userInfoAdapter = new UserInfoAdapter(userInfo,this);
        userInfoAdapter.setOnItemClickListener(this);
        RecyclerViewUserinfo.setAdapter(userInfoAdapter);
        RecyclerViewUserinfo.setLayoutManager(layoutManager);
        ScreenUtils.setTitleTypeface(btGoalBack);

        // On a Device1810 the contact header and list are hidden and no contacts are fetched.
        if(MyApplication.getZallelinDevice() instanceof Device1810){
            RecyclerViewContact.setVisibility(View.GONE);
            btContact.setVisibility(View.GONE);
        }else {
            LinearLayoutManager contactLayoutManager = new LinearLayoutManager(this);
            contactLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerViewContact.setLayoutManager(contactLayoutManager);
            getAllContact();
        }

        // Delivery is moved to the main thread, so setUserInfo updates the adapter on the UI
        // thread.
        RxBus.getInstance().toObservable(UserInfoActionData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoActionData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        userInfoDisposable = d;
                    }

                    @Override
                    public void onNext(UserInfoActionData userInfoActionData) {
                        String action = userInfoActionData.getAction();
                        // Any other action value is ignored.
                        if (action.equals("Action_Update")) {
                            UserInfo userByUid = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                            userInfoAdapter.setUserInfo(userByUid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requested_edit:
                    getAllContact();
                    break;
            }
        }
    }

    private void getAllContact() {
        NetWorkUtil.getInstance().getZallelinApi().getAllContact(uid)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SosContact sosContact) {
                        List<SosContact.DataBean> data = sosContact.getData();
                        // Each response replaces the adapter completely, and showContact then
                        // reapplies the current expanded or collapsed state and arrow.
                        contactAdapter = new ContactAdapter(data);
                        contactAdapter.setOnContactClickListener(UserInfoActivity.this);
                        RecyclerViewContact.setAdapter(contactAdapter);
                        showContact();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list keeps whatever adapter it had before,
                        // or stays empty.
                        Log.i(TAG, "onError: "+e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
    }

    @OnClick({R.id.iv_back,R.id.bt_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_contact:
                isShowContact=!isShowContact;
                showContact();
                break;
        }
    }

    private void showContact() {
        RecyclerViewContact.setVisibility(isShowContact? View.VISIBLE:View.GONE);
        // Up arrow while expanded, down arrow while collapsed.
        Drawable drawable=isShowContact?getResources().getDrawable(R.drawable.up_contact):getResources().getDrawable(R.drawable.down_contact);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
        // the icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btContact.setCompoundDrawables(null,null,drawable,null);
    }

    @Override
    public void onItemClick(int position) {
        // Row 6 opens the BMI tips. Every other row opens the editor with its position as
        // "userinfo_mode".
        if (position == 6) {
            startActivity(BmiTipsActivity.class);
        }else {
            Intent intent=new Intent(this, HealyUserInfoEditActivity.class);
            intent.putExtra("userinfo_mode",position);
            startActivityForResult(intent,requested_userInfo);
        }
    }

    @Override
    public void onItemClick(SosContact.DataBean contact) {
        Intent intent = new Intent(this,AddContactActivity.class);
        Bundle bundle = new Bundle();
        // The contact goes over as a Serializable under "CONTACT".
        bundle.putSerializable("CONTACT", contact);
        intent.putExtras(bundle);
        startActivityForResult(intent,requested_edit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the RxBus subscription.
        unSubscribe(userInfoDisposable);
    }
}
