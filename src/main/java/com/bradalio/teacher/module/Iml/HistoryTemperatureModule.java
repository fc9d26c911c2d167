/*
 * Holds past temperature readings, each a crts string paired with a temperature string; neither is
 * parsed here, and the list stays null when the reply lacks "healthy".
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

public class HistoryTemperatureModule {
    private List<HealthyBean> healthy;

    public List<HealthyBean> getHealthy() {
        return healthy;
    }

    public static class HealthyBean {
        private String crts;
        private String temperature;

        public String getCrts() {
            return crts;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
