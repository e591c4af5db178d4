/*
 * Turns one business-process controller diagram into the ModelCTR that code generation reads.
 * loadCTR copies the component's ids, event key, listener class names and before-advice
 * operations, then hands off to parseCtrDiagram. parseCtrDiagram builds a root logic bean and
 * calls parseElements. From there parseElements, parseElement and parseNextElement recurse
 * together: elements with no incoming relation start a walk, and each element's successors are
 * followed depth-first. Each element becomes a component bean appended to its parent's list, and
 * "if"/"try" lists are then reordered by sortListForIfOrTry. The fields are shared across this
 * recursion, so one instance must not run two loads at the same time.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadCTR;
import jp.co.eldeto.app.producer.core.codegen.model.biz.ModelBiz;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTR;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRBizComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDaoComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRDiagramProcess;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRExpressionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFinishComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRFunctionComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRLogicComponentBean;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTRStartComponentBean;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Break;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Continue;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.DaoComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.For;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.Group;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.core.model.ctr.While;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.ReadTypeDAOComponentProxy;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.FormatPatternUtil;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

/**
 * 业务流程控制层Model数据解析处理
 *
 */
public class LoadCTRDiagram {
	/**
	 * Holds each distinct (id, producerId) pair of the business-process components that the
	 * current diagram calls. It is created fresh in loadCTR, appended to by
	 * insertBizComponentBean, attached to the ModelCTR and then set back to null.
	 */
	private List<ModelBiz>  lisRefBizComponent = null;
	 /**
	  * Set from the parameter at the start of loadCTR and cleared when it returns normally. The
	  * starter branch of parseElement declares a local of the same name, which hides this field
	  * there.
	  */
	 private BizProcessControllerComponent ctrComponent  = null;
	 /**
	  * Name of the element most recently entered by parseElement. It is kept so the wrapping
	  * exception in loadCTR can name where parsing stopped. Before any element is parsed it is "".
	  */
	 protected String currentElementName = "";
	 
	/**
	 * 解析ctrComponent圖 ，取得代码生成所必要的数据到ModelCTR
	 * @param pModel 参数
	 * @return 返回解析到的ModelCTR
	 */
	public ModelCTR loadCTR(ParmModelLoadCTR pModel){
		      // Stays null when the parameter carries no controller component, and loadCTR then
		      // returns null.
		      ModelCTR mCTR = null;
		        /**	ctrComponent*/ 
			 ctrComponent = (BizProcessControllerComponent) pModel.getCtrComponent();
			 try{
				 // 只有存在CTR component的时候才进行解析
				 if (ctrComponent != null)
				 {
					 // The model is created only inside this check. This is why the null test at
					 // the end decides whether a model is returned at all.
					 mCTR = new ModelCTR();
					 // A new list for each load, so referenced components from an earlier diagram
					 // never leak into this one.
					 lisRefBizComponent = new ArrayList<ModelBiz>();
					 
					 //（唯一键）
					 mCTR.setId((ctrComponent.getId() == null) ? "" : ctrComponent.getId());
					 //工程名称（唯一键）
					 mCTR.setProducerId(ctrComponent.getProducerId() == null ? "" : ctrComponent.getProducerId());
					 // 获取事件ID
					 DiagramUtil diagramUtilImpr = new DiagramUtilImpl();
					 // This must stay after setId and setProducerId, because it reads the
					 // normalized values from mCTR rather than from the component.
					 mCTR.setEventKey(diagramUtilImpr.getCtrEventKeyByCtrComponent(mCTR.getProducerId(), mCTR.getId()));
					 // --服务器端处理用时使用
					 //监听实现类的root
					 mCTR.setFactoryCalssPath(ctrComponent.getEventListenerFactoryClassName());
					 //监听接口的root
					 mCTR.setParentEventListenerPath(ctrComponent.getEventListenerClassName());
					 // 取得前置advice操作
					 mCTR.setListBeforeAdvicesOperation(UtilForBeforeAdvice.getBeforeAdviceOperation(ctrComponent));
				
					//  Diagram解析处理
					 parseCtrDiagram(ctrComponent, mCTR);

				 }
				 // The reference list is attached even when it is empty. It is then dropped from
				 // the field, so getLisRefBizComponent returns null once the load has finished.
				 if (mCTR != null) mCTR.setLisRefBizComponent(lisRefBizComponent);
				 // Both shared fields are cleared on the normal path only. If an exception is
				 // thrown they keep their values until the next load replaces them.
				 lisRefBizComponent = null;
				 ctrComponent = null;
				return mCTR;
			}catch(Exception	e){
				 // Any failure during parsing is rethrown as the product's unexpected exception.
				 // The message embeds currentElementName, and the cause is kept for the stack
				 // trace.
				 throw new ApplicationProducerProductUnexpectedException("CTR\u3067Element\u3092\u89e3\u6790\u3059\u308b\u3068\u304d\u3001\u300c"
						 + currentElementName
						 + "\u300d\u591a\u5206\u554f\u984c\u304c\u3042\u308b\u3001\u3054\u8abf\u67fb\u3057\u3066\u3044\u305f\u3060\u3051\u307e\u305b\u3093\u304b\u3002", e);
			}
	}
	
	/**
	 * Does nothing unless the component is a controller component. Otherwise it builds a
	 * ModelCTRDiagramProcess, parses the top-level elements into a root bean and stores both on
	 * mCTR.
	 */
	private void  parseCtrDiagram(Component	ctrComponent,	ModelCTR	mCTR) throws Exception{
		// ctrComponnet 
		BizProcessControllerComponent ctrComponentObj = null;
		// ModelCTRDiagramProcess
		ModelCTRDiagramProcess diagramProcess = null;
		// ctr 如果有ctrComponent
				if(ctrComponent instanceof BizProcessControllerComponent){
					ctrComponentObj = (BizProcessControllerComponent) ctrComponent;
					// The process carries the diagram's id, the auto-transaction flag and the root
					// bean, in that order of assignment.
					diagramProcess = new ModelCTRDiagramProcess();
					//获取流程Element对象
					EList<BizProcessControllerElement> ctrElements  = ctrComponentObj.getElements();
					// 创建第一个根对象
					ModelCTRLogicComponentBean ctrElementBean = new ModelCTRLogicComponentBean();
					// The root is named "ctr", which is neither "if" nor "try". For that reason
					// the top-level list is never reordered by sortListForIfOrTry.
					ctrElementBean.setName("ctr");
					//流程唯一键 
					diagramProcess.setKeyID(ctrComponentObj.getId());
					// 是否自动事务管理
					diagramProcess.setAutoTransition(ctrComponentObj.isIsAutoTransactionManager());
					/**************递归解析   start*****************/
					parseElements(ctrElements,ctrElementBean,null,	diagramProcess);
					/**************递归解析   end*****************/
					//获取第一个元素解析的ModelCTRLogicComponentBean对象 
					diagramProcess.setLogicBean(ctrElementBean);
					// 添加	ModelCTRDiagramProcess
					mCTR.setDiagramProcessModel(diagramProcess);
				} 
		ctrComponentObj = null;
		diagramProcess = null;
	}
	/**
	 * Parses one level of elements into _componentBean's child list. The caller may pass its own
	 * list, as the IF and TRY branches do, so that nested elements are appended to the same list;
	 * null means start a new one. An empty or null element list leaves the bean untouched.
	 */
	protected void parseElements(EList<BizProcessControllerElement>  elements,
									ModelCTRLogicComponentBean _componentBean ,	List<ModelCTRComponentBean>	_compnentBeanList,  ModelCTRDiagramProcess diagramProcess) throws Exception{
		// 如果有下级内容Element对象
				if(elements != null && elements.size() > 0){
					// 内容Element对象有 ,step内的多个对象保存在一个List<ModelCTRComponentBean>对象内
					if(_compnentBeanList == null){
						// A fresh list is used for loop, branch and generic control bodies, which
						// all pass null. IF and TRY pass the caller's list instead.
						_compnentBeanList = new ArrayList<ModelCTRComponentBean>();
					}
					//递归解析ctr内的多个Element
					// Element
					BizProcessControllerElement element = null;
					// Only elements with no incoming relation start a walk. Every other element is
					// reached through parseNextElement from its predecessor, so it is not started
					// twice from here.
					for(int i=0;i<	elements.size();i++){
						 element = elements.get(i);
						 //如果没有前置元素 
						 if(element.getRelationTarget().size() ==	0){
							 // No visited set is kept. An element that is the target of relations
							 // from several parsed elements is parsed, and appended, once for each
							 // such relation.
							 parseElement(element, _componentBean, _compnentBeanList, diagramProcess);
						 }
					} 
					/**  如果是	if	or try	排序*/
					String type = _componentBean.getName();
					// Reordering keys on the bean's name. For beans built in parseElement that
					// name is the element's logic name.
					if(type.equals("if") || type.equals("try")){
						_compnentBeanList  =   sortListForIfOrTry(_compnentBeanList, type);
					}
					
					// This replaces the bean's child list with the collected or reordered list.
					// sortListForIfOrTry can return null, so the stored list may be null.
					_componentBean.setComponentBeanList(_compnentBeanList);
					_compnentBeanList = null;
					element = null;
				}
	}
	
	/**
	 * Converts one element into a component bean chosen by its runtime type and appends it to
	 * _compnentBeanList, then follows the element's outgoing relations. The checks run in order,
	 * so the Control branch wins for any element that is also a Control.
	 */
	private void parseElement(	BizProcessControllerElement element,ModelCTRLogicComponentBean _componentBean ,
					List<ModelCTRComponentBean>	_compnentBeanList, ModelCTRDiagramProcess diagramProcess)throws Exception{
			 // A relation whose target is null reaches here from parseNextElement and simply ends
			 // that path.
			 if (element == null) return ;
			 // getDiagramComponent resolves the component that owns the element's diagram. Its
			 // producer id is taken on the next line and used as the default for interfaces, catch
			 // lookups and end-mapping format ids.
			 DiagramUtilImpl	utilImpl = new DiagramUtilImpl();
		     // Set before any lookup that can throw, so that a failure is reported under this
		     // element's name.
		     currentElementName = element.getName();
		/* 当前component producerid*/
		 String currentComponentProducerId = utilImpl.getDiagramComponent(element).getProducerId();
		/***********************************START Control************************************************/
			//Control	start
			if(element instanceof Control){
				//controlElement United export class
				ModelCTRLogicComponentBean	logicBean = new ModelCTRLogicComponentBean();
				// 逻辑名称 
				logicBean.setName(element.getLogicName());
				// 逻辑注解 
				EList<Description> Description = element.getElementDescriptions();
				// The comment text is built from all of the element's description entries through
				// UtilCodeGen.
				String comment = UtilCodeGen.getDescription(Description);
				logicBean.setComment(comment);
				//输出接口 
				Interface output  =  ((Control)element).getControlOutput();
				//插入index
				String controlIdx =((Control) element).getIdx();
				// The element's index is copied as it stands; no ordering is derived from it here.
				logicBean.setIdx(controlIdx);
				// 输出接口信息 
				ModelInterfaceInfo	outputinterfaceInfo = null;
				// A control with no output interface leaves the bean's output unset rather than
				// empty.
				if(output != null){
					// 把接口参数input convert to ModelInterfaceInfo型数据
					outputinterfaceInfo =  UtilCodeGen.getInterfaceInfo(output, "javaee",null);
					// An interface converted without its own producer id inherits the id of the
					// component that owns this diagram.
					if(outputinterfaceInfo != null && (outputinterfaceInfo.getProducerId() == null || "".equals(outputinterfaceInfo.getProducerId())))
						outputinterfaceInfo.setProducerId(currentComponentProducerId);
			        // set到componentBean内
					logicBean.setOutputInterface(outputinterfaceInfo);
			     }
				// These defaults stay "" for every branch that does not overwrite them. Else and
				// Catch, for example, hand on the empty condition.
				String condition = "";
				String scriptCondition = "";   
				String parameter = "";
				
				// The IF branch builds no bean of its own. It writes its condition onto the
				// enclosing bean and parses its body into the enclosing bean's list, so the body's
				// beans sit beside their siblings.
				if(element instanceof IF )
				{
					//设置条件 
					if(((IF)element).getCondition() != null){
						// A present condition whose Java or script expression is null becomes "",
						// while a missing condition becomes an always-true test.
						condition = ((IF)element).getCondition().getJavaExpression() == null ? "" : ((IF)element).getCondition().getJavaExpression();
						scriptCondition = ((IF)element).getCondition().getScriptExpression() == null ? "" : ((IF)element).getCondition().getScriptExpression();	
					}else{
						// A condition object that is absent entirely is emitted as "1==1" for both
						// the Java and the script form.
						condition = "1==1";
						scriptCondition = "1==1";
					}
					
					// The enclosing bean receives the condition. A later IF parsed into the same
					// bean overwrites it.
					_componentBean.setCondition(condition);
					_componentBean.setScriptCondition(scriptCondition);
					_componentBean.setParameter(parameter);
					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((IF)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,_componentBean,_compnentBeanList,diagramProcess);
				}
				else if(element instanceof While)
				{
					// getJava() and getScript() are dereferenced without a null check. Only the
					// repeat-condition values themselves are defaulted to "".
					condition = ((While)element).getJava().getRepeatCondition() == null ? "" : ((While)element).getJava().getRepeatCondition();
					scriptCondition = ((While)element).getScript().getRepeatCondition() == null ? "" : ((While)element).getScript().getRepeatCondition();
					
					logicBean.setCondition(condition);
					logicBean.setScriptCondition(scriptCondition);
					logicBean.setParameter(parameter);

					/***************************************while循环元素定义start*********************************************/
					ModelInterfaceInfo	inputInterfaceInfo = null;	
					// Stays "" when the loop has no item interface, or when that interface is of
					// the void type.
					String	inputExpression = "";
					//输入接口 
					if(((While)element).getJava().getItem() != null && ((While)element).getJava().getItem().getInterface().getType().getValue() != InterfaceType.TYPE_VOID_VALUE ){
						// The item interface is converted to the generator's interface form. A
						// missing repeat item then becomes the text "null" rather than "".
						Interface inputItemDefineInterface  =  ((While)element).getJava().getItem().getInterface();
						// 把接口参数input convert to ModelInterfaceInfo型数据
						inputInterfaceInfo =  UtilCodeGen.getInterfaceInfo(inputItemDefineInterface,"javaee",null);
						//循环内表达式
						inputExpression =((While)element).getJava().getRepeatItem() == null ? "null" : ((While)element).getJava().getRepeatItem() ;
						// set到componentBean内
						logicBean.setInputInterface(inputInterfaceInfo);
						//设置inuputExpression
						logicBean.setInuputExpression(inputExpression);
					}
					/***************************************while循环元素定义end*********************************************/

					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((While)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,logicBean,null,diagramProcess);
					// The while bean, carrying its own child list from the recursive call, is
					// appended to the enclosing list.
					_compnentBeanList.add(logicBean);
				}else if(element instanceof For)
				{
					// java条件 
					condition = ((For)element).getJava().getRepeatCondition() == null ? "" : ((For)element).getJava().getRepeatCondition();
					// 脚本条件
					scriptCondition = ((For)element).getScript().getRepeatCondition() == null ? "" : ((For)element).getScript().getRepeatCondition();
					
					// The same item handling as the While branch. Here the conditions are stored
					// after the item, but the result does not depend on that order.
					ModelInterfaceInfo	inputInterfaceInfo = null;	
					String	inputExpression = "";
					//输入接口 
					if(((For)element).getJava().getItem() != null && ((For)element).getJava().getItem().getInterface().getType().getValue() != InterfaceType.TYPE_VOID_VALUE ){
						Interface inputItemDefineInterface  =  ((For)element).getJava().getItem().getInterface();
						// 把接口参数input convert to ModelInterfaceInfo型数据
						inputInterfaceInfo =  UtilCodeGen.getInterfaceInfo(inputItemDefineInterface,"javaee",null);
						//循环内表达式
						inputExpression =((For)element).getJava().getRepeatItem() == null ? "null" : ((For)element).getJava().getRepeatItem() ;
						// set到componentBean内
						logicBean.setInputInterface(inputInterfaceInfo);
						//设置inuputExpression
						logicBean.setInuputExpression(inputExpression);
					}

					// The script condition comes from getScript(), apart from the Java one, so the
					// two forms can differ.
					logicBean.setCondition(condition);
					logicBean.setScriptCondition(scriptCondition);
					logicBean.setParameter(parameter);
					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((For)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,logicBean,null,diagramProcess);
					// Appended after the body has been parsed into the for bean's own list.
					_compnentBeanList.add(logicBean);
				}else if(element instanceof TRY){
					//设置条件 
					_componentBean.setCondition(condition);
					//设置Parameter
					_componentBean.setParameter(parameter);
					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((TRY)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,_componentBean,_compnentBeanList,diagramProcess);
				}
				else if(element instanceof ElseIF){ 
					//设置条件 
					if(((ElseIF)element).getCondition() != null){
						// The same defaulting as IF: null expressions become "" and a missing
						// condition becomes "1==1".
						condition = ((ElseIF)element).getCondition().getJavaExpression() == null ? "" : ((ElseIF)element).getCondition().getJavaExpression();
						scriptCondition = ((ElseIF)element).getCondition().getScriptExpression() == null ? "" : ((ElseIF)element).getCondition().getScriptExpression();	
					}else{
						condition = "1==1";
						scriptCondition = "1==1";
					}
					 
					// Unlike IF, an else-if keeps its condition on its own bean.
					// sortListForIfOrTry later finds it by the name "else if".
					logicBean.setCondition(condition);
					logicBean.setScriptCondition(scriptCondition);
					logicBean.setParameter(parameter);
					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((ElseIF)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,logicBean,null,diagramProcess);
					// Appended to the enclosing list, where the if reordering moves it after the
					// plain content.
					_compnentBeanList.add(logicBean);
				}else if(element instanceof Catch){ 
				
					// Without an exception id the parameter stays "". The catch bean is still
					// added with an empty parameter.
					if(((Catch)element).getExceptionId() != null){
						// The exception definition is looked up in the project of the component
						// that owns this diagram, not of the element.
						IProject project = ProjectUtil.getProjectByProducerId(currentComponentProducerId);
						ApplicationProducerProjectInfoImpl imp = new ApplicationProducerProjectInfoImpl(project);
						FCException model = imp.getFCException(((Catch)element).getExceptionId());
						// The parameter becomes the declaration text for the catch clause: the
						// class name, a space, and a variable name derived from the simple class
						// name.
						parameter = model.getJavaExceptionClassName();
						// For a qualified name such as "a.b.XError", only "XError", the part after
						// the last dot, is passed to getVariableNameByClass. The full qualified
						// name still starts the parameter.
						if(parameter.indexOf('.') != -1)
						{
							parameter = parameter + " " + UtilGenJavaEE.getVariableNameByClass(parameter.substring(parameter.lastIndexOf('.')+1));
						}
						else
						{
							// An unqualified class name is used whole for both halves.
							parameter = parameter + " " + UtilGenJavaEE.getVariableNameByClass(parameter);
						}
						
					}
					
					// The script condition is not set for catch beans. Only the parameter and the
					// empty condition are stored.
					logicBean.setParameter(parameter);
					logicBean.setCondition(condition);
					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((Catch)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,logicBean,null,diagramProcess);
					_compnentBeanList.add(logicBean);
				}else if(element instanceof Finally){ 

					// A finally bean always gets empty condition and parameter, whatever the
					// element holds.
					logicBean.setCondition("");
					logicBean.setParameter("");
					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((Finally)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,logicBean,null,diagramProcess);
					_compnentBeanList.add(logicBean);
				}else  if(element instanceof Else){ 

					// These are still the initial "" values, since no branch above changed them
					// for Else.
					logicBean.setCondition(condition);
					logicBean.setParameter(parameter);
					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((Else)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,logicBean,null,diagramProcess);
					_compnentBeanList.add(logicBean);
				}else if(element instanceof Break || element instanceof Continue){ 
					//break和continue元素
					ModelCTRExpressionComponentBean	expressionCompontBean = new ModelCTRExpressionComponentBean();
					// Break and continue become expression beans that carry a literal keyword and
					// a logic name.
					if(element instanceof Break){
						expressionCompontBean.setLogicName(((Break)element).getLogicName());
						expressionCompontBean.setExpression("break");
					}else if(element instanceof Continue){
						expressionCompontBean.setLogicName(((Continue)element).getLogicName());
						expressionCompontBean.setExpression("continue");
						// 设置jvaStep
						expressionCompontBean.setJavaStep(((Continue)element).getJavaStep());
					}
					
					// Break and continue have no body, so nothing is parsed recursively. Their
					// successors are still followed at the end of the method.
					_compnentBeanList.add(expressionCompontBean);
				}
				else{

					//获取内容Element对象 
					EList<BizProcessControllerElement>ctrElements = ((Control)element).getControls();
					//递归解析ctr内的下级Element
					parseElements(ctrElements,logicBean,null,diagramProcess);
					// Any other Control subtype gets a bean named by its logic name, with its own
					// parsed body.
					_compnentBeanList.add(logicBean);
				}
				//Control	end
			}else if(element instanceof StarterElement){
			/**********************************************************START Starter************************************************/
				//starterElement United export class
				ModelCTRStartComponentBean	startCompontBean = new ModelCTRStartComponentBean();
				//获取当前component对应的
				BizProcessControllerComponent ctrComponent    = (BizProcessControllerComponent) utilImpl.getDiagramComponent(element);
				//输入接口 
				EList<Interface> lisInterface  =  ctrComponent.getInputs();
				// 输入接口信息 
				ModelInterfaceInfo	inputInterfaceInfo = null;
				// Only the first input of the owning component is used, and only when at least one
				// exists. With no inputs the starter bean is added without an input interface.
				if(lisInterface != null && lisInterface.size() > 0){
						Interface input =    lisInterface.get(0);
						// 把接口参数input convert to ModelInterfaceInfo型数据
						inputInterfaceInfo =  UtilCodeGen.getInterfaceInfo(input,"javaee",null);
						// set到componentBean内
						startCompontBean.setInputInterface(inputInterfaceInfo);
				}
				//加到list内
				_compnentBeanList.add(startCompontBean);
			//Starter	end
			}
			else if(element instanceof FunctionComponentElement)
			{
			/**********************************************************START functionComponentElement************************************************/
				//functionComponentElement base bean
				ModelCTRFunctionComponentBean	functionCompontBean = new ModelCTRFunctionComponentBean();
				//   set inputMapping,output 到  functionCompontBean
				insertFunctionComponentBean(element,functionCompontBean, currentComponentProducerId);
				// The bean is filled by insertFunctionComponentBean before it is appended. If that
				// call throws, nothing is added.
				_compnentBeanList.add(functionCompontBean);
			//functionComponentElement	end
			}
			else if(element instanceof DaoComponentElement){
			//daoComponentElement base object
			/**********************************************************START daoComponentElement************************************************/
				//daoComponentBean
				ModelCTRDaoComponentBean	daoCompontBean = new ModelCTRDaoComponentBean();
				//   set inputMapping,output 到  daoCompontBean
				insertDaoComponentBean(element,daoCompontBean, currentComponentProducerId);
				// Filled by insertDaoComponentBean first. A failure there propagates and this
				// append is skipped.
				_compnentBeanList.add(daoCompontBean);
			/**********************************************************END daoComponentElement************************************************/
			}
			else if(element instanceof BizProcessControllerComponentElement){
				/********************START bizProcessControllerComponentElement *****************/
					ModelCTRBizComponentBean	bizCompontBean = new ModelCTRBizComponentBean();
					//   set inputMapping,output 到  bizCompontBean
					insertBizComponentBean(element,bizCompontBean, currentComponentProducerId);
					// Appended even when insertBizComponentBean returned early for a null
					// component. In that case the bean has none of its fields set.
					_compnentBeanList.add(bizCompontBean);
				/**********************************************************END bizProcessControllerComponentElement************************************************/
			}
			else if(element instanceof EnderElement){
				// Turns an end element into a finish bean carrying its id, end type, index, output
				// interface and mappings.
				ModelCTRFinishComponentBean endComponent = new ModelCTRFinishComponentBean();
				 //id
				 endComponent.setId(((EnderElement)element).getId());
				 // end类型
				 endComponent.setEndTypeId(((EnderElement)element).getEndTypeId());
				 //索引
				 endComponent.setIdx(((EnderElement)element).getIdx());
				 //endElement Id
				 endComponent.setEndElementId(((EnderElement)element).getId());
				 //输出接口
				 ModelInterfaceInfo outputInterfaceInfo = null;
				 // An end element without an output leaves the bean's output unset.
				 if(((EnderElement)element).getOutput() != null){
					 Interface output = ((EnderElement)element).getOutput();
					 outputInterfaceInfo =  UtilCodeGen.getInterfaceInfo(output,"javaee",null);
					 endComponent.setOutputInterface(outputInterfaceInfo);
				 }
				 // end内容获取
				 EList<InterfaceMapping> mapInfo = ((EnderElement)element).getMappingData();
				 // Each mapping becomes a ModelMappingInfo with a source and a target side. The
				 // format id comes from FormatPatternUtil using the owning component's producer
				 // id.
				 ModelMappingInfo		modelMappingInfo = null;
				 ModelSubMappingInfo   subModelMappingInfo = null;
				 List<ModelMappingInfo>	mappingData = null;
				// A null mapping list leaves mappingData unset. An empty one stores an empty list.
				if(mapInfo != null){
					mappingData = new ArrayList<ModelMappingInfo>();
					for (InterfaceMapping mappingInfo : mapInfo) {
						//中间对象
						modelMappingInfo = new ModelMappingInfo();
						//formatid插入
						modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(currentComponentProducerId, mappingInfo));
						//mappping起点
						subModelMappingInfo = new ModelSubMappingInfo();
						// The source side keeps the raw id and type. Its path is rewritten for
						// code generation by IFMUtil using the path and its id.
						subModelMappingInfo.setId(mappingInfo.getSourceid());
						subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
						// The same conversion is applied to the target side below, with the target
						// path and id.
						subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getSource(),mappingInfo.getSourceid()));
						subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());
						// 插入起点
						modelMappingInfo.setSourceInfo(subModelMappingInfo);
						//maping终点 
						subModelMappingInfo = new ModelSubMappingInfo();
						subModelMappingInfo.setId(mappingInfo.getTargetid());
						subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
						subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getTarget(),mappingInfo.getTargetid()));
						subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
						modelMappingInfo.setTargetInfo(subModelMappingInfo);
						mappingData.add(modelMappingInfo);
						modelMappingInfo = null;
						subModelMappingInfo = null;
					}
					// Set only when the element had a mapping list.
					endComponent.setMappingData(mappingData);
				}
				// The end bean is always appended, even without output or mappings.
				_compnentBeanList.add(endComponent);
			}
			else if(element instanceof Group){
				//组元素无需解析
			}
			else if(element instanceof Sign){

				/********************START 逻辑结束成*****************/
				Sign logicFinishSign = (Sign)element;
				 // end内容获取
				EList<InterfaceMapping> mapInfo =logicFinishSign.getMappingData();
				ModelMappingInfo  modelMappingInfo = null;
				ModelSubMappingInfo   subModelMappingInfo = null;
				List<ModelMappingInfo>	mappingData = null;
				// A sign produces a bean only when it has at least one mapping. With none it adds
				// nothing, but its successors are still parsed.
				if(mapInfo != null  && mapInfo.size() > 0){
					// create ModelCTRFinishComponentBean
					ModelCTRFinishComponentBean logicFinishComponentBean  =   new ModelCTRFinishComponentBean();
					// The logic-finish flag is what the sorting methods use to tell this bean
					// apart from an ordinary end bean.
					logicFinishComponentBean.setLogicFinish(true);
					

					// Unlike the end-element branch, the format id here is taken directly from the
					// mapping's own format id instead of going through FormatPatternUtil.
					mappingData = new ArrayList<ModelMappingInfo>();
					for (InterfaceMapping mappingInfo : mapInfo) {
						//中间对象
						modelMappingInfo = new ModelMappingInfo();
						//formatid插入
						modelMappingInfo.setFormatId(mappingInfo.getFormatid());
						//mappping起点
						subModelMappingInfo = new ModelSubMappingInfo();
						subModelMappingInfo.setId(mappingInfo.getSourceid());
						subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
						subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getSource(),mappingInfo.getSourceid()));
						subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());
						// 插入起点
						modelMappingInfo.setSourceInfo(subModelMappingInfo);
						//maping终点 
						subModelMappingInfo = new ModelSubMappingInfo();
						subModelMappingInfo.setId(mappingInfo.getTargetid());
						subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
						subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getTarget(),mappingInfo.getTargetid()));
						subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
						modelMappingInfo.setTargetInfo(subModelMappingInfo);
						mappingData.add(modelMappingInfo);
						modelMappingInfo = null;
						subModelMappingInfo = null;
					}
					logicFinishComponentBean.setMappingData(mappingData);
					// Appended only within the non-empty check above.
					_compnentBeanList.add(logicFinishComponentBean);
				}
			}
			// Successors are appended to the same list under the same parent. A chain A→B→C
			// therefore yields its beans in walk order, and this holds for every element type,
			// Group included.
			parseNextElement(element,_componentBean,_compnentBeanList,diagramProcess);
	}
	
	/**
	 * Follows each outgoing relation of element in list order and parses its target into the same
	 * parent and list, which makes the walk depth-first.
	 */
	private void parseNextElement(BizProcessControllerElement element,ModelCTRLogicComponentBean _componentBean ,
			 List<ModelCTRComponentBean>	_compnentBeanList, ModelCTRDiagramProcess diagramProcess) throws Exception{
		BizProcessControllerElement nextElement = null;
		// A null or empty relation list ends the path here.
		EList<Relation> relationList = element.getRelationSource();
		 Relation relation = null;
		//如果有后续元素
		if(relationList != null && relationList.size() > 0){
			for (int i = 0; i < relationList.size(); i++) {
				 relation = relationList.get(i);
				
				// Null relation entries are skipped rather than stopping the loop.
				if(relation != null){
					nextElement = relation.getTarget();
				}else{
					continue;
				}
				
				// Recursion goes back through parseElement, which in turn calls this method for
				// the target's own successors.
				parseElement(nextElement,_componentBean,_compnentBeanList,diagramProcess);
			}
		}
	}
	
	/**
	 * set dao input output 資料到目的
	 * @param element 图节点
	 * @param daoCompontBean
	 * @throws Exception 
	 */
	private void insertDaoComponentBean(BizProcessControllerElement element,
										ModelCTRDaoComponentBean daoCompontBean, String currentComponentProducerId) throws Exception{
			// Fills daoCompontBean from a DAO element: identity, read-type proxy settings, input
			// mappings and the first output interface. The cast assumes the caller already checked
			// the element type.
			DaoComponentElement dao = (DaoComponentElement)element;
			//element id
			String daoElementIdx = null;
			//component producerId
			String producerId = null;
			// Declared before the try so the catch block can print it. It is still null if the
			// failure comes before it is assigned.
			String daoComponentId = null;;
            //displayName
			String displayName = null;;
		    // Any exception is logged to standard error with the DAO id and rethrown unchanged, so
		    // loadCTR still wraps it.
		    try{
		    	// The DAO component is reached through the element's component reference. Its
		    	// producer id, not the diagram's, is used for the format ids below.
		    	DAOComponent daoComponent = (DAOComponent) dao.getComponent().getComponent();
				/*
				 * element id
				 */
				daoElementIdx = element.getIdx();
				/*
				 * component producerId
				 */
				producerId = daoComponent.getProducerId(); 
				// The bean's id is the component's id, while its idx is the element's index.
				daoComponentId = daoComponent.getId();
				/**	displayName*/ 
				displayName = element.getName();
				//insert daoCompontBean
				daoCompontBean.setIdx(daoElementIdx);
				daoCompontBean.setProducerId(producerId);
				daoCompontBean.setId(daoComponentId);
				daoCompontBean.setDisplayName(displayName);
				/****************************************************8获取DaoProxy start********************************************************************************/
				ReadTypeDAOComponentProxy daoProxy = dao.getReadTypeDAOProxy();
				// Without a read-type proxy the read type, data source and ordering fields are
				// left unset.
				if(daoProxy != null){
					//插入读取类型 
					daoCompontBean.setReadTypeValue("" + daoProxy.getReadType().getValue());
					
					//插入数据源类型
					daoCompontBean.setDataSourceType("" + daoProxy.getDataSourceType().getValue());
					
					// The enum values above are stored as their numeric value turned into a
					// string, for example a value of 2 becomes "2".
					daoCompontBean.setSystemDataSourceConnectId(daoProxy.getSystemDataSourceConnectId());
					
					//获取自定义orderclause
					if(daoProxy.isEnableCustomOrderByClause()){
						// With a custom ORDER BY enabled, the bean is flagged and the clause is
						// rendered by toSQL. A null clause becomes "".
						daoCompontBean.setNeedOrderByClauseParm(true);
						daoCompontBean.setOrderByClause(daoProxy.getCustomOrderByClause() == null ? "" : daoProxy.getCustomOrderByClause().toSQL());
					}else{
						// 获取do自定义
						daoProxy.getDefiendOrderByClause();
					}
				}
				/*daoProxy close*/
				
				// inputMAppingInit 
				EList<InterfaceMapping> mapInfo = dao.getMappingData();
				ModelMappingInfo		modelMappingInfo = null;
				ModelSubMappingInfo   subModelMappingInfo = null;
				List<ModelMappingInfo>	mappingData = null;
				// Null leaves the input mappings unset. An empty list gives an empty list.
				if(mapInfo != null){
					mappingData = new ArrayList<ModelMappingInfo>();
					for (InterfaceMapping mappingInfo : mapInfo) {
						//中间对象
						modelMappingInfo = new ModelMappingInfo();
						//formatid插入
						modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(producerId, mappingInfo));
						//mappping起点
						subModelMappingInfo = new ModelSubMappingInfo();
						// Each mapping is split into source and target sub-infos in the same way
						// as for end elements, with format ids resolved against the DAO's producer
						// id.
						subModelMappingInfo.setId(mappingInfo.getSourceid());
						subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
						subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getSource(),mappingInfo.getSourceid()));
						subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());
						// 插入起点
						modelMappingInfo.setSourceInfo(subModelMappingInfo);
						//maping终点 
						subModelMappingInfo = new ModelSubMappingInfo();
						subModelMappingInfo.setId(mappingInfo.getTargetid());
						subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
						subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getTarget(),mappingInfo.getTargetid()));
						subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
						modelMappingInfo.setTargetInfo(subModelMappingInfo);
						mappingData.add(modelMappingInfo);
						modelMappingInfo = null;
						subModelMappingInfo = null;
					}
					// Stored only when the element had a mapping list.
					daoCompontBean.setLisInputMappingInfo(mappingData);
				}
				//输出接口信息
				ModelInterfaceInfo output = new ModelInterfaceInfo();
				
				
				// inteface
				if(daoComponent.getOutputs() != null && daoComponent.getOutputs().size() > 0){
					// Only the first output of the DAO component is used. Without outputs the bean
					// keeps an empty ModelInterfaceInfo.
					Interface outputInterface = daoComponent.getOutputs().get(0);
					if(outputInterface !=  null){
						
						// The empty placeholder is replaced by the converted interface, so its
						// fields come entirely from UtilCodeGen.
						output =  UtilCodeGen.getInterfaceInfo(outputInterface,"javaee",null);
						// A converted output with a blank producer id inherits the DAO component's
						// producer id.
						if(output != null && (output.getProducerId() == null || "".equals(output.getProducerId())))
							output.setProducerId(daoComponent.getProducerId());
					}
				}
				
				
				
				// 获取返回值
				output.setVarName(dao.getReturnVarName() == null ? "" : dao.getReturnVarName() );
				
				// The return variable name, with null turned into "", is set on whichever output
				// object is in use, then stored.
				daoCompontBean.setOutput(output);
		    }catch(Exception e){
		    	// Only the DAO id is logged. The element name is already held in
		    	// currentElementName for the outer message.
		    	System.err.println("read daoComponent:"+daoComponentId +" error!!!");
		    	throw e;
		    }
		
		}
	
	
	/**
	 * function set functionComponent内必要信息
	 * @param element   type of BizProcessControllerElement 当前element
	 * @param functionCompontBean  type of ModelCTRFunctionComponentBean store function component bean saved
	 * @throws Exception 
	 */
	private void insertFunctionComponentBean(BizProcessControllerElement element,ModelCTRFunctionComponentBean functionCompontBean, String currentComponentProducerId) throws Exception{
		        // Mirrors the DAO version for a function component. Two differences: no read-type
		        // proxy, and the return variable name is set only for a non-void output. The cast
		        // assumes a FunctionComponentElement.
		        FunctionComponentElement function = (FunctionComponentElement)element;
				//element id
				String fcElementIdx = null;
				//component producerId
				String producerId = null;
				String fcComponentId = null;;
			    //displayName
				String displayName = null;;
			    // Failures print the function id to standard output and are rethrown unchanged.
			    try{
					// The function component is reached through the element's component reference.
					// Its producer id drives the mapping format ids.
					FunctionComponent fcComponent = (FunctionComponent) function.getComponent().getComponent();
					/*
					 * element id
					 */
					fcElementIdx = element.getIdx();
					/*
					 * component producerId
					 */
					producerId = fcComponent.getProducerId(); 
					fcComponentId = fcComponent.getId();
					/**	displayName*/ 
					displayName = element.getName();
					//insert functionCompontBean
					functionCompontBean.setIdx(fcElementIdx);
					functionCompontBean.setProducerId(producerId);
					functionCompontBean.setId(fcComponentId);
					functionCompontBean.setDisplayName(displayName);
					// inputMAppingInit
					EList<InterfaceMapping> mapInfo = function.getMappingData();
					// Each input mapping is converted to source and target sub-infos exactly as in
					// the DAO case.
					ModelMappingInfo		modelMappingInfo = null;
					ModelSubMappingInfo   subModelMappingInfo = null;
					List<ModelMappingInfo>	mappingData = null;
					// A null mapping list leaves the input mappings unset.
					if(mapInfo != null){
						mappingData = new ArrayList<ModelMappingInfo>();
						for (InterfaceMapping mappingInfo : mapInfo) {
						   	//中间对象
							modelMappingInfo = new ModelMappingInfo();
							//formatid插入
							modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(producerId, mappingInfo));
							//Mappping起点
							subModelMappingInfo = new ModelSubMappingInfo();
							subModelMappingInfo.setId(mappingInfo.getSourceid());
							subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
							subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getSource(),mappingInfo.getSourceid()));
							subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());
							// 插入起点
							modelMappingInfo.setSourceInfo(subModelMappingInfo);
							//Mapping终点 
							subModelMappingInfo = new ModelSubMappingInfo();
							subModelMappingInfo.setId(mappingInfo.getTargetid());
							subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
							subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getTarget(),mappingInfo.getTargetid()));
							subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
							modelMappingInfo.setTargetInfo(subModelMappingInfo);
							mappingData.add(modelMappingInfo);
							modelMappingInfo = null;
							subModelMappingInfo = null;
						}
						// Stored only when a mapping list was present.
						functionCompontBean.setLisInputMappingInfo(mappingData);
					}
					//输出接口信息
					ModelInterfaceInfo output = new ModelInterfaceInfo();
					// inteface
					if(fcComponent.getOutputs() != null && fcComponent.getOutputs().size() > 0){
						// Only the first output is considered. With none, the bean gets an empty
						// ModelInterfaceInfo.
						Interface outputInterface = fcComponent.getOutputs().get(0);
						if(outputInterface !=  null){
							
							output =  UtilCodeGen.getInterfaceInfo(outputInterface,"javaee",null);
							// A blank producer id on the converted output falls back to the
							// function component's own producer id.
							if(output != null && (output.getProducerId() == null || "".equals(output.getProducerId())))
								output.setProducerId(fcComponent.getProducerId());
						}
					}
					
					// The return variable is recorded only when the output is not of the void
					// type. A void function's output keeps no variable name.
					if(output.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE){
						//获取返回值
						output.setVarName(function.getReturnVarName() == null ? "" : function.getReturnVarName() );
					}
					// The output is stored whether or not a variable name was set.
					functionCompontBean.setOutput(output);
			    }catch(Exception e){
			    	// Only the function id is logged. The element name is reported by loadCTR's
			    	// wrapper.
			    	System.out.println("read functionComponent:"+fcComponentId+" error!");
			    	 throw e;
			    }
		}
	

	/**
	 * 业务流程控制组件内的业务组件
	 * @param element
	 * @param bizCompontBean
	 * @param currentComponentProducerId
	 * @throws Exception
	 */
	private void 	insertBizComponentBean(BizProcessControllerElement element, ModelCTRBizComponentBean bizCompontBean, String currentComponentProducerId) throws Exception{
		//element id
			BizProcessControllerComponentElement biz = (BizProcessControllerComponentElement)element;
			//获取biz component
			BizProcessControllerComponent bizComponent = (BizProcessControllerComponent)biz.getComponent().getComponent();
			
			// A null referenced component ends the method with nothing recorded. The caller still
			// appends the empty bean.
			if(bizComponent == null) return;
			
			// The bean takes the element's index but the referenced component's id and producer
			// id.
			String bizElementIdx = element.getIdx();
			/* component producerId*/
			String producerId = bizComponent.getProducerId(); 
			//获取componentId
			String bizComponentId = bizComponent.getId();
			/**	displayName*/ 
			String displayName = element.getName();
			// This ModelBiz is the entry added to the shared reference list when the pair is new.
			ModelBiz modelBiz = new ModelBiz();
			
			//设置biz的bean内容
			modelBiz.setProducerId(producerId);
			modelBiz.setId(bizComponentId);
			
			 // The reference list is filled only while loadCTR is running. Outside it the field is
			 // null and nothing is recorded.
			 boolean isExist = false;
			// 保持biz内容不重复
			if(lisRefBizComponent != null){
				for (ModelBiz existModelBiz : lisRefBizComponent) {
					// Two entries match only when both id and producer id are equal, so the same
					// id under two producers is kept twice.
					if(existModelBiz.getId().equals(modelBiz.getId()) && existModelBiz.getProducerId().equals(modelBiz.getProducerId()) ){
						isExist = true;
					}
				}
				// The loop does not stop at the first match, but the result is the same: a pair
				// already present is not added again.
				if(!isExist){
					lisRefBizComponent.add(modelBiz);
				}
			}
			
			//insert bizCompontBean
			bizCompontBean.setIdx(bizElementIdx);
			bizCompontBean.setProducerId(producerId);
			bizCompontBean.setId(bizComponentId);
			bizCompontBean.setDisplayName(displayName);
			// inputMAppingInit 
			EList<InterfaceMapping> mapInfo = biz.getMappingData();
			ModelMappingInfo		modelMappingInfo = null;
			ModelSubMappingInfo   subModelMappingInfo = null;
			List<ModelMappingInfo>	mappingData = null;
			// Input mappings are built like those of the other callee types, with format ids
			// resolved against the referenced component's producer id.
			if(mapInfo != null){
				mappingData = new ArrayList<ModelMappingInfo>();
				for (InterfaceMapping mappingInfo : mapInfo) {
					//中间对象
					modelMappingInfo = new ModelMappingInfo();
					//formatid插入
					modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(producerId, mappingInfo));
					//Mappping起点
					subModelMappingInfo = new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getSourceid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
					subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getSource(),mappingInfo.getSourceid()));
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());
					// 插入起点
					modelMappingInfo.setSourceInfo(subModelMappingInfo);
					//mappping终点 
					subModelMappingInfo = new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getTargetid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
					subModelMappingInfo.setVarWithPath(IFMUtil.convertMappingStringForGenCode(mappingInfo.getTarget(),mappingInfo.getTargetid()));
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
					modelMappingInfo.setTargetInfo(subModelMappingInfo);
					mappingData.add(modelMappingInfo);
					modelMappingInfo = null;
					subModelMappingInfo = null;
				}
				// Stored only when the element had a mapping list.
				bizCompontBean.setLisInputMappingInfo(mappingData);
			}
			//输出接口信息
			ModelInterfaceInfo output = new ModelInterfaceInfo();
			// 获取返回值
			output.setVarName(biz.getReturnVarName() == null ? "" : biz.getReturnVarName() );
			// The output here carries only the return variable name, null becoming "". No
			// interface information is read from the referenced component.
			bizCompontBean.setOutput(output);
	}
	
	/**
	 * if / try 内容 sort
	 * @param _arry
	 * @param type
	 * @return
	 */
	private List<ModelCTRComponentBean> sortListForIfOrTry(List<ModelCTRComponentBean> _arry,String type){
	// Null or empty input returns null instead of an empty list, and parseElements then stores
	// null as the bean's children.
	if(_arry == null || (_arry.size()  == 0  && !(type.equals("if") && type.equals("try"))) )return null;
	
	// The assembled order for "if" is: plain content, logic finish, expression, return finish,
	// else-if beans by sort value, then else beans in arrival order.
	List<ModelCTRComponentBean> resultList = new ArrayList<ModelCTRComponentBean>();
	
	ModelCTRComponentBean tempComponentBean = null; 
	
	/**   如果是if*/ 
	if(type.equals("if")){
		// Collects everything that is not an else branch, a finish bean or an expression bean, in
		// its original order.
		ArrayList<ModelCTRComponentBean> contentList = new ArrayList<ModelCTRComponentBean>();
		ModelCTRFinishComponentBean logicFinishBean  = null;
		ModelCTRFinishComponentBean returnFinishBean = null;
		ModelCTRExpressionComponentBean  expressionBean  = null;
		ArrayList<ModelCTRComponentBean> elseIfList = new ArrayList<ModelCTRComponentBean>();
		ArrayList<ModelCTRComponentBean> elseList = new ArrayList<ModelCTRComponentBean>();
		
		// One pass partitions the list. For finish and expression beans only the last of each kind
		// survives, because later ones overwrite earlier ones.
		for(int i = 0;i<_arry.size();i++){
			tempComponentBean = _arry.get(i);
			// Beans of any other type, such as function or DAO beans, skip the classification and
			// go straight to content.
			if(tempComponentBean  instanceof ModelCTRLogicComponentBean || tempComponentBean instanceof ModelCTRFinishComponentBean  || tempComponentBean instanceof  ModelCTRExpressionComponentBean){
				
				if(tempComponentBean instanceof ModelCTRLogicComponentBean){
					// Branch beans are recognized by name only. Their own children are first
					// tidied by sortListForElse.
					if(((ModelCTRLogicComponentBean) tempComponentBean).getName().equals("else if") || ((ModelCTRLogicComponentBean) tempComponentBean).getName().equals("else")){
						if(((ModelCTRLogicComponentBean) tempComponentBean).getName().equals("else if")){
							elseIfList.add(	sortListForElse((ModelCTRLogicComponentBean)tempComponentBean));
						}else if(((ModelCTRLogicComponentBean) tempComponentBean).getName().equals("else")){
							elseList.add(sortListForElse((ModelCTRLogicComponentBean)tempComponentBean));
						}
					}else
					{
						// A logic bean with any other name, such as a loop, stays in the content
						// in its original position.
						contentList.add(tempComponentBean);
					}
				}else if(tempComponentBean instanceof ModelCTRFinishComponentBean){
					//如果是logicFInish
					if(((ModelCTRFinishComponentBean)tempComponentBean).isLogicFinish()){
						// A finish bean lands in exactly one of the two slots depending on its
						// logic-finish flag.
						logicFinishBean = (ModelCTRFinishComponentBean)tempComponentBean;
					}
					if(!((ModelCTRFinishComponentBean)tempComponentBean).isLogicFinish()){
						returnFinishBean = (ModelCTRFinishComponentBean)tempComponentBean;
					}
				}else if(tempComponentBean instanceof  ModelCTRExpressionComponentBean){
					// Only the last break or continue at this level is kept.
					expressionBean =  (ModelCTRExpressionComponentBean)tempComponentBean;
				}
			}else{
				contentList.add(tempComponentBean);
			}
		}
		
	
		// This initial object is only a placeholder. The loop assigns logicBean before it is read.
		ModelCTRLogicComponentBean logicBean = new ModelCTRLogicComponentBean();
		
		//sort elsif
		ArrayList<ModelCTRComponentBean>  sortList = new ArrayList<ModelCTRComponentBean>();
		// Selection sort by getSort. For sort values 3,1,2: i=0 picks 1 and swaps it to the front
		// giving 1,3,2; i=1 picks 2 giving 1,2,3; i=2 keeps 3. sortList thus receives 1,2,3.
		for(int i =0;i<elseIfList.size();i++){
			logicBean =  (ModelCTRLogicComponentBean) elseIfList.get(i);
			int minIndex = i;
			for(int j=i;j<elseIfList.size();j++){
				ModelCTRLogicComponentBean sortComponentBean = (ModelCTRLogicComponentBean) elseIfList.get(j);
				// The strict comparison keeps the first of equal sort values as the minimum.
				if(logicBean.getSort() > sortComponentBean.getSort()) {
					logicBean = sortComponentBean;
					minIndex = j;
				}
			}
			// 把最小的元素换到当前位置
			elseIfList.set(minIndex, elseIfList.get(i));
			// The two set calls swap the minimum with position i. The first must run before the
			// second, because it reads the old element at i.
			elseIfList.set(i, logicBean);
			// Each minimum is copied into sortList, which is what gets emitted. elseIfList itself
			// is discarded afterwards.
			sortList.add(logicBean);
		}
		
		
		/**********结果组装*******************/
		if(contentList.size() > 0){resultList.addAll(contentList); };
		
		// The finish and expression beans follow the content, so they come after the branch body's
		// statements.
		if(logicFinishBean != null){resultList.add(logicFinishBean);}
		
		if(expressionBean != null){resultList.add(expressionBean);}
		
		if(returnFinishBean != null){resultList.add(returnFinishBean);}
		
		// Else-if beans follow everything in the if body, ordered by sort value.
		if(sortList.size() > 0){resultList.addAll(sortList);}
		
		// Else beans are not sorted. They keep the order in which they were parsed.
		if(elseList.size() > 0){resultList.addAll(elseList);}
		
		contentList = null;
		logicFinishBean = null;
		elseIfList =null;
		elseList = null;
		sortList = null;
	
	}
	// The "try" case repeats the "if" logic. Catch beans take the place of else-if and are sorted
	// by sort value, and finally beans take the place of else and are appended last.
	if(type.equals("try")){

		ArrayList<ModelCTRComponentBean> contentList = new ArrayList<ModelCTRComponentBean>();
		ModelCTRFinishComponentBean logicFinishBean  = null;
		ModelCTRFinishComponentBean returnFinishBean = null;
		ModelCTRExpressionComponentBean  expressionBean  = null;
		// Catch and finally beans are found by their names "catch" and "finally".
		ArrayList<ModelCTRComponentBean> catchList =  new ArrayList<ModelCTRComponentBean>();
		ArrayList<ModelCTRComponentBean> finallyList = new ArrayList<ModelCTRComponentBean>();
		
		for(int i = 0;i<_arry.size();i++){
			tempComponentBean = _arry.get(i);
			if(tempComponentBean  instanceof ModelCTRLogicComponentBean || tempComponentBean instanceof ModelCTRFinishComponentBean  || tempComponentBean instanceof  ModelCTRExpressionComponentBean){
				
				if(tempComponentBean instanceof ModelCTRLogicComponentBean){
					// As in the if case, each branch bean's children are reordered by
					// sortListForElse before it is collected.
					if(((ModelCTRLogicComponentBean) tempComponentBean).getName().equals("catch") || ((ModelCTRLogicComponentBean) tempComponentBean).getName().equals("finally")){
						if(((ModelCTRLogicComponentBean) tempComponentBean).getName().equals("catch")){
							catchList.add(	sortListForElse((ModelCTRLogicComponentBean)tempComponentBean));
						}else if(((ModelCTRLogicComponentBean) tempComponentBean).getName().equals("finally")){
							finallyList.add(sortListForElse((ModelCTRLogicComponentBean)tempComponentBean));
						}
					}else
					{
						contentList.add(tempComponentBean);
					}
				}else if(tempComponentBean instanceof ModelCTRFinishComponentBean){
					//如果是logicFInish
					if(((ModelCTRFinishComponentBean)tempComponentBean).isLogicFinish()){
						logicFinishBean = (ModelCTRFinishComponentBean)tempComponentBean;
					}
					if(!((ModelCTRFinishComponentBean)tempComponentBean).isLogicFinish()){
						returnFinishBean = (ModelCTRFinishComponentBean)tempComponentBean;
					}
				}else if(tempComponentBean instanceof  ModelCTRExpressionComponentBean){
					expressionBean =  (ModelCTRExpressionComponentBean)tempComponentBean;
				}
			}else{
				contentList.add(tempComponentBean);
			}
		}
		
	
		ModelCTRLogicComponentBean logicBean = new ModelCTRLogicComponentBean();
		
		//sort catch
		ArrayList<ModelCTRComponentBean>  sortList = new ArrayList<ModelCTRComponentBean>();
		for(int i =0;i<catchList.size();i++){
			logicBean =  (ModelCTRLogicComponentBean) catchList.get(i);
			int minIndex = i;
			// The same selection sort as for else-if, applied to the catch beans.
			for(int j=i;j<catchList.size();j++){
				ModelCTRLogicComponentBean sortComponentBean = (ModelCTRLogicComponentBean) catchList.get(j);
				if(logicBean.getSort() > sortComponentBean.getSort()) {
					logicBean = sortComponentBean;
					minIndex = j;
				}
			}
			// 把最小的元素换到当前位置
			catchList.set(minIndex, catchList.get(i));
			// Completes the swap of the smallest remaining catch into position i.
			catchList.set(i, logicBean);
			sortList.add(logicBean);
		}
		
		
		/**********结果组装*******************/
		if(contentList.size() > 0){resultList.addAll(contentList); };
		
		if(logicFinishBean != null){resultList.add(logicFinishBean);}
		
		if(expressionBean != null){resultList.add(expressionBean);}
		
		if(returnFinishBean != null){resultList.add(returnFinishBean);}
		
		// Catches follow the try body's content and its finish or expression beans.
		if(sortList.size() > 0){resultList.addAll(sortList);}
		
		// Finally beans close the list, in parse order.
		if(finallyList.size() > 0){resultList.addAll(finallyList);}
		
		contentList = null;
		logicFinishBean = null;
		catchList =null;
		finallyList = null;
		sortList = null;
	}
	
	// For any type other than "if" or "try" this is an empty list, but parseElements only calls
	// with those two.
	return resultList;
}
	
	
	/**********
	 *  if  else  elseIf  sort
	 * @param logicBean
	 * @return
	 *****************************/
	
	private ModelCTRLogicComponentBean sortListForElse(ModelCTRLogicComponentBean logicBean){
		// A branch with no children is returned as it is. Otherwise its child list is replaced in
		// place, and the same bean is returned.
		if(logicBean.getComponentBeanList() != null &&  logicBean.getComponentBeanList().size() >= 1){
		List<ModelCTRComponentBean>  componentBeanList =  logicBean.getComponentBeanList();
		//排除if finish  或者return finish  expressionBean
		ArrayList<ModelCTRComponentBean> contentList = new ArrayList<ModelCTRComponentBean>();
		ModelCTRFinishComponentBean logicFinishBean  = null;
		ModelCTRFinishComponentBean returnFinishBean = null;
		ModelCTRExpressionComponentBean   expressionBean = null;
		// Content keeps its order. Of the finish and expression beans only the last of each kind
		// is kept, and they are appended in the order logic finish, expression, return finish.
		for(ModelCTRComponentBean bean: componentBeanList){
			// Break or continue beans are pulled out of the content so they always end up after
			// it.
			if(bean instanceof ModelCTRExpressionComponentBean ){
				expressionBean  = (ModelCTRExpressionComponentBean)bean;
			}
			else if(!(bean instanceof ModelCTRFinishComponentBean)){
				// Logic beans and component beans alike stay in the content here. Unlike
				// sortListForIfOrTry, nothing is split out by name.
				contentList.add(bean);
				continue;
			}
			else {
				// The logic-finish flag decides which of the two finish slots the bean fills.
				if(((ModelCTRFinishComponentBean)bean).isLogicFinish()){
				logicFinishBean = (ModelCTRFinishComponentBean)bean;
				}
				if(!((ModelCTRFinishComponentBean)bean).isLogicFinish()){
					returnFinishBean = (ModelCTRFinishComponentBean) bean;
				}
			}
		}
		//finish
		if(logicFinishBean != null){
			// Appended after all content, so an end mapping always comes after the branch's
			// statements.
			contentList.add(logicFinishBean);
		}
		//expressionBean
		if(expressionBean != null){
			contentList.add(expressionBean);
		}
		//returnFinishBean
		if(		returnFinishBean != null){
			contentList.add(returnFinishBean);
		}
		// The new list replaces the bean's children, and the caller collects this same bean.
		logicBean.setComponentBeanList(contentList);
			return  logicBean;
		}
		return logicBean;
	}

	/**
	 * Returns the live reference list only while a load is in progress. After loadCTR finishes
	 * normally it returns null.
	 */
	public List<ModelBiz> getLisRefBizComponent() {
		return lisRefBizComponent;
	}

	/**
	 * Replaces the list that insertBizComponentBean appends to. loadCTR overwrites it at the start
	 * of every load.
	 */
	public void setLisRefBizComponent(List<ModelBiz> lisRefBizComponent) {
		this.lisRefBizComponent = lisRefBizComponent;
	}
}
