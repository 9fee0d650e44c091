/*
 * Wraps one marchName String, null until given by the one-argument constructor, the setter or a
 * direct write.
 */
package com.evreno.firebase.models;

public class March {
    public String marchName;

    public March() {}
    public March(String marchName) {
        this.marchName = marchName;
    }

    public String getMarchName() {
        return marchName;
    }

    public void setMarchName(String marchName) {
        this.marchName = marchName;
    }
}
