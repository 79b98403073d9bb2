/*
 * Runs third-party login steps on the fragment's handler thread. For what 2 it parses a result
 * string from msg.obj to find a status code. Only status 9000 takes the user id from that string.
 * What 3 comes from the platform listener with id and name in the bundle.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;

import com.dalretia.kanjia.tool.Util;

class LoginResultHandler extends Handler {
    final LoginFragment fragment;

    LoginResultHandler(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        String _strResult = (String)msg.obj;
        switch(msg.what) {
            case 2:
                // An empty result string skips login entirely.
                if(!Util.isEmpty(_strResult)) {
                    // extract the status code between "resultStatus={" and "};memo="
                    int i = _strResult.indexOf("resultStatus=");
                    int j = _strResult.indexOf("};memo=");
                    // The start index adds the length of "resultStatus={", which is 14, so the
                    // opening brace is skipped. For "resultStatus={9000};memo=..." this yields
                    // "9000".
                    String resultStatus = _strResult.substring(i + "resultStatus={".length(), j);
                    int status = Integer.valueOf(resultStatus).intValue();
                    switch(status) {
                        case 9000:
                            String result = this.fragment.getContent(_strResult, "result=", (String) null);
                            // The second "&"-separated part of the result must hold the userid
                            // field.
                            String _strfirString = result.split("&")[1];
                            i = _strfirString.indexOf("userid=\"");
                            j = _strfirString.length() - 2;
                            // The id runs from just after userid=" up to the last two characters.
                            // For userid="42"} the length is 12, so j is 10 and i is 0, giving
                            // substring(8, 10) = "42".
                            String user_id = _strfirString.substring(i + "userid=\"".length(), j);
                            String name = "支付宝用户";
                            // On 9000 the login goes with the parsed user id; what 2 carries no
                            // id or name in its bundle.
                            this.fragment.login3rd(user_id, 3, name, "");
                            break;
                        default:
                            this.fragment.login3rd(msg.getData().getString("id"), this.fragment.loginType, msg.getData().getString("name"), "");
                    }
                }
                break;
            case 3:
                // The login type comes from the fragment, where the platform listener has already
                // set it.
                this.fragment.login3rd(msg.getData().getString("id"), this.fragment.loginType, msg.getData().getString("name"), "");
        }

    }
}
