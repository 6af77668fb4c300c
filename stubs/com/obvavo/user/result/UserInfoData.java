// Stand-in for the maker's user-center SDK (not part of this project): the signed-in user's name.
package com.obvavo.user.result;

public class UserInfoData {
    private final String userName;

    public UserInfoData(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
