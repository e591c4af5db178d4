package jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.impl;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.SystemDataSourceDaoTemplateHelperBean;

import org.junit.Test;

/**
 * The system data source DAO implementation: the SQL of a component without inputs is put in
 * its SQL map under key "0", and the generated method looks it up with that same key.
 */
public class SystemDAOGenTest {

	@Test
	public void anInsertWithoutInputsLooksUpItsSqlUnderTheKeyItIsStoredUnder() {
		// The same component as the login group test, so both generators are checked on one input.
		final DAOComponent insert = LoginGroupDAOGenTest.insertWithoutInputs();
		// Marks the component for the system DB implementation.
		insert.setGenSystemDBDAOImpl(true);
		SystemDataSourceDaoTemplateHelperBean bean = new SystemDataSourceDaoTemplateHelperBean() {
			public String getPakcageName() { return "sample.item"; }
			public Set<String> getImportClassNames() { return new LinkedHashSet<String>(); }
			public String getInterfaceSimpleName() { return "ItemDAO"; }
			public List<DAOComponent> getDAOComponents() { return Arrays.asList(insert); }
		};
		// The name of the system DAO for the generator.
		bean.setSystemDaoName("sample.item.ItemSystemDBDAO");

		String source = SystemDAOGen.create("\n").generate(Arrays.<Object>asList(bean));

		// Key "0" in both the put and the lookup; if they differ, Map.get returns null at run
		// time.
		assertTrue(source, source.contains("insertItemSqlMap.put(\"0\" , \"INSERT INTO ITEM (CODE) VALUES ('A')\");"));
		assertTrue(source, source.contains("key.append(\"0\");\n\t\t\tString sql = insertItemSqlMap.get(key.toString());"));
	}
}
