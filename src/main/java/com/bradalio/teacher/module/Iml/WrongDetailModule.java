/*
 * Models the detail of one wrong-answer entry as the class comment's JSON shape shows: one
 * homework record with a time string, content, two image strings and an author. Nothing here
 * assigns the fields, so unset ones stay null.
 */
package com.bradalio.teacher.module.Iml;

/**
 * 错题详情 {"homework":{"crts","content","smallImages","images","author":{"nickname"}}}
 */
public class WrongDetailModule {
    private HomeworkBean homework;

    public HomeworkBean getHomework() {
        return homework;
    }

    public static class HomeworkBean {
        private String crts;
        private String content;
        private String smallImages;
        private String images;
        /**
         * The author type is the one from the list model, so changing WrongListModule.AuthorBean
         * changes both models.
         */
        private WrongListModule.AuthorBean author;

        public String getCrts() {
            return crts;
        }

        public String getContent() {
            return content;
        }

        public String getSmallImages() {
            return smallImages;
        }

        public String getImages() {
            return images;
        }

        public WrongListModule.AuthorBean getAuthor() {
            return author;
        }
    }
}
