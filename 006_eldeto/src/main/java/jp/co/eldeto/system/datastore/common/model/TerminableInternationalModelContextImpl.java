/*
 * A holder for the two inputs a TerminableInternationalModel reads during init: its accessor and
 * its extended model map. ModelBuilder fills both before calling init. Both fields start as null,
 * and the setters store values without checks.
 */
package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelContext;

/**
 * TerminableInternationalModelコンテキスト
 */
public class TerminableInternationalModelContextImpl
    implements TerminableInternationalModelContext {

    /** TerminableInternationalAccessor */
    private TerminableInternationalAccessor accessor = null;
    /** ExtendedTerminableInternationalModelMap */
    private ExtendedTerminableInternationalModelMap extendedMap = null;

    /**
     * コンストラクタ
     */
    public TerminableInternationalModelContextImpl() {
        super();
    }

    /**
     * TerminableInternationalAccessor設定
     * @param accessor TerminableInternationalAccessor
     */
    @Override
    public void setTerminableInternationalAccessor(TerminableInternationalAccessor accessor) {
        // Stores the reference as given; a null stays null.
        this.accessor = accessor;
    }

    /**
     * TerminableInternationalAccessor取得
     * @return TerminableInternationalAccessor
     */
    @Override
    public TerminableInternationalAccessor getTerminableInternationalAccessor() {
        return this.accessor;
    }

    /**
     * ExtendedTerminableInternationalModelMap設定
     * @param map ExtendedTerminableInternationalModelMap
     */
    @Override
    public void setExtendedTerminableInternationalModelMap(ExtendedTerminableInternationalModelMap map) {
        // Stores the map as given; the getter returns the same reference.
        this.extendedMap = map;
    }

    /**
     * ExtendedTerminableInternationalModelMap取得
     * @return ExtendedTerminableInternationalModelMap
     */
    @Override
    public ExtendedTerminableInternationalModelMap getExtendedTerminableInternationalModelMap() {
        return this.extendedMap;
    }
}
