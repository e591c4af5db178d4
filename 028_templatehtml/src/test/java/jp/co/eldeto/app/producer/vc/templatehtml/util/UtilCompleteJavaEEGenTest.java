package jp.co.eldeto.app.producer.vc.templatehtml.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jp.co.eldeto.app.producer.vc.templatehtml.codegen.model.ParamJavaEEBean;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilCompleteJavaEEGenTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void eachVariableGetsItsOwnExpression() throws Exception {
		File middle = tmp.newFile("sample.jsp");
		// Two different variables on one page; each must become its own expression.
		Files.write(middle.toPath(), ("<html><body>"
				+ "<span title=\"#(IM_JAVAEE_VARIABLE{vm.first}))\"></span>"
				+ "<span title=\"#(IM_JAVAEE_VARIABLE{vm.second}))\"></span>"
				+ "</body></html>").getBytes(StandardCharsets.UTF_8));
		ParamJavaEEBean bean = new ParamJavaEEBean();
		bean.setMiddleFilePath(new Path(middle.getPath()));
		bean.setTemplateHtmlFileCharset("UTF-8");
		bean.setHasViewModel(true);
		UtilCompleteJavaEEGen gen = new UtilCompleteJavaEEGen(bean, true);

		// The method is private and is called directly, so only the variable replacement runs.
		Method replace = UtilCompleteJavaEEGen.class.getDeclaredMethod("replaceImJavaEEVariable");
		replace.setAccessible(true);
		replace.invoke(gen);
		Field content = UtilCompleteJavaEEGen.class.getDeclaredField("templateHtmlContent");
		content.setAccessible(true);
		String jsp = (String) content.get(gen);

		// vm.first becomes viewModel.getFirst(): the property name is capitalised into a getter.
		assertTrue(jsp, jsp.contains("<%=(viewModel.getFirst())%>") && jsp.contains("<%=(viewModel.getSecond())%>"));
		// split with -1 gives the occurrence count plus one, so 2 means the viewModel declaration
		// appears exactly once.
		assertEquals(jsp, 2, jsp.split("ViewModel viewModel", -1).length);
	}
}
