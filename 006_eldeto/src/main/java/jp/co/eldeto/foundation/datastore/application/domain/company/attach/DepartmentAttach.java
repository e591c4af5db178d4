/*
 * Holds a user's company and department codes together with a sorted map from Term periods to
 * DepartmentAttachTerminable records, so that period-dependent data such as the post code is
 * looked up by date. Records are added and removed per Term with put and remove, listed by
 * getTerms in the map's sort order, and found for a date by scanning the terms until one contains
 * it. getPostCode() without arguments uses defaultDate, which the no-argument constructor fixes at
 * the moment of construction, so callers wanting another reference date must pass one or call
 * setDefaultDate first.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company.attach;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * ユーザーの所属会社や所属部課を表すドメインオブジェクトです
 *
 */
public class DepartmentAttach implements Serializable
{
    private String userCode;
    private String companyCode;
    private String departmentCode;
    /**
     * A plain int, so it reads 0 until setSortKey is called.
     */
    private int sortKey;

    /**
     * Reference date for the no-argument lookups such as getPostCode(); if a caller sets it to
     * null, that null is handed to Term.containsDate unchanged.
     */
    private Date defaultDate = null;

    /**
     * Raw TreeMap with Term keys and DepartmentAttachTerminable values; its key ordering decides
     * both the order of getTerms and which entry wins in the date lookup, and keys the ordering
     * treats as equal share one slot.
     */
    private SortedMap terminables = new TreeMap();

    /**
     * デフォルトコンストラクタ
     */
    public DepartmentAttach()
    {
        super();

        // Captured once, so the date does not advance as the object ages and a long-lived instance
        // keeps answering for its creation time.
        this.setDefaultDate(Calendar.getInstance().getTime());
    }

    /**
     * 引数defaultDateを設定するコンストラクタ
     * @param defaultDate デフォルトの基準日
     */
    public DepartmentAttach(Date defaultDate)
    {
        super();

        this.setDefaultDate( defaultDate );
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
        // The array is sized from size() first and the loop then takes exactly that many keys, so
        // an empty map gives an empty array.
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
    public DepartmentAttachTerminable getDepartmentAttachTerminable(Term term)
    {
        try
        {
            // A missing key gives null from get; only IllegalArgumentException is also turned into
            // null, and any other exception from the lookup propagates to the caller.
            return (DepartmentAttachTerminable)terminables.get( term );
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
    public DepartmentAttachTerminable getDepartmentAttachTerminable(Date date)
    {
        // Linear scan in ascending key order where the first term whose containsDate is true wins,
        // so if two stored terms both contain the date, the one sorted earlier is returned and the
        // other is never reached.
        Iterator terminableKeys = this.terminables.keySet().iterator();
        while( terminableKeys.hasNext() )
        {
            Term term = (Term)terminableKeys.next();
            if( term.containsDate( date ) )
            {
                return (DepartmentAttachTerminable)terminables.get( term );
            }
        }

        // Reached when no term contains the date, including when the map is empty.
        return null;
    }

    /**
     * 引数のTermとTerminableのセットを格納します
     * @param term タームオブジェクト
     * @param data terminable
     */
    public void putDepartmentAttachTerminable(Term term, DepartmentAttachTerminable data)
    {
        // A record already stored under an equal Term is replaced, not kept alongside.
        this.terminables.put( term, data );
    }

    /**
     * 引数のTermに対応するTerminableを削除します
     * @param term タームオブジェクト
     */
    public void removeDepartmentAttachTerminable(Term term)
    {
        // Removing a Term that is not stored leaves the map unchanged.
        this.terminables.remove( term );
    }

    /**
     * ユーザコードを取得します。
     * @return ユーザコード
     */
    public String getUserCode()
    {
        return userCode;
    }

    /**
     * ユーザコードを設定します。
     * @param userCode ユーザコード
     */
    public void setUserCode(String userCode)
    {
        this.userCode = userCode;
    }

    /**
     * 会社コードを取得します。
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
     * 部課コードを取得します。
     * @return 部課コード
     */
    public String getDepartmentCode()
    {
        return departmentCode;
    }

    /**
     * 部課コードを設定します
     * @param departmentCode 部課コード
     */
    public void setDepartmentCode(String departmentCode)
    {
        this.departmentCode = departmentCode;
    }

    /**
     * ソートキーを取得します。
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
     * デフォルト日付のTerminable内に記録されているpostCodeを返します
     * @return postCode デフォルト日付で対応するpostCode
     */
    public String getPostCode()
    {
        return this.getPostCode(getDefaultDate());
    }

    /**
     * 引数date対応のTerminable内に記録されているpostCodeを返します
     * @param date 対応する日付
     * @return postCode 指定された日付で対応するpostCode
     */
    public String getPostCode(Date date)
    {
        // Null here means no stored term covers the date; the post code is then null, the same
        // result as a record that holds no post code.
        DepartmentAttachTerminable dtoT = getDepartmentAttachTerminable(date);
        if ( dtoT != null )
        {
            return dtoT.getPostCode();
        }

        return null;
    }
}
