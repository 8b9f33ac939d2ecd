package com.ibm.mmconsole;

/**
 * The console user on whose behalf the console works.
 */
public class MrUserContext {

    private String userid;

    public MrUserContext(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
