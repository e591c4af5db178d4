package jp.co.eldeto.app.producer.ctr.fc.codegen;

import static org.junit.Assert.assertTrue;

import jp.co.eldeto.app.producer.ctr.fc.utility.JavaModelUtil;

import org.junit.Test;

/**
 * The Java model class that the XSD-to-Java builder writes for a schema model: the class
 * information as the builder fills it (package, class comment, parent class, one field per
 * property) in, the class source out.
 */
public class XsdToJavaModelClassGenTest {

	@Test
	public void aSchemaModelBecomesABeanWithFieldsAndAccessors() {
		JavaModelClassInfo classInfo = new JavaModelClassInfo("Order", "sample.model");
		classInfo.setComments(JavaModelUtil.createCommonts("注文", "注文の明細", true));
		// The full name is for the import line, and the parent class below is given by its simple
		// name.
		classInfo.addImportClasses("sample.base.Entity");
		classInfo.addImportedClassNames("Entity");
		classInfo.setExtensionClass("Entity");

		VariableInfoModel amount = new VariableInfoModel("amount");
		amount.setLogicalName("金額");
		amount.setVariableType("int");
		// The default value goes right after the field name, so it carries its own " = " and
		// semicolon: "int amount" + " = 0;".
		amount.setDefaultValue(" = 0;");
		amount.setVariableCommont(JavaModelUtil.createCommonts("金額", null, false));
		amount.setGetterMethodCommont("金額を取得します。");
		amount.setSetterMethodCommont("金額を設定します。");
		classInfo.addVariable(amount);

		String source = new XsdToJavaModelClassGen().generate(classInfo);

		assertTrue(source, source.contains("package sample.model;"));
		assertTrue(source, source.contains("import sample.base.Entity;"));
		assertTrue(source, source.contains(" * 注文\n * 注文の明細\n */"));
		assertTrue(source, source.contains("public class Order extends Entity "));
		assertTrue(source, source.contains("int amount = 0;"));
		assertTrue(source, source.contains("public void setAmount(int amount)"));
		assertTrue(source, source.contains("this.amount = amount;"));
		assertTrue(source, source.contains("public int getAmount()"));
		// Either getter body is accepted.
		assertTrue(source, source.contains("return amount;") || source.contains("return this.amount;"));
	}
}
