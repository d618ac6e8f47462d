/*
 * Walks the settings screens whose text comes from resources or from translations fetched at app
 * start. It covers the about list (version row, terms, privacy, help questions) and the language
 * list. After choosing German or Chinese, screens opened later show that language. Rows of the
 * recycler views are found by laying each list out at a fixed size, clicking the row and opening
 * whatever activity the click started.
 */
package com.zallelin.jclife.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.Screens;
import com.zallelin.jclife.activity.AboutUsActivity;
import com.zallelin.jclife.activity.AddContactActivity;
import com.zallelin.jclife.activity.LanguageActivity;
import com.zallelin.jclife.activity.MainActivity;

import org.junit.Test;

import java.io.Serializable;

/** Settings: about (version, terms, privacy, help), the language choice and the translations that follow it. */
public class SettingsInfoTest extends SettingsTab {

    /**
     * Gives the row view at a position, laying out the list first; an unlaid list has no view
     * holders and would throw here.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 5000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row and opens the activity that click started, so each call moves one screen
     * deeper.
     */
    private Activity open(Activity from, int list, int position) {
        row(from, list, position).performClick();
        return Screens.next(from);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTermsPrivacyAndTheHelpQuestions() throws Exception {
        Activity about = fromSettings(R.id.bt_about_us, AboutUsActivity.class);
        View first = row(about, R.id.recyclerView_about, 0);
        // The first about row shows "V " followed by the installed package's version name, read
        // from the package manager rather than hard-coded.
        assertEquals("V " + about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName,
                ((TextView) first.findViewById(R.id.tv_item_about)).getText().toString());
        assertEquals(about.getString(R.string.About), ((TextView) first.findViewById(R.id.bt_setting_position)).getText().toString());

        // The legal texts come from the translations fetched at the start.
        Activity terms = open(about, R.id.recyclerView_about, 1);
        assertEquals(about.getString(R.string.TermsofuseTitle), text(terms, R.id.bt_title));
        assertTrue(text(terms, R.id.tv_content).startsWith("These terms apply when you use this app"));
        Activity privacy = open(about, R.id.recyclerView_about, 2);
        assertTrue(text(privacy, R.id.tv_content).startsWith("We collect only the data the app needs"));

        // Row 3 opens help, an expandable list with four question groups; the child of group 2
        // must be the third entry of the help_texts array.
        Activity help = open(about, R.id.recyclerView_about, 3);
        ExpandableListView questions = help.findViewById(R.id.el_problem);
        assertEquals(4, questions.getExpandableListAdapter().getGroupCount());
        // Passing a null convert view makes the adapter build a fresh child view, so its text can
        // be read without expanding the group on screen.
        assertEquals(help.getResources().getStringArray(R.array.help_texts)[2],
                ((TextView) questions.getExpandableListAdapter().getChildView(2, 0, true, null, questions)
                        .findViewById(R.id.tv_item_helpchild)).getText().toString());
    }

    @Test
    public void choosingGermanShowsTheScreensInGerman() {
        LanguageActivity language = fromSettings(R.id.bt_language, LanguageActivity.class);
        assertEquals("Language", text(language, R.id.bt_goal_back));
        // Row 1 of the language list is the one whose choice turns "Language" into "Sprache".
        row(language, R.id.recyclerView_language, 1).findViewById(R.id.bt_language_name).performClick();
        // The screen may be recreated after the change, so the current instance is fetched on
        // every poll instead of reusing the reference held above.
        assertTrue(Screens.await(() -> "Sprache".equals(text(Screens.shown(LanguageActivity.class), R.id.bt_goal_back))));
        // A screen opened only after the choice must also come up in German, shown by the first
        // about row reading "Über".
        Activity about = Screens.open(AboutUsActivity.class, null);
        assertEquals("Über", ((TextView) row(about, R.id.recyclerView_about, 0).findViewById(R.id.bt_setting_position)).getText().toString());
    }

    @Test
    public void theTranslationsFetchedAtTheStartFollowTheChosenLanguage() {
        LanguageActivity language = fromSettings(R.id.bt_language, LanguageActivity.class);
        assertEquals("Settings | Personal information", settingsTab(Screens.shown(MainActivity.class)));
        // Row 2 switches the translations to Chinese, and the main screen's settings tab labels
        // must follow.
        row(language, R.id.recyclerView_language, 2).findViewById(R.id.bt_language_name).performClick();
        assertTrue(Screens.await(() -> "设置 | 个人信息".equals(settingsTab(Screens.shown(MainActivity.class)))));

        AddContactActivity contact = Screens.open(AddContactActivity.class,
                new Intent().putExtra(AddContactActivity.CONTACT, (Serializable) null));
        contact.findViewById(R.id.bt_login_getCountryCode).performClick();
        // The picker's layout is reached by position: under the content frame, child 1 is the
        // search field and child 2 the country list.
        ViewGroup picker = (ViewGroup) ((ViewGroup) Screens.next(contact).findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) picker.getChildAt(1)).setText("德国");
        ListView countries = (ListView) picker.getChildAt(2);
        assertEquals(1, countries.getCount());
        // The row text puts two spaces between the country name and its dialing code, so an exact
        // match pins that format.
        assertEquals("德国  +49", countries.getAdapter().getItem(0));
    }

    /**
     * Joins the settings tab label and the personal information button's text, so one comparison
     * covers both translations.
     */
    private static String settingsTab(Activity main) {
        return text(main, R.id.RadioButton_setting) + " | " + text(main, R.id.bt_settings_personal);
    }
}
