/*
 * Holds two objects from one reply: a user profile (id, username, nickname, sex, birthday, avatar,
 * notify) and an organization that carries only a name. Either one stays null if its key is
 * missing, so callers must check both before reading them.
 */
package com.bradalio.teacher.module.Iml;

public class MyUserModule {

    private UserBean user;
    private OrgBean org;

    public UserBean getUser() {
        return user;
    }

    public OrgBean getOrg() {
        return org;
    }

    public static class UserBean {
        private int id;
        private String username;
        private String nickname;
        private int sex;
        private String birthday;
        private String avatar;
        /**
         * An int, not a boolean, and 0 when absent.
         */
        private int notify;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getNotify() {
            return notify;
        }
    }

    public static class OrgBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
