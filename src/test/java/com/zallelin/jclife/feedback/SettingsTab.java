package com.zallelin.jclife.feedback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.LocaleList;
import android.os.Looper;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.MainActivity;
import com.zallelin.jclife.app.MyApplication;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Screens opened from the settings tab of the main screen, as a logged-in user taps them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class SettingsTab {
    private final List<ActivityController<?>> open = new ArrayList<>();
    private final Locale locale = Locale.getDefault();
    private final LocaleList locales = LocaleList.getDefault();

    @Before
    public void appStart() {
        // The launcher fetches the translations of the phone's language, English.
        Screens.launch();
    }

    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        Screens.closeAll();
        // A chosen language stays the process's default locale: the next tests get the one they had.
        Locale.setDefault(locale);
        LocaleList.setDefault(locales);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Taps the button on the settings tab and starts the screen it asks for. */
    protected <T extends Activity> T fromSettings(int button, Class<T> type) {
        SharedPreferenceUtils.setSpBoolean("lOGIN", true);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.RadioButton_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return start(type, next);
            }
        }
        throw new AssertionError(type.getName() + " was not opened");
    }

    /** The screen of this type as it is shown now (a new instance after it was recreated). */
    protected <T extends Activity> T shown(Class<T> type) {
        for (int i = open.size() - 1; i >= 0; i--) {
            if (type.isInstance(open.get(i).get())) return type.cast(open.get(i).get());
        }
        return null;
    }

    /** Starts the screen that the given one asked for last. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
