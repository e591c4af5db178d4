/*
 * Builds Java source fragments that copy one attribute inside a list mapping from a source path to
 * a target path. Mapping strings are dot-separated segments of the form name|Type, and a segment
 * that starts with "*" marks a list level. The constructor reads both paths, their attribute types
 * and the format id from a ModelMappingInfo and counts the list levels into arrCount. Subclasses
 * supply getLastExpression. This base class builds the source getter chain, the target chain and
 * the get-or-add block for the current list element, and rewrites root variables according to the
 * invoke pattern. Static helpers find segments by star count, name loop variables and resolve the
 * target class from an XSD schema or a platform model.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.ConstantInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * 列表属性映射类的抽象基类。
 */
public abstract class AbstractGenerateListItemMappingSource implements IGenerateListMappingSource {

	/**
	 * Prefixes for the generated loop-variable names. getVaribleName puts one of them in front of
	 * the class-derived name and level number, giving source-side and target-side names. Both
	 * fields are public and non-final, so changing one renames every variable generated after the
	 * change.
	 */
	public static String SRC_VARIBLE_PREFIX = "source";
	public static String TARGET_VARIBLE_PREFIX = "target";
	/**
	 * These fields stay null when the constructor receives a null mapping model, and most methods
	 * below then throw on their first use of the mapping strings.
	 */
	protected Interface targetInterface = null;
	protected String srcMappingString = null;
	protected String targetMappingString = null;
	
	protected String srcAttributeType = null;
	protected String targetAttributeType = null;
	protected String formatId = null;
	
	/**
	 * Number of list levels that drive the generated code, i.e. the count of starred segments. The
	 * source path's count is used first, and the target path's count only when the source has
	 * none. For example, "r|R.*a|A.x|X" to "t|T.y|Y" gives 1.
	 */
	protected int arrCount = 0;
	/**
	 * Set only by getVaribleExpressionByLevel and read through isGenerateIfCode.
	 */
	private boolean isGenerateedIfCode = false;
	
	private ModelMappingInfo mappingModel = null;
	private GenerateListItemMappingCodeParameters itemInvokeParameter;
	
	public AbstractGenerateListItemMappingSource(ModelMappingInfo mappingModel, GenerateListItemMappingCodeParameters itemInvokeParameter) {
		if (mappingModel != null) {
			this.targetInterface = mappingModel.getTargetInfo().getInterfaceOfType();
			this.srcMappingString = mappingModel.getSourceInfo().getVarWithPath();
			this.targetMappingString = mappingModel.getTargetInfo().getVarWithPath();
			this.srcAttributeType = mappingModel.getSourceInfo().getVarAttributeType();
			this.targetAttributeType = mappingModel.getTargetInfo().getVarAttributeType();
			this.formatId = mappingModel.getFormatId();
			// The source path is preferred here, so a source with two stars and a target with one
			// still gives arrCount 2. Target-side helpers that look up the arrCount-th star then
			// get an empty segment from getSegmentByArrayCount.
			this.arrCount = getCountofArray(this.srcMappingString);
			if (this.arrCount == 0) {
				this.arrCount = getCountofArray(this.targetMappingString);
			}
			this.mappingModel = mappingModel;
		}
		// Stored even when mappingModel is null. getVaribleExpressionByLevel and
		// getTargetObjectFullClassName read it without a null check.
		this.itemInvokeParameter = itemInvokeParameter;
	}
	
	
	/**
	 * 生成源属性获得代码段,这里代码段指的是单个语句。
	 * @return 段代码。
	 */
	protected String createMappingSourceForList() {
		// Delegates entirely to the subclass's getLastExpression; the buffer adds nothing beyond
		// string conversion.
		StringBuffer buffer = new StringBuffer();
		buffer.append(getLastExpression());
		return buffer.toString();
	}
	
	
	/**
	 *  获得源代码段。这里代码段指的是单个语句。
	 */
	protected abstract String getLastExpression();
	
	/**
	 *  获得源代码段。
	 * @return 源代码段。
	 */
	protected String getLastScrExpression() {
		// Without stars, the result is the first segment as written, followed by the getter text
		// for each later segment's name. Otherwise the result is the parent-list expression at the
		// relevant level, passed through the data-type converter.
		String[] srcSegments = this.srcMappingString.split("\\.");

		StringBuffer buffer = new StringBuffer();
		if (this.srcMappingString.indexOf("*") == -1) {
			for (int i = 0; i < srcSegments.length; i++) {
				if (i == 0) {
					buffer.append(srcSegments[i]);
				} else {
					// Only the part before "|" is the property name; the "|Type" suffix is
					// dropped.
					String varibelName = srcSegments[i].split("\\|")[0];
					buffer.append(UtilGenJavaEE
									.getJavaGetMethodStringByPropertyName(varibelName));
				}
			}
			return buffer.toString();
		} else {
			// fs.Export_XML|MarketOrderOfferBillPayment_Cancel.*@MarketOrderOfferBillPayment_Cancels|MarketOrderOfferBillPayment_Cancel.*DataListResource
			String srcLastSegment = srcSegments[srcSegments.length - 1];
			// If the last source segment is not itself a list (e.g. "r|R.*a|A.x|X", arrCount 1),
			// the expression has to descend one step past the last star, so the level becomes
			// arrCount+1. If the path ends on a starred segment, the level stays at arrCount.
			int index = arrCount;
			if (srcLastSegment.indexOf("*") == -1) {
				index = arrCount + 1;
			}
			String srcExpression = "";

			String[] segments = this.srcMappingString.split("\\.");
			// A single level whose first segment is already starred has no named root, so the
			// first segment's own name is used instead of walking the path.
			if (index == 1 && segments[0].indexOf("*") > -1) {
				srcExpression = getFirstParentExpression(this.srcMappingString);
			} else {
				srcExpression = getParentExpression(this.srcMappingString, index,
						AbstractGenerateListItemMappingSource.SRC_VARIBLE_PREFIX);
			}
			// Wraps the expression in whatever conversion UtilDataConvert chooses for the source
			// and target attribute types and the format id.
			UtilDataConvert utilDataConvert = new UtilDataConvert();
			srcExpression = utilDataConvert.getSimpleDataTypeConverterResult(srcExpression, this.srcAttributeType,
					this.targetAttributeType, this.formatId);
			return srcExpression;

		}
	}

	/**
	 * 获得目标代码段。通常returnValue.setA(pvsourceA1Item.getA());中。代码段为returnValue.setA()。<br> 
	 * @return 目标代码段。
	 */
	protected String getLastTargetExpression() {
		// Starts from the target loop-variable name, adjusted by the adapter, and appends getter
		// text for each segment after the last starred one. A target without stars, or whose last
		// starred segment is the final one, yields the variable name alone.
		StringBuffer buffer = new StringBuffer();
		String objectName = this.getTargetObjectNameByClassNameAndListLeve();
		objectName = GenerateListMappingCodeGenAdapter.getTargetLocalVaribleName(
				this.srcMappingString,this.targetMappingString,objectName,arrCount);
		if (this.targetMappingString.lastIndexOf("*") == -1){
			return objectName;
		}
		// For example, "t|T.*items|Item.a|A.b|B" leaves "*items|Item.a|A.b|B" here. After the
		// first "." that becomes "a|A.b|B", which produces the variable followed by the getters
		// for a and then b.
		String leftSubStr = this.targetMappingString
				.substring(this.targetMappingString.lastIndexOf("*"));
		if (leftSubStr.indexOf(".") == -1) {
			return objectName;
		}
		leftSubStr = leftSubStr.substring(leftSubStr.indexOf(".") + 1);
		buffer.append(objectName);
		if (leftSubStr.indexOf(".") == -1) {
			String varibelName = leftSubStr.split("\\|")[0];
			buffer.append(UtilGenJavaEE
							.getJavaGetMethodStringByPropertyName(varibelName));
		} else {
			String[] segments = leftSubStr.split("\\.");
			for (String seg : segments) {
				String varibelName = seg.split("\\|")[0];
				buffer.append(UtilGenJavaEE
								.getJavaGetMethodStringByPropertyName(varibelName));
			}

		}
		return buffer.toString();
	}
	
	
	/**
	 * 获得目标变量的表达式。如拼装的List为<br>
	 * if(returnValue.getiMPrepaidCardVOResource().size()>icount1){
	 *		imPrepaidCardVOResourceItem1=returnValue.getiMPrepaidCardVOResource().get(icount1) ;
	 *	}else{
	 *		returnValue.getiMPrepaidCardVOResource().add(imPrepaidCardVOResourceItem1);
	 *	}	
	 *	returnValue.getiMPrepaidCardVOResource().get(icount1).setCardId(pvsourcePrepaidCardId1Item.getPrepaidCardId());  <br>
	 *	则返回：<br>
	 *	if(returnValue.getiMPrepaidCardVOResource().size()>icount1){<br>
	 *	imPrepaidCardVOResourceItem1=returnValue.getiMPrepaidCardVOResource().get(icount1) ;<br>
	 *  }else{<br>
	 *  returnValue.getiMPrepaidCardVOResource().add(imPrepaidCardVOResourceItem1);<br>
	 *  }<br>
	 * @return 目标变量表达式。
	 */
	protected String getVaribleExpressionByLevel() {
		// Produces the object creation statement followed by an if/else. The else branch adds the
		// freshly created object to the parent list, so the creation statement must come first.
		// The if branch replaces the variable with the existing element at the counter index, so
		// repeated passes update elements instead of appending duplicates.
		String parentExpression = "";
		String objectName = this.getTargetObjectNameByClassNameAndListLeve();
		objectName = GenerateListMappingCodeGenAdapter.getTargetLocalVaribleName(
				this.srcMappingString,this.targetMappingString,objectName,arrCount);
		String objectType = this.getTargetObjectFullClassName();
		String objectTypeDeclare="";
		// When no declaration is needed, an empty type makes getInitialExpression emit a plain
		// assignment to an already declared variable.
		if (itemInvokeParameter.isNeedDeclareObjectType()){
			objectTypeDeclare=objectType;
		}
		String[] segments = this.targetMappingString.split("\\.");
		// Mirrors the source-side choice in getLastScrExpression. Here the level is arrCount
		// itself, because the target list is always the parent at the current level.
		if (arrCount == 1 && segments[0].indexOf("*") > -1) {
			parentExpression = getFirstParentExpression(this.targetMappingString);
		} else {
			parentExpression = getParentExpression(this.targetMappingString, 
					arrCount,
					AbstractGenerateListItemMappingSource.TARGET_VARIBLE_PREFIX);
		}
		// The root of the parent expression is rewritten for the calling context, for example into
		// a model or view-model accessor, before it is placed into the generated statements.
		int invokePattern = itemInvokeParameter.getInvokeParametes().getRightVariblePattern() ;
		parentExpression =convertTargetObjectExpressByPattern(parentExpression,invokePattern) ;
		String objectCreateDinfine = this.getInitialExpression(objectTypeDeclare, objectName,
				objectType);
		StringBuffer bufferIf = new StringBuffer();
		// The counter variable named by the parameters must be in scope wherever this fragment is
		// inserted. It is compared with size() so that an index equal to the size takes the add
		// branch.
		String sizeOfString = "if ( "+parentExpression+".size() > "+itemInvokeParameter.getCountVaribleName()+" )"+"\t{\n";
		String statementGetObject=objectName+"="+parentExpression+".get("+itemInvokeParameter.getCountVaribleName()+") ;";
		String statementElse="}else{";
		String statementAdd=parentExpression+".add("+objectName+");";
		String statementEndIf=" }";
		bufferIf.append(sizeOfString).append("\r\n");
		bufferIf.append(statementGetObject).append("\r\n");
		bufferIf.append(statementElse).append("\r\n");
		bufferIf.append(statementAdd).append("\r\n");
		bufferIf.append(statementEndIf).append("\r\n");
		String bufferForLoop="";
		// An empty target variable name suppresses the whole fragment, yet the flag below is still
		// set.
		if (!objectName.equals(""))  
		  bufferForLoop = objectCreateDinfine+bufferIf.toString();
		// Marks that a get-or-add block was requested, even if the returned text is empty.
		this.isGenerateedIfCode =true ;
		return bufferForLoop;
	}

	/**
	 * 是否已经生成了遍历语句,主要供外部使用。
	 * @return 是否已经生成了遍历语句。
	 */
	public boolean isGenerateIfCode(){
		// True once getVaribleExpressionByLevel has run on this instance; the flag is never reset.
		return this.isGenerateedIfCode;
	}
	
	
	/**目标对象表达式替换
	 * @param expression 当前待替换的表达式。
	 * @param invokePattern 当前所属的方法的拦截参数情况Id。
	 * @return 经过替换后的表达式。
	 */
	public String convertTargetObjectExpressByPattern(String expression, int invokePattern) {
		{
			// Any other pattern leaves the expression unchanged.
			if (invokePattern == ConstantInfo.GenerateBatchMappingCode) {
				// Keeps the root variable and inserts getModel_() after it, so "ret.a" becomes
				// "ret.getModel_().a" and a bare "ret" becomes "ret.getModel_()". The web-service
				// and VC-event controller branches below apply the same rule.
				if (expression.indexOf(".") > -1) {
					String prefixName = expression.substring(0, expression
							.indexOf("."));
					expression = prefixName + ".getModel_()"
							+ expression.substring(expression.indexOf("."));
				} else {
					expression = expression + ".getModel_()";
				}

			}//invokePattern == ConstantInfo.GenerateBatchMappingCode

			else if (invokePattern == ConstantInfo.GenerateTemplateHtmlServiceTransitionMappingCodeForSMS_MAPPING) {
				// Discards the original root and uses the fixed name targetViewModel, keeping
				// everything from the first "." on.
				if (expression.indexOf(".") > -1) {
					expression = "targetViewModel"
							+ expression.substring(expression.indexOf("."));
				} else {
					expression = "targetViewModel" ;
				}
			}
			
			else if (invokePattern == ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCode_IS_MAPPING_TO_CTR) {
				// The root becomes an event variable built from the configured prefix, the literal
				// "Event" and the tail index, followed by getModel_(). For example, prefix "order"
				// with index "2" gives "orderEvent2.getModel_()".
				String prefixName =itemInvokeParameter.getInvokeParametes().getVarOfeventClassPrefixName() ;
				String eventIndex =itemInvokeParameter.getInvokeParametes().getVarOfeventClasstailIndex();
				
				if (expression.indexOf(".") > -1) {
					expression = prefixName+"Event"+eventIndex+".getModel_()"+ expression.substring(expression.indexOf("."));
				} else {
					expression = prefixName+"Event"+eventIndex+".getModel_()";
				}
			}
			else if (invokePattern == ConstantInfo.GenerateEventListenerMappingCodeForBizComponent_MAPPING) {
				// Like the branch above, but the event variable is the prefix alone, without
				// "Event" or an index.
				String prefixName =itemInvokeParameter.getInvokeParametes().getVarOfeventClassPrefixName() ;
				if (expression.indexOf(".") > -1) {
					expression = prefixName+".getModel_()"+ expression.substring(expression.indexOf("."));
				} else {
					expression = prefixName+".getModel_()"; 
				}
			} 
			
			else if (invokePattern == ConstantInfo.GenerateTemplateHtmlServiceTransitionMappingCode_MAPPING) {
				
				if (expression.indexOf(".") > -1) {
					expression ="targetViewModel"+expression.substring(expression.indexOf("."));
				} else {
					expression ="targetViewModel"; 
				}
				
			}
			
			else if (invokePattern == ConstantInfo.GenerateWebserviceProvideMappingCode_TO_END) {
				// The whole response output accessor replaces the root variable, and the rest of
				// the chain is kept.
				String prefix =  "serviceResponse_.getOutput_()";
				if (expression.indexOf(".") > -1) {
					expression =prefix+expression.substring(expression.indexOf("."));
				} else {
					expression =prefix;
				}
				
			}
			else if(invokePattern == ConstantInfo.GenerateWebserviceProvideMappingCode_TO_CTR){
				if (expression.indexOf(".") > -1) {
					String prefixName = expression.substring(0, expression
							.indexOf("."));
					expression = prefixName + ".getModel_()"
							+ expression.substring(expression.indexOf("."));
				} else {
					expression = expression + ".getModel_()";
				}
			}
			else if (invokePattern == ConstantInfo.GenerateVCEventProvideMappingCode_TO_CTR) {
				if (expression.indexOf(".") > -1) {
					String prefixName = expression.substring(0, expression
							.indexOf("."));
					expression = prefixName + ".getModel_()"
							+ expression.substring(expression.indexOf("."));
				} else {
					expression = expression + ".getModel_()";
				}
				
			}//invokePattern == ConstantInfo.GenerateVCEventProvideMappingCode_TO_CTR
		}
		return expression;
	}
	
	/**替换源对象字符串。一般在转换Map的时候需要用到。
	 * @param srcSelectVarOfXsd  当前处理的xsd中选择的xsd的节点位置。
	 * @param expression 当前待替换的表达式。
	 * @param invokePattern 当前所属的方法的拦截参数情况Id。
	 * @return 经过替换后的表达式。
	 */
	public static String convertSourceObjectExpressByPattern(String srcSelectVarOfXsd,
			String expression, int invokePattern) {
		// Inserts getter text for the selected XSD node right after the root variable. For
		// example, root "ctl" with node "IN" gives "ctl" plus getter(IN) plus the rest of the
		// chain.
		if (invokePattern == ConstantInfo.GenerateBatchMappingCode) {
			// debugDatabaseCursor_Control_IN.*BT_INPUT_SID.CONTENT|DEBUG_DATABASE_CURSORS_LONGBT_INPUT_SID
			String ctrEndVarName = srcSelectVarOfXsd;
			if (expression.indexOf(".") > -1) {
				String prefix = expression.substring(0, expression.indexOf("."));
				expression = prefix
						+ UtilGenJavaEE.getJavaGetMethodStringByPropertyName(ctrEndVarName)
						+ expression.substring(expression.indexOf("."));
			} else {
				expression = expression + UtilGenJavaEE.getJavaGetMethodStringByPropertyName(ctrEndVarName);
			}
		}// invokePattern == ConstantInfo.GenerateBatchMappingCode

		else if (invokePattern == ConstantInfo.GenerateTemplateHtmlServiceTransitionMappingCodeForSMS_MAPPING) {
			// The source root is replaced by the fixed name viewModel, mirroring targetViewModel
			// on the target side.
			if (expression.indexOf(".") > -1) {
				expression = "viewModel"
						+ expression.substring(expression.indexOf("."));
			} else {
				expression = "viewModel";
			}
		}
		
		else if (invokePattern == ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCode_IS_MAPPING_TO_CTR) {
			// The selected XSD node text itself becomes the new root. The controller and VC
			// variants of this pattern behave identically.
			if (expression.indexOf(".") > -1) {
				expression = srcSelectVarOfXsd + expression.substring(expression.indexOf("."));
			} else {
				expression =srcSelectVarOfXsd ; 
			}
		}
		else if (invokePattern == ConstantInfo.GenerateTemplateHtmlServiceControllerMappingCode_IS_MAPPING_TO_VC) {
			if (expression.indexOf(".") > -1) {
				expression = srcSelectVarOfXsd + expression.substring(expression.indexOf("."));
			} else {
				expression =srcSelectVarOfXsd ; 
			}
		} 

		else if (invokePattern == ConstantInfo.GenerateTemplateHtmlServiceTransitionMappingCode_MAPPING) {
			// Only the last dotted part of the selected node is kept, e.g. "a.b.Node" becomes
			// "Node", before it is turned into getter text.
			if (srcSelectVarOfXsd != null){
				if (srcSelectVarOfXsd.indexOf(".") != -1){
					srcSelectVarOfXsd =srcSelectVarOfXsd.substring(srcSelectVarOfXsd
							.lastIndexOf(".") + 1);
				}
				}
			
			// Expressions starting with "^" are returned untouched under this pattern.
			if (!expression.startsWith("^"))
			{
				// A non-starred expression is rooted at result plus the node getter, and the rest
				// after the first "." is kept.
				if (!expression.startsWith("*")) {
					if (expression.indexOf('.') != -1)
					{
						expression = "result"
								+ UtilGenJavaEE.getJavaGetMethodStringByPropertyName(srcSelectVarOfXsd)
								+ expression.substring(expression.indexOf('.'));
					} 
					else
					{
						expression = "result"
								+ UtilGenJavaEE.getJavaGetMethodStringByPropertyName(srcSelectVarOfXsd);
					}
				}
				else
				{
					// For a starred expression only the type after the first "|" matters. The
					// first "|" must come before the first ".", otherwise substring throws. For
					// example, "*items|ItemType.x|X" yields dataType "ItemType".
					String dataType = "";
					if (expression.indexOf('.') != -1)
					{
						dataType = expression.substring(expression.indexOf('|')
								+ 1, expression.indexOf('.'));
					} 
					else
					{
						dataType = expression.substring(expression.indexOf('|') + 1);
					}
					expression = "result."
							+ UtilGenJavaEE.getJavaGetMethodStringByPropertyName(dataType);
				}
			}
		}//invokePattern == ConstantInfo.GenerateTemplateHtmlServiceTransitionMappingCode_MAPPING
		else if(invokePattern == ConstantInfo.GenerateWebserviceProvideMappingCode_TO_CTR||invokePattern == ConstantInfo.GenerateWebserviceProvideMappingCode_TO_END){
			// debugDatabaseCursor_Control_IN.*BT_INPUT_SID.CONTENT|DEBUG_DATABASE_CURSORS_LONGBT_INPUT_SID
			String ctrEndVarName = srcSelectVarOfXsd;
			// Under the web-service patterns srcSelectVarOfXsd must be non-null, since equals is
			// called on it. The request marker redirects the root to a getter on _serviceRequest
			// and returns at once, skipping the final return.
			if (ctrEndVarName.equals("@RequestVarible@")) {
				if (expression.indexOf(".")>-1){
					String firstVarible = expression.substring(0,expression.indexOf("."));
					expression ="_serviceRequest"+ UtilGenJavaEE.getJavaGetMethodStringByPropertyName(firstVarible)+ expression.substring(expression.indexOf("."));
				}else{
					// A bare name such as "orderId|LONG" is cut to "orderId" before it becomes a
					// getter. A "|" at position 0 is not stripped, because the test is > 0.
					if (expression.indexOf("|")>0){
						expression = expression.substring(0,expression.indexOf("|"));
					} 
					expression = "_serviceRequest"+ UtilGenJavaEE.getJavaGetMethodStringByPropertyName(expression);   
				}
				return  expression;   
			}else{               
				// Any other node name is spliced in as a getter after the root, exactly as in the
				// batch pattern.
				if (expression.indexOf(".") > -1) {
					String prefix = expression.substring(0, expression.indexOf("."));
					expression = prefix
							+ UtilGenJavaEE.getJavaGetMethodStringByPropertyName(ctrEndVarName)
							+ expression.substring(expression.indexOf("."));
				} else {
					expression = expression +  UtilGenJavaEE.getJavaGetMethodStringByPropertyName(ctrEndVarName);
				}
			}
		}

		else if (invokePattern == ConstantInfo.GenerateVCEventProvideMappingCode_TO_CTR||invokePattern == ConstantInfo.GenerateVCEventProvideMappingCode_TO_END) {
			// debugDatabaseCursor_Control_IN.*BT_INPUT_SID.CONTENT|DEBUG_DATABASE_CURSORS_LONGBT_INPUT_SID
			String ctrEndVarName = srcSelectVarOfXsd;
			// The VC event patterns leave request-rooted expressions untouched.
			if (ctrEndVarName.equals("@RequestVarible@")) {
				return expression;
			}
			// Same splice as the batch pattern once the request marker has been excluded.
			if (expression.indexOf(".") > -1) {
				String prefix = expression.substring(0, expression.indexOf("."));
				expression = prefix
						+ UtilGenJavaEE.getJavaGetMethodStringByPropertyName(ctrEndVarName)
						+ expression.substring(expression.indexOf("."));
			} else {
				expression = expression + UtilGenJavaEE.getJavaGetMethodStringByPropertyName(ctrEndVarName);
			}
		}
		return expression;
	}
	
	
	
	/**
	 * 获得目标对象名称。
	 */
	protected String getTargetObjectNameByClassNameAndListLeve() {
		// With no list levels, the name is the whole target path turned into a getter chain from
		// its root. Otherwise it is the generated loop-variable name for the type at the
		// arrCount-th starred target segment.
		if (this.arrCount == 0) {
			StringBuffer buffer = new StringBuffer();
			String[] segments = this.targetMappingString.split("\\.");
			for (int i = 0; i < segments.length; i++) {
				// Strips both the type suffix and any leading star, so "*items|Item" contributes
				// just "items".
				String varibelName = segments[i].split("\\|")[0];
				if(varibelName.startsWith("*")){
					varibelName=varibelName.substring(1);
				}
				if (i == 0) {
					buffer.append(varibelName);
				} else {
					buffer.append(UtilGenJavaEE.getJavaGetMethodStringByPropertyName(varibelName));
				}
			}
			return buffer.toString();
		} else {
			String varibelDefine = getSegmentByArrayCount(this.targetMappingString,
					arrCount);
			String type = "";
			// A segment without a type, including the empty segment returned when the target has
			// fewer stars than arrCount, falls back to the placeholder type "_".
			if (varibelDefine.split("\\|").length == 1) {
				type = "_";
			} else {
				type = varibelDefine.split("\\|")[1];
			}
			// For example, "t|T.*items|Item.x|X" with arrCount 1 gives getVaribleName("Item",
			// "target", 1).
			return getVaribleName(type,TARGET_VARIBLE_PREFIX,arrCount);
		}

	}
	
	/**
	 * 获得目标对象的包含包名的类名,一般这个类名用于实例化方法中。
	 * @return 目标对象的包含包名的类名。
	 */
	protected String getTargetObjectFullClassName() {
		// 以类似如：fs.ProcessNewAccount_XML|ProcessNewAccount_XML.*ProcessNewAccountOutputResource|ProcessNewAccountOutputResource.causeDescription|ERRORDESCRIPTION@ProcessNewAccount_XMLEvent.*setFormData|ProcessNewAccountInputResource.causeDescription|ERRORDESCRIPTION为例


		String segment = this.targetMappingString;
		// When the invoke parameters say a prefix was added, the first segment, everything up to
		// the first ".", is removed before the class lookup.
		if (getItemInvokeParameter().getInvokeParametes().isBeAddPrefix()){
			segment = this.targetMappingString.substring(this.targetMappingString.indexOf(".")+1);

		}
		return getClassFullNameByAttributes(this.targetInterface,segment,arrCount);
	}
	
	
	
	/**
	 * 获得映射字符串中第一级对象的表达式。
	 * @param expression 映射字符串。
	 * @return 第一级对象的表达式。
	 */
	protected static String getFirstParentExpression(String expression) {
		// Returns the first segment's name without its type. For a starred first segment the name
		// is taken without the star, and it stays empty when that segment has no "|Type" part.
		StringBuffer buffer = new StringBuffer();
		String[] segments = expression.split("\\.");
		if (segments[0].indexOf("*") == -1) { // 非第一个对象,约定都是以*开始。
			if (segments[0].split("\\|").length>1){
				buffer.append(segments[0].split("\\|")[0]);
			}else{
				buffer.append(segments[0]);
			}
		} else {
			String parentName = segments[0].substring(1);
			if (segments[0].split("\\|").length>1){
			buffer.append(parentName.split("\\|")[0]);
			}
		}
		return buffer.toString();
	}

	/**
	 * 获得映射字符串中第arrCount个数组所在父对象的表达式。
	 * @param expression 映射字符串。
	 * @param arrCount * 号个数。
	 * @param prefix 变量名前缀。
	 * @return 父对象的表达式。
	 */
	protected static String getParentExpression(String expression,int arrCount,String prefix) {

		// Walks the segments, keeping a running star count in index. An intermediate level
		// restarts the buffer at that level's loop variable, so everything before it is discarded.
		// The level equal to arrCount appends that list's getter. The walk stops once index
		// reaches arrCount.
		String[] segments = expression.split("\\.");
		int index = 0;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < segments.length; i++) {
			if (i == 0) {
				// A plain root is written as its name, e.g. "r|R" gives "r".
				if (segments[0].indexOf("*") == -1) { // 非第一个对象,约定都是以*开始。
					if (segments[0].split("\\|").length>1){
						buffer.append(segments[0].split("\\|")[0]);
					}else{
						buffer.append(segments[0]);
					}
				} else {
					// A starred root counts as level 1 when arrCount is positive and is replaced
					// by its loop variable. Otherwise its bare name is used.
					String parentName = segments[0].substring(1);
					if (segments[0].split("\\|").length>1){
						if (arrCount>0 ){
							index++;
							String varibeName = getVaribleName(segments[0].split("\\|")[1],prefix,index);
							buffer.append(varibeName);
						}else{
							buffer.append(parentName.split("\\|")[0]);
						}
					}
				}
			} else {
				String varibelName = "";
				String type = "";

				if (segments[i].indexOf("*") > -1) {
					index++;
					varibelName = segments[i].split("\\|")[0].substring(1);
					type = segments[i].split("\\|")[1];
					// For example, "r|R.*a|A.*b|B.c|C" with arrCount 2 first resets the buffer to
					// the level-1 variable for type A, then appends getter(b). The result
					// addresses the b list inside the current A element.
					if (index < arrCount ) {
						varibelName = getVaribleName(type,prefix,index); 
						buffer = new StringBuffer();
						buffer.append(varibelName);
					} else if (index == arrCount) {
						varibelName = segments[i].split("\\|")[0].substring(1);
						buffer.append(UtilGenJavaEE
								.getJavaGetMethodStringByPropertyName(varibelName));
					}
				} else {
					varibelName = segments[i].split("\\|")[0];
					buffer.append(UtilGenJavaEE
							.getJavaGetMethodStringByPropertyName(varibelName));
				}
				// The break is checked only for segments after the first, so a starred root
				// counted as level 1 still lets the next segment be appended.
				if (index == arrCount) {
					break;
				}
			}
		}
		return buffer.toString();
	}

	
	/**
	 * 获得某个Mapping字符串中包含"*"的段的个数。
	 * @param srcMappingString 待获取的字符串。
	 * @return 包含*的段的个数。
	 */
	public static int getCountofArray(String srcMappingString) {

		// Counts segments containing "*" anywhere, e.g. "a.*b|B.*c|C.d" gives 2. An empty string
		// gives 0.
		int count = 0;
		String[] segments = srcMappingString.split("\\.");
		for (String segment : segments) {
			if (segment.indexOf("*") > -1) {
				count++;
			}
		}
		return count;
	}
	

	/**按照匹配的数组数目获得Mapping字符串中相应的部分。
	 * @param expression 待获取的源字符串。
	 * @param arrCount * 的个数。
	 * @return 待获取部分的字符串。
	 */
	protected static String getSegmentByArrayCount(String expression, int arrCount) {
		// Returns the first segment at which the running star count equals arrCount, or "" if it
		// never does. With arrCount 0 this is the first segment, unless that segment is starred,
		// in which case the result is "".
		String[] segments = expression.split("\\.");
		int index = 0;
		String segment = "";
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].indexOf("*") > -1) {
				index++;
			}
			if (index == arrCount) {
				segment = segments[i];
				break;
			}
		}
		return segment;
	}
	
	/**
	 * 获得变量的名称。一般变量的名称前初设为数组的类名。
	 * @param className 类名。
	 * @param prefix 前缀名。
	 * @param index 后缀数字。
	 * @return 变量名称。
	 */
	public static String getVaribleName(String className,String prefix,int index) {
		// Appends the level number to the class-derived name, capitalises its first letter and
		// puts the prefix in front. Different list levels of the same type therefore get distinct
		// names.
		String name = UtilGenJavaEE.getVariableNameByClass(className)+index;
		return  prefix + UtilGenJavaEE.changeInitialToUpper(name);
	}
	
	
	/**该方法可封装为一个公共类.需要接口信息(用于获得XSD文件还是类信息,以及服务的ProducerId等信息),映射字符串(用于配合arrCount参数用于定位),数组数目(用于构成arrCount参数)
	 * <br>以类似如：fs.ProcessNewAccount_XML|ProcessNewAccount_XML.*ProcessNewAccountOutputResource|ProcessNewAccountOutputResource.causeDescription|ERRORDESCRIPTION@ProcessNewAccount_XMLEvent.*setFormData|ProcessNewAccountInputResource.causeDescription|ERRORDESCRIPTION为例 <br>
	 * @param xsdInterface 接口对象。
	 * @param fullString 属性映射字段。
	 * @param arrCount * 号个数。
	 * @return 获得类完整的名称。
	 */
	protected static String getClassFullNameByAttributes(Interface  xsdInterface,String fullString,int arrCount){
		// XSD-backed interfaces resolve the class by walking the schema. Every other interface
		// type, or a null interface, uses the type named in the mapping string.
		if (xsdInterface!=null&&isXSDType(xsdInterface.getType())){ 
			XSDResourceImpl resource =((XSDModel) xsdInterface.toInterfaceModel().getModel()).getXSDResourceImpl();
			// The walk always starts from the schema's first complex type. For arrCount 0 the path
			// is usually empty, so that type is the result.
			XSDComplexTypeDefinition complexTypeDefinition = XSDUtil.getFirstComplexType(resource.getSchema()) ; 
			
			String attributePath = AbstractGenerateListItemMappingSource.getFullTypeByArrayCount(fullString, arrCount);
			if (!attributePath.equals("")) {
				String path[] = attributePath.split("\\.");
				// Each path name is looked up as a child element, including inherited elements, of
				// the current complex type. A simple-typed element ends the search at once with
				// its Java type. A complex-typed element becomes the new current type.
				for (String elementName : path) {
					if (complexTypeDefinition == null) {
						break;
					}
					XSDElementDeclarationImpl thisElement = findChildElementByName(
							complexTypeDefinition, elementName);
					// A name that is not found stops the walk, and the class of the last matched
					// complex type is returned.
					if (thisElement == null) {
						break;
					}
					XSDTypeDefinition typeDefinition = thisElement.getTypeDefinition();
					if (XSDUtil.isPrimitiveType(thisElement)){
						return UtilGenJavaEE.getJavaTypebyXsdType(thisElement, typeDefinition.getName());
					}
					if (thisElement.getTypeDefinition()!=null){
						if (typeDefinition instanceof XSDComplexTypeDefinition){
							complexTypeDefinition = (XSDComplexTypeDefinition)typeDefinition ;
						}
					}
				}
			}
			// The class name is derived from the type's target namespace path. Unless it carries a
			// common prefix recognised by XSDUtil, it is qualified with the producer id of the
			// service that owns the type.
			if (complexTypeDefinition !=null){
				String xsdClassName =getXsdFilePrefix(complexTypeDefinition.getTargetNamespace())  ;
				if (XSDUtil.hasCommonXsdFilePrefix(xsdClassName)){
					return xsdClassName ;
				}
				//获得全路径
				return getXSDComplexTypeDefinitionProducerId(xsdInterface,complexTypeDefinition)+"."+xsdClassName;
			}
			return "";
		}
		return getObjectTypeByMappingString(xsdInterface,fullString,arrCount);
	}
	
	/**通过XSD的目标Namespace获得XSD文件类路径的一些信息，如http://www.sample-host.example/fs/classes/classprofiles.0 得到的值为：fs.classes.classprofiles.0
	 * @param targetNamespace XSD的目标Namespace。
	 * @return XSD文件类路径信息。
	 */
	private static String getXsdFilePrefix(String targetNamespace){
		String http = "http://";
		if (targetNamespace.startsWith("http://")){
			targetNamespace=  targetNamespace.substring(http.length());
			targetNamespace=targetNamespace.substring(targetNamespace.indexOf("/")+1);
			targetNamespace= targetNamespace.replaceAll("/", ".");
		}
		return targetNamespace ;
		
	}
	
	/**通过XSD的目标Namespace获得XSD文件的业务producerId（未翻转的主机名部分），
	 * 如http://www.sample-host.example/fs/classes/classprofiles.0 得到的值为：www.sample-host.example
	 * @param targetNamespace XSD的目标Namespace。
	 * @return 主机名部分，非http://开头时为null。
	 */
	private static String getReversedXSDFileProducerId(String targetNamespace){
		String http = "http://";
		if (targetNamespace.startsWith("http://")){ 
			targetNamespace=  targetNamespace.substring(http.length());
			// The namespace needs a "/" after the host, otherwise substring(0, -1) throws.
			targetNamespace=targetNamespace.substring(0,targetNamespace.indexOf("/")) ;
			return targetNamespace ;
		}
		return null;
	}
	
	/**
	 * 获得复杂类型实例所属服务的服务化ID，一般用于在外部引用其它类时使用。
	 * @param xsdInterface 接口对象。
	 * @param complexTypeDefinition 复杂类型定义。
	 * @return 服务化ID。
	 */
	private static String getXSDComplexTypeDefinitionProducerId(Interface  xsdInterface,XSDComplexTypeDefinition complexTypeDefinition){
		// The producer id is read from the alias URI, not from the target namespace.
		String uri = complexTypeDefinition.getAliasURI();
		String disOrderProducerId = getReversedXSDFileProducerId(uri) ;
		if (disOrderProducerId!=null&&!disOrderProducerId.equals("")){
			String[] strProducerId = disOrderProducerId.split("\\.");
			String producerId="";
			if (strProducerId.length >1){
			 for (int i=strProducerId.length-1;i>=0;i--){
				 producerId= producerId+"."+strProducerId[i] ;
			 }
			 producerId= producerId.substring(1);
			 return producerId ;
			}else{
				return disOrderProducerId;
			}
			 
		}else{
			// Without a usable host, the producer id of the interface's own model is used.
			return xsdInterface.getModel().getProducerId();
		}
	}

	private static boolean isXSDType(InterfaceType interfaceType) {
		// These four interface types are the ones treated as backed by an XSD schema.
		if (interfaceType.equals(InterfaceType.TYPE_XSD)
				||interfaceType.equals(InterfaceType.TYPE_HTTP_REQUEST_POST)||interfaceType.equals(InterfaceType.TYPE_HTTP_REQUEST_GET)||interfaceType.equals(InterfaceType.TYPE_XML_HTTP_REQUEST)) {
			return true;
		}
		return false;
	}
	
	
	
	
	@SuppressWarnings("unchecked")
	private static XSDElementDeclarationImpl findChildElementByName(
			XSDComplexTypeDefinition rootType, String elementName) {
		// Direct children are searched first, and a direct match wins over any inherited element
		// of the same name.
		List<XSDElementDeclaration> childElementDeclarations = XSDUtil
				.getChildElementDeclarations(rootType);
		for (XSDElementDeclaration particle : childElementDeclarations) {
			String name = ((XSDElementDeclarationImpl) particle).getName();
			if (elementName.equals(name)) {
				return (XSDElementDeclarationImpl) particle;
			}
		}
		// The base-type search may collect matches from several ancestor levels. The first entry
		// comes from the most basic ancestor, because the recursion runs before each level's own
		// check.
		List<XSDElementDeclarationImpl> list = new ArrayList<XSDElementDeclarationImpl>();
		if (XSDUtil.needUseBaseTypeDefinition(rootType
				.getBaseTypeDefinition())) {
			getChildrenItemFromParentXSD((XSDComplexTypeDefinition) rootType
					.getBaseTypeDefinition(), elementName, list);
		}
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	private static void getChildrenItemFromParentXSD(XSDComplexTypeDefinition typeDefinition,
			String elementName, List<XSDElementDeclarationImpl> items){
		// Recursing before checking this level puts matches from deeper ancestors into items
		// earlier. The return below only ends this level's loop, not the outer calls.
		if (XSDUtil.needUseBaseTypeDefinition(typeDefinition
				.getBaseTypeDefinition())) {
			getChildrenItemFromParentXSD((XSDComplexTypeDefinition) typeDefinition.getBaseTypeDefinition(), elementName, items);
		}
		List<XSDElementDeclaration> baseElements = XSDUtil.getBaseTypeElements(typeDefinition);
		if (baseElements != null){
			for (XSDElementDeclaration particle : baseElements) {
				String name = ((XSDElementDeclarationImpl) particle).getName();
				if (elementName.equals(name)) {
					items.add((XSDElementDeclarationImpl) particle);
					return ;
				}
			}
		}
		
	}
	
	/**从mapping字符串中获得最后一级对象的类名。参数：arrCount由于这是针对数组内的递归查询，即arrCount不等于本mapping字符串中*的个数。详见Mapping规则。
	 * @param xsdInterface 接口对象。
	 * @param expression 待处理的mapping字符串。
	 * @param arrCount * 号个数。
	 * @return 目标对象类名。
	 */
	protected static String getObjectTypeByMappingString(Interface  xsdInterface,String expression, int arrCount){
		// Uses the type after "|" in the segment at the arrCount-th star. A segment without a
		// type, or no such segment, gives "".
		String varibelDefine = getSegmentByArrayCount(expression,arrCount);
		if (varibelDefine.split("\\|").length == 1) {
			return "";
		}
		String type = varibelDefine.split("\\|")[1];
		// A platform-model interface always yields its own Java class name, whatever type the
		// segment names.
		if (xsdInterface != null && xsdInterface.toInterfaceModel()!=null && xsdInterface.toInterfaceModel().getModel() instanceof PlatformModel){
			PlatformModel model= (PlatformModel)xsdInterface.toInterfaceModel().getModel() ;
			return model.getJavaClassName();
		}
		return UtilGenJavaEE.getJavaTypebyXsdType(null,type);
	}

	
	
	/**从Mapping字符串中获得从根到当前对象的完整类型路径。如：fs.MarketProductSpecialCondi_Get|MarketProductSpecialCondi_Get.*MarketProductSpecialConditionDatasourceResource|MarketProductSpecialConditionDatasourceResource.cond|COND.feeStartValue|NUMSTARTVALUE.          <br>
	 * 则：针对对象SpecialCondDataSource为.MarketProductSpecialCondi_Get.MARKETPRODUCTSPECIALCONDITIONdatasourceResources.COND
	 * 针对增加[Vector]后缀：MARKETPRODUCTSPECIALCONDITIONdatasourceResources[Vector]也不在这里特殊处理。
	 * <br>以类似如：fs.ProcessNewAccount_XML|ProcessNewAccount_XML.*ProcessNewAccountOutputResource|ProcessNewAccountOutputResource.causeDescription|ERRORDESCRIPTION@ProcessNewAccount_XMLEvent.*setFormData|ProcessNewAccountInputResource.causeDescription|ERRORDESCRIPTION为例 <br>
	 * @param expression 映射字符串。
	 * @param arrCount * 号个数。
	 * @return 完整的类型路径。
	 */
	protected static String getFullTypeByArrayCount(String expression, int arrCount) {
		// At the segment where the star count first reaches arrCount, this joins segments 1 to
		// that segment; the first segment is always skipped. Starred segments contribute their
		// bare name, while plain segments are copied with any "|Type" part. For example,
		// "fs|F.*Res|Res.x|X" with arrCount 1 gives "Res".
		String[] segments = expression.split("\\.");
		int index = 0;
		String segment = "";
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].indexOf("*") > -1) {
				index++;
			}
			if (index == arrCount) {
				// With arrCount 0 and an unstarred first segment, the match happens at i = 0. This
				// inner loop then adds nothing and the result is "".
				for (int j=1;j<=i ;j++){
					if (segments[j].indexOf("*") > -1) {
						String varibelName = segments[j].split("\\|")[0];
						varibelName = varibelName.substring(1) ;
						segment =segment+"."+varibelName;
					}else{
						segment =segment+"."+segments[j];	
					}
				}
				break;
			}
		}
		if (segment.startsWith("."))
		{
		    return (segment.substring(1));
		}
		return segment;
	}


	public GenerateListItemMappingCodeParameters getItemInvokeParameter() {
		return itemInvokeParameter;
	}


	public void setItemInvokeParameter(
			GenerateListItemMappingCodeParameters itemInvokeParameter) {
		this.itemInvokeParameter = itemInvokeParameter;
	}  

	
	/**
	 * Picks an initial value by the exact type name: numeric wrappers get a "0" string argument,
	 * BigDecimal gets 0, Boolean gets "false", Timestamp gets the current time and byte[] gets an
	 * empty array initializer. For example, "java.lang.Long", "targetItem1" and a declared type
	 * give "java.lang.Long\ttargetItem1 = new  java.lang.Long(\"0\");" followed by CRLF.
	 */
	public String getInitialExpression(String objectTypeDeclare, String objectName,
			String objectType) {
		String objectCreateDinfine;
		// Numeric wrappers are emitted with a "0" string argument, which each of their String
		// constructors accepts.
		if (objectType.equals("java.lang.Short")||objectType.equals("java.lang.Byte")||objectType.equals("java.lang.Integer")
				||objectType.equals("java.lang.Long")||objectType.equals("java.lang.Float")||objectType.equals("java.lang.Double")||objectType.equals("java.math.BigInteger")){
			objectCreateDinfine =objectTypeDeclare + "\t"
			+ objectName + " = new  "
			+ objectType+"(\"0\")" + ";"+"\r\n";

		}else{	
			if (objectType.equals("java.math.BigDecimal")){
				objectCreateDinfine =objectTypeDeclare + "\t"
				+ objectName + " = new  "
				+ objectType+"(0)" + ";"+"\r\n";
			}else{
				if (objectType.equals("java.lang.Boolean")){
					objectCreateDinfine =objectTypeDeclare + "\t"
					+ objectName + " = new  "
					+ objectType+"(\"false\")" + ";"+"\r\n";
				}else{
					if (objectType.equals("java.sql.Timestamp")){
						objectCreateDinfine =objectTypeDeclare + "\t"
						+ objectName + " = new  "
						+ objectType+"(System.currentTimeMillis())" + ";"+"\r\n";
					}else{
						// Types the datatype manager treats as primitive get literal assignments.
						// These statements end with " ;" and, unlike the other branches, no line
						// break. A primitive-type name not matched below falls back to a
						// constructor call.
						if (ApplicationProducerDatatypeManager
								.isPrimitiveTypeByPlatformModelId(objectType)) {
							if (objectType.equals("int")||objectType.equals("byte")||objectType.equals("long")||
									objectType.equals("float")||objectType.equals("double")||objectType.equals("short")){
								objectCreateDinfine =objectTypeDeclare + "\t"
								+ objectName + "="+"0" + " ;";
							}else{
								if (objectType.equals("boolean")){
									objectCreateDinfine =objectTypeDeclare + "\t"
									+ objectName + "="+"false" + " ;";
								}else{
									objectCreateDinfine =objectTypeDeclare + "\t"
									+ objectName + " = new  "
									+ objectType+"()" + ";"+"\r\n";
								}
							}
						}else{
							// byte[] needs an array initializer, because "new byte[]()" would not
							// compile.
							if (objectType.equals("byte[]")){
								objectCreateDinfine =objectTypeDeclare + "\t"
								+ objectName + " = new  "
								+ objectType+"{}" + ";"+"\r\n";
							}else{
								objectCreateDinfine =objectTypeDeclare + "\t"
								+ objectName + " = new  "
								+ objectType+"()" + ";"+"\r\n";							
							}
						}
					}
				}
			}
		}
		return objectCreateDinfine;
	}


	/**
	 * Set only by the constructor when its model is non-null, or by the setter below. Replacing it
	 * does not recompute the cached paths, types or arrCount.
	 */
	public ModelMappingInfo getMappingModel() {
		return mappingModel;
	}


	public void setMappingModel(ModelMappingInfo mappingModel) {
		this.mappingModel = mappingModel;
	}
}
