/*
 * Holds the fixed names that the user import code in this package passes to XmlNode lookups,
 * grouped by the data section each belongs to. UserTermXmlReader selects the profile-term-i18n
 * children and reads the contact fields by these names, and UserTermI18nXmlReader reads the name
 * and address fields, so each value must match the name used in the imported XML exactly. The
 * class has package access only, so these constants are visible just inside this package.
 */
package jp.co.eldeto.foundation.datastore.application.domain.user;

/**
 * Userインポートのための定数クラス。<BR>
 * 
 * 
 */
class UserImporterConst {

    // ProfileData
    public static final String PROFILE_DATA = "profile_data";

    public static final String PROFILE = "profile";

    /**
     * The values are plain strings, so changing any of them still compiles but makes the readers
     * look for a different name in the input.
     */
    public static final String USER_CODE = "user-code";

    public static final String NOTES = "notes";

    public static final String SORT_KEY = "sort-key";

    // ProfileTerminable
    public static final String PROFILE_TERM = "profile-term";

    public static final String START_DATE = "start-date";

    public static final String END_DATE = "end-date";

    /**
     * Read by UserTermXmlReader through its getString helper, as is each constant from here down
     * to URL; each one fills the UserTerminable field of the same meaning.
     */
    public static final String TELEPHONE_NUMBER = "telephone-number";

    public static final String MOBILE_NUMBER = "mobile-number";

    public static final String FAX_NUMBER = "fax-number";

    public static final String EXTENSION_NUMBER = "extension-number";

    public static final String EXTENSION_FAX_NUMBER = "extension-fax-number";

    public static final String COUNTRY_CODE = "country-code";

    public static final String ZIP_CODE = "zip-code";

    public static final String EMAIL_ADDRESS_1 = "email-address1";

    public static final String EMAIL_ADDRESS_2 = "email-address2";

    public static final String MOBILE_EMAIL_ADDRESS = "mobile-email-address";

    public static final String URL = "url";

    // ProfileTerminableInternational
    public static final String PROFILE_TERM_I18N = "profile-term-i18n";

    public static final String LOCALE = "locale";

    /**
     * Read by UserTermI18nXmlReader together with the three constants below to fill one
     * UserTerminableInternational per language entry.
     */
    public static final String USER_NAME = "user-name";

    public static final String USER_NAME_SYLLABARY = "user-name-syllabary";

    public static final String USER_NAME_ENGLISH = "user-name-english";

    public static final String ADDRESS = "address";

    // CompanyMemberData
    public static final String COMPANY_MEMBER = "company-member";

    public static final String COMPANY_CODE = "company-code";

    // DepartmentMemberData
    public static final String DEPARTMENT_MEMBER = "department-member";

    public static final String DEPARTMENT_CODE = "department-code";

    // DepartmentMemberTerminable
    public static final String DEPARTMENT_MEMBER_TERM = "department-member-term";

    public static final String POST_CODE = "post-code";

    public static final String PROFILE_MAIN = "profile-main";

    public static final String MAIN_TERM = "main-term";

    // PublicGroupSetMemberData
    public static final String PUBLIC_GROUP_SET_MEMBER = "public-group-set-member";

    public static final String PUBLIC_GROUP_SET_CODE = "public-group-set-code";

    // PublicGroupMemberData
    public static final String PUBLIC_GROUP_MEMBER = "public-group-member";

    public static final String PUBLIC_GROUP_CODE = "public-group-code";

    // PublicGroupMemberTerminable
    public static final String PUBLIC_GROUP_MEMBER_TERM = "public-group-member-term";

    // PrivateGroupMemberData
    public static final String PRIVATE_GROUP_MEMBER = "private-group-member";

    public static final String OWNER_CODE = "owner-code";

    public static final String PRIVATE_GROUP_CODE = "private-group-code";

}
