/*
 * Models one page of the wrong-answer list: the page number, the total page count and a list of
 * homework records. Each record has an id plus the same time, text, image and author fields. The
 * detail model reuses AuthorBean from here.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 错题列表 {"pageNum","totalPages","homework":[{"id","crts","desc","smallImages","images","author":{"nickname"}}]}
 */
public class WrongListModule {
    private int pageNum;
    private int totalPages;
    /**
     * Nothing here initializes the list, so it stays null unless set from outside. Callers that
     * iterate it must allow for that.
     */
    private List<HomeworkBean> homework;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<HomeworkBean> getHomework() {
        return homework;
    }

    public static class HomeworkBean {
        private int id;
        private String crts;
        private String desc;
        private String smallImages;
        private String images;
        private AuthorBean author;

        public int getId() {
            return id;
        }

        public String getCrts() {
            return crts;
        }

        public String getDesc() {
            return desc;
        }

        public String getSmallImages() {
            return smallImages;
        }

        public String getImages() {
            return images;
        }

        public AuthorBean getAuthor() {
            return author;
        }
    }

    /**
     * AuthorBean is also used by WrongDetailModule.HomeworkBean. It is static, so it can be built
     * without an outer instance.
     */
    public static class AuthorBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
