// Stand-in for the maker's user-center SDK (not part of this project): a user-center answer.
package com.obvavo.user.result;

import com.google.gson.Gson;

public class Result {
    private final String msg;
    private final int value;

    public Result(String msg, int value) {
        this.msg = msg;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
