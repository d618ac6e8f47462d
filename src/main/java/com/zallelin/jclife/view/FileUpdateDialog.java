/*
 * Asks whether to install a new version. It shows an optional version label, and its buttons tell
 * a FileUpdateListener to update now or later before the dialog closes. Views are bound during the
 * base constructor, so the three-argument constructor can use them in init().
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

public class FileUpdateDialog extends ZallelinDialog {

    TextView tvFindNewVersion;
    TextView tvUpdateVersion;
    Button btUpdate;
    Button btUpdateCancel;

    public FileUpdateListener fileUpdateListener;

    public FileUpdateDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor applies the animation style, width, gravity and version text. The
     * one-argument form keeps the window defaults.
     */
    public FileUpdateDialog(Context context, int themeResId,String version) {
        super(context, themeResId);
        init(context,themeResId,version);
    }

    /**
     * themeResId serves as both the dialog theme and the window animation style. A version of
     * "2.1" shows "V2.1", while a null or empty version leaves the layout's own text.
     */
    private void init(Context context,int themeResId,String version) {
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
        if(!TextUtils.isEmpty(version)){
            tvUpdateVersion.setText("V"+version);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_whether_update);
    }

    /**
     * Cancel and the close icon both mean "later". Each handled id dismisses the dialog even when
     * no listener is set, and any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_update:
                if(fileUpdateListener!=null){
                    fileUpdateListener.startUpdateFile();
                }
                dismiss();
                break;
            case R.id.bt_update_cancel:
                if(fileUpdateListener!=null){
                    fileUpdateListener.laterUpdateFile();
                }
                dismiss();
                break;
            case R.id.iv_fileupdate_off:
                if(fileUpdateListener!=null){
                    fileUpdateListener.laterUpdateFile();
                }
                dismiss();
                break;
        }
    }

    /**
     * Null is accepted; clicks then only dismiss the dialog.
     */
    public void setFileUpdateListener(FileUpdateListener fileUpdateListener) {
        this.fileUpdateListener = fileUpdateListener;
    }

    public interface FileUpdateListener{
        void startUpdateFile();
        void laterUpdateFile();
    }
}
