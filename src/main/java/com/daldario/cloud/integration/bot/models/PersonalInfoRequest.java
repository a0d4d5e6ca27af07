/*
 * Carries a request id and its arguments in one of two forms: the raw argument array, or, when
 * every argument contains a colon, a key-to-value map. With arguments given, exactly one of
 * getMethodArgs and getUserInfo is non-null; with null or empty arguments both are null.
 */
package com.daldario.cloud.integration.bot.models;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoRequest {
    private String id;
    private String[] mMethodArgs;
    private Map<String, String> userInfo;

    public PersonalInfoRequest(String id, String[] methodArgs) {
        this.id = id;
        if (methodArgs != null && methodArgs.length > 0) {
            for (String arg : methodArgs) {
                // any arg without a colon means these are plain method args, not key:value pairs
                if (!arg.contains(":")) {
                    mMethodArgs = methodArgs;
                    return;
                }
            }
            createUserInfo(methodArgs);
        }
    }

    /***
     * this just parse the args and put it to the map
     */
    private void createUserInfo(String[] args) {
        userInfo = new HashMap<>();
        for (String arg : args) {
            // "lang:en" maps lang to en, "lang:" gives lang an empty value, "a:b:c" keeps key a
            // with an empty value, and a later duplicate key overwrites an earlier one.
            String[] params = arg.split(":");
            if (params.length >= 1) {
                userInfo.put(params[0], params.length == 2 ? params[1] : "");
            }
        }
    }

    public String getId() {
        return id;
    }

    public String[] getMethodArgs() {
        return mMethodArgs;
    }

    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    public interface Callback {
        void onInfoReady(String methodName, NRAction action);
    }
}
