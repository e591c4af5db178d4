package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Creation order of tables linked by foreign keys: ORDERS refers to CUSTOMER, ITEM to ORDERS,
 * DETAIL to ITEM, and apart from them CATEGORY to SHOP, PRODUCT to CATEGORY.
 */
public class TableDependencyComparatorTest {

	private static void refer(Table child, Table parent) {
		new ForeignKey(child.getName() + "_" + parent.getName()).connect(child, parent.getPrimaryKey());
	}

	@Test
	public void ancestorPrecedesDescendantPastUnrelatedTable() {
		Table customer = new Table("CUSTOMER");
		Table orders = new Table("ORDERS");
		Table item = new Table("ITEM");
		Table detail = new Table("DETAIL");
		Table shop = new Table("SHOP");
		Table category = new Table("CATEGORY");
		Table product = new Table("PRODUCT");
		refer(orders, customer);
		refer(item, orders);
		refer(detail, item);
		refer(category, shop);
		refer(product, category);

		// CATEGORY, between ITEM and its ancestor ORDERS, is related to neither
		List<Table> tables = new ArrayList<Table>(Arrays.asList(item, category, orders));
		Collections.sort(tables, new TableDependencyComparator());

		assertTrue(tables.toString(), tables.indexOf(orders) < tables.indexOf(item));
	}
}
