/*
 * Turns IFM mapping data into generated Java source text. generateSource reads the shared
 * invokeParam, which must be set through setInvokeParam first, sorts the mappings with
 * IfmMappingSortUtil, renders the simple mappings through generateSourceForSimpleMapping, and then
 * renders each list mapping by recursing through generateSourceForListMapping. That recursion
 * appends into the shared source field, so nested loop bodies land inside their parent loop before
 * it is closed. The other helpers turn InterfaceMappingComponent data into ModelMappingInfo
 * objects, render one mapping as a Java statement, build helper-bean copy lines from an XSD model
 * and rename the first variable of a mapping path.
 */
package jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping.GenerateListMappingCodeGenAdapter;
import jp.co.eldeto.app.producer.core.codegen.model.IfmOrderlyMappings;
import jp.co.eldeto.app.producer.core.codegen.model.LeftMappingStructureData;
import jp.co.eldeto.app.producer.core.codegen.model.ModelMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ModelSubMappingInfo;
import jp.co.eldeto.app.producer.core.codegen.uitl.IfmMappingSortUtil;
import jp.co.eldeto.app.producer.core.codegen.uitl.UtilDataConvert;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMappingComponent;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfacePort;
import jp.co.eldeto.app.producer.core.model.ifm.impl.InterfacePortImpl;
import jp.co.eldeto.app.producer.core.util.FormatPatternUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.VcRequestInfo;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

/**
 * IFM 映射關係生成的父類. 抽象class不能直接實例化
 */
public abstract class AbstractGenerateMappingSource implements
		IGenerateMappingSource {

	/** 源代碼 */
	private String source="";
	
	/**
	 * 生成映射關係源代碼所需的參數
	 */
	private GenerateMappingCodeParameters invokeParam;
	
	/**
	 * 根據IfmOrderlyMappings生成映射關係源代碼
	 *  
	 * @return list<String> index 0 : 第一層簡單映射源代碼
	 * 						index 1 : 複雜映射源代碼
	 */
	public List<String> generateSource() throws CoreException{
		// The returned list always holds exactly two entries in this order: index 0 is the
		// simple-mapping text and index 1 is all list-mapping blocks concatenated.
		List<String> sourceCode = new ArrayList<String>();
		// Any exception ends in the catch below and is rethrown as a CoreException. This includes
		// the NullPointerException raised when invokeParam was never set.
		try {

			//獲得生成映射關係源代碼所需的參數
			int oldInvokePattern= invokeParam.getPattern();
			
			//根據classic類型的映射信息，獲得排序好的信息對象
			IfmOrderlyMappings mappingInfo = getIfmOrderlyMappingsModel(invokeParam.getLisInputMapping());
			
			//生成第一層簡單映射源代碼
			String simpleSource = generateSourceForSimpleMapping(mappingInfo.getSimpleMappingList());
			
			
			//生成複雜映射源代碼
			String complexSource = "";
			// Each top-level list mapping is generated separately. The adapter's static name map
			// is cleared and both patterns are reset to the value saved before the loop, so every
			// block starts from the same pattern state as the first.
			List<LeftMappingStructureData> mappingDatalist = mappingInfo.getListMappingData();
			for (LeftMappingStructureData mappingData : mappingDatalist) {
				//清除List對象映射對應的本地變量的名稱Map
				GenerateListMappingCodeGenAdapter.clearTargetLocalVaribleNameMap();
				
				//設置變量指針
				invokeParam.setPattern(oldInvokePattern);
				invokeParam.setRightVariblePattern(oldInvokePattern);

				//生成映射關係源代碼
				source = "";
				// source is emptied first because generateSourceForListMapping appends to that
				// field and returns all of it. The value returned here is therefore only this
				// block's text.
				source = generateSourceForListMapping(mappingData,invokeParam);
				complexSource = complexSource + source;
			}
			
			sourceCode.add(simpleSource);
			sourceCode.add(complexSource);
			return sourceCode;
			
		} catch (Exception e) {
			sourceCode.add("//MAPPING SOURCE GENERATE ERROR !!! "+e.getMessage());
			String errorMessage = "\n// Mapping Code generate error:\n";
			errorMessage += "--> ["+e.toString()+"]\n";
			// Wraps the message and the original exception in an ERROR status under the codegen
			// plugin id, so callers receive a CoreException instead of partial source.
			IStatus status = new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.core.codegen",errorMessage,e);
			throw new CoreException(status);
		}

	}

	/**
	 * 對於List映射關係信息，獲得其映射源代碼
	 * 
	 * @param mappingInfo List映射關係信息
	 * @param invokePattern 生成映射關係源代碼所需的參數
	 * @return 累積的映射源代碼
	 * @throws CoreException 
	 */
	public String generateSourceForListMapping(LeftMappingStructureData mappingInfo,GenerateMappingCodeParameters invokePattern) throws CoreException {
		
		// The adapter renders the code for this level only. Its text is appended to the shared
		// source field, not to a local string.
		GenerateListMappingCodeGenAdapter adapter = new GenerateListMappingCodeGenAdapter(mappingInfo,invokeParam);
	
		source += adapter.getMappingSource();
		
		//設置變量指針，處理下一階List Mapping data
		List<LeftMappingStructureData> subMappingList = mappingInfo.getSubListMappingData();
		// Child levels are generated with the adapter's invoke parameters and write into the same
		// source field. Their return values are ignored because their text is already in the
		// field.
		if(subMappingList!=null && subMappingList.size()>0){
			for(LeftMappingStructureData subMappingInfo : subMappingList){
				generateSourceForListMapping(subMappingInfo,adapter.getInvokeParam());
			}
		}
		
		//生成了for循環時，關閉循環體
		if(adapter.getIsGenerateFor())
		{
			// The brace is added only after all children, so a generated for loop encloses them.
			// For example, a parent and a child that both open loops give parent-open, child-open,
			// child "}", parent "}".
			source +="\t}\n";
		}
		
		// Returns the whole accumulated field, including text written by earlier calls, not just
		// this level.
		return source;
	}

	/**
	 * 將classic方式的IFM映射數據轉換成IfmOrderlyMappings
	 * 
	 * IfmOrderlyMappings.simpleMappingList - 簡單映射集合
	 * IfmOrderlyMappings.listMappingData - list映射的數據對象, 因為list結構映射需要無限層,每一層根據IfmAdapaterModel可以知道是否是叶節點
	 * 
	 * @param mappingInfoList
	 * @throws CoreException
	 */
	public IfmOrderlyMappings getIfmOrderlyMappingsModel(
			List<ModelMappingInfo> mappingInfoList)throws CoreException {
		// Splits the flat list into simple mappings and a tree of list mappings.
		IfmMappingSortUtil util = new IfmMappingSortUtil();
		return util.sortMappingData(mappingInfoList);
	}

	/**
	 * 將映射關係信息轉換成 ModelMappingInfo
	 * @param ifmComponent
	 */
	public List<ModelMappingInfo> convertIFMComponentToModelMappingInfo(InterfaceMappingComponent ifmComponent) {
		// A null component yields this empty list, not null.
		List<ModelMappingInfo> mappingInfoList = new ArrayList<ModelMappingInfo>();
		
		//參數.檢測
		if(ifmComponent == null)
			return mappingInfoList;
		
		//映射信息聲明
		EList<InterfaceModel> lisInterfaceModel =ifmComponent.getInterfaceModels();
		EList<InterfaceMapping> lisMappingInfo=null;
		ModelMappingInfo modelMappingInfo =null;
		ModelSubMappingInfo subModelMappingInfo =null;
		
		if(lisInterfaceModel !=null && lisInterfaceModel.size()>0){
			for(InterfaceModel interfaceModel :lisInterfaceModel){
				lisMappingInfo =interfaceModel.getMappings();
				
				// Produces one ModelMappingInfo per InterfaceMapping, in order of interface models
				// and then of their mappings.
				for(InterfaceMapping mappingInfo: lisMappingInfo){
					modelMappingInfo =new ModelMappingInfo();
					// The format id is derived from the component's producer id together with the
					// mapping.
					modelMappingInfo.setFormatId(FormatPatternUtil.getFormatPattern(ifmComponent.getProducerId(), mappingInfo));
					
					//映射關係-來源信息
					subModelMappingInfo =new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getSourceid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getSourceType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getSource());
					
					InterfacePort inputPort = null;
					String selectId = null;
					// The select variable and nillable flag are filled only when the source
					// interface has a container. Otherwise selectId stays null and is stored as ""
					// below.
					if(mappingInfo.getSourceInterface()!=null && 
							mappingInfo.getSourceInterface().eContainer()!=null){
						// The container is cast to InterfacePortImpl, so any other container type
						// throws ClassCastException.
						inputPort = (InterfacePortImpl)mappingInfo.getSourceInterface().eContainer();
						selectId = inputPort.getXsdInfor().getVariableName();
						
						String selectType="";
						
						// The type is always set to an empty string, here and on the target side.
						subModelMappingInfo.setType(selectType);
						subModelMappingInfo.setNillable(mappingInfo.getSourceInterface().isNillable());
						
					}
					
					subModelMappingInfo.setSrcSelectVarOfXsd(selectId==null?"":selectId);
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getSourceInterface());
					
					modelMappingInfo.setSourceInfo(subModelMappingInfo);
					
					
					//映射關係-目標信息
					subModelMappingInfo =new ModelSubMappingInfo();
					subModelMappingInfo.setId(mappingInfo.getTargetid());
					subModelMappingInfo.setVarAttributeType(mappingInfo.getTargetType());
					subModelMappingInfo.setVarWithPath(mappingInfo.getTarget());
					String selectType="";
					subModelMappingInfo.setType(selectType);
					// When there is no target interface, the target is treated as not nillable.
					subModelMappingInfo.setNillable((mappingInfo.getTargetInterface()==null?false:mappingInfo.getTargetInterface().isNillable()));
					subModelMappingInfo.setInterfaceOfType(mappingInfo.getTargetInterface());
					
					modelMappingInfo.setTargetInfo(subModelMappingInfo);
					
					
					mappingInfoList.add(modelMappingInfo);
					
					//clear
					modelMappingInfo =null;
					subModelMappingInfo =null;
					
				}
				
			}
		}
		
		return mappingInfoList;
	}
	
	/**
	 * 獲得映射字符串
	 * 
	 * @param modelMappingInfo
	 * @return String 映射字符串
	 */
	public String getMappingContent(ModelMappingInfo modelMappingInfo)
	throws CoreException{
		
		// A null mapping returns this empty string.
		String contentResult="";
		
		if(modelMappingInfo ==null)
			return contentResult;

		String formatId =null;
		ModelSubMappingInfo srcSubMappingModel =null;
		ModelSubMappingInfo targetSubMappingModel =null;
		String srcVarWithPath =null;
		String  srcAttributeType =null;
		String targetVarWithPath =null;
		String targetAttributeType =null;
		
		// A null source or target info causes a NullPointerException here, which is rethrown as a
		// CoreException.
		try{
			formatId =modelMappingInfo.getFormatId();
			
			//來源信息
			srcSubMappingModel =modelMappingInfo.getSourceInfo();
			srcVarWithPath =srcSubMappingModel.getVarWithPath();
			srcAttributeType =srcSubMappingModel.getVarAttributeType();
			
			//目標信息
			targetSubMappingModel =modelMappingInfo.getTargetInfo();
			targetVarWithPath =targetSubMappingModel.getVarWithPath();
			targetAttributeType =targetSubMappingModel.getVarAttributeType();
			
			// changeMappingFormat already ends its text with a newline, so a rendered statement
			// ends with two line breaks. An empty path yields just "\n".
			contentResult =this.changeMappingFormat(srcVarWithPath, targetVarWithPath, srcAttributeType, targetAttributeType, formatId)+"\n";
			
			
			srcVarWithPath =null;
			srcAttributeType =null;
			targetVarWithPath =null;
			targetAttributeType =null;
			formatId =null;
			srcSubMappingModel =null;
			targetSubMappingModel =null;
			
		}
		catch(Exception e){
			e.printStackTrace();
			contentResult ="//save mapping content find exception!!!";
			IStatus status = new Status(IStatus.ERROR,"jp.co.eldeto.app.producer.core.codegen",e.getMessage(),e);
			throw new CoreException(status);
		}finally{
			// Only clears local references; the result is unaffected.
			srcVarWithPath =null;
			srcAttributeType =null;
			targetVarWithPath =null;
			targetAttributeType =null;
			formatId =null;
			srcSubMappingModel =null;
			targetSubMappingModel =null;
		}

		
		return contentResult;
	}
	
	
	/**
	 * 更改映射輸出格式
	 * 
	 * 例如：
	 * parm.getXXXX().setXXXX( 1.2.3.4.5 );
	 * 
	 * @param rightVarWithPath 源最簡變量名
	 * @param leftVarWithPath 映射目標最簡變量名
	 * @param srcAttributeType 源的屬性的類型
	 * @param targetAttributeType 映射目標屬性的類型
	 * @param formatId 映射關係對應的格式
	 * @return 源代碼內響
	 */
	public String changeMappingFormat(String rightVarWithPath,
			String leftVarWithPath,
			String srcAttributeType,
			String targetAttributeType,
			String formatId) {
		
		String contentResult="";
		
		// Either path being null or empty yields an empty string, so no statement is produced.
		if(rightVarWithPath==null || rightVarWithPath.equals("")
				|| leftVarWithPath==null || leftVarWithPath.equals(""))
			return contentResult;
		

		/*對第一個「.」之後的路徑進行大寫化*/
			if(rightVarWithPath.indexOf('.')!=-1){
				// Keeps the part before the first dot as is and passes the rest, which starts with
				// that dot, through ModelUtil.capitalize.
				rightVarWithPath = rightVarWithPath.substring(0, rightVarWithPath.indexOf('.')) + ModelUtil.capitalize(rightVarWithPath.substring(rightVarWithPath.indexOf('.')));
			}
			
			if(leftVarWithPath.indexOf('.')!=-1){
				leftVarWithPath = leftVarWithPath.substring(0, leftVarWithPath.indexOf('.')) + ModelUtil.capitalize(leftVarWithPath.substring(leftVarWithPath.indexOf('.')));
			}
		
			
		/**
		 * 獲得源的字符串
		 */
		String rightResult = "";
			
		//右側源為常量(.#)
		if(rightVarWithPath.startsWith("^")){
			// A source starting with "^" is a literal. The caret is stripped and the rest is used
			// verbatim with no getter chain, so "^0" gives "0".
			rightResult =rightVarWithPath.trim().substring(1);
			
		}else{
			
			//右側源變量
			String[] rightRefAry = rightVarWithPath.split("\\.");
			// The first segment is the root variable; each later segment becomes a call chained
			// onto it.
			for(int i=0; i < rightRefAry.length; i++){
				if(i==0){
					if(rightRefAry[0].trim().startsWith("^")){
						rightResult += rightRefAry[0].substring(1);
					}else{
						rightResult += rightRefAry[0].trim();
					}
				}else{
					
					// A one-character segment becomes an upper-case getter, so "p.a" gives
					// "p.getA()".
					if(rightRefAry[i].trim().length()==1){
						rightResult +=".get" +rightRefAry[i].trim().toUpperCase()+"()";
					}else{
						if(rightRefAry[i].trim().startsWith("^"))
						{
							// A segment starting with "^" is appended raw after a dot, without
							// getter wrapping.
							rightResult+="."+rightRefAry[i].trim().substring(1);
						}
						else
						{
							// Any other segment is turned into a getter call by UtilGenJavaEE.
							rightResult +=UtilGenJavaEE.getJavaGetMethodStringByPropertyName(rightRefAry[i]);
						}
					}
						
				}
			}

		}
		//對源進行類型轉換
		UtilDataConvert utilDataConvert = new UtilDataConvert();
		// Wraps the source expression in whatever conversion the source type, target type and
		// format id call for.
		rightResult = utilDataConvert.getSimpleDataTypeConverterResult(rightResult,
				srcAttributeType,
				targetAttributeType,
				formatId);
		
		
		/*
		 * 獲得目標VaribleName
		 */
		String[] leftRefAry = leftVarWithPath.split("\\.");
		String refResult = "";
		// A one-segment target becomes a plain assignment. For example, "x" with source "p.getA()"
		// gives "x = p.getA();".
		if(leftRefAry.length==1){
			refResult  += leftRefAry[0].trim()
				         +" = "+rightResult+"";
		}else{
			// A multi-segment target becomes the root, then getters for the middle segments, then
			// a setter that takes the source on the last segment. For example, "parm.a.b" becomes
			// parm, a getter for a, and a setter for b with rightResult.
			for(int i=0; i < leftRefAry.length; i++){
				if(i==0){
					refResult += leftRefAry[0].trim();
				}else if(i>0 && i==(leftRefAry.length-1)){
					refResult +=UtilGenJavaEE.getJavaSetMethodStringByPropertyName(leftRefAry[i],rightResult);
				}else{
					refResult +=UtilGenJavaEE.getJavaGetMethodStringByPropertyName(leftRefAry[i]);
				}
			}
		}
		
		contentResult =refResult+";"+"\n";
		
		return contentResult;
	}
	
	/**
	 * 判斷當前映射關係是否是list之間的映射
	 * 
	 * 含有「*」，則判定為List映射
	 * 
	 * @param rightVarWithPath
	 * @return boolean
	 */
	public boolean isListMapping(String rightVarWithPath){
		// A "*" anywhere in the path counts as a list mapping. A null path throws
		// NullPointerException.
		if(rightVarWithPath.indexOf("*")!=-1){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * viewModel to helper bean
	 * @param viewModelXsdType
	 * @param viewModelProducerId
	 * @param viewModelVaribelName
	 * @param helperBeanVaribleName
	 */
	public String toHelperBean(String viewModelXsdType,
			String viewModelProducerId,
			String viewModelVaribelName,
			String helperBeanVaribleName){
		// An empty string is returned when no XSD model exists for this producer and type.
		Model xsdModel = InterfaceModelManager.getModel(viewModelProducerId, "xsd", viewModelXsdType);
		if(xsdModel==null)
			return "";
		StringBuffer buffer =	new StringBuffer();
		List<VcRequestInfo> infoList =XSDUtil.getXsdDefinitions((XSDModel)xsdModel);
		// Emits one line per XSD definition in the form helper.setName(viewModel.getName()); with
		// the name capitalized by ModelUtil.capitalize and lines ending in CRLF.
		for (VcRequestInfo info : infoList) {
			String attributeName = info.getName();
			String getMethod = viewModelVaribelName+ ".get"
					+ ModelUtil.capitalize(attributeName) + "()";
			String setMethod = helperBeanVaribleName + ".set"
					+ ModelUtil.capitalize(attributeName);
			buffer.append(setMethod + "(" + getMethod + ");");
			buffer.append("\r\n");
		}
		
		
		return buffer.toString();
	}
	
	/**
	 * 更改映射關係中的第一個變量名
	 * 
	 * @param strMappingPath
	 * @param newVaribleName
	 */
	public String changeMappingFirstVaribleNameBySpecified(String strMappingPath,String newVaribleName) {
		// 以^開頭不更改
		if (strMappingPath.startsWith("^")) {
			// A literal path starting with "^" is never renamed.
			return strMappingPath;
		}

		// 以*開頭，需要更改第一個變量的名稱
		if (strMappingPath.startsWith("*")) {
			// The leading "*" is kept and the name up to the first "|" or "." is replaced. For
			// example, "*old|x.y" with "n" gives "*n|x.y", and "*old.y" gives "*n.y".
			if (strMappingPath.indexOf(".") > -1) {
				String prefix = strMappingPath.substring(0,
						strMappingPath.indexOf('.'));
				if (prefix.indexOf("|") > -1) {
					strMappingPath = strMappingPath.substring(0, 1)
							+ newVaribleName
							+ strMappingPath.substring(strMappingPath
									.indexOf("|"));
				} else {
					strMappingPath = strMappingPath.substring(0, 1)
							+ newVaribleName
							+ strMappingPath.substring(strMappingPath
									.indexOf("."));
				}
			} else if (strMappingPath.indexOf("|") > -1) {
				// With no dot, the name up to "|" is replaced, so "*old|1" gives "*n|1".
				strMappingPath = strMappingPath.substring(0, 1)
						+ newVaribleName
						+ strMappingPath.substring(strMappingPath
								.indexOf("|"));
			} else {
				// With neither "." nor "|", the whole name is replaced, so "*old" gives "*n".
				strMappingPath = strMappingPath.substring(0, 1) + newVaribleName;
			}
		}
		// 沒有*号開頭的，需要替换第一个变量名
		else {

			// A path without "*" keeps everything from its first dot, so "old.a" gives "n.a". A
			// path with no dot becomes just the new name.
			if (strMappingPath.indexOf(".") != -1) {
				strMappingPath = newVaribleName
						+ strMappingPath.substring(strMappingPath
								.indexOf('.'));
			} else
				strMappingPath = newVaribleName;

		}
		return strMappingPath;
	}

	public GenerateMappingCodeParameters getInvokeParam() {
		return invokeParam;
	}

	/**
	 * Must be called before generateSource, which reads this object and also changes its pattern
	 * fields.
	 */
	public void setInvokeParam(GenerateMappingCodeParameters invokeParam) {
		this.invokeParam = invokeParam;
	}

	
}
