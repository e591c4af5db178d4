package jp.co.eldeto.app.producer.core.codegen.javaee.util;
import java.util.List;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateEventListenerMappingCode;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.GenerateEventListenerMappingCodeForBizComponent;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.IGenerateMappingSource;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRBizComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDaoComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRExpressionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFinishComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFunctionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRLogicComponentBean;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.util.DefaultUtil;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.RequestControllerEndTypeModelUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.runtime.CoreException;

// Code generation helpers that turn CTR components into Java source lines and build
// variable declarations and getter text.
public class UtilGenJavaEE {

    private List<String> listNotXsdImportClassPath = null;

	private void parseComponentBean(List<String> result, ModelCTRComponentBean componentBean, String ctrComponentId, String appId, boolean isAutoTransition, boolean hasMoreCtrEnd) throws CoreException {
		if (componentBean != null) {
			
			if (componentBean instanceof ModelCTRFunctionComponentBean) { //function
				ModelCTRFunctionComponentBean functionBean = (ModelCTRFunctionComponentBean) componentBean;

				//inputMapping成情報
				List<ModelMappingInfo> lisInputMapping = functionBean.getLisInputMappingInfo();
				IGenerateMappingSource mappingInfo = new GenerateEventListenerMappingCode(lisInputMapping);
				//mappingInfoを処理
				result.addAll(mappingInfo.generateSource());
				
				String comment = "// CTR id: ["+ctrComponentId+"]," + " function's display name: ["+functionBean.getDisplayName()+"].";
				result.add(comment);
				
				String callStatement = "";
				ModelInterfaceInfo output = functionBean.getOutput();
				String functionClassPath = functionBean.getJavaSrcPath() == null ? "" : functionBean.getJavaSrcPath();
				
				// Interface type 1 produces no result assignment; the call is emitted as a bare
				// statement.
				if (output.getInterfaceType() != 1) {
					if (output.getVarName() != null && !output.getVarName().equals("")) {
						// The receiving variable name is the output name plus "_" plus the bean
						// idx, matching the names built by getVaribleDeclare.
						callStatement = callStatement + output.getVarName() + "_" + functionBean.getIdx() +" = ";
					}
				}
				
				callStatement = callStatement +"(new "+functionClassPath+"(getDataAccessController())).";
				//inputparams
				callStatement = callStatement + functionBean.getJavaMethodName() + "(" + functionBean.getInputParameter() + ");";
				
				result.add(callStatement);
				
			} else if (componentBean instanceof ModelCTRDaoComponentBean) { //dao
				
				ModelCTRDaoComponentBean daoBean = (ModelCTRDaoComponentBean) componentBean;

				List<ModelMappingInfo> lisInputMapping = daoBean.getLisInputMappingInfo();
				
				IGenerateMappingSource mappingInfo = new GenerateEventListenerMappingCode(lisInputMapping);
				result.addAll(mappingInfo.generateSource());
				
				String comment = "// CTR id: ["+ctrComponentId+"]," + "DAO-COMPONENT's display name: ["+daoBean.getDisplayName()+"].";
				result.add(comment);
				
				/*
				 *dao component の処理します。 
				 */
				
				//daoifが宣言する
				String daoStatement = "";
				ModelInterfaceInfo output = daoBean.getOutput();
				String appID = daoBean.getAppId();
				String daoKey = daoBean.getDaokey();
				
				String status = "";
				
				// Data source type "0" uses the login group of the current user; "1" uses the
				// configured system connect id; any other value leaves the third getDAO argument
				// empty.
				if (daoBean.getDataSourceType().equals(String.valueOf(0))) {
					status = "userInfo.getLoginGroupID()";
				} else if (daoBean.getDataSourceType().equals(String.valueOf(1))) {
					status = daoBean.getSystemDataSourceConnectId();
				}
				
				String daoIfPath = daoBean.getDaoInterfaceName();
				String daoIdx = daoBean.getIdx();
				
				// The DAO interface is declared and cast in one line, for example "Foo daoIF_2 =
				// (Foo)getDAO(\"app\",\"key\",userInfo.getLoginGroupID());".
				daoStatement = 
						daoStatement + 
						daoIfPath + " " + "daoIF_" + daoIdx + " = " + "("  
									  + daoIfPath + ")" + "getDAO" + "(\"" + appID + "\",\"" + daoKey + "\","
								      + status + ");" 
									  + "\n";
				
				String returnStatement = "";
				if (output != null) {
					String returenVarName = output.getVarName();
					if (output.getVarName() != null && !output.getVarName().equals("")) {
						returnStatement = returenVarName + "_" + daoIdx + " = ";
					}
				}
				String inputParms = daoBean.getInputParameter();
				if (daoBean.isNeedOrderByClauseParm()) {
					// When an order-by parameter is needed, two calls are emitted: one with the
					// full input list when orderByClause_<idx> is null or empty, and one where the
					// last argument is swapped for the literal order-by clause.
					daoStatement = daoStatement + "if (orderByClause_"+ daoIdx +" == null || orderByClause" + "_"+ daoIdx +".isEmpty()) {\n";
					daoStatement =daoStatement +  returnStatement + "\t" + "daoIF_" + daoIdx + "." + daoBean.getJavaMethodName() + "(" + inputParms + ");\n";
					daoStatement = daoStatement + "} else {\n";
					if( daoBean.getOrderByClause() != null && !"".equals( daoBean.getOrderByClause())){
						if (inputParms.indexOf(',') != -1) {
							// Replaces only the text after the last comma, so "a_1, b_1,
							// orderByClause_1" becomes "a_1, b_1,\"<clause>\"". The clause keeps
							// its case here but is upper-cased in the single-argument branch
							// below.
							inputParms = inputParms.substring(0,inputParms.lastIndexOf(','))+",\""+daoBean.getOrderByClause()+"\"";
						}else {
							inputParms = "\""+daoBean.getOrderByClause().toUpperCase()+"\"";
						}
					}else {
						if (inputParms.indexOf(',') != -1) {
							// With no configured clause the last argument is dropped entirely, so
							// the emitted call has one argument fewer than the first branch.
							inputParms = inputParms.substring(0,inputParms.lastIndexOf(','));
						}else {
							inputParms = "";
						}						
					}
					daoStatement =daoStatement + returnStatement + "\t" + "daoIF_" + daoIdx + "." + daoBean.getJavaMethodName() + "(" + inputParms + ");\n";
					daoStatement =daoStatement + "}";
				}else {
					daoStatement =daoStatement + returnStatement + "\t" + "daoIF_" + daoIdx + "." + daoBean.getJavaMethodName() + "(" + inputParms + ");\n";
				}
				
				result.add(daoStatement);
			} else if (componentBean instanceof ModelCTRExpressionComponentBean) { //expression
				ModelCTRExpressionComponentBean expressionComponentBean = (ModelCTRExpressionComponentBean) componentBean;
				
				// An optional preparatory Java step is emitted before the expression, each as its
				// own statement.
				if (expressionComponentBean.getJavaStep() != null && !"".equals(expressionComponentBean.getJavaStep())) {
					result.add(expressionComponentBean.getJavaStep()+";");
				}
				
				result.add(expressionComponentBean.getExpression()+";");
				
			} else if (componentBean instanceof ModelCTRLogicComponentBean) { //logic

				ModelCTRLogicComponentBean logicBean = (ModelCTRLogicComponentBean) componentBean;
				
				String statement = "";

				// Only block-opening logic components declare their output variable, and only
				// before the block so it stays visible after the closing brace.
				if ((logicBean.getName().equals("if")
					|| logicBean.getName().equals("try")
					|| logicBean.getName().equals("for")
					|| logicBean.getName().equals("while")
					|| logicBean.getName().equals("do"))
					&& logicBean.getOutputInterface() != null) {
					
					ModelInterfaceInfo output = logicBean.getOutputInterface();
					if(output.getInterfaceType() != 1 &&
							output.getVarName() != null && !output.getVarName().equals("")){
						statement = getVaribleDeclare(output);
						result.add(statement);
					}
				}
				// Loop components also declare their input variable ahead of the loop so the
				// assignment inside the body has a target.
				if ((logicBean.getName().equals("for")
						|| logicBean.getName().equals("while")
						|| logicBean.getName().equals("do"))
						&& logicBean.getInputInterface() != null) {
					ModelInterfaceInfo input = logicBean.getInputInterface();
					if(input.getVarName() != null && !input.getVarName().equals("")){
						statement = getVaribleDeclare(input);
						result.add(statement);
					}
				}
				
				result.add(logicBean.getComment()); // comments

				// while condition: "init;condition;step"
				String[] whileCondition = logicBean.getCondition().split(";");
				if (logicBean.getName().equals("while")) {
					if( whileCondition[0] != null && !whileCondition[0].equals("")){
						// The init part is prefixed on the same line as the keyword; if it is
						// empty, statement keeps its previous value and "while" is never appended.
						statement = whileCondition[0] + ";";
						statement = statement + logicBean.getName().toLowerCase();
					}
					
				} else {
					statement = logicBean.getName().toLowerCase();
				}
				
				if (logicBean.getName().equals("case")) { // logic
					// component case
					statement = statement + " " + logicBean.getCondition() + ": ";
				} else if (logicBean.getName().equals("else")
						|| logicBean.getName().equals("finally")) {
					// logic component else or finally
					statement = "} " + statement + " {";
				} else {
					if (logicBean.getName().equals("else if")) {
						statement = "} else if " + "(" + logicBean.getCondition() + ") {";
					} else {
						if (logicBean.getName().equals("catch")) {
							// logic component catch(xx e)
							if (logicBean.getParameter() != null && !logicBean.getParameter().equals("")) {
								statement = "} " + statement + " (" + logicBean.getParameter()
										+ ") {";
							} else {
								statement = "} " + statement + " (Exception e) {";
							}
						} else {
							if (logicBean.getName().equals("while")) {
								statement = statement + " (" + whileCondition[1] + ") {";
							} else {
								if (logicBean.getName().equals("do")) {
									statement = statement + " {";
								} else {
									if (logicBean.getName().equals("for")) {
										statement = statement + " (" + logicBean.getCondition() + ") {";
									} else {
										if (logicBean.getName().toLowerCase()
												.equals("try")) {
											statement = statement + " {";
										} else {
											if (logicBean.getName().toLowerCase()
													.equals("if")) {
												statement = statement + " (" + logicBean.getCondition() + ") {";
											}
										}
									}
								}
							}
						}
					}
				}
				

				result.add(statement);

				
				List<ModelInterfaceInfo>  varibleNameAndTypeList = filterModelInterfaceInfo(logicBean.getLisDeclareInterfaceInfo());
				if(varibleNameAndTypeList != null && varibleNameAndTypeList.size() > 0){
					for (ModelInterfaceInfo interfaceInfo : varibleNameAndTypeList) {
						String content = getVaribleDeclare(interfaceInfo);
						if (content != null && !"".equals(content)) {
	    					result.add(content);
						}
					}
				}
				
				if (logicBean.getName().equals("do")
						|| logicBean.getName().equals("for")
						|| logicBean.getName().equals("while")) {
					// input variable assignment for do/for/while
					String inputExpress = logicBean.getInuputExpression() == null ? "" : logicBean.getInuputExpression();
					// The input variable is reassigned at the top of each do, for or while body
					// from the input expression, which is empty when none is set.
					if (logicBean.getInputInterface() != null && logicBean.getInputInterface().getInterfaceType() != 1) {
						String inputVarName = logicBean.getInputInterface().getVarName();
						statement = inputVarName + "_" + logicBean.getIdx() + " = " + inputExpress + ";";
						result.add(statement);
					}
				}
				
				List<ModelCTRComponentBean> componentBeanList = logicBean.getComponentBeanList();
				// Nested components are emitted recursively between the opening line and the
				// closing brace, so their order in the list is the order in the generated body.
				getContentFromComponentBeanList(result, componentBeanList, ctrComponentId, appId,isAutoTransition,hasMoreCtrEnd);
				
				// Branch continuations (case, else, else if, catch, finally) open with "} " and
				// leave their own block open, so only the chain's opening element or a plain block
				// closes here. do and while close themselves below.
				if (!logicBean.getName().equals("case")
						&& !logicBean.getName().equals("else")
						&& !logicBean.getName().equals("else if")
						&& !logicBean.getName().equals("catch")
						&& !logicBean.getName().equals("finally")
						&& !logicBean.getName().equals("do")
						&& !logicBean.getName().equals("while")) {
					// func body end
					result.add("}");
				}
				
				if (logicBean.getName().equals("do")) {
					// The do body is closed together with its loop condition, giving "} while
					// (cond);".
					result.add("} while (" + logicBean.getCondition() + ");");
				}
				if(logicBean.getName().equals("while")){
					// The step part is emitted as the last body statement so it runs on every
					// iteration before the closing brace.
					if(whileCondition.length >2 && whileCondition[2] != null && !whileCondition[2].equals("")){
						result.add(whileCondition[2]+";");
					}
					result.add("}");
				}
				
			} else if (componentBean instanceof ModelCTRFinishComponentBean) {//finish
				
				List<ModelMappingInfo> finishMappingList = ((ModelCTRFinishComponentBean) componentBean).getMappingData();
				IGenerateMappingSource mappingInfo = new GenerateEventListenerMappingCode(finishMappingList);
				//mappingInfoを処理
				result.addAll(mappingInfo.generateSource());
				
				
				// A logic finish only emits its mapping code; only a non-logic finish sets the
				// result, ends the transaction and returns.
				if (!((ModelCTRFinishComponentBean) componentBean).isLogicFinish()) { // not a logic finish
					
					ModelCTRFinishComponentBean finishBean = (ModelCTRFinishComponentBean) componentBean;
					if (finishBean.getOutputInterface() != null) {
						ModelInterfaceInfo output = finishBean.getOutputInterface();
						
						if (output.getInterfaceType() != 1  &&
								output.getVarType() != null && !output.getVarType().equals("")) {

							String finishResult = "";

							String outputVarName = output.getVarName() + "_" + finishBean.getIdx();
							// With several CTR ends, each output goes to its own typed setter on
							// eventResult_ (for "model_3", "setModel_3"); with one end it always
							// goes to setModel_.
							if (hasMoreCtrEnd) {
								finishResult = finishResult + "eventResult_.set"
										+ changeInitialToUpper(outputVarName) + "(" 
										+ outputVarName + ");\n";
							} else {
								finishResult = finishResult + "eventResult_.setModel_("
										+ outputVarName + ");\n";
							}
							result.add(finishResult);														
							
						} 
						
						result.add("eventResult_.setNextPage(\""
								+ ((ModelCTRFinishComponentBean) componentBean).getEndElementId() + "\");\n");	
						
						// The transaction is ended only when the CTR does not auto-transition; the
						// end type decides rollback, and a missing end type falls back to commit.
						if (!isAutoTransition) {  //CTR自動遷移でない場合
							
							RequestControllerEndType endType = RequestControllerEndTypeModelUtil
									.getRequestControllerEndModelById(finishBean.getEndTypeId());
							if (endType != null && endType.isInvokeRollback()) { //rollback
								result.add("getDataAccessController().rollback();");
								
							} else { //デフォルト:commit
								result.add("getDataAccessController().commit();");
							}
							
						}

						// A return is emitted only when the finish has an output interface;
						// finishes without one emit just their mapping code.
						result.add("return eventResult_;");
					}
				}
			} else if (componentBean instanceof ModelCTRBizComponentBean) { // bizcomponent
				String bizConfigKey = "";
				ModelCTRBizComponentBean bizBean = (ModelCTRBizComponentBean) componentBean;
				String bizComponentId = bizBean.getId();
				String bizProducerId = bizBean.getProducerId();
				String idx = bizBean.getIdx();
				
				DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
				//get config key
				  bizConfigKey = diagramUtilImpr.getBizEventKeyByBizComponent(bizProducerId, bizComponentId);
				
				String createEventParm1 = bizProducerId +".conf." 
										  + ProjectUtil.getProjectApplicationIdByProducerId(bizProducerId) + "_biz";
				
				String comment = "// CTR id: ["+ctrComponentId+"]," + " function's display name: ["+bizBean.getDisplayName()+"].";
				result.add(comment);
				
				String prefixName = "";
				// Only the segment after the last '.' of the component id names the event
				// variable, so "a.b.Order" gives prefix "Order_BIZ".
				if (bizComponentId.indexOf('.') != -1) {
					prefixName = bizComponentId.substring(bizComponentId.lastIndexOf('.') + 1);
				} else {
					prefixName = bizComponentId;
				}
				
				prefixName = prefixName + "_BIZ";
				String eventVarName = getVariableNameByClass(prefixName) + "Event" +idx ;
				
				ModelInterfaceInfo input = bizBean.getInput();
				String inputDeclare = "";
				
				// Interface type 1 gets an EmptyEvent instead of the generated event class; the
				// same type-1 check is used throughout to skip declarations and assignments.
				if (input.getInterfaceType() !=  1) {
					//write event decalre
					inputDeclare = inputDeclare +   bizBean.getEventClassPath()+ changeInitialToUpper(prefixName) + "Event"  
											+ " " + eventVarName
											+" = "+"("  + bizBean.getEventClassPath() + changeInitialToUpper(prefixName) + "Event" + ")"
											+ " "+"eventManager"
											+ "." + "createEvent"
											+ "(" + "\"" + createEventParm1 + "\""
											+ "," + "\"" + bizConfigKey +"\"" + ",userInfo);"; 				
				}else {
					inputDeclare = inputDeclare + "EmptyEvent" + " " + eventVarName
							   +" = "+"("  + "EmptyEvent" +")"
							   + " "+ "eventManager"
							   + "." + "createEvent"
							   + "(" + "\"" + createEventParm1 + "\""
							   + "," + "\"" + bizConfigKey + "\"" + ",userInfo);" ;
				}
				
				result.add(inputDeclare);
				
				List<ModelMappingInfo> lisInputMapping = bizBean.getLisInputMappingInfo();
				IGenerateMappingSource mappingInfo = new GenerateEventListenerMappingCodeForBizComponent(lisInputMapping, eventVarName);
				result.addAll(mappingInfo.generateSource());
				
				//dispath method
				String bizStatement = "";
				ModelInterfaceInfo output = bizBean.getOutput();
				if (output.getInterfaceType() !=  1) {
					if(output.getVarName() != null && !output.getVarName().equals("")){
						// The result variable is suffixed with the output's element index, not the
						// bean's idx as in the function and DAO branches.
						bizStatement = bizStatement + output.getVarName() + "_" + output.getElementIdx()
								+ " = " + "((" +  bizBean.getEventResultClassPath() +changeInitialToUpper(prefixName) + "Event" + "Result" + ")"
								+ " eventManager" 
								+ "." + "dispatch" 
								+ "(" + eventVarName 
								+ ", true)).getModel_();" ;
					}
				}
					
				result.add(bizStatement);
			}
		}
	}
	
	/**
	 * Records the import needed for non-primitive Java types of interface type 2. Each path is
	 * added at most once. The list field must be set before this is called.
	 */
	private void setPrimitiveImportType(ModelInterfaceInfo interfaceInfo) {
		if (interfaceInfo.getInterfaceType() != 2){
			return;
		}
		String type = interfaceInfo.getVarType() == null ? "" : interfaceInfo.getVarType();
		
		// hexBinary and byte[] keep their name; other property names are mapped to their Java
		// class name when a primitive type is known for them.
		if( interfaceInfo.getInterfaceType() == 2 && !type.equals("hexBinary") && !type.equals("byte[]")){
			
			if(PlatformModelUtil.getPrimitiveTypeByPropertyName(type) != null){
				type = PlatformModelUtil.getPrimitiveTypeByPropertyName(type).getJavaClassName();
			}
		}
		
		//set import for BigInteger, BigDecimal, Date, Timestamp
		if("java.math.BigInteger".equals( type)){
			if(!this.listNotXsdImportClassPath.contains("java.math.BigInteger")){
				this.listNotXsdImportClassPath.add("java.math.BigInteger");
			}			
		}else if("java.math.BigDecimal".equals( type)){
			if(!this.listNotXsdImportClassPath.contains("java.math.BigDecimal")){
				this.listNotXsdImportClassPath.add("java.math.BigDecimal");
			}
		}else if("java.util.Date".equals( type)){
			if(!this.listNotXsdImportClassPath.contains("java.util.Date")){
				this.listNotXsdImportClassPath.add("java.util.Date");
			}
		}else if("java.sql.Timestamp".equals( type)){
			if(!this.listNotXsdImportClassPath.contains("java.sql.Timestamp")){
				this.listNotXsdImportClassPath.add("java.sql.Timestamp");
			}
		}
		
	}
	
	/**
	 * get variable declare
	 * 
	 * @param interfaceInfo
	 * @return
	 */
	public String getVaribleDeclare(ModelInterfaceInfo interfaceInfo) {

		String result = "";
		if (interfaceInfo != null) {
			if (interfaceInfo.getInterfaceType() !=  1) {
				String type = interfaceInfo.getVarType() == null ? "" : interfaceInfo.getVarType();
				
				if( interfaceInfo.getInterfaceType() ==  2 && !type.equals("hexBinary") && !type.equals("byte[]")){
					if(PlatformModelUtil.getPrimitiveTypeByPropertyName(type) != null){
						type = PlatformModelUtil.getPrimitiveTypeByPropertyName(type).getJavaClassName();
					}				
					
				}

				String name = interfaceInfo.getVarName() == null ? ""
						: interfaceInfo.getVarName();

				String elementIdx = interfaceInfo.getElementIdx() == null ? ""
						: interfaceInfo.getElementIdx();
				boolean isList = interfaceInfo.isList();
				
				name = name + "_" + elementIdx;

				try {
					boolean isNillable = interfaceInfo.isNillable();			
					if(isList){
						result = "List<"+getPrimiFulltype(type, isNillable, isList) +"> " + name+" = new ArrayList<"+getPrimiFulltype(type, isNillable, isList)+">();";
					}else {
						
						if( interfaceInfo.getInterfaceType() ==  2){
							result = DefaultUtil.getPrimitiveDefaultValByClass(interfaceInfo.getProducerId(),name,type,interfaceInfo.isNillable());		
						}else if (interfaceInfo.getInterfaceType() ==  3) {
							result = type+" " + name+ " = " + "null"+";";
						}else if(interfaceInfo.getInterfaceType() ==  4){
							result = type+" " + name+ " = " + "new "+type+"()"+";";
						}else if(interfaceInfo.getInterfaceType() ==  10) {
							result = type+" " + name+ " = " + "new "+type+"()"+";";
						}
					}

				} catch (Exception e) {
					result = "declare exception!!!";
					// The placeholder text is never returned because the exception is rethrown
					// right after.
					throw new ApplicationProducerProductUnexpectedException(e);
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the wrapper class name for a primitive type name when nillable.
	 * 
	 * @param  javaClassName
	 *            java class name
	 * @param  isNillable
	 *            value is true of false
	 * @return the wrapper class name if nillable and primitive, otherwise the original value
	 */

	public static String getDataTypeByIsNillable(String javaClassName,
			boolean isNillable) {
		String dataType = javaClassName;
		
		if("byte".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Byte";
			}
		}else if("short".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Short";
			}
		}else if("boolean".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Boolean";
			}
		}else if("double".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Double";
			}
		}else if("float".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Float";
			}
		}else if("int".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Integer";
			}
		}else if("long".equals(dataType)){
			if(isNillable == true){
				dataType = "java.lang.Long";
			}
		}
		return dataType;
		
	}
	
	/**
	 * get getmethod for varible declare
	 * 
	 * @param interfaceInfo
	 * @return
	 */
	public String getGetMethodForVaribleDeclare(ModelInterfaceInfo interfaceInfo){
		String result = "";
		if (interfaceInfo != null) {
			if (interfaceInfo.getInterfaceType() != 1) {
				String type = interfaceInfo.getVarType() == null ? "" : interfaceInfo.getVarType();
				
				if( interfaceInfo.getInterfaceType() ==  2 && !type.equals("hexBinary") && !type.equals("byte[]")){
					if(PlatformModelUtil.getPrimitiveTypeByPropertyName(type) != null){
						type = PlatformModelUtil.getPrimitiveTypeByPropertyName(type).getJavaClassName();
					}				
					
				}
				
				String name = interfaceInfo.getVarName() == null ? ""
						: interfaceInfo.getVarName();

				String elementIdx = interfaceInfo.getElementIdx() == null ? ""
						: interfaceInfo.getElementIdx();
				boolean isList = interfaceInfo.isList();
				boolean isNillable = interfaceInfo.isNillable();
				
				name = name + "_" + elementIdx;
				try {
					if(isList){
						result = result + " public List<" + getPrimiFulltype(type, isNillable, isList) + "> get"+ ModelUtil.capitalize(name)+ "() {\n";
					}else {
						type = getDataTypeByIsNillable(type,interfaceInfo.isNillable());
						result = result + " public " + type + " get"+ ModelUtil.capitalize(name)+ "() {\n";
					}
					result = result + " \t" + "\treturn " + name + ";\n";
					result = result + " " +"}\n";
				} catch (Exception e) {
					// Unlike getVaribleDeclare, a failure here is not rethrown; the placeholder
					// text is returned as the getter source.
					result = "declare exception!!!";
				}		
			}
		}
		return result;
	}
}
