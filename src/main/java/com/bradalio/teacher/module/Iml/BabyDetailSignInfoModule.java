/*
 * Holds a student's enrollment records, each with a name, an int type, upts and closeDate strings,
 * an int remainingTime, and three hour values stored as doubles so that fractional hours survive.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

public class BabyDetailSignInfoModule {
    /**
     * Null when the reply omits "enrollMessage".
     */
    private List<EnrollMessageBean> enrollMessage;

    public List<EnrollMessageBean> getEnrollMessage() {
        return enrollMessage;
    }

    public static class EnrollMessageBean {
        private String name;
        private int type;
        private String upts;
        private String closeDate;
        private int remainingTime;
        private double hoursTotal;
        private double useHours;
        /**
         * Read as sent; the code does not check that useHours plus remainingHours equals
         * hoursTotal.
         */
        private double remainingHours;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getUpts() {
            return upts;
        }

        public String getCloseDate() {
            return closeDate;
        }

        public int getRemainingTime() {
            return remainingTime;
        }

        public double getHoursTotal() {
            return hoursTotal;
        }

        public double getUseHours() {
            return useHours;
        }

        public double getRemainingHours() {
            return remainingHours;
        }
    }
}
