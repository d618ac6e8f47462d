package com.zallelin.jclife.NetWork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallelin.jclife.NetWork.api.ZallelinApi;
import com.zallelin.jclife.R;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.UpdateData;
import com.zallelin.jclife.model.UploadData;
import com.zallelin.jclife.utils.NetWorkConast;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.utils.UploadUtils;
import com.zallelin.server.StandInServer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The app's server calls through NetWorkUtil, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NetWorkUtilTest {
    private StandInServer server;
    private ZallelinApi api;
    private String phone;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        api = NetWorkUtil.getInstance().getZallelinApi();
        phone = "0086-138" + System.nanoTime() % 100000000;
        Map<String, String> sms = form("phone", phone);
        assertEquals(1, api.getSmsCode(sms).blockingFirst().getMsgCode());
        Map<String, String> register = form("phone", phone, "smsCode", server.codeFor(phone), "password", "secret1");
        String uid = api.register(register).blockingFirst().getData();
        SharedPreferenceUtils.init(RuntimeEnvironment.getApplication());
        SharedPreferenceUtils.setSpString("uid", uid);
        server.clockShift += StandInServer.CODE_LIFETIME; // the next code may be asked for at once
    }

    private static Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        NetWorkUtil.addSHA1(m);
        return m;
    }

    private int login(String password) {
        return api.login(form("phone", phone, "password", password)).blockingFirst().getMsgCode();
    }

    @Test
    public void resetSetsThePasswordOnlyWithTheCodeSent() {
        assertEquals(1, api.getSmsCode(form("phone", phone, "reqType", "en_zh")).blockingFirst().getMsgCode());
        String code = server.codeFor(phone);
        String wrong = code.equals("000000") ? "000001" : "000000";
        int failed = api.findPassword(form("phone", phone, "smsCode", wrong, "password", "newpass")).blockingFirst().getMsgCode();
        assertEquals("Wrong verification code", NetWorkConast.getResult(failed, RuntimeEnvironment.getApplication()));
        assertEquals(1, api.findPassword(form("phone", phone, "smsCode", code, "password", "newpass")).blockingFirst().getMsgCode());
        assertEquals(NetWorkConast.PASSWORD_WRONG, login("secret1"));
        assertEquals(1, login("newpass"));
    }

    @Test
    public void codesExpireCannotBeAskedTooOftenAndRequestsMustBeSigned() {
        assertEquals(1, api.getSmsCode(form("phone", phone)).blockingFirst().getMsgCode());
        assertEquals(NetWorkConast.CODE_TOO_OFTEN, api.getSmsCode(form("phone", phone)).blockingFirst().getMsgCode());
        String code = server.codeFor(phone);
        server.clockShift += StandInServer.CODE_LIFETIME + 1;
        Map<String, String> reset = form("phone", phone, "smsCode", code, "password", "newpass");
        assertEquals(NetWorkConast.CODE_EXPIRED, api.findPassword(reset).blockingFirst().getMsgCode());
        reset.put("password", "forged");
        assertEquals(NetWorkConast.BAD_SIGN, api.findPassword(reset).blockingFirst().getMsgCode());
    }

    @Test
    public void contactIsAddedListedEditedAndDeleted() {
        String uid = NetWorkUtil.getUserId();
        assertEquals(1, api.addContact(uid, "Healy Watch", "0086-13900000000", "Mum").blockingFirst().getMsgCode());
        SosContact.DataBean contact = api.getAllContact(uid).blockingFirst().getData().get(0);
        assertEquals("0086-13900000000", contact.getPhone());
        String id = String.valueOf(contact.getId());
        assertEquals(1, api.editContact(id, uid, "Healy Watch", "0049-1701234", "Dad").blockingFirst().getMsgCode());
        contact = api.getAllContact(uid).blockingFirst().getData().get(0);
        assertEquals("Dad", contact.getRemake());
        assertEquals("0049-1701234", contact.getPhone());
        assertEquals(1, api.sendSos("HealyWatch", uid, "22.5", "114.0").blockingFirst().getMsgCode());
        assertEquals(1, api.deleteContact(id).blockingFirst().getMsgCode());
        assertTrue(api.getAllContact(uid).blockingFirst().getData().isEmpty());
        assertEquals(NetWorkConast.CONTACT_UNKNOWN, api.deleteContact(id).blockingFirst().getMsgCode());
        assertEquals(NetWorkConast.CONTACT_UNKNOWN, api.editContact(id, uid, "Healy Watch", "0049-1701234", "Dad").blockingFirst().getMsgCode());
    }

    @Test
    public void profileAvatarAndSyncedDataReachTheServer() throws Exception {
        String uid = NetWorkUtil.getUserId();
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("nikeName", "Ann");
        profile.put("birthday", "1990-05-01");
        assertEquals(1, api.saveUserInfo(profile).blockingFirst().getMsgCode());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, '\r', '\n'};
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("uid", RequestBody.create(MediaType.parse("text/plain"), uid));
        MultipartBody.Part img = MultipartBody.Part.createFormData("img", uid + ".png",
                RequestBody.create(MediaType.parse("multipart/form-data"), png));
        String url = api.updateIcon(img, parts).blockingFirst().getData();
        assertArrayEquals(png, api.downloadPath(url).map(okhttp3.ResponseBody::bytes).blockingFirst());
        Map<String, String> loggedIn = api.login(form("phone", phone, "password", "secret1")).blockingFirst().getData();
        assertEquals("Ann", loggedIn.get("nikeName"));
        assertEquals(url, loggedIn.get("iconUrl"));

        UploadData steps = UploadUtils.getUploadData("AA:BB", "totalSportData");
        UploadData.DataTotalBean day = new UploadData.DataTotalBean();
        day.setTime("2024-01-01");
        day.setDataDetail(java.util.Arrays.asList("8000", "60", "5600", "320", "10000", "45"));
        steps.setDataTotal(java.util.Collections.singletonList(day));
        UploadUtils.uploadData(steps);
        String key = uid + "/AA:BB/totalSportData/2024-01-01";
        for (int i = 0; i < 100 && !server.uploads.containsKey(key); i++) Thread.sleep(50);
        assertEquals("[\"8000\",\"60\",\"5600\",\"320\",\"10000\",\"45\"]", String.valueOf(server.uploads.get(key)));
    }

    @Test
    public void feedbackWithABadEmailIsRefused() {
        Map<String, String> feedback = new HashMap<>();
        feedback.put("name", "Ann");
        feedback.put("content", "The strap is loose");
        feedback.put("email", "ann@example");
        assertEquals(NetWorkConast.EMAIL_WRONG, api.feedBack(feedback).blockingFirst().getMsgCode());
        feedback.put("email", "ann@example.com");
        assertEquals(1, api.feedBack(feedback).blockingFirst().getMsgCode());
    }

    @Test
    public void firmwareIsOfferedOnlyToOlderVersionsAndArrivesWhole() throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("type", "1929");
        query.put("version", "124");
        assertEquals(NetWorkConast.NO_UPDATE, api.queryDeviceVersion(query).blockingFirst().getMsgCode());
        query.put("version", "123");
        UpdateData update = api.queryDeviceVersion(query).blockingFirst();
        assertEquals(NetWorkConast.UPDATE, update.getMsgCode());
        assertEquals("1.2.4", update.getData().getVersion());
        String url = update.getData().getUrl();
        byte[] zip = api.downloadPath(url).map(okhttp3.ResponseBody::bytes).blockingFirst(); // read before the call ends
        assertArrayEquals(server.files.get(url.substring(url.indexOf("files/"))), zip);
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) entries.put(e.getName(), readAll(in));
        }
        assertTrue(entries.containsKey("firmware.zip"));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(entries.get("color565.bin"));
        assertEquals(String.format("%032x", new java.math.BigInteger(1, md5)), new String(entries.get("color565MD5.txt")));
    }

    private static byte[] readAll(ZipInputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
