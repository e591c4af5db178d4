package jp.co.eldeto.app.producer.core.codegen.javaee.impl;

import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceController;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelSTComponent;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilForGaMenRenKeI;

public class MockupServiceControllerClassGen {
	protected static String nl;
	public static synchronized MockupServiceControllerClassGen create(
			String lineSeparator) {
		nl = lineSeparator;
		MockupServiceControllerClassGen result = new MockupServiceControllerClassGen();
		nl = null;
		return result;
	}

	public final String NL = nl == null ? (System.getProperties().getProperty(
			"line.separator")) : nl;
	protected final String TEXT_1 = "";
	protected final String TEXT_2 = "/**"
			+ NL
			+ " * <copyright>"
			+ NL
			+ " * </copyright>"
			+ NL
			+ " *"
			+ NL
			+ " * ";
	protected final String TEXT_3 = "Id";
	protected final String TEXT_4 = NL + " */" + NL + "package ";
	protected final String TEXT_5 = ";"
			+ NL
			+ ""
			+ NL
			+ "import jp.co.eldeto.framework.base.service.RequestException;"
			+ NL
			+ "import jp.co.eldeto.framework.base.service.ServiceControllerAdapter;"
			+ NL
			+ "import jp.co.eldeto.framework.base.service.ServiceResult;"
			+ NL
			+ "import jp.co.eldeto.framework.system.exception.ApplicationException;"
			+ NL
			+ "import jp.co.eldeto.framework.system.exception.SystemException;"
			+ NL
			+ "import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;"
			+ NL
			+ "import jp.co.eldeto.product.eb.javaee.extension.IViewModel;"
			+ NL
			+ "import jp.co.eldeto.product.eb.javaee.extension.TemplateHTMLDefaultTransition;"
			+ NL + "import java.util.*;";
	protected final String TEXT_6 = NL + "import ";
	protected final String TEXT_7 = ";";
	protected final String TEXT_8 = NL
			+ NL
			+ "/**"
			+ NL
			+ " * <!-- begin-user-doc -->"
			+ NL
			+ " * "
			+ NL
			+ " * <!-- end-user-doc -->"
			+ NL
			+ " * @generated eBulider"
			+ NL
			+ " */"
			+ NL + "public class ";
	protected final String TEXT_9 = "ServiceController extends ServiceControllerAdapter {"
			+ NL
			+ ""
			+ NL
			+ "	/**"
			+ NL
			+ "	 * <!-- begin-user-doc -->"
			+ NL
			+ "	 * <!-- end-user-doc -->"
			+ NL
			+ "	 */"
			+ NL
			+ "	public ";
	protected final String TEXT_10 = "ServiceController() {"
			+ NL
			+ "		super();"
			+ NL
			+ "	}"
			+ NL
			+ "	"
			+ NL
			+ "	/**"
			+ NL
			+ "	 * <!-- begin-user-doc -->"
			+ NL
			+ "	 * <!-- end-user-doc -->"
			+ NL
			+ "	 */"
			+ NL
			+ "	public void check() throws RequestException, SystemException {"
			+ NL
			+ "		// validate condition..."
			+ NL
			+ "	}"
			+ NL
			+ "    "
			+ NL
			+ "	/**"
			+ NL
			+ "	 * <!-- begin-user-doc -->"
			+ NL
			+ "	 * <!-- end-user-doc -->"
			+ NL
			+ "	 */"
			+ NL
			+ "	public ServiceResult service() throws SystemException, ApplicationException {"
			+ NL
			+ "	"
			+ NL
			+ "		if (!TemplateHTMLDefaultTransition.isIMEBRequestType(getRequest())) {"
			+ NL + "			return null;" + NL + "		}" + NL + "		" + NL
			+ "		";
	protected final String TEXT_11 = "ServiceResult serviceResult = new ";
	protected final String TEXT_12 = "ServiceResult();"
			+ NL
			+ "		String nextPage = getRequest().getParameter(\"im_mockup_next_page_key\");"
			+ NL + "		serviceResult.setNextPage(nextPage);";
	protected final String TEXT_13 = "	" + NL + "		";
	protected final String TEXT_14 = ";";
	protected final String TEXT_15 = "	" + NL + "		";
	protected final String TEXT_16 = "	" + NL + "		" + NL + "		";
	protected final String TEXT_17 = " ";
	protected final String TEXT_18 = " = this.convert();";
	protected final String TEXT_19 = NL
			+ "		String submitInfo = getRequest().getParameter(IViewModel.IM_EB_TRANSITION_KEY);"
			+ NL
			+ "		String submitInfoStack = getRequest().getParameter(IViewModel.IM_EB_TRANSITION_KEY_STACK);"
			+ NL + "		";
	protected final String TEXT_20 = NL + "		";
	protected final String TEXT_21 = "	" + NL;
	protected final String TEXT_22 = NL + "		";
	protected final String TEXT_23 = NL
			+ "		if (submitInfo != null && !submitInfo.equals(\"\")) {	"
			+ NL
			+ "			serviceResult.setViewComponentSubmitInfo(submitInfoStack + \",\" + submitInfo);"
			+ NL + "		} else {" + NL
			+ "			serviceResult.setViewComponentSubmitInfo(submitInfoStack);"
			+ NL + "		}";
	protected final String TEXT_24 = NL
			+ "		"
			+ NL
			+ "		// comment..."
			+ NL
			+ "		return serviceResult;"
			+ NL
			+ "	}"
			+ NL + "	";
	protected final String TEXT_25 = NL
			+ "	private String getSubmitCondition (String lisSubmitInfo,String submitinfoStack) {"
			+ NL
			+ "		String conditionSubmitinfo = \"\";"
			+ NL
			+ "		"
			+ NL
			+ "		String[] lisSubmitInfoStack = submitinfoStack.split(\",\");"
			+ NL
			+ "		"
			+ NL
			+ "		for (int i = lisSubmitInfoStack.length -1 ; i > 0; i--) {"
			+ NL
			+ "			if (lisSubmitInfo.indexOf(lisSubmitInfoStack[i]) != -1) {"
			+ NL + "				conditionSubmitinfo = lisSubmitInfoStack[i];"
			+ NL + "			}" + NL + "		}" + NL + "		" + NL
			+ "		return conditionSubmitinfo;" + NL + "	}" + NL + "	"
			+ NL
			+ "	private String getCurSubmitInfoStack(String lisSubmitInfo,String submitinfoStack) {"
			+ NL
			+ "		String curSubmitInfoStack = submitinfoStack;"
			+ NL
			+ "		"
			+ NL
			+ "		String[] lisSubmitInfoStack = submitinfoStack.split(\",\");"
			+ NL
			+ "		"
			+ NL
			+ "		for (int i = lisSubmitInfoStack.length -1 ; i > 0; i--) {"
			+ NL
			+ "			if (lisSubmitInfo.indexOf(lisSubmitInfoStack[i]) == -1) {"
			+ NL
			+ "				if (curSubmitInfoStack.indexOf(\",\") != -1) {"
			+ NL
			+ "					curSubmitInfoStack = curSubmitInfoStack.replace(\",\"+lisSubmitInfoStack[i], \"\");"
			+ NL + "				} else {" + NL
			+ "					curSubmitInfoStack = curSubmitInfoStack.replace(lisSubmitInfoStack[i], \"\");"
			+ NL + "				}" + NL + "			}    " + NL + "		}"
			+ NL + "		" + NL + "		return curSubmitInfoStack;" + NL
			+ "	}";
	protected final String TEXT_26 = "	" + NL + "	private ";
	protected final String TEXT_27 = " convert() {";
	protected final String TEXT_28 = NL + "		";
	protected final String TEXT_29 = NL + "	}";
	protected final String TEXT_30 = NL + "}";

	public String generate(Object argument) {
		final StringBuffer stringBuffer = new StringBuffer();
		List<Object> args = (List<Object>) argument;
		ParmBeanService serviceParm = (ParmBeanService) args.get(0);
		ParmBeanServiceController serviceControllerParm = serviceParm
				.getServiceControllerParm();
		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();

		int submitElementType = serviceControllerParm.getSubmitElementType();
		int controllerCount = serviceControllerParm.getControllerCount();
		int endCount = serviceControllerParm.getEndCount();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
		stringBuffer.append("$");
		stringBuffer.append(TEXT_3);
		stringBuffer.append("$");
		stringBuffer.append(TEXT_4);
		stringBuffer.append(serviceParm.getServicePackagePath());
		stringBuffer.append(TEXT_5);

		// import Models Class Path
		if (serviceControllerParm.getLisImportPath() != null
				&& serviceControllerParm.getLisImportPath().size() > 0) {
			List<String> filterImportPath = UtilGenJavaEE
					.filterXsdImportPath(
							serviceControllerParm.getLisImportPath());
			for (String importPath : filterImportPath) {

				stringBuffer.append(TEXT_6);
				stringBuffer.append(importPath);
				stringBuffer.append(";");

			}
		}
		stringBuffer.append(TEXT_8);
		stringBuffer.append(serviceParm.getPrefixName());
		stringBuffer.append(TEXT_9);
		stringBuffer.append(serviceParm.getPrefixName());
		stringBuffer.append(TEXT_10);

		stringBuffer.append(serviceParm.getPrefixName());
		stringBuffer.append(TEXT_11);
		stringBuffer.append(serviceParm.getPrefixName());
		stringBuffer.append(TEXT_12);

		// data from request to model.
		if (submitElementType == 2) {
			List<String> submitContents = null;
			if (submitElementType == 1) {
				submitContents = UtilForGaMenRenKeI
						.generateMenuSubmitContentForServiceController(serviceParm
								.getOutputModelsOfSubmitRequest());
			} else if (submitElementType == 2) {
				submitContents = UtilForGaMenRenKeI
						.generateRequestSubmitContentForServiceController(serviceParm
								.getOutputModelsOfSubmitRequest());
			}

			if (submitContents != null && submitContents.size() > 0) {
				for (String content : submitContents) {

					stringBuffer.append(TEXT_13);
					stringBuffer.append(content);
					stringBuffer.append(";");
				}
			}
		}
		stringBuffer.append(TEXT_15);

		// from field and Validate Process.

		String fromXSDType = "";
		String formVarName = "";
		String isMappingExist = "";
		ModelSTComponent directTargetComponent = serviceControllerParm
				.getDirectTargetComponent();
		String[] value = utilGenJavaEE
				.getSrcVCSxdTypeAndVar(directTargetComponent);
		fromXSDType = value[0];
		formVarName = value[1];
		isMappingExist = value[2];

		if (submitElementType == 0) {
			if (isMappingExist.equals("true")) {

				stringBuffer.append(TEXT_16);
				stringBuffer.append(fromXSDType);
				stringBuffer.append(TEXT_17);
				stringBuffer.append(formVarName);
				stringBuffer.append(TEXT_18);
			}

			// Submit Info Content......

			stringBuffer.append(TEXT_19);
		}

		// 画面遷移部分

		if (submitElementType == 1
				&& controllerCount == 1 && endCount == 1) {
			utilGenJavaEE.getServiceControllerContentForSMS(
					directTargetComponent,
					serviceParm.getServicePackagePath());

			stringBuffer.append(TEXT_21);

		} else {

			utilGenJavaEE.getServiceControllerSubmitMappingContent(
					directTargetComponent, serviceParm.getServicePackagePath(),
					submitElementType, controllerCount);
		}

		if (submitElementType == 0) {

			stringBuffer.append(TEXT_23);
		}

		stringBuffer.append(TEXT_24);

		if (submitElementType == 0
				&& serviceParm.isExistStEndElement()) {

			stringBuffer.append(TEXT_25);

		}

		if (submitElementType == 0
				&& isMappingExist.equals("true") && fromXSDType != null
				&& !fromXSDType.equalsIgnoreCase("null")) {

			stringBuffer.append(TEXT_26);
			stringBuffer.append(fromXSDType);
			stringBuffer.append(TEXT_27);

			String convertContent = utilGenJavaEE
					.getServiceControllerConvertContent(serviceParm,
							fromXSDType);
			stringBuffer.append(TEXT_28);
			stringBuffer.append(convertContent);
			stringBuffer.append(TEXT_29);
		}

		stringBuffer.append(TEXT_30);
		return stringBuffer.toString();
	}
}
