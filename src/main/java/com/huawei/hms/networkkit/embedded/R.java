package com.huawei.hms.networkkit.embedded;

public final class R {
    private R() {
    }

    public static final class string {
        public static int networkkit_httpdns_domain = 2131886560;

        public static int spec_ip_0 = 2131886689;

        public static int spec_ip_1 = 2131886690;

        public static int spec_ip_2 = 2131886691;

        private string() {
        }
    }

    public static final class array {
        public static int huawei_module_network_services = 2130903041;

        private array() {
        }
    }
}
