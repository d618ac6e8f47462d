/*
 * Checks the profile data that follows pairing: the step-by-step wizard, a single-field edit, and
 * SOS contacts. Each test starts from a user registered for real on a StandInServer, with a bare
 * local row under the returned uid. Results are then checked in three places: the local database
 * through UserInfoDaoManager, the server's records, and, in the wizard test, the frame a simulated
 * watch received. Every click is followed by idling the main looper, so posted UI work has run
 * before anything is read.
 */
package com.zallelin.jclife.pairing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallelin.countrylibrary.CountryPage;
import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.AddContactActivity;
import com.zallelin.jclife.activity.HealyUserInfoEditActivity;
import com.zallelin.jclife.activity.HealyUserInfoSettingActivity;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.activity.UserInfoActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.ble.BleManager;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.fragment.BirthdayFragment;
import com.zallelin.jclife.fragment.HeightFragment;
import com.zallelin.jclife.fragment.IconFragment;
import com.zallelin.jclife.fragment.NameFragment;
import com.zallelin.jclife.fragment.WeightFragment;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.HeadCircleView;
import com.zallelin.jclife.view.widget.views.WheelView;
import com.zallelin.server.StandInServer;
import com.zallelin.watch.Watch;
import com.zallelin.watch.WatchProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The profile wizard after pairing, editing one field, and the SOS contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ProfileTest {
    private StandInServer server;
    private String uid;
    private UserInfo user;

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        // The app's start fetches the translations (English) that the profile and contact screens show.
        Screens.launch();
        // Started after the launch, at the app's own server URL, so every API call below reaches
        // it.
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // The number changes with System.nanoTime, giving each run its own phone for registration.
        String phone = "0086-137" + System.nanoTime() % 100000000;
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        // The code must be requested first, because the server only knows a code for this phone
        // after getSmsCode.
        NetWorkUtil.getInstance().getZallelinApi().getSmsCode(p).blockingFirst();
        p.put("smsCode", server.codeFor(phone));
        p.put("password", "secret1");
        // blockingFirst waits for the register reply; its data field is the new uid that the app
        // and the server share from here on.
        uid = NetWorkUtil.getInstance().getZallelinApi().register(p).blockingFirst().getData();
        SharedPreferenceUtils.setSpString("uid", uid);
        // As the login leaves it: the user's row, with no profile yet.
        user = new UserInfo();
        user.setUserId(uid);
        UserInfoDaoManager.insertUser(user);
    }

    private List<String> contacts() {
        List<String> phones = new ArrayList<>();
        // The server holds contacts for all users, so only those whose uid matches this test's
        // user are kept.
        for (StandInServer.Contact c : server.contacts.values()) if (c.uid.equals(uid)) phones.add(c.phone);
        return phones;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets toasts, dialogs and fragment changes posted by the handler
        // appear before the next step reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(FragmentActivity a, Class<? extends Fragment> type, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Searches the activity's current fragments for the first one of the given type. Views
            // are taken from that fragment, because several pages reuse the same view ids.
            if (type.isInstance(f)) return f.getView().findViewById(id);
        }
        // Fails the test when no fragment of that type is present, meaning the wizard is on
        // another page.
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void theWizardsValuesReachTheDatabaseTheServerAndTheWatch() throws Exception {
        WatchProtocol protocol = new WatchProtocol(3);
        // This watch records every frame it receives in protocol, which is read back at the end.
        Watch.start(protocol::answer);
        BleManager.getInstance().connectDevice(Watch.ADDRESS);
        HealyUserInfoSettingActivity wizard = Screens.open(HealyUserInfoSettingActivity.class, null);
        // The avatar, picked from the album: it shows cropped (the crop stand-in keeps it whole).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(wizard, R.id.iv_icon_usersetting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Screens.settle();
        File picture = new File(wizard.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 40 by 40 PNG whose bytes are later compared with the upload on the server.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker intent the wizard started with RESULT_OK and the file's URI, as a
        // picker would.
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Screens.settle();
        assertTrue(((ImageView) page(wizard, IconFragment.class, R.id.iv_icon_usersetting)).getDrawable() instanceof HeadCircleView);
        click(wizard, R.id.bt_userinfo_next);
        // The first tap leaves the icon page; the second meets an empty name and is refused with
        // the fill_all_info toast.
        click(wizard, R.id.bt_userinfo_next);
        assertEquals(wizard.getString(R.string.fill_all_info), ShadowToast.getTextOfLatestToast());
        ((EditText) page(wizard, NameFragment.class, R.id.et_setuserinfo_name)).setText("Anna");
        click(wizard, R.id.bt_userinfo_next);
        wizard.findViewById(R.id.rb_female).performClick();
        click(wizard, R.id.bt_userinfo_next);
        ((WheelView) page(wizard, HeightFragment.class, R.id.wheelView_setuserinfo_1)).setCurrentItem(145);
        click(wizard, R.id.bt_userinfo_next);
        ((WheelView) page(wizard, WeightFragment.class, R.id.wheelView_setuserinfo_1)).setCurrentItem(65);
        click(wizard, R.id.bt_userinfo_next);
        ((WheelView) page(wizard, BirthdayFragment.class, R.id.wheelView_setuserinfo_1)).setCurrentItem(65);
        click(wizard, R.id.bt_userinfo_next);
        assertTrue(Screens.await(wizard::isFinishing));

        UserInfo user = UserInfoDaoManager.getUserByUid(uid);
        // The database keeps gender 1 for the female choice and the raw wheel positions for height
        // and weight.
        assertEquals("Anna 1 145 65 1985-01-01", user.getName() + " " + user.getGender() + " " + user.getHeight()
                + " " + user.getWeight() + " " + user.getBirthday());
        Map<String, String> profile = server.byUid(uid).profile;
        // The server gets the same choice as the word "female" and the converted values 175 and
        // 70.
        assertEquals("Anna female 175 70 1985-01-01", profile.get("nikeName") + " " + profile.get("gender") + " "
                + profile.get("stature") + " " + profile.get("weight") + " " + profile.get("birthday"));
        // The last frame the watch received with this first byte, as recorded by the protocol.
        byte[] personal = protocol.received(0x02);
        assertEquals(0, personal[1]);
        // 175 does not fit a signed byte and reads as -81; masking with 0xff restores 175 before
        // the comparison.
        assertEquals(175, personal[3] & 0xff);
        assertEquals(70, personal[4]);
        assertEquals(MainActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        // The avatar is uploaded byte for byte and filed on the server under the uid.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.files.get("files/icons/" + uid + ".png"));
    }

    @Test
    public void editingTheNameFromTheProfileChangesOnlyTheName() throws Exception {
        // Weight and birthday are left unset here. The check after saving expects 55 and the
        // birthday shown there alongside the values set now.
        user.setName("Anna");
        user.setGender(1);
        user.setHeight(145);
        UserInfoDaoManager.updateUser(user);
        UserInfoActivity profile = Screens.open(UserInfoActivity.class, null);
        RecyclerView rows = profile.findViewById(R.id.RecyclerView_userinfo);
        // Position 1 of the profile list is the name row; its text is checked again at the end.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        HealyUserInfoEditActivity edit = (HealyUserInfoEditActivity) Screens.next(profile);
        // An empty name is refused, as in the wizard.
        ((EditText) page(edit, NameFragment.class, R.id.et_setuserinfo_name)).setText("");
        click(edit, R.id.bt_userinfo_next);
        assertEquals(edit.getString(R.string.fill_all_info), ShadowToast.getTextOfLatestToast());
        Screens.settle();
        // The refused save must leave the edit screen open.
        assertFalse(edit.isFinishing());
        // Leaving without saving keeps the stored name for the page and the next edit.
        edit.onBackPressed();
        Screens.close(edit);
        // The back press saved nothing, so the stored name is unchanged.
        assertEquals("Anna", UserInfoDaoManager.getUserByUid(uid).getName());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        edit = (HealyUserInfoEditActivity) Screens.next(profile);
        ((EditText) page(edit, NameFragment.class, R.id.et_setuserinfo_name)).setText("Bea");
        click(edit, R.id.bt_userinfo_next);
        assertTrue(Screens.await(edit::isFinishing));
        // RESULT_OK is what lets the profile screen know the row changed.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        UserInfo saved = UserInfoDaoManager.getUserByUid(uid);
        assertEquals("Bea 1 145 55 1990-01-01", saved.getName() + " " + saved.getGender() + " " + saved.getHeight()
                + " " + saved.getWeight() + " " + saved.getBirthday());
        rows.measure(0, 0);
        // Laying out again rebinds the rows, so the name row shows the value just saved.
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Bea", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_setting_right)).getText().toString());
    }

    @Test
    public void anSosContactAddedWithACountryCodeIsListedAndCanBeDeleted() throws Exception {
        UserInfoActivity profile = Screens.open(UserInfoActivity.class, null);
        RecyclerView contacts = profile.findViewById(R.id.RecyclerView_contact);
        // The contact list's adapter is only set once the contacts have loaded, so the first row
        // is not read before that.
        assertTrue(Screens.await(() -> contacts.getAdapter() != null));
        // With no contacts yet, position 0 is the row that opens the add screen.
        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();
        AddContactActivity add = (AddContactActivity) Screens.next(profile);
        click(add, R.id.bt_login_getCountryCode);
        // Peeking keeps the country picker's intent without consuming it, because it is needed
        // again to deliver the result.
        Intent pick = shadowOf(add).peekNextStartedActivity();
        CountryPage countries = (CountryPage) Screens.next(add);
        // The country page is reached by child position: child 1 is the search field and child 2
        // the filtered list.
        ViewGroup root = (ViewGroup) ((ViewGroup) countries.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("germany");
        ((ListView) root.getChildAt(2)).performItemClick(null, 0, 0);
        // Passes the country page's own result code and intent back to the add screen as the
        // answer to the peeked intent.
        shadowOf(add).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        ((EditText) add.findViewById(R.id.et_phonenumber)).setText("1701234567");
        ((EditText) add.findViewById(R.id.et_remake)).setText("Mum");
        click(add, R.id.bt_edit);
        assertTrue(Screens.await(add::isFinishing));
        // The server stores the country code and the number as "0049-" followed by the digits.
        assertEquals("[0049-1701234567]", contacts().toString());

        // Gives the profile screen the add screen's result, which makes it reload the contact
        // list.
        shadowOf(profile).receiveResult(new Intent(profile, AddContactActivity.class), shadowOf(add).getResultCode(), null);
        // Two rows: the new contact, now at position 0, and the row used to add.
        assertTrue(Screens.await(() -> contacts.getAdapter().getItemCount() == 2));
        View row = contacts.findViewHolderForAdapterPosition(0).itemView;
        // The list shows the same code as "+49" with a space, behind the remark given as the name.
        assertEquals("Mum +49 1701234567", ((TextView) row.findViewById(R.id.tv_contact_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_contact_phone)).getText());
        row.performClick();
        AddContactActivity edit = (AddContactActivity) Screens.next(profile);
        // Deleting from the opened contact removes it from the server, leaving no contacts for
        // this uid.
        click(edit, R.id.bt_delete);
        assertTrue(Screens.await(edit::isFinishing));
        assertTrue(contacts().isEmpty());
    }
}
