/*
 * Holds a list of classes as id and name pairs.
 */
package com.bradalio.teacher.module.Iml;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyClassRoomModule {

    /**
     * "class" is a Java keyword, so the field is named classX and Gson maps the JSON key "class"
     * onto it.
     */
    @SerializedName("class")
    private List<ClassBean> classX;

    public List<ClassBean> getClassX() {
        return classX;
    }

    public static class ClassBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
