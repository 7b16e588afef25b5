/*
 * Pairs an int id with an isOld string, both fixed at construction.
 */
package com.gartalor.lite.been;

public class CourseAgreementIdBeen {
    private int id;
    private String isOld;

    public CourseAgreementIdBeen(int id, String isOld) {
        this.id = id;
        this.isOld = isOld;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {

        // For id 7 and isOld "1" this gives {id:'7', isOld:'1'}; a null isOld prints as 'null'.
        return "{"+"id:'" + id + '\'' + ", isOld:'" + isOld + '\'' +"}";
    }
}
