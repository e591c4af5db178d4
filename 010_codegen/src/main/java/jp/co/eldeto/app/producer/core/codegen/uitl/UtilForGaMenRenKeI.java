/*
 * Collects the parameters of a menu or request element in a screen-transition component and
 * generates Java statements that read them from the HTTP request. getMenuOrRequestParms finds the
 * matching elements and converts each parameter to a ModelInterfaceInfo. The two static generators
 * turn such a list into source lines, each headed by a comment from CreateJavaEEComment.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.CreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.comment.ICreateJavaEEComment;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.st.MenuElement;
import jp.co.eldeto.app.producer.core.model.st.Parameter;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;

import org.eclipse.emf.common.util.EList;

/**
 * メニューとリクエストの変数を取得
 */
public class UtilForGaMenRenKeI extends CreateJavaEEComment
{

	/**
	 * elementType 1 looks at menu elements by menu id and 2 at request elements by request id; any
	 * other value gives an empty list. The component looked up for stComponentId must be a
	 * ScreenTransitionComponent. If several elements share the id, the parameters of all of them
	 * are added in element order.
	 */
	public List<ModelInterfaceInfo> getMenuOrRequestParms(String producerId,String stComponentId, String elementId, int elementType) {
		List<ModelInterfaceInfo> outputInterface = new ArrayList<ModelInterfaceInfo>();
		ScreenTransitionComponent stComponent = (ScreenTransitionComponent) ComponentManager.getComponent(producerId, "st", stComponentId);
		EList<ScreenTransitionElement> stElements = stComponent.getElements();
		MenuElement menuElement = null;
		RequestElement requestElement = null;
		ModelInterfaceInfo outputModel = null;
		for(ScreenTransitionElement stElement : stElements)
		{
			if (elementType == 1 && (stElement instanceof MenuElement))
			{
				menuElement = (MenuElement) stElement;
				EList<Parameter> menuParams = menuElement.getMenuParameters();
				if (menuElement.getMenuId() != null && menuElement.getMenuId().equals(elementId))
				{
					for (Parameter menuParm : menuParams)
					{
						// Parameters for which getInterfaceInfo returns null are left out. Menu
						// parameters also carry their configured value, but request parameters do
						// not.
						outputModel = UtilCodeGen.getInterfaceInfo(menuParm, "javaee",null);
						if(outputModel != null)
						{
							outputModel.setVarValue(menuParm.getValue());
							outputInterface.add(outputModel);
						}
					}
				}
			}
			else if (elementType == 2 && (stElement instanceof RequestElement))
			{
				requestElement = (RequestElement) stElement;
				EList<Interface> requestParams = requestElement.getParameters();
				if(requestElement.getRequestId() != null && requestElement.getRequestId().equals(elementId))
				{
					for (Interface requestParm : requestParams)
					{
						outputModel = UtilCodeGen.getInterfaceInfo(requestParm, "javaee",null);
						if(outputModel != null)
						{
							outputInterface.add(outputModel);
						}
					}
				}
			}
		}
		return outputInterface;
	}

	public static List<String> generateMenuSubmitContentForServiceController(List<ModelInterfaceInfo> outputInterface)
	{
		List<String> content = new ArrayList<String>();
		// A null or empty list gives an empty result with no comment line. Otherwise the first
		// entry is the comment text, and each following entry is a statement without a trailing
		// semicolon.
		if(outputInterface != null && outputInterface.size() > 0)
		{
			ICreateJavaEEComment comment = new CreateJavaEEComment();
			content.add(comment.createSTCommentForMenuElement());

			for (ModelInterfaceInfo output : outputInterface)
			{
				// For variable "code" at element index 2 this gives: String menu_code_2 =
				// getRequest().getParameter("code"). The index keeps names distinct when two
				// elements use the same parameter name.
				content.add("String menu_" + output.getVarName() + "_" + output.getElementIdx() + " = getRequest().getParameter(\"" + output.getVarName() +  "\")");
			}
		}

		return content;
	}

	public static List<String> generateRequestSubmitContentForServiceController(List<ModelInterfaceInfo> outputInterface)
	{
		List<String> content = new ArrayList<String>();
		if(outputInterface != null && outputInterface.size() > 0)
		{
			ICreateJavaEEComment comment = new CreateJavaEEComment();
			content.add(comment.createSTCommentForRequestElement());

			for(ModelInterfaceInfo output : outputInterface)
			{
				// List parameters use getParameterValues; the generated code yields an empty
				// list if the parameter is absent and that call returns null.
				if(output.isList())
				{
					content.add("List<String> request_" + output.getVarName() + "_" + output.getElementIdx() + " = getRequest().getParameterValues(\"" + output.getVarName() + "\") == null ? new java.util.ArrayList<String>() : java.util.Arrays.asList(getRequest().getParameterValues(\"" + output.getVarName() +  "\"))");
				}
				else
				{
					// Same naming as the menu form but with a request_ prefix, for example
					// request_code_2.
					content.add("String request_" + output.getVarName() + "_" + output.getElementIdx() + " = getRequest().getParameter(\"" + output.getVarName() +  "\")");
				}
			}
		}

		return content;
	}
}
