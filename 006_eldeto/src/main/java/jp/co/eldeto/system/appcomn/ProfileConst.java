/*
 * Defines string constants that name user profile fields such as codes, names, phone numbers,
 * addresses and sort key. Being interface fields, they are implicitly public static final, so any
 * class can refer to them or implement the interface.
 */
package jp.co.eldeto.system.appcomn;

public interface ProfileConst {

    public static final String USER_CD = "user_cd";

    public static final String ACCOUNT_FLAG = "account_flag";

    public static final String USER_NAME = "user_name";

    public static final String USER_NAME_KANA = "user_name_kana";

    public static final String USER_NAME_ENG = "user_name_eng";

    public static final String TELEPHONE_NUMBER = "telephone_number";

    public static final String MOBILE_NUMBER = "mobile_number";

    public static final String FAX_NUMBER = "fax_number";

    public static final String EXTENSION_NUMBER = "extension_number";

    public static final String EXTENSION_FAX_NUMBER = "extension_fax_number";

    public static final String COUNTRY_CD = "country_cd";

    public static final String ZIP_CODE = "zip_code";

    public static final String ADDRESS = "address";

    /**
     * The values have no underscore before the digit ("email_address1"), so code that builds a key
     * from the constant's name will not match; use the constant itself.
     */
    public static final String EMAIL_ADDRESS_1 = "email_address1";

    public static final String EMAIL_ADDRESS_2 = "email_address2";

    public static final String MOBILE_EMAIL_ADDRESS = "mobile_email_address";

    public static final String URL = "url";

    public static final String NOTES = "notes";

    public static final String SORT_KEY = "sort_key";
}
