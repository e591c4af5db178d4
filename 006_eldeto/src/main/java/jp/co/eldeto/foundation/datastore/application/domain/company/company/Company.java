package jp.co.eldeto.foundation.datastore.application.domain.company.company;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 会社を表現するドメインオブジェクトです
 *
 */
public class Company implements Serializable
{
    private String companyCode;
    private String notes;
    private int sortKey;

    /**
     * Used by the name and address getters that take no locale argument.
     */
    private Locale defaultLocale = null;
    private Date defaultDate = null;

    /**
     * Sorted by Term's natural ordering. This order decides both the order of getTerms and which
     * term wins in date lookups when periods overlap.
     */
    private SortedMap terminables = new TreeMap();

    /**
     * デフォルトコンストラクタ
     */
    public Company()
    {
        // All constructors funnel into the two-argument one, so the locale and date defaults are
        // set in one place.
        this( Locale.getDefault() );
    }

    /**
     * 引数ロケールを設定するコンストラクタ
     * @param defaultLocale デフォルトロケール
     */
    public Company(Locale defaultLocale)
    {
        // The current time is read once at construction and does not advance afterwards.
        this( defaultLocale, Calendar.getInstance().getTime() );
    }

    /**
     * 引数日付を設定するコンストラクタ
     * @param defaultDate デフォルト日付
     */
    public Company(Date defaultDate)
    {
        this( Locale.getDefault(), defaultDate );
    }

    /**
     * 引数ロケール、基準日付を設定するコンストラクタ
     * @param defaultLocale デフォルトロケール
     * @param defaultDate デフォルト基準日付
     */
    public Company(Locale defaultLocale, Date defaultDate)
    {
        super();

        // Both values are stored as given, and a null passed here is kept as null.
        this.setDefaultLocale( defaultLocale );
        this.setDefaultDate( defaultDate );
    }


    /**
     * ロケールを取得します
     * @return ロケール
     */
    public Locale getDefaultLocale()
    {
        return defaultLocale;
    }

    /**
     * ロケールを設定します
     * @param defaultLocale デフォルトロケール
     */
    public void setDefaultLocale(Locale defaultLocale)
    {
        this.defaultLocale = defaultLocale;
    }

    /**
     * デフォルトの基準日を返します
     * @return defaultDate デフォルトの基準日
     */
    public Date getDefaultDate()
    {
        return defaultDate;
    }

    /**
     * デフォルトの基準日を設定します
     * @param defaultDate デフォルトの基準日
     */
    public void setDefaultDate(Date defaultDate)
    {
        this.defaultDate = defaultDate;
    }

    /**
     * 格納しているすべてのtermを返します
     * @return term Term型リスト
     */
    public Term[] getTerms()
    {
        // Returns keys in ascending TreeMap order. A company with no terminables gives an empty
        // array.
        int num = terminables.size();
        Term[] result = new Term[ num ];

        Iterator terms = terminables.keySet().iterator();
        for( int i = 0; i < num; i++ )
        {
            Term term = (Term)(terms.next());

            result[ i ] = term;
        }

        return result;
    }

    /**
     * 指定されたtermのTerminableを返します
     * @param term タームオブジェクト
     * @return termに対応したTerminable
     */
    public CompanyTerminable getCompanyTerminable(Term term)
    {
        try
        {
            // Null means either no entry for this term or an entry stored as null.
            return (CompanyTerminable)terminables.get( term );
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /**
     * 指定された日付のTerminableを返します
     * @param date 日付
     * @return dateに対応したterminable
     */
    public CompanyTerminable getCompanyTerminable(Date date)
    {
        // Returns the first term in key order whose containsDate accepts the date. For example,
        // with keys P and Q both covering a date, P's data is used and Q's is never reached by
        // date lookup.
        Iterator terminableKeys = this.terminables.keySet().iterator();
        while( terminableKeys.hasNext() )
        {
            Term term = (Term)terminableKeys.next();
            if( term.containsDate( date ) )
            {
                return (CompanyTerminable)this.terminables.get( term );
            }
        }

        // No covering term: every date-based getter below then returns null.
        return null;
    }

    /**
     * 引数のTermとTerminableのセットを格納します
     * @param term タームオブジェクト
     * @param data terminable
     */
    public void putCompanyTerminable(Term term, CompanyTerminable data)
    {
        // One entry per key: putting the same term again replaces the old terminable.
        this.terminables.put( term, data );
    }

    /**
     * 引数のTermに対応するTerminableを削除します
     * @param term タームオブジェクト
     */
    public void removeCompanyTerminable(Term term)
    {
        this.terminables.remove( term );
    }

    /**
     * 会社コードを取得します
     * @return 会社コード
     */
    public String getCompanyCode()
    {
        return companyCode;
    }

    /**
     * 会社コードを設定します
     * @param companyCode 会社コード
     */
    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    /**
     * 注釈を取得します
     * @return 注釈
     */
    public String getNotes()
    {
        return notes;
    }

    /**
     * 注釈を設定します
     * @param notes 注釈
     */
    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    /**
     * ソートキーを取得します
     * @return ソートキー
     */
    public int getSortKey()
    {
        return sortKey;
    }

    /**
     * ソートキーを設定します
     * @param sortKey ソートキー
     */
    public void setSortKey(int sortKey)
    {
        this.sortKey = sortKey;
    }

    /**
     * デフォルト日付のTerminable内に記録されているtelephoneNumberを返します
     * @return telephoneNumber デフォルト日付で対応するtelephoneNumber
     */
    public String getTelephoneNumber()
    {
        // The single-argument and no-argument getters all resolve through
        // getCompanyTerminable(Date). A null result therefore means either no period covers the
        // date or the field itself is null.
        return this.getTelephoneNumber(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているtelephoneNumberを返します
     * @param date 対応する日付
     * @return telephoneNumber 指定された日付で対応するtelephoneNumber
     */
    public String getTelephoneNumber(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getTelephoneNumber();
        }

        return null;
    }

    /**
     * デフォルト日付のTerminable内に記録されているfaxNumberを返します
     * @return faxNumber デフォルト日付で対応するfaxNumber
     */
    public String getFaxNumber()
    {
        return this.getFaxNumber(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているfaxNumberを返します
     * @param date 対応する日付
     * @return faxNumber 指定された日付で対応するfaxNumber
     */
    public String getFaxNumber(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getFaxNumber();
        }

        return null;
    }

    /**
     * デフォルト日付のTerminable内に記録されているextensionNumberを返します
     * @return extensionNumber デフォルト日付で対応するextensionNumber
     */
    public String getExtensionNumber()
    {
        return this.getExtensionNumber(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているextensionNumberを返します
     * @param date 対応する日付
     * @return extensionNumber 指定された日付で対応するextensionNumber
     */
    public String getExtensionNumber(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getExtensionNumber();
        }

        return null;
    }

    /**
     * デフォルト日付のTerminable内に記録されているextensionFaxNumberを返します
     * @return extensionFaxNumber デフォルト日付で対応するextensionFaxNumber
     */
    public String getExtensionFaxNumber()
    {
        return this.getExtensionFaxNumber(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているextensionFaxNumberを返します
     * @param date 対応する日付
     * @return extensionFaxNumber 指定された日付で対応するextensionFaxNumber
     */
    public String getExtensionFaxNumber(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getExtensionFaxNumber();
        }

        return null;
    }

    /**
     * デフォルト日付のTerminable内に記録されているcountryCodeを返します
     * @return countryCode デフォルト日付で対応するcountryCode
     */
    public String getCountryCode()
    {
        return this.getCountryCode(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているcountryCodeを返します
     * @param date 対応する日付
     * @return countryCode 指定された日付で対応するcountryCode
     */
    public String getCountryCode(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getCountryCode();
        }

        return null;
    }

    /**
     * デフォルト日付のTerminable内に記録されているzipCodeを返します
     * @return zipCode デフォルト日付で対応するzipCode
     */
    public String getZipCode()
    {
        return this.getZipCode(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているzipCodeを返します
     * @param date 対応する日付
     * @return zipCode 指定された日付で対応するzipCode
     */
    public String getZipCode(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getZipCode();
        }

        return null;
    }

    /**
     * デフォルト日付のTerminable内に記録されているemailAddress1を返します
     * @return emailAddress1 デフォルト日付で対応するemailAddress1
     */
    public String getEmailAddress1()
    {
        return this.getEmailAddress1(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているemailAddress1を返します
     * @param date 対応する日付
     * @return emailAddress1 指定された日付で対応するemailAddress1
     */
    public String getEmailAddress1(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getEmailAddress1();
        }

        return null;
    }

    /**
     * デフォルト日付のTerminable内に記録されているemailAddress2を返します
     * @return emailAddress2 デフォルト日付で対応するemailAddress2
     */
    public String getEmailAddress2()
    {
        return this.getEmailAddress2(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているemailAddress2を返します
     * @param date 対応する日付
     * @return emailAddress2 指定された日付で対応するemailAddress2
     */
    public String getEmailAddress2(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getEmailAddress2();
        }

        return null;
    }

    /**
     * デフォルト日付のTerminable内に記録されているurlを返します
     * @return url デフォルト日付で対応するurl
     */
    public String getUrl()
    {
        return this.getUrl(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているurlを返します
     * @param date 対応する日付
     * @return url 指定された日付で対応するurl
     */
    public String getUrl(Date date)
    {
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getUrl();
        }

        return null;
    }

    /**
     * デフォルト日付デフォルトロケールのTerminable内に記録されているnameを返します
     * @return name デフォルト日付デフォルトロケールで対応するname
     */
    public String getName()
    {
        // Resolves in two steps, first by date and then by locale. Null comes back if either step
        // finds nothing, with no fallback to another locale or period.
        return this.getName(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 引数date対応のデフォルトロケールのTerminable内に記録されているnameを返します
     * @param date 対応する日付
     * @return name デフォルト日付以外で対応するname
     */
    public String getName(Date date)
    {
        // Uses the given date with the object's default locale.
        return this.getName(date, getDefaultLocale());
    }

    /**
     * 引数locale対応のデフォルトTerminable内に記録されているnameを返します
     * @param locale 対応するロケール
     * @return name デフォルトロケール以外で対応するname
     */
    public String getName(Locale locale)
    {
        // Uses the given locale with the object's default date.
        return this.getName(getDefaultDate(), locale);
    }

    /**
     * 引数date、locale対応のTerminable内に記録されているnameを返します
     * @param date 対応する日付
     * @param locale　対応するロケール
     * @return name 指定された日付、ロケールで対応するname
     */
    public String getName(Date date, Locale locale)
    {
        // The date is resolved before the locale. A date outside every term gives null even when
        // localized data exists for that locale in other periods.
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            CompanyTerminableInternational dtoTI = dtoT.getCompanyTerminableInternational(locale);
            if ( dtoTI != null )
            {
                return dtoTI.getName();
            }
        }

        return null;
    }

    /**
     * デフォルト日付デフォルトロケールのTerminable内に記録されているnameSyllabaryを返します
     * @return nameSyllabary デフォルト日付デフォルトロケールで対応するnameSyllabary
     */
    public String getNameSyllabary()
    {
        return this.getNameSyllabary(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 引数date対応のデフォルトロケールのTerminable内に記録されているnameSyllabaryを返します
     * @param date 対応する日付
     * @return nameSyllabary デフォルト日付以外で対応するnameSyllabary
     */
    public String getNameSyllabary(Date date)
    {
        return this.getNameSyllabary(date, getDefaultLocale());
    }

    /**
     * 引数locale対応のデフォルトTerminable内に記録されているnameSyllabaryを返します
     * @param locale 対応するロケール
     * @return nameSyllabary デフォルトロケール以外で対応するnameSyllabary
     */
    public String getNameSyllabary(Locale locale)
    {
        return this.getNameSyllabary(getDefaultDate(), locale);
    }

    /**
     * 引数date、locale対応のTerminable内に記録されているnameSyllabaryを返します
     * @param date 対応する日付
     * @param locale　対応するロケール
     * @return nameSyllabary 指定された日付、ロケールで対応するnameSyllabary
     */
    public String getNameSyllabary(Date date, Locale locale)
    {
        // Same two-step lookup as getName: by period first, then by locale, with null from either
        // step.
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            CompanyTerminableInternational dtoTI = dtoT.getCompanyTerminableInternational(locale);
            if ( dtoTI != null )
            {
                return dtoTI.getNameSyllabary();
            }
        }

        return null;
    }

    /**
     * デフォルト日付デフォルトロケールのTerminable内に記録されているnameEnglishを返します
     * @return nameEnglish デフォルト日付デフォルトロケールで対応するnameEnglish
     */
    public String getNameEnglish()
    {
        return this.getNameEnglish(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 引数date対応のデフォルトロケールのTerminable内に記録されているnameEnglishを返します
     * @param date 対応する日付
     * @return nameEnglish デフォルト日付以外で対応するnameEnglish
     */
    public String getNameEnglish(Date date)
    {
        return this.getNameEnglish(date, getDefaultLocale());
    }

    /**
     * 引数locale対応のデフォルトTerminable内に記録されているnameEnglishを返します
     * @param locale 対応するロケール
     * @return nameEnglish デフォルトロケール以外で対応するnameEnglish
     */
    public String getNameEnglish(Locale locale)
    {
        return this.getNameEnglish(getDefaultDate(), locale);
    }

    /**
     * 引数date、locale対応のTerminable内に記録されているnameEnglishを返します
     * @param date 対応する日付
     * @param locale　対応するロケール
     * @return nameEnglish 指定された日付、ロケールで対応するnameEnglish
     */
    public String getNameEnglish(Date date, Locale locale)
    {
        // nameEnglish is still resolved through the locale entry, so its value depends on the
        // locale passed in.
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            CompanyTerminableInternational dtoTI = dtoT.getCompanyTerminableInternational(locale);
            if ( dtoTI != null )
            {
                return dtoTI.getNameEnglish();
            }
        }

        return null;
    }

    /**
     * デフォルト日付デフォルトロケールのTerminable内に記録されているaddress1を返します
     * @return address1 デフォルト日付デフォルトロケールで対応するaddress1
     */
    public String getAddress1()
    {
        return this.getAddress1(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 引数date対応のデフォルトロケールのTerminable内に記録されているaddress1を返します
     * @param date 対応する日付
     * @return address1 デフォルト日付以外で対応するaddress1
     */
    public String getAddress1(Date date)
    {
        return this.getAddress1(date, getDefaultLocale());
    }

    /**
     * 引数locale対応のデフォルトTerminable内に記録されているaddress1を返します
     * @param locale 対応するロケール
     * @return address1 デフォルトロケール以外で対応するaddress1
     */
    public String getAddress1(Locale locale)
    {
        return this.getAddress1(getDefaultDate(), locale);
    }

    /**
     * 引数date、locale対応のTerminable内に記録されているaddress1を返します
     * @param date 対応する日付
     * @param locale　対応するロケール
     * @return address1 指定された日付、ロケールで対応するaddress1
     */
    public String getAddress1(Date date, Locale locale)
    {
        // Same date-then-locale resolution. There is no fallback to another locale when the
        // requested one is missing.
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            CompanyTerminableInternational dtoTI = dtoT.getCompanyTerminableInternational(locale);
            if ( dtoTI != null )
            {
                return dtoTI.getAddress1();
            }
        }

        return null;
    }

    /**
     * デフォルト日付デフォルトロケールのTerminable内に記録されているaddress2を返します
     * @return address2 デフォルト日付デフォルトロケールで対応するaddress2
     */
    public String getAddress2()
    {
        return this.getAddress2(getDefaultDate(), getDefaultLocale());
    }

    /**
     * 引数date対応のデフォルトロケールのTerminable内に記録されているaddress2を返します
     * @param date 対応する日付
     * @return address2 デフォルト日付以外で対応するaddress2
     */
    public String getAddress2(Date date)
    {
        return this.getAddress2(date, getDefaultLocale());
    }

    /**
     * 引数locale対応のデフォルトTerminable内に記録されているaddress2を返します
     * @param locale 対応するロケール
     * @return address2 デフォルトロケール以外で対応するaddress2
     */
    public String getAddress2(Locale locale)
    {
        return this.getAddress2(getDefaultDate(), locale);
    }

    /**
     * 引数date、locale対応のTerminable内に記録されているaddress2を返します
     * @param date 対応する日付
     * @param locale　対応するロケール
     * @return address2 指定された日付、ロケールで対応するaddress2
     */
    public String getAddress2(Date date, Locale locale)
    {
        // Same date-then-locale resolution as address1. Null is returned when either the period or
        // the locale entry is missing.
        CompanyTerminable dtoT = getCompanyTerminable(date);
        if ( dtoT != null )
        {
            CompanyTerminableInternational dtoTI = dtoT.getCompanyTerminableInternational(locale);
            if ( dtoTI != null )
            {
                return dtoTI.getAddress2();
            }
        }

        return null;
    }
}
