/*
 * Single shared alias callback that LoginActivity passes when it sets the logged-in user's push
 * alias; it ignores the result code, alias and tags.
 */
package com.bradalio.teacher.ui.main;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class LoginAliasCallback implements TagAliasCallback {

    private final static LoginAliasCallback instance = new LoginAliasCallback();

    private LoginAliasCallback() {

    }

    public static TagAliasCallback getInstance() {
        return instance;
    }

    @Override
    public void gotResult(int resultCode, String alias, Set<String> tags) {
        // doNothing
    }
}
