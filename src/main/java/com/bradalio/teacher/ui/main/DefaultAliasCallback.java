/*
 * Logs the alias under the "jpush" tag whenever a push-alias change reports back;
 * LoginActivity.resetAlias passes this single shared instance.
 */
package com.bradalio.teacher.ui.main;

import cn.jpush.android.api.TagAliasCallback;

import com.bradalio.teacher.util.Logger;

import java.util.Set;

final class DefaultAliasCallback implements TagAliasCallback {

    private final static DefaultAliasCallback instance = new DefaultAliasCallback();

    private DefaultAliasCallback() {

    }

    public static TagAliasCallback getInstance() {
        return instance;
    }

    @Override
    public void gotResult(int resultCode, String alias, Set<String> tags) {
        // resultCode and tags are not checked, so every outcome is logged the same way.
        Logger.debug("jpush", alias);
    }
}
