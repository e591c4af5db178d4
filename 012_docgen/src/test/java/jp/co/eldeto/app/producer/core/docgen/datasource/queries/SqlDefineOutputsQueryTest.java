package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.component.ddf.cache.DomainDefCacheManager;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.internal.runtime.DataArea;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.internal.runtime.MetaDataKeeper;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

/**
 * The output rows of a completed DAO. Outside OSGi the test gives the core plug-in a state location (the
 * domain cache's folder) and the producer a domain cache holding no domain of the DAO's columns.
 */
public class SqlDefineOutputsQueryTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void retrievedColumnHoldsTheColumnsSql() throws Exception {
		set(InternalPlatform.class, InternalPlatform.getDefault(), "initialized", true);
		set(DataArea.class, MetaDataKeeper.getMetaArea(), "location", new Path(tmp.getRoot().getPath()));
		set(DataArea.class, MetaDataKeeper.getMetaArea(), "initialized", true);
		Activator core = new Activator();
		set(Plugin.class, core, "bundle", proxy(Bundle.class, Activator.PLUGIN_ID));
		set(Activator.class, null, "plugin", core);
		DomainDefCacheManager.addCacheFromDm2("p1", Collections.singletonList(proxy(IDomain.class, "other")), false);

		DAOComponent dao = DaoFactory.eINSTANCE.createDAOComponent();
		dao.setProducerId("p1");
		dao.setState(DAOComponentState.COMPLETE);
		OutputColumn output = DaoFactory.eINSTANCE.createOutputColumn();
		output.setColumnValiableName("total");
		output.setColumnName("TOTAL");
		output.setSql("SUM(PRICE)");
		dao.getOutputColumns().add(output);
		Map<String, Object> context = new HashMap<String, Object>();
		context.put(AbstractSqlDefineQuery.DAO_COMPONENT, dao);
		SqlDefineOutputsQuery query = new SqlDefineOutputsQuery();
		query.setAppContext(context);

		IResultSet resultSet = query.executeQuery();

		assertTrue(resultSet.next());
		assertEquals("SUM(PRICE)", resultSet.getString("取得カラム"));
	}

	/** An object whose methods answer the given string, or null where they return something else. */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, String answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) ->
				method.getReturnType() == String.class ? answer
						: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
