/*
 * Holds bonus point records, each with an int type code, an int count, a remark and a createdAt
 * string.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

public class PointsModule {
    private List<BonuspointsBean> bonuspoints;

    public List<BonuspointsBean> getBonuspoints() {
        return bonuspoints;
    }

    public static class BonuspointsBean {
        private int type;
        /**
         * Stays 0 when the reply omits it.
         */
        private int count;
        private String remark;
        private String createdAt;

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
