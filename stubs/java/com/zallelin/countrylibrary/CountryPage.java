// Stand-in for the country-code picker library's com.zallelin.countrylibrary.CountryPage: an Activity listing
// countries with their dial codes, grouped by letter, with a search box; a tap returns RESULT_OK with the dial code
// in the String extra "id". It lists the caller's "countryMap" (letter -> {name, dial code}) when given, otherwise
// a built-in table of common countries named by java.util.Locale. Its layout is built in code.
package com.zallelin.countrylibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class CountryPage extends Activity {
    /** ISO 3166 country and its international dial code. */
    private static final String[] DIAL_CODES = {
            "CN,86", "HK,852", "MO,853", "TW,886", "JP,81", "KR,82", "SG,65", "MY,60", "TH,66", "VN,84",
            "PH,63", "ID,62", "IN,91", "PK,92", "AE,971", "SA,966", "IL,972", "TR,90", "RU,7", "UA,380",
            "PL,48", "DE,49", "FR,33", "GB,44", "IE,353", "NL,31", "BE,32", "CH,41", "AT,43", "IT,39",
            "ES,34", "PT,351", "SE,46", "NO,47", "DK,45", "FI,358", "GR,30", "CZ,420", "HU,36", "US,1",
            "CA,1", "MX,52", "BR,55", "AR,54", "CL,56", "CO,57", "PE,51", "ZA,27", "EG,20", "NG,234",
            "KE,254", "AU,61", "NZ,64"};

    private String countryId;
    private String countryText;
    private final List<String[]> rows = new ArrayList<>();
    private final List<String[]> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /** Kept on this instance only: the page the Intent starts reads its Intent extras. */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryText(String countryText) {
        this.countryText = countryText;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<Character, ArrayList<String[]>> groups = (Map<Character, ArrayList<String[]>>) getIntent().getSerializableExtra("countryMap");
        if (groups == null || groups.isEmpty()) groups = builtIn();
        for (ArrayList<String[]> group : new TreeMap<>(groups).values()) rows.addAll(group);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("countryText"));
        title.setTextSize(20);
        title.setPadding(32, 32, 32, 16);
        EditText search = new EditText(this);
        search.setHint(getIntent().getStringExtra("search"));
        search.setSingleLine();
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(title);
        root.addView(search);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        filter("");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("id", shown.get(position)[1]));
                finish();
            }
        });
    }

    /** Rows whose name or dial code contains the text, case ignored. */
    private void filter(String text) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (String[] row : rows) {
            if (String.valueOf(row[0]).toLowerCase(Locale.ROOT).contains(needle) || String.valueOf(row[1]).contains(needle)) {
                shown.add(row);
                adapter.add(row[0] + "  +" + row[1]);
            }
        }
    }

    private static Map<Character, ArrayList<String[]>> builtIn() {
        Map<Character, ArrayList<String[]>> groups = new HashMap<>();
        for (String entry : DIAL_CODES) {
            String[] iso = entry.split(",");
            String name = new Locale("", iso[0]).getDisplayCountry();
            Character letter = Character.toUpperCase(name.charAt(0));
            if (!groups.containsKey(letter)) groups.put(letter, new ArrayList<String[]>());
            groups.get(letter).add(new String[]{name, iso[1]});
        }
        for (ArrayList<String[]> group : groups.values()) {
            Collections.sort(group, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    return a[0].compareTo(b[0]);
                }
            });
        }
        return groups;
    }
}
