/*
 * Holds subjects as id and name pairs; SubjectModule extends it without adding fields, so both
 * read the same shape.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 科目 {"subject":[{"id","name"}]}
 */
public class SubjectListModule {
    private List<SubjectBean> subject;

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public static class SubjectBean {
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
