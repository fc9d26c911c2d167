/*
 * Holds the pick-up arrangements; each one gives an arrange_id, a type string, school, place and
 * time text, and three counts: count, reached and leave_count.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 当天的接送点名安排 (teacher/rollcallarrange/{date})
 */
public class PickUpModule {

    private List<RollcallBean> rollcall;

    public List<RollcallBean> getRollcall() {
        return rollcall;
    }

    public static class RollcallBean {
        private int arrange_id;
        /**
         * A String here, unlike the int codes used in the other models.
         */
        private String type;
        private String schoolName;
        private String place;
        private String time;
        /**
         * The three counts are read as sent; this class does not check that reached plus
         * leave_count stays within count.
         */
        private int count;
        private int reached;
        private int leave_count;
        private String upts;

        public int getArrange_id() {
            return arrange_id;
        }

        public String getType() {
            return type;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getPlace() {
            return place;
        }

        public String getTime() {
            return time;
        }

        public int getCount() {
            return count;
        }

        public int getReached() {
            return reached;
        }

        public int getLeave_count() {
            return leave_count;
        }

        public String getUpts() {
            return upts;
        }
    }
}
