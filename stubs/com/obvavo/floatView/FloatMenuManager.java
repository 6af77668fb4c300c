// Stand-in for the ad SDK (not part of this project): the float menu's click listener type.
package com.obvavo.floatView;

import android.view.View;

public class FloatMenuManager {

    public interface OnMenuClickListener {
        void onClick(View view);
    }
}
