/*
 * Holds one string under "agent", which is null if absent.
 */
package com.bradalio.teacher.module.Iml;

public class OrgNameModule {
    private String agent;

    public String getAgent() {
        return agent;
    }
}
