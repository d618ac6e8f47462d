package com.zallelin.jclife.pairing;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Screens opened by a test, destroyed after it: the bus is process-wide, so none stay subscribed. */
final class Screens {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        open.clear();
    }
}
