/*
 * Base class for the settings tests: every test starts the app as the launcher would, then closes
 * every screen and restores the process locale. fromSettings marks the user as logged in, opens
 * the main screen on its settings tab, taps a button and opens the activity of the requested type
 * that the tap started. Subclasses get their screens only through this path.
 */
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** Screens opened from the settings tab of the main screen, as a logged-in user taps them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public abstract class SettingsTab {
    /**
     * JUnit builds a new instance for each test, so these hold the locales in force before that
     * test's setup and before any language choice.
     */
    private final Locale locale = Locale.getDefault();
    private final LocaleList locales = LocaleList.getDefault();

    @Before
    public void appStart() {
        // The launcher fetches the translations of the phone's language, English.
        Screens.launch();
    }

    @After
    public void closeScreens() {
        // Screens close first so that no open screen is left running under the locale being
        // restored.
        Screens.closeAll();
        // A chosen language stays the process's default locale: the next tests get the one they had.
        Locale.setDefault(locale);
        LocaleList.setDefault(locales);
    }

    /** Taps the button on the settings tab and starts the screen it asks for. */
    protected <T extends Activity> T fromSettings(int button, Class<T> type) {
        // The key is spelled as the app reads it; setting it before MainActivity opens makes the
        // settings tab behave as for a logged-in user.
        SharedPreferenceUtils.setSpBoolean("lOGIN", true);
        MainActivity main = Screens.open(MainActivity.class, null);
        main.findViewById(R.id.RadioButton_setting).performClick();
        // Idling after the tab click lets the settings content attach, so the button lookup below
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        // A tap may start several activities, so all started intents are drained and those without
        // a component or of another class are skipped.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return Screens.open(type, next);
            }
        }
        // Fails the test when the tap started no activity of the requested class.
        throw new AssertionError(type.getName() + " was not opened");
    }
}
