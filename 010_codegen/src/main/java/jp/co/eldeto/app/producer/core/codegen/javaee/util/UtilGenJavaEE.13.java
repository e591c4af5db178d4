package jp.co.eldeto.app.producer.core.codegen.javaee.util;

import java.util.ArrayList;
import java.util.List;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.biz.ModelBiz;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTR;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.core.util.XSDUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;

/**
 * Code-generation helpers for Java EE output: setter declarations, filtering of import paths
 * and model lists, service identifiers, package paths and XSD type conversion.
 */
public class UtilGenJavaEE {
	
	/**
	 * build the setter declaration for an interface variable (not for interface type 1)
	 * @param modelInterface interface element
	 * @return setter source, or "" when nothing is generated
	 */
	public String getSetMethodForVaribleDeclare(ModelInterfaceInfo modelInterface){
		String res = "";
		// Interface type 1 never gets a setter; the empty string tells the caller to write
		// nothing.
		if(modelInterface == null 
				|| modelInterface.getInterfaceType() == 1)return res;
		
		String varType = modelInterface.getVarType() == null ? "" : modelInterface.getVarType();
		// For type 2 a property name is mapped to its Java class, except "hexBinary" and "byte[]",
		// which stay as they are.
		if(modelInterface.getInterfaceType() == 2
				&& !varType.equals("hexBinary") && !varType.equals("byte[]")
				&& PlatformModelUtil.getPrimitiveTypeByPropertyName(varType) != null){
			varType = PlatformModelUtil.getPrimitiveTypeByPropertyName(varType).getJavaClassName();
		}
		String varName = modelInterface.getVarName() == null ? "" : modelInterface.getVarName();
		String idx = modelInterface.getElementIdx() == null ? "" : modelInterface.getElementIdx();
		boolean list = modelInterface.isList();
		boolean isNillable = modelInterface.isNillable();
		// The field name joins the name and element index, for example "amount" and "3" give
		// "amount_3"; the setter and the field must use the same name.
		varName = varName + "_" + idx;
		
		try{
			// List elements must be objects, so a primitive element type is boxed, for example
			// "int" gives List<Integer>.
			if(list){
				res += " public void set" + ModelUtil.capitalize(varName) 
					+ "(List<" + getPrimiFulltype(varType, isNillable, list) + "> " + varName + ") {\n";
			}else{
				 varType = UtilGenJavaEE.getDataTypeByIsNillable(varType, modelInterface.isNillable());
				 res += " public void set" + ModelUtil.capitalize(varName) + "(" + varType + " " + varName + ") {\n";
			}
			res += " \t\tthis." + varName + " = " + varName + ";\n";
			res += " }\n";
		}catch(Exception e){
			// Any failure while building the setter returns this marker text in place of the
			// source, so the caller gets no exception.
			res = "declare exception!!!";
		}
		return res;
	}	
	
	/**
	 * filter xsd/wsdl import path list
	 * @param lisImportPath
	 * @return
	 */
	public static List<String> filterXsdImportPath(List<String> lisImportPath){
		List<String> listRes = new ArrayList<String>();
		// Duplicates are dropped while the first order is kept; a null or empty input gives a new
		// empty list, never null.
		if(lisImportPath == null || lisImportPath.size() <= 0)return listRes;
		for(String str :lisImportPath){
			if(!listRes.contains(str))listRes.add(str);
		}
		return listRes;
	}	
	
	
	/**
	 * remove modelInterface entries with the same var name and element index
	 * @param lisModelInterface
	 * @return
	 */
	public static List<ModelInterfaceInfo> filterModelInterfaceInfo(List<ModelInterfaceInfo> lisModelInterface){
		List<ModelInterfaceInfo> listRes = new ArrayList<ModelInterfaceInfo>();
		if(lisModelInterface == null || lisModelInterface.size() <= 0)return listRes;
		for(ModelInterfaceInfo modelInterface :lisModelInterface){
			// Entries are matched on name plus "_" plus index, and the first one wins; a null name
			// or index counts as an empty string.
			if(!isExistSameModelInterfaceInfo(listRes,modelInterface)){
				listRes.add(modelInterface);
			}
		}
		return listRes;
	}		
		
	
	/**
	 * check whether the list holds an element with the same var name and element index
	 * @param lisModelInterface
	 * @param modelInterfaceInfo
	 * @return
	 */
	private static boolean isExistSameModelInterfaceInfo(List<ModelInterfaceInfo> lisModelInterface,ModelInterfaceInfo modelInterfaceInfo){
		String strVarName = null;
		String strIdx = null;
		
		String strTarVarName = null;
		String strTarIdx = null;
		
		for(ModelInterfaceInfo modelInterface :lisModelInterface){
			strVarName = modelInterfaceInfo.getVarName() == null ? "" : modelInterfaceInfo.getVarName();
			strIdx = modelInterfaceInfo.getElementIdx() == null ? "" : modelInterfaceInfo.getElementIdx();
			strTarVarName = modelInterface.getVarName() == null ? "" : modelInterface.getVarName();
			strTarIdx = modelInterface.getElementIdx() == null ? "" : modelInterface.getElementIdx();
			// Because of the "_" join, name "a_b" with index "c" and name "a" with index "b_c"
			// both give "a_b_c" and count as the same entry.
			if((strVarName + "_" + strIdx).equals(strTarVarName + "_" + strTarIdx)){
				return true;
			}
		}
		return false;
	}		
	
	
	/**
	 * check whether the list holds an element with the same var type
	 * @param lisModelInterface
	 * @param modelInterfaceInfo
	 * @return
	 */
	private static boolean isExistSameTypeModelInterfaceInfo(List<ModelInterfaceInfo> lisModelInterface,ModelInterfaceInfo modelInterfaceInfo){
		String strVarType = null;
		String strTarVarType = null;

		for(ModelInterfaceInfo modelInterface :lisModelInterface){
			strVarType = modelInterfaceInfo.getVarType() == null ? "" : modelInterfaceInfo.getVarType();
			strTarVarType = modelInterface.getVarType() == null ? "" : modelInterface.getVarType();
			if(strVarType.equals(strTarVarType)){
				return true;
			}
		}
		return false;
	}		
	
	/**
	 * remove duplicate biz models
	 * @param lisBizModel
	 * @return
	 */
	public static List<ModelBiz> filterBizList(List<ModelBiz> lisBizModel){
		List<ModelBiz> listRes = new ArrayList<ModelBiz>();
		if(lisBizModel == null || lisBizModel.size() <= 0)return listRes;
		for(ModelBiz modelInfo :lisBizModel){
			// Models match on producer id plus "#" plus component id; the first one is kept and
			// later ones are dropped.
			if(!isExistSameBizModelIn(listRes,modelInfo)){
				listRes.add(modelInfo);
			}
		}
		return listRes;
	}		
	
	/**
	 * find same bizModel record from bizList
	 * @param lisBizModel
	 * @param bizModel
	 * @return
	 */
	public static boolean isExistSameBizModelIn(List<ModelBiz> lisBizModel,ModelBiz bizModel){
		String strProducerId = null;
		String strComponentId = null;
		
		String strTargerProducerId = null;
		String strTarComponentId = null;
		
		for(ModelBiz tempModel :lisBizModel){
			strProducerId = bizModel.getProducerId() == null ? "" : bizModel.getProducerId();
			strComponentId = bizModel.getId() == null ? "" : bizModel.getId();
			
			strTargerProducerId = tempModel.getProducerId() == null ? "" : tempModel.getProducerId();
			strTarComponentId = tempModel.getId() == null ? "" : tempModel.getId();
			
			if((strProducerId + "#" + strComponentId).equals(strTargerProducerId + "#" + strTarComponentId)){
				return true;
			}
		}		
		return false;
	}	
	
	/**
	 * remove duplicate ctr models
	 * @param lisBizModel
	 * @return
	 */
	public static List<ModelCTR> filterCTRList(List<ModelCTR> lisBizModel){
		List<ModelCTR> listRes = new ArrayList<ModelCTR>();
		if(lisBizModel == null || lisBizModel.size() <= 0)return listRes;
		for(ModelCTR modelInfo :lisBizModel){
			if(!isExistSameCTRModelIn(listRes,modelInfo)){
				listRes.add(modelInfo);
			}
		}
		return listRes;
	}	
	
	
	
	
	/**
	 * if the list has a ctr with the same producer id and component id return true
	 * otherwise false
	 * @param lisBizModel
	 * @param bizModel
	 * @return
	 */
	private static boolean isExistSameCTRModelIn(List<ModelCTR> lisBizModel,ModelCTR bizModel){
		String strProducerId = null;
		String strComponentId = null;
		
		String strTargerProducerId = null;
		String strTarComponentId = null;
		
		// With a null list or model this reports no match, so filterCTRList keeps the model.
		if(lisBizModel == null || bizModel == null)return false;
		
		for(ModelCTR tempModel :lisBizModel){
			strProducerId = bizModel.getProducerId() == null ? "" : bizModel.getProducerId();
			strComponentId = bizModel.getId() == null ? "" : bizModel.getId();
			
			strTargerProducerId = tempModel.getProducerId() == null ? "" : tempModel.getProducerId();
			strTarComponentId = tempModel.getId() == null ? "" : tempModel.getId();
			
			if((strProducerId + "#" + strComponentId).equals(strTargerProducerId + "#" + strTarComponentId)){
				return true;
			}
		}		
		return false;
	}		

	/**
	 * get vcService Id
	 * @param stCmp screenTransition component,\u5373Form
	 * @param vcCmp \u5373VC(ViewComponent)component\uFF0C\u8868\u793A\u754C\u9762
	 * @param formName  \u8868\u793A\u5177\u4F53\u7684FormVariables\u540D\u5B57   
	 * @return generate vc event id, format is stId_vcId_FormVarName
	 */
	public String getVcServiceId(ScreenTransitionComponent stCmp, ViewComponent vcCmp, String formName) {
		String stId = stCmp.getId();
		String vcId = vcCmp.getId();
		// The id has the form stId_vcId_formName; for example "st1", "vc2" and "f" give
		// "st1_vc2_f".
		return stId + "_" + vcId + "_" + formName;
	}
	
	/**
	 * get vcService id 
	 * @param stComponentId
	 * @param vcComponentId
	 * @param formName
	 * @return
	 */
	public String getVcServiceId(String stComponentId, String vcComponentId, String formName){
		return stComponentId + "_" + vcComponentId + "_" + formName;
	}
	
	/**
	 * get menuservice id
	 * @param stCmp
	 * @param menuId
	 * @return
	 */
	public String getMenuServiceId(ScreenTransitionComponent stCmp, String menuId){
		String stId = stCmp.getId();
		// The id has the form stId_menuId, the same as the String overload.
		return stId +"_"+ menuId;
	}
	
	/**
	 * get menuservice id
	 * @param stComponentId
	 * @param menuId
	 * @return
	 */
	public String getMenuServiceId(String stComponentId ,String menuId){
		return stComponentId+"_"+menuId;
	}	

	/**
	 * get CTR(ProCessComponent) id for generate event class and service
	 * @param ctrCmp
	 * @return
	 */
	public String getCTREventId(BizProcessControllerComponent ctrCmp) {
		return ctrCmp.getId();
	}
	
	/**
	 * get ctr biz event id
	 * @param ctrCmp
	 * @return
	 */
	public String getBizEventId(BizProcessControllerComponent ctrCmp){
		return ctrCmp.getId();
	}
	
	/**
	 * get event class latest package path,include subpackeage prefix setting object.. 
	 * @param producerId
	 * @param ctrComponentID
	 * @return
	 */
	public static String getEventClassPackagePath(String producerId,String ctrComponentID)throws Exception{
		// Both ids are needed to build the path; a null id is printed and then raised as an
		// exception, never returned.
		if(producerId == null || ctrComponentID == null){
			System.out.println("Method used error: name[UtilGenJavaEE.getEventClassPackagePath],input paramater does not valid...");
			System.out.println("producerId:"+producerId+",ctrComponentID"+ctrComponentID);
			throw new Exception("Method used error: name[UtilGenJavaEE.getEventClassPackagePath],input paramater does not valid...");
		}
		
		// The subpackage prefix comes from the project settings of this producer.
		IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(producerId);
		//\u53D6\u5F97\u914D\u7F6E\u8DEF\u5F84
		String basicPackageName = info.getEventCtrSubPackageName();
		
		//RestBizlistener12.2010.10.1.0=>RestBizlistener12.2010.10.1 \u53BB\u6389\u6700\u540E\u90E80,\u4F5C\u4E3A\u6DFB\u52A0\u5206\u7C7B\u522B
		String sTempAddPath = null;
		// Only the text before the last dot is used as a subpackage, so "a.b.c" adds "a.b" and an
		// id with no dot adds nothing; for example producer "p", prefix "evt" and id "x.y.0" give
		// "p.evt.x.y".
		if(ctrComponentID.indexOf('.') != -1)
			sTempAddPath = ctrComponentID.substring(0,ctrComponentID.lastIndexOf('.'));
		else
			sTempAddPath = "";
		
		String path = null;
		// A null or empty prefix falls back to the producer id alone, so the result never ends or
		// doubles with a dot.
		if(basicPackageName == null || "".equals(basicPackageName)){
			//\u6CA1\u6709\u586B\u5199subpackage\u524D\u7F00\u7684\u60C5\u51B5
			if(sTempAddPath.equals(""))path = producerId;
			else path = producerId+"."+sTempAddPath;
		}else{
			if(sTempAddPath.equals(""))path = producerId+"."+ basicPackageName;
			else
				path = producerId+"."+basicPackageName+"."+ sTempAddPath;
		}
		
		return path;
	}
	
	
	/**
	 * get BizEvent event class latest package path,include subpackeage prefix setting object.. 
	 * @param producerId
	 * @param bizComponentID
	 * @return
	 */
	public static String getBizClassPackagePath(String producerId,String bizComponentID)throws Exception{
		if(producerId == null || bizComponentID == null){
			System.out.println("Method used error: name[UtilGenJavaEE.getEventClassPackagePath],input paramater does not valid...");
			System.out.println("producerId:"+producerId+",ctrComponentID"+bizComponentID);
			throw new Exception("Method used error: name[UtilGenJavaEE.getEventClassPackagePath],input paramater does not valid...");
		}
		
		IApplicationProducerProjectInfo info = new ApplicationProducerProjectInfoImpl(producerId);
		//\u53D6\u5F97\u914D\u7F6E\u8DEF\u5F84
		String basicPackageName = info.getEventBizSubPackageName();
		
		//RestBizlistener12.2010.10.1.0=>RestBizlistener12.2010.10.1 \u53BB\u6389\u6700\u540E\u90E80,\u4F5C\u4E3A\u6DFB\u52A0\u5206\u7C7B\u522B
		String sTempAddPath = null;
		// Same rule as for the event path: "x.y.0" becomes "x.y", and an id without a dot leaves
		// only the producer id and prefix, for example "p.biz".
		if(bizComponentID.indexOf('.') != -1)
			sTempAddPath = bizComponentID.substring(0,bizComponentID.lastIndexOf('.'));
		else
			sTempAddPath = "";
		
		String path = null;
		if(basicPackageName == null || "".equals(basicPackageName)){
			//\u6CA1\u6709\u586B\u5199subpackage\u524D\u7F00\u7684\u60C5\u51B5
			if(sTempAddPath.equals(""))path = producerId;
			else path = producerId+"."+sTempAddPath;
		}else{
			if(sTempAddPath.equals(""))path = producerId+"."+ basicPackageName;
			else
				path = producerId+"."+basicPackageName+"."+ sTempAddPath;
		}
		
		return path;
	}	
	
	/**
	 * \u5224\u65AD\u4E00\u4E2A\u7C7B\u540D\u5728\u4E00\u4E2A\u7C7B\u540D\u96C6\u5408\u4E2D\u662F\u5426\u540C\u540D(\u540C\u540D\u7684\u5B9E\u9645\u542B\u4E49\u662F\u5177\u4F53\u7684java\u7C7B\u53EF\u80FD\u5B58\u5728\u4E0D\u540C\u542B\u4E49,\u4F46\u4E0D\u80FD\u5728\u4F7F\u7528\u540C\u540D\uFF0C\u7F16\u8BD1\u4F1A\u51FA\u73B0\u5F02\u5E38)
	 * ,\u5E76\u8FD4\u56DEtrue,\u5426\u5219false
	 * @param listPaths
	 * @param className
	 * @return
	 */
	public static boolean isExistSameNameClass(List<String> listPaths,String className){
		// A list size is never below zero, so an empty list passes this check and the loop returns
		// false.
		if(listPaths == null || listPaths.size() < 0||className == null || "".equals(className))
			return false;
		
		for(String str :listPaths){
			// This is a substring match on the whole path, not an exact match on the last segment,
			// so "Bar" also matches "a.b.FooBar".
			if(str.lastIndexOf(className) != -1)
				return true;
		}
		
		return false;
	}
	
	/**
	 * register the xsd path of the model in the import list and return the name to use for it:
	 * the simple class name, or the full path when another import has the same simple name
	 * @param listImportXsdPaths
	 * @param xsdModel
	 * @return
	 */
	public static String addXsdImportPath(List<String> listImportXsdPaths, XSDModel xsdModel) {
		String xsdClassName = xsdModel.getId();
		// The simple class name is the part after the last dot, so "a.b.Foo" gives "Foo".
		if(xsdModel.getId().indexOf(".") > -1){
			xsdClassName = xsdModel.getId().substring(xsdModel.getId().lastIndexOf(".") + 1);
		}
		boolean isExsitsXSD = false;
		boolean isDuplicateClassName = false;
		XSDUtil xsdTuil = new XSDUtil();
		String xsdPath = xsdTuil.getXsdPath(xsdModel);
		if(listImportXsdPaths != null && listImportXsdPaths.size() > 0){
			for (String javaClassPath : listImportXsdPaths) {
				String className = javaClassPath;
				if(javaClassPath.indexOf(".") > -1){
					className = javaClassPath.substring(javaClassPath.lastIndexOf(".") + 1);
				}
				// Only the first entry with the same simple name counts; the loop stops there,
				// whether the paths match or not.
				if(className.equals(xsdClassName)){
					if(javaClassPath.equals(xsdPath)){
						isExsitsXSD = true;
					}else{
						isDuplicateClassName = true;
					}
					break;
				}
			}
		}
		if (isExsitsXSD) {
			return xsdClassName;
		}else {
			// Another import already holds this simple name, so the full path is returned to keep
			// the two classes apart in the generated source, and nothing is added to the list.
			if (isDuplicateClassName) {
				return xsdPath;
			}else{
				// The list is changed in place: a new path is appended once, so the caller's list
				// is the store of generated imports.
				if(listImportXsdPaths != null){
					listImportXsdPaths.add(xsdPath);
				}
				return xsdClassName;
			}
		}
	}
	
	
	
	
	

	
	
	/**
	 * merge string list and convert to string
	 * @param listItems
	 * @return
	 */
	public static String ListToString(List<String> listItems){
		// Items are joined with no separator; a null list gives an empty string, and a null item
		// is appended as "null".
		StringBuffer buff= new StringBuffer();
			
		if(listItems == null)return "";
		for(String item: listItems){ 
			buff.append(item);
		}
		return buff.toString();
	}
	
	/**
	 * primitive to full type when nillable or list
	 * type:byte short int long float double boolean
	 * full type:Byte Short Integer Long Float Double Boolean
	 * @param primityName
	 * @param isNillable
	 * @param isList
	 * @return
	 */
	public static String getPrimiFulltype(String primityName,boolean isNillable,boolean isList){
		
		// Primitives are boxed only for nillable or list values, so they can hold null or go into
		// a generic list; any other name, and every name when both flags are false, is returned
		// unchanged.
		if(isNillable || isList){
			if(primityName.equals("byte")){
				return Byte.class.getSimpleName();
			}else if(primityName.equals("short")){
				return Short.class.getSimpleName();
			}else if(primityName.equals("int")){
				return Integer.class.getSimpleName();
			}else if(primityName.equals("long")){
				return Long.class.getSimpleName();
			}else if(primityName.equals("float")){
				return Float.class.getSimpleName();
			}else if(primityName.equals("double")){
				return Double.class.getSimpleName();
			}else if(primityName.equals("boolean")){
				return Boolean.class.getSimpleName();
			}
		}
		return primityName;
	}	
	
	/**
	 * \u5224\u5B9Aelement\u7684xsdType\u662F\u5426\u4E3AbyteArray\u5E76\u8FD4\u56DEJava\u7C7B\u7C7B\u578B,member\u4E3A\u53EF\u7A7A
	 * otherwise return the xsdtype
	 * @param member
	 * @param objectType
	 * @return
	 */
	public static String getJavaTypebyXsdType( XSDElementDeclarationImpl member,String objectType){
		// Types with no mapping, such as a user type, are returned as given.
		String javaClassName = objectType;
		 
		if(objectType.equals("string")){
			javaClassName = "String";
		}else if(objectType.equals("dateTime")){
			javaClassName = "java.util.Date";
		}else if(objectType.equals("Timestamp")){
			javaClassName = "java.sql.Timestamp";
		}else if(objectType.equals("hexBinary")){
			//\u6210\u5458\u4E3AbyteArray\u7C7B\u578B\uFF0C\u7528\u4E8E\u652F\u6301Application\u7684blob\u7C7B\u578B\u5B57\u6BB5\u7684\u5904\u7406
			javaClassName = "byte[]";
		}else{
			//\u8FD4\u56DE\u8FD0\u884C\u65F6Java\u7684\u7C7B\u578B
			if(member != null && member.isNillable()){
				// Boxing applies only to a nillable member; a null member keeps the primitive
				// name, such as "int".
				if(objectType.equals("int")){
					javaClassName = "java.lang.Integer";
				}else if(objectType.equals("byte")){
					javaClassName = "java.lang.Byte";
				}else if(objectType.equals("short")){
					javaClassName = "java.lang.Short";
				}else if(objectType.equals("long")){
					javaClassName = "java.lang.Long";
				}else if(objectType.equals("float")){
					javaClassName = "java.lang.Float";
				}else if(objectType.equals("double")){
					javaClassName = "java.lang.Double";
				}else if(objectType.equals("boolean")){
					javaClassName = "java.lang.Boolean";
				}else if(objectType.equals("integer")){
					// "integer" and "decimal" map to BigInteger and BigDecimal only when nillable;
					// otherwise the XSD name is kept.
					javaClassName =  "java.math.BigInteger";
				}else if(objectType.equals("decimal")){
					javaClassName =  "java.math.BigDecimal";
				}
			}
		}		
		return javaClassName;
	}		

	
	/**
	 * A small manual check: it prints true because "a.b.SSS" contains "SSS".
	 */
	public static void main(String[] args){
		
		ArrayList<String> tteps = new ArrayList<String>();
		tteps.add("a.b.SSS");
		System.out.println(isExistSameNameClass(tteps,"SSS"));
	}



}
