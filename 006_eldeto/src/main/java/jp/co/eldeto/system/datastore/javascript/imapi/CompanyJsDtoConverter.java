/*
 * Builds a Company from a script object in three levels. Top-level code, notes and sort key are
 * copied when present. Each integer-keyed element of "terms" becomes a CompanyTerminable under the
 * Term that JsDtoConverterUtil.getTerm derives from it, filled with contact fields. Each
 * string-keyed entry of that element's "locales" becomes a CompanyTerminableInternational under a
 * Locale from JsDtoConverterUtil.getLocale, filled with names and addresses. Every present field
 * passes a JsDtoConverterUtil type check first, and the key constants name the script-side
 * properties.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.CompanyTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.company.CompanyTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * DTO変換ツール クラス(Java-Javascript変換)
 * 
 */
public class CompanyJsDtoConverter {

    /** 会社コード key */
    public final static String COMPANY_CODE = "companyCode";

    /** 説明 key */
    public final static String NOTES = "notes";

    /** ソートキー key */
    public final static String SORT_KEY = "sortKey";

    /** 電話番号 key */
    public final static String TELEPHONE_NUMBER = "telephoneNumber";

    /** ファックス番号 key */
    public final static String FAX_NUMBER = "faxNumber";

    /** 内線番号 key */
    public final static String EXTENSION_NUMBER = "extensionNumber";

    /** ファックス内線番号 key */
    public final static String EXTENSION_FAX_NUMBER = "extensionFaxNumber";

    /** 国コード key */
    public final static String COUNTRY_CODE = "countryCode";

    /** 郵便番号 key */
    public final static String ZIP_CODE = "zipCode";

    /** Eメール アドレス１ key */
    public final static String EMAIL_ADDRESS1 = "emailAddress1";

    /** Eメール アドレス２ key */
    public final static String EMAIL_ADDRESS2 = "emailAddress2";

    /** URL key */
    public final static String URL = "url";

    /** 名称 key */
    public final static String NAME = "name";

    /** 名称（読み） key */
    public final static String NAME_SYLLABARY = "nameSyllabary";

    /** 名称（英語） key */
    public final static String NAME_ENGLISH = "nameEnglish";

    /** 住所（１行目） key */
    public final static String ADDRESS1 = "address1";

    /** 住所（２行目） key */
    public final static String ADDRESS2 = "address2";

    /**
     * JavascriptのオブジェクトをCompanyDtoに変換します。
     * 
     * @param object
     *            Javascriptのオブジェクト
     * @return CompanyDto
     * @exception JsDtoConvertException
     *                変換例外
     */
    public static Company toCompany(final Scriptable object) throws JsDtoConvertException {

        // The new Company receives only what the script object carries; absent properties keep
        // their constructor defaults.
        Company dto = new Company();

        // Each optional field follows one pattern: has() tests presence, get() reads the value, a
        // JsDtoConverterUtil check runs with the key as the field name, and JsUtil converts the
        // value for the setter; the second argument is null in every has and get call.
        if (object.has(COMPANY_CODE, null)) {
            Object value = object.get(COMPANY_CODE, null);
            JsDtoConverterUtil.validStringType(COMPANY_CODE, value);
            dto.setCompanyCode(JsUtil.toString(value));
        }
        if (object.has(NOTES, null)) {
            Object value = object.get(NOTES, null);
            JsDtoConverterUtil.validStringType(NOTES, value);
            dto.setNotes(JsUtil.toString(value));
        }
        // sortKey is the only field checked with validNumberType and converted by JsUtil.toInt;
        // every other field here is a string.
        if (object.has(SORT_KEY, null)) {
            Object value = object.get(SORT_KEY, null);
            JsDtoConverterUtil.validNumberType(SORT_KEY, value);
            dto.setSortKey(JsUtil.toInt(value));
        }

        // When JsUtil.toObject yields null for "terms", the company gets no terminable entries.
        Scriptable terms = JsUtil.toObject(object.get("terms", null));
        if (null != terms) {
            Object ids[] = terms.getIds();

            for (int i = 0; i < ids.length; i++) {
                // Integer ids select the array elements of "terms"; other keys on that object are
                // ignored.
                if (ids[i] instanceof Integer) {
                    int id = (Integer) ids[i];
                    Scriptable objectT = JsUtil.toObject(terms.get(id, null));
                    // The same element object is read twice: getTerm derives the Term key from it,
                    // and jsToCompanyTerminable then reads its contact and locale fields.
                    Term term = JsDtoConverterUtil.getTerm(objectT);
                    CompanyTerminable dtoT = new CompanyTerminable();
                    dto.putCompanyTerminable(term, dtoT);
                    jsToCompanyTerminable(objectT, dtoT);
                }
            }
        }

        // An empty script object still yields a Company, on which this method has called none of
        // the setters.
        return dto;
    }

    /**
     * Copies the nine string contact fields of one term element, each only when present, then
     * walks that element's "locales" object.
     */
    private static void jsToCompanyTerminable(final Scriptable object, final CompanyTerminable dto)
            throws JsDtoConvertException {

        if (object.has(TELEPHONE_NUMBER, null)) {
            Object value = object.get(TELEPHONE_NUMBER, null);
            JsDtoConverterUtil.validStringType(TELEPHONE_NUMBER, value);
            dto.setTelephoneNumber(JsUtil.toString(value));
        }
        if (object.has(FAX_NUMBER, null)) {
            Object value = object.get(FAX_NUMBER, null);
            JsDtoConverterUtil.validStringType(FAX_NUMBER, value);
            dto.setFaxNumber(JsUtil.toString(value));
        }
        if (object.has(EXTENSION_NUMBER, null)) {
            Object value = object.get(EXTENSION_NUMBER, null);
            JsDtoConverterUtil.validStringType(EXTENSION_NUMBER, value);
            dto.setExtensionNumber(JsUtil.toString(value));
        }
        if (object.has(EXTENSION_FAX_NUMBER, null)) {
            Object value = object.get(EXTENSION_FAX_NUMBER, null);
            JsDtoConverterUtil.validStringType(EXTENSION_FAX_NUMBER, value);
            dto.setExtensionFaxNumber(JsUtil.toString(value));
        }
        // countryCode is taken as a string, like the telephone and fax fields, not as a number.
        if (object.has(COUNTRY_CODE, null)) {
            Object value = object.get(COUNTRY_CODE, null);
            JsDtoConverterUtil.validStringType(COUNTRY_CODE, value);
            dto.setCountryCode(JsUtil.toString(value));
        }
        if (object.has(ZIP_CODE, null)) {
            Object value = object.get(ZIP_CODE, null);
            JsDtoConverterUtil.validStringType(ZIP_CODE, value);
            dto.setZipCode(JsUtil.toString(value));
        }
        // The two e-mail addresses are separate properties, emailAddress1 and emailAddress2, each
        // optional.
        if (object.has(EMAIL_ADDRESS1, null)) {
            Object value = object.get(EMAIL_ADDRESS1, null);
            JsDtoConverterUtil.validStringType(EMAIL_ADDRESS1, value);
            dto.setEmailAddress1(JsUtil.toString(value));
        }
        if (object.has(EMAIL_ADDRESS2, null)) {
            Object value = object.get(EMAIL_ADDRESS2, null);
            JsDtoConverterUtil.validStringType(EMAIL_ADDRESS2, value);
            dto.setEmailAddress2(JsUtil.toString(value));
        }
        if (object.has(URL, null)) {
            Object value = object.get(URL, null);
            JsDtoConverterUtil.validStringType(URL, value);
            dto.setUrl(JsUtil.toString(value));
        }

        // "locales" sits inside each term element, so names and addresses can differ per term as
        // well as per locale.
        Scriptable locales = JsUtil.toObject(object.get("locales", null));
        if (null != locales) {
            Object ids[] = locales.getIds();

            for (int i = 0; i < ids.length; i++) {
                // Only string ids count as locale keys; each value must pass validObjectType under
                // that key before getLocale builds the Locale.
                if (ids[i] instanceof String) {
                    String id = (String) ids[i];
                    Scriptable objectI = JsUtil.toObject(locales.get(id, null));
                    JsDtoConverterUtil.validObjectType(id, objectI);
                    Locale locale = JsDtoConverterUtil.getLocale(id);
                    CompanyTerminableInternational dtoI = new CompanyTerminableInternational();
                    dto.putCompanyTerminableInternational(locale, dtoI);
                    jsToCompanyTerminableInternational(objectI, dtoI);
                }
            }
        }
    }

    /**
     * Copies the five localized string fields (name, nameSyllabary, nameEnglish, address1,
     * address2), each only when present and after validStringType.
     */
    private static void jsToCompanyTerminableInternational(
            final Scriptable object,
            final CompanyTerminableInternational dto) throws JsDtoConvertException {

        if (object.has(NAME, null)) {
            Object value = object.get(NAME, null);
            JsDtoConverterUtil.validStringType(NAME, value);
            dto.setName(JsUtil.toString(value));
        }
        if (object.has(NAME_SYLLABARY, null)) {
            Object value = object.get(NAME_SYLLABARY, null);
            JsDtoConverterUtil.validStringType(NAME_SYLLABARY, value);
            dto.setNameSyllabary(JsUtil.toString(value));
        }
        if (object.has(NAME_ENGLISH, null)) {
            Object value = object.get(NAME_ENGLISH, null);
            JsDtoConverterUtil.validStringType(NAME_ENGLISH, value);
            dto.setNameEnglish(JsUtil.toString(value));
        }
        if (object.has(ADDRESS1, null)) {
            Object value = object.get(ADDRESS1, null);
            JsDtoConverterUtil.validStringType(ADDRESS1, value);
            dto.setAddress1(JsUtil.toString(value));
        }
        if (object.has(ADDRESS2, null)) {
            Object value = object.get(ADDRESS2, null);
            JsDtoConverterUtil.validStringType(ADDRESS2, value);
            dto.setAddress2(JsUtil.toString(value));
        }
    }
}
