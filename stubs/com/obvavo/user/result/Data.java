// Stand-in for the maker's user-center SDK (not part of this project): the signed-in user's token
// and open id.
package com.obvavo.user.result;

public class Data {
    private final String token;
    private final String openId;

    public Data(String token, String openId) {
        this.token = token;
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }
}
