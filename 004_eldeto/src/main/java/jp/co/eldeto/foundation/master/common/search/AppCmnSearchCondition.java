package jp.co.eldeto.foundation.master.common.search;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.database.Operator;
import jp.co.eldeto.foundation.database.SortDirection;

/**
 * A search condition on master tables: column comparisons joined by AND, and orders in a direction;
 * child conditions add their comparisons and orders after the own ones.
 */
public class AppCmnSearchCondition {

    /**
     * Each comparison holds one "?" placeholder, filled from parameters at the same index.
     */
    private final List<String> comparisons = new ArrayList<String>();

    private final List<Object> parameters = new ArrayList<Object>();

    private final List<String> orders = new ArrayList<String>();

    private final List<AppCmnSearchCondition> children = new ArrayList<AppCmnSearchCondition>();

    /**
     * Used only for this condition's own orders; each child writes its orders with its own
     * direction.
     */
    private SortDirection sortDirection = SortDirection.ASC;

    /** column = value */
    public void addCondition(String column, Object value) {
        addCondition(column, value, Operator.EQ);
    }

    /** column (operator) value */
    public void addCondition(String column, Object value, Operator operator) {
        // Column and operator symbol go into the SQL text as given; only the value is bound. The
        // text and the value are added together, so the lists stay the same length.
        comparisons.add(column + " " + operator.getSymbol() + " ?");
        parameters.add(value);
    }

    public void addCondition(AppCmnSearchCondition condition) {
        // The child is kept as given, so comparisons added to it later still show. Its comparisons
        // and parameters come after all of this condition's own.
        children.add(condition);
    }

    public void addOrder(String column) {
        orders.add(column);
    }

    public void setSortDirection(SortDirection sortDirection) {
        this.sortDirection = sortDirection;
    }

    /** " WHERE a = ? AND ..." (empty without comparisons), and with withOrder " ORDER BY a ASC, ..." */
    public String createWhereSection(boolean withOrder) {
        List<String> allComparisons = new ArrayList<String>();
        List<String> allOrders = new ArrayList<String>();
        collect(allComparisons, allOrders);
        StringBuilder section = new StringBuilder();
        for (String comparison : allComparisons) {
            // Example: comparisons "a = ?" and "b > ?" give " WHERE a = ? AND b > ?".
            section.append(section.length() == 0 ? " WHERE " : " AND ").append(comparison);
        }
        if (withOrder && !allOrders.isEmpty()) {
            section.append(" ORDER BY ").append(String.join(", ", allOrders));
        }
        return section.toString();
    }

    /** The values of the comparisons, in the order of createWhereSection's parameters. */
    public List<Object> getParameters() {
        // Walks the conditions like collect does: own values first, then each child's in order.
        // This keeps each value at the index of its placeholder.
        List<Object> all = new ArrayList<Object>(parameters);
        for (AppCmnSearchCondition child : children) {
            all.addAll(child.getParameters());
        }
        return all;
    }

    private void collect(List<String> allComparisons, List<String> allOrders) {
        allComparisons.addAll(comparisons);
        for (String order : orders) {
            allOrders.add(order + " " + sortDirection.name());
        }
        for (AppCmnSearchCondition child : children) {
            child.collect(allComparisons, allOrders);
        }
    }
}
