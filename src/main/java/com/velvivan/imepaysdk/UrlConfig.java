/*
 * Chooses the API base URL: the imepay.base.url system property wins when it is set, otherwise the
 * live or test address from the environment flag.
 */
package com.velvivan.imepaysdk;

public final class UrlConfig {
    private static boolean isPlatformLive = false;

    static void setPlatformLive(boolean isLive){
        isPlatformLive = isLive;
    }

    public static String getBaseURL(){
        String override = System.getProperty("imepay.base.url");
        if (override != null) return override;
        if (isPlatformLive){
            return "https://payment.paygateway.example:7979/api/";
        }else{
            return "https://stg.paygateway.example:7979/api/";
        }
    }

}
