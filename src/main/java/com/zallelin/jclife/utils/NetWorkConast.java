/*
 * Turns a numeric msgCode from a server reply into the localized message the user sees. The codes
 * fall into small values for success and reset failure, 1001 to 1010 for account,
 * verification-code, request and token errors, and 1221 for e-mail. Two update-check codes defined
 * in GlobalConast go through the same switch. Any other value falls to a generic string that has
 * the number formatted into it.
 */
package com.zallelin.jclife.utils;

import android.content.Context;

import com.zallelin.jclife.R;

/**
 * The server's msgCode values and the text the user is shown for each.
 */
public class NetWorkConast {
    public static final int SUCCESS = 1;
    public static final int RESET_FAILED = 2;
    public static final int ACCOUNT_EXISTS = 1001;
    public static final int ACCOUNT_UNKNOWN = 1002;
    public static final int PASSWORD_WRONG = 1003;
    public static final int CODE_WRONG = 1004;
    public static final int CODE_EXPIRED = 1005;
    public static final int CODE_TOO_OFTEN = 1006;
    public static final int BAD_PARAM = 1007;
    public static final int BAD_SIGN = 1008;
    public static final int CONTACT_UNKNOWN = 1009;
    public static final int TOKEN_INVALID = 1010;
    public static final int EMAIL_WRONG = 1221;

    /**
     * Each case is a string-resource lookup through the given Context, so the text follows the
     * device language. The GlobalConast values are case labels, so they must be compile-time
     * constants that differ from every code declared here, or the switch would not compile.
     */
    public static String getResult(int code, Context context) {
        switch (code) {
            case SUCCESS:
                return context.getString(R.string.net_code_success);
            case RESET_FAILED:
                return context.getString(R.string.net_code_reset_failed);
            case ACCOUNT_EXISTS:
                return context.getString(R.string.net_code_account_exists);
            case ACCOUNT_UNKNOWN:
                return context.getString(R.string.net_code_account_unknown);
            case PASSWORD_WRONG:
                return context.getString(R.string.net_code_password_wrong);
            case CODE_WRONG:
                return context.getString(R.string.net_code_code_wrong);
            case CODE_EXPIRED:
                return context.getString(R.string.net_code_code_expired);
            case CODE_TOO_OFTEN:
                return context.getString(R.string.net_code_too_often);
            case BAD_PARAM:
                return context.getString(R.string.net_code_bad_param);
            case BAD_SIGN:
                return context.getString(R.string.net_code_bad_sign);
            case CONTACT_UNKNOWN:
                return context.getString(R.string.net_code_contact_unknown);
            case TOKEN_INVALID:
                return context.getString(R.string.net_code_token_invalid);
            case GlobalConast.VALUE_NOT_NEED_UPDATE:
                return context.getString(R.string.net_code_no_update);
            case GlobalConast.VALUE_NEED_UPDATE:
                return context.getString(R.string.net_code_update);
            case EMAIL_WRONG:
                return context.getString(R.string.net_code_email_wrong);
            default:
                // The unknown-code string takes the code as a format argument, so an unmapped
                // value such as 1500 still appears in the message and can be reported.
                return context.getString(R.string.net_code_unknown, code);
        }
    }
}
