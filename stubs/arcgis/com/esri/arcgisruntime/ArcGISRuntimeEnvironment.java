// Stand-in for ArcGIS Runtime's ArcGISRuntimeEnvironment: keeps the licence string it is given; nothing checks it.
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {

    private static String license;

    private ArcGISRuntimeEnvironment() {
    }

    public static void setLicense(String licenseKey) {
        license = licenseKey;
    }
}
