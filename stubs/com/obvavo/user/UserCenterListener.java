// Stand-in for the maker's user-center SDK (not part of this project): the game's listener for a
// sign-in or a real-name check.
package com.obvavo.user;

import com.obvavo.user.result.Result;

public interface UserCenterListener {
    void onSuccess(int code, Result result);

    void onFailed(int code, Result result);

    void onSkip(int code, Result result);
}
