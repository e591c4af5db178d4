package jp.co.eldeto.app.producer.ctr.fc.builders.validation;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.ctr.fc.helper.IProjectStoreHelper;
import jp.co.eldeto.app.producer.ctr.fc.utility.ResourceUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.junit.Test;

/**
 * The checks behind the function component validators (FCCommonValidator's CRUD check,
 * FCScriptValidator's JavaScript check) on a broken and on a good component. The markers go to
 * the component file; here the file is a stand-in that records them.
 */
public class FCValidationTest {

	/** Messages of the markers put on the component file. */
	private final List<String> markers = new ArrayList<String>();

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// This uses the same identity hashCode and equals as the other tests.
		return (T) Proxy.newProxyInstance(FCValidationTest.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
						: m.getName().equals("equals") ? p == a[0] : handler.invoke(p, m, a));
	}

	private IFile fcFile() {
		// Every createMarker call gets a fresh marker whose message is appended to markers in call
		// order.
		return proxy(IFile.class, (p, m, a) -> {
			if (m.getName().equals("createMarker")) {
				return proxy(IMarker.class, (mp, mm, ma) -> {
					if (mm.getName().equals("setAttribute") && IMarker.MESSAGE.equals(ma[0])) {
						markers.add((String) ma[1]);
					}
					return null;
				});
			}
			return null;
		});
	}

	private static Table table(String schema, String name) {
		Table table = FcFactory.eINSTANCE.createTable();
		table.setSchemaName(schema);
		table.setTableName(name);
		return table;
	}

	private static FunctionComponent fcWithTables(Table... tables) {
		FunctionComponent fc = FcFactory.eINSTANCE.createFunctionComponent();
		CRUDDescription crud = FcFactory.eINSTANCE.createCRUDDescription();
		crud.getTables().addAll(Arrays.asList(tables));
		fc.setCurdDescription(crud);
		return fc;
	}

	@Test
	public void crudTablesWithBadOrRepeatedNamesAreReported() throws Exception {
		// Rows count from 1. Row 2 has a hyphen, row 3 an empty name, and row 4 repeats row 1,
		// while row 1 itself is not reported.
		new CRUDValidation().validate(fcWithTables(table("app", "orders"), table(null, "order-lines"),
				table(null, ""), table("app", "orders")), fcFile());

		assertEquals(Arrays.asList("テーブル名は半角英数字とアンダーバー、ピリオド(1つのみ)で入力してください。 CRUD 2行目",
				"テーブル名を入力してください。CRUD 3行目", "テーブル名が重複しています。CRUD 4行目"), markers);

		markers.clear();
		// An underscore is allowed, and a missing schema name is not reported.
		new CRUDValidation().validate(fcWithTables(table("app", "orders"), table(null, "order_lines")), fcFile());
		assertEquals(new ArrayList<String>(), markers);
	}

	@Test
	public void aScriptFunctionMissingFromItsFileIsReported() throws Exception {
		// Only calc is a top-level function declaration: notThis sits in a comment, total is a
		// variable, and inner is nested.
		final String script = "/* function notThis() {} */\nvar total = 0;\nfunction calc(a) {\n  function inner() {}\n}\n";
		final IFile jsFile = proxy(IFile.class, (p, m, a) -> {
			switch (m.getName()) {
			case "exists": return true;
			// This must match the encoding used by getContents below.
			case "getCharset": return "UTF-8";
			// Each call returns a new stream, since validate runs four times and a shared stream
			// would be empty after the first read.
			case "getContents": return new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8));
			default: return null;
			}
		});
		final IContainer jsFolder = proxy(IContainer.class, (p, m, a) ->
				m.getName().equals("findMember") && "calc.js".equals(a[0]) ? jsFile : null);
		ResourceUtil.setProjectStoreHelper(proxy(IProjectStoreHelper.class, (p, m, a) ->
				m.getName().equals("getJavaScriptFolder") ? jsFolder : null));

		FunctionComponent fc = FcFactory.eINSTANCE.createFunctionComponent();
		fc.setJavascriptSrcPath("calc.js");
		for (String function : new String[] { "calc", "inner", "notThis", "total" }) {
			fc.setJavascriptFunctionName(function);
			new JSFileValidation().validate(fc, fcFile());
		}
		assertEquals(Arrays.asList("inner のfuntionが見つかりません", "notThis のfuntionが見つかりません",
				"total のfuntionが見つかりません"), markers);

		markers.clear();
		fc.setJavascriptSrcPath("missing.js");
		new JSFileValidation().validate(fc, fcFile());
		assertEquals(Arrays.asList("missing.js が見つかりません"), markers);
	}
}
