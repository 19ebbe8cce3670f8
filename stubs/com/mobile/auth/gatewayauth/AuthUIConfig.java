// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth, the vendor's
// auth SDK): the look of the SDK's sign-in page. The stand-in shows no page, so the values are
// only kept (get(name) reads one back, by setter name without "set").
package com.mobile.auth.gatewayauth;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    /** Stand-in only: a value that was set, e.g. get("LogBtnText"). */
    public Object get(String name) {
        return values.get(name);
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private void put(String name, Object value) {
            values.put(name, value);
        }

        public Builder setNavColor(int value) {
            put("NavColor", value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            put("StatusBarColor", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            put("LightColor", value);
            return this;
        }

        public Builder setPackageName(String value) {
            put("PackageName", value);
            return this;
        }

        public Builder setNavText(String value) {
            put("NavText", value);
            return this;
        }

        public Builder setNavReturnHidden(boolean value) {
            put("NavReturnHidden", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            put("NavReturnImgPath", value);
            return this;
        }

        public Builder setNavReturnImgWidth(int value) {
            put("NavReturnImgWidth", value);
            return this;
        }

        public Builder setNavReturnImgHeight(int value) {
            put("NavReturnImgHeight", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            put("LogoImgPath", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            put("LogoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            put("LogoHeight", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            put("LogoOffsetY", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            put("SloganTextColor", value);
            return this;
        }

        public Builder setSloganTextSizeDp(int value) {
            put("SloganTextSizeDp", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            put("SloganOffsetY", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            put("NumberColor", value);
            return this;
        }

        public Builder setNumberSizeDp(int value) {
            put("NumberSizeDp", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int value) {
            put("LogBtnTextSizeDp", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            put("LogBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            put("LogBtnBackgroundPath", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            put("LogBtnHeight", value);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            put("LogBtnMarginLeftAndRight", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setSwitchAccText(String value) {
            put("SwitchAccText", value);
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            put("SwitchAccTextColor", value);
            return this;
        }

        public Builder setSwitchAccTextSizeDp(int value) {
            put("SwitchAccTextSizeDp", value);
            return this;
        }

        public Builder setSwitchOffsetY(int value) {
            put("SwitchOffsetY", value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            put("AppPrivacyOne.name", name); put("AppPrivacyOne.url", url);
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            put("AppPrivacyTwo.name", name); put("AppPrivacyTwo.url", url);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            put("AppPrivacyColor.baseColor", baseColor); put("AppPrivacyColor.color", color);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            put("PrivacyState", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            put("CheckedImgPath", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            put("UncheckedImgPath", value);
            return this;
        }

        public Builder setCheckBoxWidth(int value) {
            put("CheckBoxWidth", value);
            return this;
        }

        public Builder setCheckBoxHeight(int value) {
            put("CheckBoxHeight", value);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value) {
            put("PrivacyOffsetY_B", value);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            put("LogBtnToastHidden", value);
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value) {
            put("PrivacyAlertIsNeedShow", value);
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean value) {
            put("PrivacyAlertIsNeedAutoLogin", value);
            return this;
        }

        public Builder setTapPrivacyAlertMaskCloseAlert(boolean value) {
            put("TapPrivacyAlertMaskCloseAlert", value);
            return this;
        }

        public Builder setPrivacyAlertMaskIsNeedShow(boolean value) {
            put("PrivacyAlertMaskIsNeedShow", value);
            return this;
        }

        public Builder setPrivacyAlertMaskColor(int value) {
            put("PrivacyAlertMaskColor", value);
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float value) {
            put("PrivacyAlertMaskAlpha", value);
            return this;
        }

        public Builder setPrivacyAlertAlignment(int value) {
            put("PrivacyAlertAlignment", value);
            return this;
        }

        public Builder setPrivacyAlertWidth(int value) {
            put("PrivacyAlertWidth", value);
            return this;
        }

        public Builder setPrivacyAlertHeight(int value) {
            put("PrivacyAlertHeight", value);
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] value) {
            put("PrivacyAlertCornerRadiusArray", value);
            return this;
        }

        public Builder setPrivacyAlertPageBackgroundPath(String value) {
            put("PrivacyAlertPageBackgroundPath", value);
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int value) {
            put("PrivacyAlertBackgroundColor", value);
            return this;
        }

        public Builder setPrivacyAlertTitleBackgroundColor(int value) {
            put("PrivacyAlertTitleBackgroundColor", value);
            return this;
        }

        public Builder setPrivacyAlertContentBackgroundColor(int value) {
            put("PrivacyAlertContentBackgroundColor", value);
            return this;
        }

        public Builder setPrivacyAlertTitleContent(String value) {
            put("PrivacyAlertTitleContent", value);
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int value) {
            put("PrivacyAlertTitleTextSize", value);
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int value) {
            put("PrivacyAlertTitleColor", value);
            return this;
        }

        public Builder setPrivacyAlertTitleAlignment(int value) {
            put("PrivacyAlertTitleAlignment", value);
            return this;
        }

        public Builder setPrivacyAlertTitleOffsetY(int value) {
            put("PrivacyAlertTitleOffsetY", value);
            return this;
        }

        public Builder setPrivacyAlertBefore(String value) {
            put("PrivacyAlertBefore", value);
            return this;
        }

        public Builder setPrivacyAlertEnd(String value) {
            put("PrivacyAlertEnd", value);
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int value) {
            put("PrivacyAlertContentTextSize", value);
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int value) {
            put("PrivacyAlertContentBaseColor", value);
            return this;
        }

        public Builder setPrivacyAlertContentColor(int value) {
            put("PrivacyAlertContentColor", value);
            return this;
        }

        public Builder setPrivacyAlertOneColor(int value) {
            put("PrivacyAlertOneColor", value);
            return this;
        }

        public Builder setPrivacyAlertTwoColor(int value) {
            put("PrivacyAlertTwoColor", value);
            return this;
        }

        public Builder setPrivacyAlertOperatorColor(int value) {
            put("PrivacyAlertOperatorColor", value);
            return this;
        }

        public Builder setPrivacyAlertContentAlignment(int value) {
            put("PrivacyAlertContentAlignment", value);
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int value) {
            put("PrivacyAlertContentHorizontalMargin", value);
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int value) {
            put("PrivacyAlertContentVerticalMargin", value);
            return this;
        }

        public Builder setPrivacyAlertBtnContent(String value) {
            put("PrivacyAlertBtnContent", value);
            return this;
        }

        public Builder setPrivacyAlertBtnTextSize(int value) {
            put("PrivacyAlertBtnTextSize", value);
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int value) {
            put("PrivacyAlertBtnTextColor", value);
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgPath(String value) {
            put("PrivacyAlertBtnBackgroundImgPath", value);
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int value) {
            put("PrivacyAlertBtnWidth", value);
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int value) {
            put("PrivacyAlertBtnHeigth", value);
            return this;
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean value) {
            put("PrivacyAlertCloseBtnShow", value);
            return this;
        }

        public Builder setScreenOrientation(int value) {
            put("ScreenOrientation", value);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
