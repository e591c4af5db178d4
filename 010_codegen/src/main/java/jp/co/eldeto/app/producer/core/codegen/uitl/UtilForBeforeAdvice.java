/*
 * Turns the before-advice settings of a business-process controller component into model beans,
 * writes them into a DOM, and emits Java statements that run them. getBeforeAdviceOperation asks
 * BeforeAdviceUtil for the advice objects in use and turns each one into a bean with
 * getFunctionInfo. The same beans, read back through ModelCTR, become operation elements under a
 * before-advice element. generatorBeforeAdviceContent writes one call line per bean. Each stage
 * casts the beans to ModelCTRFunctionComponentBean, so every bean in the list must be of that
 * type.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTR;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFunctionComponentBean;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.util.BeforeAdviceObject;
import jp.co.eldeto.app.producer.core.util.BeforeAdviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UtilForBeforeAdvice
{

	/**
	 * ComponentからBeforeAdviceの設定を取得する
	 * @param ctrComponent BizProcessControllerComponent
	 * @return List
	 */
	public static List<ModelCTRComponentBean> getBeforeAdviceOperation(BizProcessControllerComponent ctrComponent)
	{
		// Stays null when BeforeAdviceUtil returns null. If an exception is thrown inside the
		// loop, it is printed and the beans built so far are returned.
		List<ModelCTRComponentBean> listBeforeAdviceOperation = null;
		List<BeforeAdviceObject> listBeforeAdviceObject = null;
		try
		{
			//正常のname、producerからBeforeAdviceの設定を取得
			listBeforeAdviceObject = BeforeAdviceUtil.
				getUsedBeforeAdviceList(ctrComponent.getFileExtension(),
					                       ctrComponent.getProducerId(),
					                       ctrComponent.getUsedBeforeAdvices());

			if (listBeforeAdviceObject != null)
			{
				//Modelにセットし、出力する
				listBeforeAdviceOperation = new ArrayList<ModelCTRComponentBean>();
				for(BeforeAdviceObject beforeAviceObject : listBeforeAdviceObject)
				{
					listBeforeAdviceOperation.add(getFunctionInfo(beforeAviceObject));
				}
			}
		}
		catch(Exception e)
		{
			System.out.println("Codegen find error!!! when used class:[UtilForBeforeAdvice]");
			e.printStackTrace();
		}

		return listBeforeAdviceOperation;
	}

	private static ModelCTRComponentBean getFunctionInfo(BeforeAdviceObject beforeAviceObject)
	{
		// A bean is always returned. Its id, producer id and output stay unset when the advice
		// object has no function component.
		ModelCTRFunctionComponentBean functionComponentBean = new ModelCTRFunctionComponentBean();
		FunctionComponent fcComponent = null;

		if (beforeAviceObject.getFcComponent() != null)
		{
			if (beforeAviceObject.getFcComponent() != null)
			{
				// The function component's getComponent result must be a FunctionComponent, or the
				// cast fails.
				fcComponent = (FunctionComponent)beforeAviceObject.getFcComponent().getComponent();
				functionComponentBean.setId(fcComponent.getId());
				functionComponentBean.setProducerId(fcComponent.getProducerId());

				// Stays an empty interface info when the component has no outputs. Only the first
				// output is converted.
				ModelInterfaceInfo output = new ModelInterfaceInfo();

				//out
				if(fcComponent.getOutputs() != null && !fcComponent.getOutputs().isEmpty())
				{
					Interface outputInterface = fcComponent.getOutputs().get(0);
					if(outputInterface != null)
					{
						output = UtilCodeGen.getInterfaceInfo(outputInterface, "javaee", null);
					}
				}

				//outputのvarNameをbeforeAviceObjectの変数で埋め込む
				output.setVarName(beforeAviceObject.getVarName() == null ? "" : beforeAviceObject.getVarName());
				functionComponentBean.setOutput(output);
			}
		}
		return functionComponentBean;
	}

	public static void createBeforeAdviceNode(Node EventFrameNode, Document doc, ModelCTR mCtr)
	{
		// The before-advice element is appended even when there are no operations, so the DOM
		// always has it, possibly empty.
		Element beforeAdviceNode = doc.createElement("before-advice");
		EventFrameNode.appendChild(beforeAdviceNode);

		// create Operation Node
		List<ModelCTRComponentBean> listBeforeAdviceOperation = mCtr.getListBeforeAdvicesOperation();
		if ( listBeforeAdviceOperation == null || listBeforeAdviceOperation.size() <= 0)
		{
			return;
		}
		for (ModelCTRComponentBean component : listBeforeAdviceOperation)
		{
			createOperationNode(beforeAdviceNode, doc, component);
		}
	}

	private static void createOperationNode(Node parentNode, Document doc, ModelCTRComponentBean componentBean)
	{
		// A null bean adds no element. Any other bean must be a ModelCTRFunctionComponentBean.
		if (componentBean == null ) return;
		ModelCTRFunctionComponentBean functionBean = (ModelCTRFunctionComponentBean) componentBean;
		Element operationNode = doc.createElement("operation");
		parentNode.appendChild(operationNode);

		operationNode.setAttribute("fc-component-id", functionBean.getId());
		operationNode.setAttribute("producer-id", functionBean.getProducerId());

		if(functionBean.getOutput() != null)
		{
			operationNode.setAttribute("output-var-name", functionBean.getOutput().getVarName());
			operationNode.setAttribute("output-is-list", String.valueOf(functionBean.getOutput().isList()));
			operationNode.setAttribute("output-var-Type", functionBean.getOutput().getVarType());
			operationNode.setAttribute("output-interface-type", String.valueOf(functionBean.getOutput().getInterfaceType()));
			operationNode.setAttribute("output-var-Type-isNillable", String.valueOf( functionBean.getOutput().isNillable()));
		}
		else
		{
			// Defaults used when a bean has no output: an empty name and type, not a list, not
			// nillable, and interface type "1".
			operationNode.setAttribute("output-var-name", "");
			operationNode.setAttribute("output-is-list", "false");
			operationNode.setAttribute("output-var-Type", "");
			operationNode.setAttribute("output-interface-type", "1");
			operationNode.setAttribute("output-var-Type-isNillable", "false");
		}
	}

	public static String generatorBeforeAdviceContent(List<ModelCTRComponentBean> listBeforeAdviceOperation)
	{
		String content = "";
		try
		{
			// BeforeAdviceのoperationが存在する場合
			if (listBeforeAdviceOperation != null && listBeforeAdviceOperation.size() > 0)
			{
				content += "// BeforeAdvice処理を開始\n";
				ModelCTRFunctionComponentBean functionBean = null;
				//operationを1つずつ処理する
				String operationLine = null;
				String javaSrcPath;
				for (ModelCTRComponentBean bAOperation : listBeforeAdviceOperation)
				{
					functionBean = (ModelCTRFunctionComponentBean)bAOperation;
					content += "// opreation:[" +functionBean.getJavaMethodName() + "]\n";
					operationLine = "";
					ModelInterfaceInfo output = functionBean.getOutput();
					javaSrcPath = functionBean.getJavaSrcPath() == null ? "" : functionBean.getJavaSrcPath();

					// With variable name "user", Java source path "a.B" and method "load", the
					// line is: user_ = (new a.B(getDataAccessController())).load(); an empty name
					// leaves out the assignment.
					if(output.getVarName() != null && !output.getVarName().equals(""))
					{
						//変数に属性がある場合
						operationLine += output.getVarName() + "_" + " = ";
					}
					operationLine += "(new " + javaSrcPath + "(getDataAccessController())).";
					operationLine += functionBean.getJavaMethodName() + "();\n";
					content += operationLine;
				}
				content += "// BeforeAdvice処理終了\n";
			}
		}
		catch(Exception e)
		{
			// A failure such as a bean with a null output keeps the text built so far and adds an
			// error comment line.
			e.printStackTrace();
			content += "// BeforeAdvice generator error!!!\n";
		}
		return content;
	}
}
