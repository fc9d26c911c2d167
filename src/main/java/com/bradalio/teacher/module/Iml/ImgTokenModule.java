/*
 * Holds a single token string, which is null if the reply lacks it.
 */
package com.bradalio.teacher.module.Iml;

public class ImgTokenModule {

    private String token;

    public String getToken() {
        return token;
    }
}
