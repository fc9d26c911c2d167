/*
 * Wraps one user record in a nested bean with a read-only id and username. toString prints both,
 * with the username in single quotes.
 */
package com.bradalio.teacher.module.Iml;

public class UserModule {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int id;
        private String username;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        @Override
        public String toString() {
            return "UserBean{id=" + id + ", username='" + username + "'}";
        }
    }
}
