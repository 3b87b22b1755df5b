// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.CSJAdError: an ad service, so this plain
// stand-in only carries the code and message of a failed load.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
