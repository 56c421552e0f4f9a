// Stand-in for the vivo Union SDK's account callback.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uuid, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
