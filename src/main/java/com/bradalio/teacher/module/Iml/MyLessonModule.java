/*
 * Each class entry has a name, an org_area_name, an int courseMode and a classTime object;
 * ClassTimeBean is declared beside ClassBean rather than inside it, yet Gson still fills it
 * through the classTime field with its own id, class_id and start and end time strings.
 */
package com.bradalio.teacher.module.Iml;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 老师当天的课程列表 (teacher/classes?date=)
 */
public class MyLessonModule {

    /**
     * The JSON key "class" is a Java keyword, so the binding needs SerializedName.
     */
    @SerializedName("class")
    private List<ClassBean> classX;

    public List<ClassBean> getClassX() {
        return classX;
    }

    public static class ClassBean {
        private String name;
        private String org_area_name;
        private int courseMode;
        private ClassTimeBean classTime;

        public String getName() {
            return name;
        }

        public String getOrg_area_name() {
            return org_area_name;
        }

        public int getCourseMode() {
            return courseMode;
        }

        public ClassTimeBean getClassTime() {
            return classTime;
        }
    }

    public static class ClassTimeBean {
        private int id;
        private int class_id;
        /**
         * Start and end stay strings, and no order between them is checked.
         */
        private String start_time;
        private String end_time;

        public int getId() {
            return id;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
