package com.zallelin.jclife.view.widget;

import android.app.DialogFragment;

/**
 * Dialog for picking a begin and an end time. DaySleepEditActivity keeps a field of this type but
 * picks the two times with TimePickerDialog, so no member of it is called.
 */
public class RangeTimePickerDialog extends DialogFragment {
}
