/*
 * Static input checks for phone, password, real name, verification code and ID card. Each check
 * rejects empty input first, then tests a regular expression where one applies. Each two-argument
 * overload calls its three-argument form with isToast true, which shows a toast on failure. The
 * WithView variants write the message to an optional TextView and clear it on success. The mask
 * methods reuse the checks with toasts off to decide whether to hide digits.
 */
package com.app.jianguyu.jiangxidangjian.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.evverio.component.utils.ToastUtils;

public class FormValidator {
    /**
     * Matches either 18 characters or 15 digits. The 18-character form is a six-digit area
     * starting 1-9, a year from 1800 to 2099, month 01-12, a day, three digits, and a final digit
     * or X/x. The 15-digit form uses a two-digit year.
     */
    private static String ID_CARD_REGEX = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
    private static String PHONE_REGEX = "^((10[0-9])|(13[0-9])|(14[0-9])|(15([0-9]))|(166)|(17[0-9])|(18[0-9])|(19[8|9]))\\d{8}$";
    /**
     * The phone checks below test this pattern: 11 digits starting with 1, so "13812345678" passes
     * and "2381234567" fails.
     */
    private static String PHONE11_REGEX = "^1\\d{10}$";
    private static String CODE6_REGEX = "^\\d{6}$";
    /**
     * Allows 6 to 24 ASCII letters or digits; spaces and symbols fail.
     */
    private static String PASSWORD_REGEX = "^[0-9A-Za-z]{6,24}$";

    //检查手机号码是否正确
    public static boolean checkPhone(Context context, String phone){
        return checkPhone(context,phone,true);
    }

    /**
     * 检查手机号码是否正确
     * @param phone
     * @param isToast
     * @return
     */
    public static boolean checkPhone(Context context, String phone, boolean isToast) {
        // TextUtils.isEmpty also covers null, so matches is never called on a null string.
        if(TextUtils.isEmpty(phone)){
            if(isToast) ToastUtils.showToast(context,"手机号码不能为空");
            return false;
        }
        if(!phone.matches(PHONE11_REGEX)){
            if(isToast)
                ToastUtils.showLongToastDefault(context,"请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 检查手机号码是否正确
     * @param phone
     * @param mErrorTv
     * @return
     */
    public static boolean checkPhoneWithView(String phone, TextView mErrorTv){
        if (TextUtils.isEmpty(phone)) {
            if(mErrorTv!=null) mErrorTv.setText("手机号码不能为空");
            return false;
        }else if (!phone.matches(PHONE11_REGEX)) {
            if(mErrorTv!=null) mErrorTv.setText("请输入正确的手机号");
            return false;
        }
        // On success the error view is cleared, so an earlier message does not stay shown.
        if(mErrorTv!=null) mErrorTv.setText("");
        return true;
    }

    /**
     * 检查密码是否正确：6-24位数字或字母，不支持空格、特殊符号
     * @param password
     * @return
     */
    public static boolean checkPassword(Context context, String password){
        return checkPassword(context,password,true);
    }

    public static boolean checkPassword(Context context, String password, boolean isToast){
        if(TextUtils.isEmpty(password)){
            if(isToast) ToastUtils.showLongToastDefault(context,"密码不能为空");
            return false;
        }else if(!password.matches(PASSWORD_REGEX)){
            if(isToast) ToastUtils.showLongToastDefault(context,"请输入6-24位数字或字母的密码，区分大小写，不支持空格、特殊符号");
            return false;
        }
        return true;
    }

    public static boolean checkPasswordWithView(String password, TextView tvError){
        if(TextUtils.isEmpty(password)){
            if(tvError!=null) tvError.setText("密码不能为空");
            return false;
        }else if(!password.matches(PASSWORD_REGEX)){
            if(tvError!=null) tvError.setText("请输入6-24位数字或字母的密码，区分大小写，不支持空格、特殊符号");
            return false;
        }
        if(tvError!=null) tvError.setText("");
        return true;
    }

    /**
     * 检查真实姓名是否正确
     * @param name
     * @return
     */
    public static boolean checkRealName(Context context, String name) {
        return checkRealName(context,name,true);
    }

    /**
     * 检查真实姓名是否正确
     * @param name
     * @return
     */
    public static boolean checkRealName(Context context, String name, boolean isToast){
        // Only emptiness is checked, so any non-empty name passes.
        if(TextUtils.isEmpty(name)){
            if(isToast) ToastUtils.showLongToastDefault(context,"姓名不能为空");
            return false;
        }
        return true;
    }


    /**
     * 检查验证码是够有效
     * @param vCode
     * @return
     */
    public static boolean checkVerifyCode(Context context, String vCode) {
        return checkVerifyCode(context, vCode,true);
    }

    /**
     * 检查验证码是够有效
     * @param vCode
     * @return
     */
    public static boolean checkVerifyCode(Context context, String vCode, boolean isToast) {
        // Only emptiness is checked; neither length nor digits are, so "abc" passes.
        if(TextUtils.isEmpty(vCode)){
            if(isToast) ToastUtils.showLongToastDefault(context,"验证码不能为空");
            return false;
        }
        return true;
    }

    public static boolean checkCodeWithView(String vCode, TextView mErrorTv){
        if (TextUtils.isEmpty(vCode)) {
            if(mErrorTv!=null) mErrorTv.setText("验证码不能为空");
            return false;
        }
        if(mErrorTv!=null) mErrorTv.setText("");
        return true;
    }



    /**
     * 检查15位和18位是否合法
     * @param idcard
     * @return
     */
    public static boolean checkIdCard(Context context, String idcard) {
        return checkIdCard(context,idcard,true);
    }

    /**
     * 检查15位和18位是否合法
     * @param idcard
     * @return
     */
    public static boolean checkIdCard(Context context, String idcard, boolean isToast) {
        if(TextUtils.isEmpty(idcard)){
            if(isToast) ToastUtils.showLongToastDefault(context,"身份证号不能为空");
            return false;
        }else if(!idcard.matches(ID_CARD_REGEX)){
            if(isToast) ToastUtils.showLongToastDefault(context,"请输入正确的身份证号");
            return false;
        }
        return true;
    }

    /**
     * 加上固定前缀后检查身份证号是否合法
     */
    public static boolean checkIdCardWithPrefix(Context context, String idcard){
        return  checkIdCardWithPrefix(context,idcard,true);
    }

    public static boolean checkIdCardWithPrefix(Context context, String idcard, boolean isToast){
        if(TextUtils.isEmpty(idcard)){
            if(isToast) ToastUtils.showLongToastDefault(context,"身份证号不能为空");
            return false;
        }else{
            // Accepts the input if any of three fixed prefixes joined to it matches the ID
            // pattern. The prefixes are 12 and 9 characters long, so input of 6 digits (12+6=18 or
            // 9+6=15) or 9 characters (9+9=18) can pass.
            boolean isPrefix = ("100000200001" + idcard).matches(ID_CARD_REGEX)
                    ||("100020000" + idcard).matches(ID_CARD_REGEX)
                    ||("100020001" + idcard).matches(ID_CARD_REGEX);
            if(!isPrefix) {
                if(isToast) ToastUtils.showLongToastDefault(context,"请输入正确的身份证号");
                return false;
            }
        }
        return true;
    }


    /**
     * 把手机号中间4位改成****
     * @param phone
     * @return
     */
    public static String maskPhone(Context context, String phone, boolean encode) {
        if(TextUtils.isEmpty(phone)){
            return "";
        }else if(encode && checkPhone(context,phone,false)){
            // Keeps the first 3 and last 4 digits: "13812345678" becomes "138****5678".
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return phone;
    }

    /**
     * 只保留身份证号中间8位，前6位和后4位改成*
     * @param idCard
     * @return
     */
    public static String maskIdCard(Context context, String idCard, boolean encode) {
        if(TextUtils.isEmpty(idCard)){
            return "";
        }else if(encode && checkIdCard(context,idCard,false)){
            // The pattern needs 18 consecutive digits, so a 15-digit number or one ending in X is
            // returned unchanged. Otherwise digits d1 to d18 become "******" followed by d7 to d14
            // and then "****".
            idCard = idCard.replaceAll("\\d{6}(\\d{8})\\d{4}", "******$1****");
        }
        return idCard;
    }

}
