package jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.impl;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.ctr.dao.codegen.javaee.DAOInterfaceTemplateHelperBean;

import org.junit.Test;

/**
 * The Java interface that the DAO builder writes for a folder of DAO components: a small model in
 * (one folder, a CREATE and a DELETE component), the interface source out.
 */
public class DAOInterfaceGenTest {

	/** The folder's components as parse() would have selected them from the workspace. */
	static class FolderBean extends DAOInterfaceTemplateHelperBean {
		/**
		 * Each test fills this list; getDAOComponents returns it as it is.
		 */
		final List<DAOComponent> components = new ArrayList<DAOComponent>();

		/**
		 * The spelling must match the method it overrides; another spelling would add a new method
		 * and leave the package unset.
		 */
		public String getPakcageName() {
			return "sample.data";
		}

		public String getInterfaceSimpleName() {
			return "OrderDAO";
		}

		public Set<String> getImportClassNames() {
			return new LinkedHashSet<String>(Arrays.asList("java.util.List"));
		}

		public List<DAOComponent> getDAOComponents() {
			return components;
		}
	}

	static DAOComponent dao(String id, String name, CrudType crud) {
		DAOComponent component = DaoFactory.eINSTANCE.createDAOComponent();
		component.setId(id);
		component.setName(name);
		component.setCrudType(crud);
		return component;
	}

	@Test
	public void aFolderOfDaoComponentsBecomesOneInterfaceWithAMethodPerComponent() {
		FolderBean bean = new FolderBean();
		bean.components.add(dao("order.insertOrder", "注文登録", CrudType.CREATE));
		bean.components.add(dao("order.deleteOrders", "注文削除", CrudType.DELETE));

		// "\n" is the line separator, which the multi-line checks below depend on; the bean is the
		// only argument.
		String source = DAOInterfaceGen.create("\n").generate(Arrays.<Object>asList(bean));

		assertTrue(source, source.contains("package sample.data;"));
		assertTrue(source, source.contains("import java.util.List;"));
		assertTrue(source, source.contains("public interface OrderDAO"));
		assertTrue(source, source.contains("\t * 注文登録。<br/>"));
		// The @return text follows the CRUD type: CREATE gives 登録された件数 and DELETE 削除された件数.
		assertTrue(source, source.contains("\t * @return 登録された件数\n"));
		// With no Java method name set, the method takes the id's last segment: order.insertOrder
		// gives insertOrder().
		assertTrue(source, source.contains("\tpublic int insertOrder()\n\t\tthrows SystemException;"));
		assertTrue(source, source.contains("\t * @return 削除された件数\n"));
		assertTrue(source, source.contains("\tpublic int deleteOrders()\n\t\tthrows SystemException;"));
		// The output must end with the interface's closing brace, after all methods.
		assertTrue(source, source.trim().endsWith("}"));
	}
}
