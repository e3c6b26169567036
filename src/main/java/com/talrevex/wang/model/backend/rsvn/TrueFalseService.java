/*
 * Holds a named on/off choice. The constructor sets only the name, so isTrue starts false until
 * setTrue is called, and getName maps null to an empty string.
 */
package com.talrevex.wang.model.backend.rsvn;

public class TrueFalseService {

    private String name;
    private boolean isTrue;

    public TrueFalseService(String name){
        this.name = name;
    }
    public String getName() {
        return name == null?"":name;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}
