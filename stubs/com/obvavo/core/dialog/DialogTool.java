// Stand-in for the maker's core SDK (not part of this project): shows a dialog of a layout and
// wires its views' clicks.
package com.obvavo.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogTool {

    public interface ClickListen {
        void onClick(Dialog dialog, View view);
    }

    public static final class LyDialog extends Dialog {

        LyDialog(Activity activity, int layoutId) {
            super(activity);
            setContentView(layoutId);
            setCancelable(false);
        }

        public LyDialog setClickListen(int viewId, ClickListen listen) {
            findViewById(viewId).setOnClickListener(view -> listen.onClick(this, view));
            return this;
        }
    }

    private DialogTool() {
    }

    public static LyDialog showLyDialog(Activity activity, int layoutId) {
        LyDialog dialog = new LyDialog(activity, layoutId);
        dialog.show();
        return dialog;
    }
}
