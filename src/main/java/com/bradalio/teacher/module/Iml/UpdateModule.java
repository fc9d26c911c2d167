/*
 * Holds two objects from one reply: version data (client_version, level, update_content,
 * download_url) and settings (images_server_prefix, default_org, protocol_url). Every field is a
 * String, so comparing versions or levels needs parsing by the caller.
 */
package com.bradalio.teacher.module.Iml;

public class UpdateModule {

    private VersionBean version;
    private SettingsBean settings;

    public VersionBean getVersion() {
        return version;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public static class VersionBean {
        private String client_version;
        private String level;
        private String update_content;
        private String download_url;

        public String getClient_version() {
            return client_version;
        }

        public String getLevel() {
            return level;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public String getDownload_url() {
            return download_url;
        }
    }

    public static class SettingsBean {
        /**
         * Kept as a bare prefix string; this class does not join it to image paths.
         */
        private String images_server_prefix;
        private String default_org;
        private String protocol_url;

        public String getImages_server_prefix() {
            return images_server_prefix;
        }

        public String getDefault_org() {
            return default_org;
        }

        public String getProtocol_url() {
            return protocol_url;
        }
    }
}
