package jp.co.eldeto.system.datastore.common.database.jdbc;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * UPDATE文構築の抽象クラス。
 */
public abstract class UpdateGenerator extends SQLGenerator {

    /**
     * 標準Accessorの処理
     * @param baseAccessor            標準Accessor
     * @return                        SQLGenerator自身
     * @throws AccessorException    作成に失敗した場合
     */
    abstract protected UpdateGenerator getBaseSQL(BaseAccessor baseAccessor) throws AccessorException;
    
    /**
     * 国際化Accessorの処理
     * @param internationalAccessor        国際化Accessor
     * @return                            SQLGenerator自身
     * @throws AccessorException        作成に失敗した場合
     */
    abstract protected UpdateGenerator getInternationalSQL(InternationalAccessor internationalAccessor) throws AccessorException;
    
    /**
     * 有効会社対応Accessorの処理
     * @param terminableAccessor    有効会社対応Accessor
     * @return                        SQLGenerator自身
     * @throws AccessorException    作成に失敗した場合
     */
    abstract protected UpdateGenerator getTerminableSQL(TerminableAccessor terminableAccessor) throws AccessorException;
    
    /**
     * 国際化有効会社対応Accessorの処理
     * @param terminableInternationalAccessor    国際化有効会社対応Accessor
     * @return                                    SQLGenerator自身
     * @throws AccessorException                作成に失敗した場合
     */
    abstract protected UpdateGenerator getTerminableInternationalSQL(TerminableInternationalAccessor terminableInternationalAccessor) throws AccessorException;
    
    /**
     * 標準追加定義Accessorの処理
     * @param baseAccessor          標準Accessor
     * @param eclipseCode           追加定義のエクリプスコード
     * @return                      SQLGenerator自身
     * @throws AccessorException    作成に失敗した場合
     */
    abstract protected UpdateGenerator getExtendedBaseSQL(BaseAccessor baseAccessor, String eclipseCode) throws AccessorException;
    
    /**
     * 国際化追加定義Accessorの処理
     * @param internationalAccessor 国際化Accessor
     * @param eclipseCode           追加定義のエクリプスコード
     * @return                      SQLGenerator自身
     * @throws AccessorException    作成に失敗した場合
     */
    abstract protected UpdateGenerator getExtendedInternationalSQL(InternationalAccessor internationalAccessor, String eclipseCode) throws AccessorException;
    
    /**
     * 有効会社対応追加定義Accessorの処理
     * @param terminableAccessor    有効会社対応Accessor
     * @param eclipseCode           追加定義のエクリプスコード
     * @return                      SQLGenerator自身
     * @throws AccessorException    作成に失敗した場合
     */
    abstract protected UpdateGenerator getExtendedTerminableSQL(TerminableAccessor terminableAccessor, String eclipseCode) throws AccessorException;
    
    /**
     * 国際化有効会社対応追加定義Accessorの処理
     * @param terminableInternationalAccessor   国際化有効会社対応Accessor
     * @param eclipseCode                       追加定義のエクリプスコード
     * @return                                  SQLGenerator自身
     * @throws AccessorException                作成に失敗した場合
     */
    abstract protected UpdateGenerator getExtendedTerminableInternationalSQL(TerminableInternationalAccessor terminableInternationalAccessor, String eclipseCode) throws AccessorException;
    
}
