package app.vip.common;

/**
 * App-wide settings.
 */
public class AppConfig {
    /**
     * Shows the customer-service lines on the about-us screen.
     */
    public static boolean debugMode = false;

    public static String customerQq = "YOUR_CUSTOMER_QQ";
}
