/* Stand-in for ShareSDK (not served by any registry): a sign-in platform, only named by the app's listener. */
package cn.sharesdk.framework;

public class Platform {
}
