/*
 * Holds a single hdadName String, settable through the constructor, the setter or the public
 * field.
 */
package com.evreno.firebase.models;

public class Hermandad {
    public String hdadName;

    public Hermandad() {}
    public Hermandad(String hdadName) {
        this.hdadName = hdadName;
    }

    public String getHdadName() {
        return hdadName;
    }

    public void setHdadName(String hdadName) {
        this.hdadName = hdadName;
    }
}
