// Stand-in for the game server (not part of this project): the channel game config comes from
// assets/ChannelGameConf.json, a little later, on the main looper.
package com.obvavo.core.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obvavo.core.AndroidApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class RequestApiService {

    public interface ConfCallback {
        void onResult(AddictedSwitchResult result);
    }

    public static class AddictedSwitchResult {
        private SwitchData data;

        public AddictedSwitchResult(SwitchData data) {
            this.data = data;
        }

        public SwitchData getData() {
            return data;
        }
    }

    public static class SwitchData {
        /** 0: login is off. */
        public int loginStatus;
        /** 0: the real-name check is off. */
        public int authStatus;
    }

    public void obtainChannelGameConf(String packageName, String channel, ConfCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try (Reader reader = new InputStreamReader(AndroidApplication.getApplication().getAssets().open("ChannelGameConf.json"))) {
                callback.onResult(new Gson().fromJson(reader, AddictedSwitchResult.class));
            } catch (IOException e) {
                callback.onResult(null);
            }
        }, 300);
    }
}
