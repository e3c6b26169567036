/*
 * Holds field-validation regular expressions and length limits in mutable static fields that any
 * caller can read or replace for the rest of the process. Nothing is persisted, so values set here
 * revert to the defaults on restart.
 */
package com.ixvovo.mmrmbase.helper;

@Deprecated
/**
 * APP端欄位驗證Pattern
 */
public class MemberValidationPattern {
    
    /**
     * 欄位限制長度
     */
    private static int PASSWORD_LENGTH_LIMIT = 0;
    /**
     * Both limits start at 0 until a setter changes them.
     */
    private static int MOBILE_LENGTH_LIMIT = 0;
    
    /**
     * 欄位限制Pattern
     */
    private static String NAME_PATTERN = "";
    /**
     * Matches a string made only of non-whitespace characters.
     */
    private static String EMAIL_PATTERN = "^\\S*$";
    /**
     * Needs ten digits at the start; with String.matches this means exactly ten, e.g. 1234567890
     * passes and 123456789 fails.
     */
    private static String MOBILE_PATTERN = "^\\d{10}";
    /**
     * The lookaheads demand at least one ASCII letter and one digit anywhere, and [\w\W] accepts
     * any character for a total length of 6 to 12: abc123 passes, abcdef fails for lack of a
     * digit, a1 fails as too short.
     */
    private static String PASSWORD_PATTERN = "^(?=.*[A-Za-z])(?=.*\\d)[\\w\\W]{6,12}$";
    private static String SECURITY_QUESTION_ANSWER_PATTERN = "";
    
    public static String getEmailPattern() {
        return EMAIL_PATTERN;
    }
    
    public static int getMobileLengthLimit() {
        return MOBILE_LENGTH_LIMIT;
    }
    
    public static String getMobilePattern() {
        return MOBILE_PATTERN;
    }
    
    public static String getNamePattern() {
        return NAME_PATTERN;
    }
    
    public static int getPasswordLengthLimit() {
        return PASSWORD_LENGTH_LIMIT;
    }
    
    public static String getPasswordPattern() {
        return PASSWORD_PATTERN;
    }
    
    public static String getSecurityQuestionAnswerPattern() {
        return SECURITY_QUESTION_ANSWER_PATTERN;
    }
    
    public static void setEmailPattern(String emailPattern) {
        EMAIL_PATTERN = emailPattern;
    }
    
    public static void setMobileLengthLimit(int mobileLengthLimit) {
        MOBILE_LENGTH_LIMIT = mobileLengthLimit;
    }
    
    public static void setMobilePattern(String mobilePattern) {
        MOBILE_PATTERN = mobilePattern;
    }
    
    public static void setNamePattern(String namePattern) {
        NAME_PATTERN = namePattern;
    }
    
    public static void setPasswordLengthLimit(int passwordLengthLimit) {
        PASSWORD_LENGTH_LIMIT = passwordLengthLimit;
    }
    
    public static void setPasswordPattern(String passwordPattern) {
        PASSWORD_PATTERN = passwordPattern;
    }
    
    public static void setSecurityQuestionAnswerPattern(String securityQuestionAnswerPattern) {
        SECURITY_QUESTION_ANSWER_PATTERN = securityQuestionAnswerPattern;
    }
}
