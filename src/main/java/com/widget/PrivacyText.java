/*
 * Holds the privacy tip text that WidgetManager.showPrivacy puts in its dialog, as its test
 * checks.
 */
package com.widget;

public class PrivacyText {
    public static String tipStr = "本游戏不收集、不上传您的个人信息，游戏进度只保存在您的设备上。";
}
