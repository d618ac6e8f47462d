/*
 * Wires FileUpdateDialog to its layout. Two text views and two buttons go into fields, and the two
 * buttons plus a close icon all send clicks to onViewClicked(View), which tells them apart by id.
 * unbind() clears the fields and detaches every listener, and it can run only once.
 */
package com.zallelin.jclife.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class FileUpdateDialog_ViewBinding implements Unbinder {
    private FileUpdateDialog target;

    /**
     * Holds one reference per clickable view, kept only so that unbind() can remove each listener.
     */
    private View btUpdateView;
    private View btUpdateCancelView;
    private View ivFileupdateOffView;

    public FileUpdateDialog_ViewBinding(FileUpdateDialog target) {
        // Searches the window's decor view, so setContentView() must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public FileUpdateDialog_ViewBinding(final FileUpdateDialog target, View source) {
        this.target = target;

        View view;
        target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
        target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
        target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
        btUpdateView = view;
        // Passes the clicked view itself because the dialog's handler switches on its id.
        // Debouncing ignores repeat clicks until the main thread has handled the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_update_cancel, "field 'btUpdateCancel' and method 'onViewClicked'");
        target.btUpdateCancel = Utils.castView(view, R.id.bt_update_cancel, "field 'btUpdateCancel'", Button.class);
        btUpdateCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close icon has a listener but no field, so it is looked up without a type cast.
        view = Utils.findRequiredView(source, R.id.iv_fileupdate_off, "method 'onViewClicked'");
        ivFileupdateOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FileUpdateDialog target = this.target;
        // The first unbind() nulls the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFindNewVersion = null;
        target.tvUpdateVersion = null;
        target.btUpdate = null;
        target.btUpdateCancel = null;

        // Detaching the listeners drops the anonymous classes' references to the dialog.
        btUpdateView.setOnClickListener(null);
        btUpdateView = null;
        btUpdateCancelView.setOnClickListener(null);
        btUpdateCancelView = null;
        ivFileupdateOffView.setOnClickListener(null);
        ivFileupdateOffView = null;
    }
}
