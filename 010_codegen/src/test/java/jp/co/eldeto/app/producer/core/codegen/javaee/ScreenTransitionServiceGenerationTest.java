package jp.co.eldeto.app.producer.core.codegen.javaee;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.impl.ServiceControllerClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateTemplateHtmlServiceControllerMappingCode;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFM;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentIFMSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponentVC;

import org.junit.Test;

/**
 * A screen transition from a view's form straight to the next view, with one mapping on its edge,
 * becomes the service controller source: next page, route path and the mapping line.
 */
public class ScreenTransitionServiceGenerationTest {

	@Test
	public void viewToViewTransitionBecomesServiceControllerSource() throws Exception {
		ModelSTComponentIFM edge = new ModelSTComponentIFM();
		edge.setCurRoutePath("sales.Login#loginForm");
		edge.setExistMapping(true);
		ModelSTComponentIFMSubMappingInfo subMapping = new ModelSTComponentIFMSubMappingInfo();
		subMapping.setSubmitRoutePath("sales.Login#loginForm");
		subMapping.setLisMappingInfo(new ArrayList<ModelMappingInfo>(Arrays.asList(mapping("loginForm", "form.userId", "menuModel.userId"))));
		edge.setLisSubMappingInfo(new ArrayList<ModelSTComponentIFMSubMappingInfo>(Arrays.asList(subMapping)));

		ModelSTComponentVC nextView = new ModelSTComponentVC();
		nextView.setProducerId("prj");
		nextView.setVcComponentId("sales.Menu");
		nextView.setPageKey("sales_menu_page");
		nextView.setInputSTComponentIFM(edge);

		ParmBeanService service = new ParmBeanService();
		service.setPrefixName("Login");
		service.setServicePackagePath("prj.sales.service");
		service.getServiceControllerParm().setSubmitElementType(0);
		service.getServiceControllerParm().setDirectTargetComponent(nextView);

		List<Object> args = new ArrayList<Object>();
		args.add(service);
		String source = new ServiceControllerClassGen().generate(args);

		assertTrue(source, source.contains("package prj.sales.service;"));
		assertTrue(source, source.contains("public class LoginServiceController"));
		assertTrue(source, source.contains("serviceResult.setNextPage(\"sales_menu_page\");"));
		assertTrue(source, source.contains("serviceResult.setCurrentRoutePath(\"sales.Login#loginForm\");"));
		assertTrue(source, source.contains("serviceResult.getLoginForm().setUserId(loginForm.getUserId());"));
	}

	@Test
	public void dottedFormVariableKeepsTheTargetPathOfAViewToViewMapping() {
		List<ModelMappingInfo> mappings = new ArrayList<ModelMappingInfo>(Arrays.asList(mapping("login.form", "form.userId", "menuModel.userId")));
		String source = new GenerateTemplateHtmlServiceControllerMappingCode(mappings, "0", null, "").generateSourceForSimpleMapping(mappings);

		assertTrue(source, source.contains("serviceResult.getLogin().getForm().setUserId(login.getForm().getUserId());"));
	}

	private static ModelMappingInfo mapping(String formVar, String source, String target) {
		ModelMappingInfo mapping = new ModelMappingInfo();
		ModelSubMappingInfo from = new ModelSubMappingInfo();
		from.setSrcSelectVarOfXsd(formVar);
		from.setVarWithPath(source);
		from.setVarAttributeType("String");
		ModelSubMappingInfo to = new ModelSubMappingInfo();
		to.setVarWithPath(target);
		to.setVarAttributeType("String");
		mapping.setSourceInfo(from);
		mapping.setTargetInfo(to);
		return mapping;
	}
}
