package jp.co.eldeto.foundation.workflow.application.general.condition;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.application.model.column.IColumn;

/**
 * Sort order and paging of an authorised-user list (no filter conditions).
 */
public class SortConditionForAuthUser<E extends Enum<E> & IColumn> {
    // HANDWRITTEN

    private final List<SortCondition> orders = new ArrayList<>();

    /**
     * Offset and count both start at 0 and take any int, with no bound or sign check.
     */
    private int offset = 0;

    private int count = 0;

    public void addOrder(E column, boolean isASC) {
        SortOrderType so = isASC ? SortOrderType.ASC : SortOrderType.DESC;
        // The key is the constant's toString lower-cased, e.g. one printing APPLY_DATE gives
        // apply_date; the third argument is always false here.
        SortCondition cond = new SortCondition(column.toString().toLowerCase(), column.getColumnType(), false, so);
        // Orders stay in the order added, and the same column added twice appears twice.
        this.orders.add(cond);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<SortCondition> getOrders() {
        return this.orders;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
