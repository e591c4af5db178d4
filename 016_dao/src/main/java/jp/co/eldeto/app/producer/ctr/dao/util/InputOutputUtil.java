/*
 * Turns a DAO component's input and output column definitions into tree-viewer content and into
 * Interface models typed from the data dictionary, and checks and compares those definitions. The
 * output path runs from getOutputInterfaces into columnInterface, entityInterfaceList or
 * makeFunctionInterface, with createInterface building the base interface from a platform model.
 * Read results with several columns are wrapped as a list-typed XSD reference, and a new DTO XSD
 * file is written when the columns carry aliases or functions, have an empty table name, or come
 * from different tables. getInputInterfaces appends input interfaces to the component's own inputs
 * list, which getInputInterface and checkValue then search, so it has to run before checkValue.
 * All methods are static and share no state.
 */
package jp.co.eldeto.app.producer.ctr.dao.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.DefaultUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.ModelUtil;
import jp.co.eldeto.app.producer.core.util.PlatformModelUtil;
import jp.co.eldeto.app.producer.ctr.dao.editors.provider.OutputDisplayContentProvider;
import jp.co.eldeto.app.producer.ctr.dao.sql.model.InputEditorModel;
import jp.co.eldeto.app.producer.ctr.dao.sql.model.OutputEditorModel;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.TreeViewer;

public class InputOutputUtil {

	/**
	 * Input情報取得
	 * 
	 * @param component
	 * @param treeViewer
	 * @return TreeViewer
	 */
	public static TreeViewer makeDAOInputTree(DAOComponent component,
			TreeViewer treeViewer) {
		// The tree's input is the list of resolved variable names, one per input column in order,
		// duplicates included.
		ArrayList<String> nameList = new ArrayList<String>();
		for (InputColumn input : component.getInputColumns()) {
			InputEditorModel inputModel = new InputEditorModel(component, input);
			inputModel.setColumn(input.getColumnName());
			
			// A non-empty stored variable name wins; otherwise the name is derived from the column
			// name by ModelUtil.cuttingUnderbar.
			if(input.getColumnValiableName() != null && !"".equals(input.getColumnValiableName())){
				inputModel.setValiableName(input.getColumnValiableName());
			}else{
				inputModel.setValiableName(ModelUtil.cuttingUnderbar(input.getColumnName()));
			}			
			inputModel.setEnabledRuntimeOption(input.isEnableRuntimeOption());
			nameList.add(inputModel.getValiableName());
		}
		treeViewer.setInput(nameList);
		return treeViewer;
	}

	// *****************************************************************************************************************
	// ****************** output *******************************************
	// *****************************************************************************************************************

	/**
	 * Output情報取得
	 * 
	 * @param component
	 * @param treeViewer
	 * @return TreeViewer
	 */
	public static TreeViewer makeDAOOutputTree(DAOComponent component, TreeViewer treeViewer) {

		// Every column gets an OutputEditorModel for the content provider.
		ArrayList<OutputEditorModel> outputList = new ArrayList<OutputEditorModel>();
		List<String> treeList = new ArrayList<String>();
		for (OutputColumn output : component.getOutputColumns()) {
			OutputEditorModel outputModel = new OutputEditorModel(output,component.getProducerId());
			outputList.add(outputModel);
		}
		if (outputList != null && outputList.size() != 0){
			String outputXSD = outputList.get(0).getOutline();
			// The tree root list gets a name only when there is exactly one output column, and
			// both single-column branches add the same first output name; with several columns
			// treeList stays empty.
			if(outputList.size() > 1){
				//必要無し（保留）
			}else if("演算，及び関数結果".equals(outputXSD)){
				treeList.add(outputList.get(0).getOutputName());
			}else{
				treeList.add(outputList.get(0).getOutputName());
			}
		}	
		//OutputDisplayContentProviderに渡す
		((OutputDisplayContentProvider)treeViewer.getContentProvider()).setOutputList(outputList);

		//modelを元にtreeViewerを作る
		if(CrudType.READ.equals(component.getCrudType())){
			// Tree input is only set for READ components; for other CRUD types the viewer keeps
			// whatever input it already had.
			treeViewer.setInput(treeList.toArray());				
		}
		return treeViewer;
	}

	/**
	 * データディクショナリを元にInterfaceを取得する
	 * 
	 * @param component
	 * @return Output Interface
	 * @throws Exception 
	 */
	public static Interface getOutputInterfaces(DAOComponent component) throws Exception {
		// The catch at the end rethrows unchanged, so every exception below reaches the caller,
		// including the data-dictionary message thrown when a column yields no interface.
		try {
			boolean newXSDFlg = false;	// XSDを作成するかどうかのフラグ
			List<Interface> daoInterfaceList = new ArrayList<Interface>();
			String producerId = component.getProducerId();
			Map<String,String> aliasMap = new HashMap<String,String>();

			// Only READ components produce column-based output; other CRUD types, and a null CRUD
			// type, go to the function-or-void branch at the end.
			if (component.getCrudType() != null && CrudType.READ.equals(component.getCrudType())) {
				String xsdName = new String();
				List<OutputColumn> outputList = component.getOutputColumns();
				String id = "";
				String packageId = ModelUtil.getPackageName(component.getId());
				IProject currentProject = ApplicationProducerProjectManager.getProjectByProducerId(component.getProducerId());
				// エイリアスの取得（複数のカラムがある場合）
				if (outputList.size() > 1) {
					// xsdName holds the first column's table name, the reference that the loop
					// compares every column's table against.
					xsdName = outputList.get(0).getTableName();
					for (OutputColumn output : outputList) {
						// エイリアス、関数が定義されている場合はXSDを新規作成
						if ((output.getColumnAliasName() != null && ! "".equals(output.getColumnAliasName()))
								|| (output.getFunctionName() != null && ! "".equals(output.getFunctionName()))) {
							newXSDFlg = true;
							// The key is the column name plus "_" plus the lowercased table name,
							// for example "NAME_users". columnInterface looks keys up with a
							// lowercased entity name, so the two match whatever the stored case.
							aliasMap.put(output.getColumnName()+"_"+(output.getTableName() == null ? null : output.getTableName().toLowerCase()), output.getColumnAliasName());
						}
						// テーブル名が空の場合はXSDを新規作成
						if (output.getTableName() != null && "".equals(output.getTableName())){
							newXSDFlg = true;
						}
						// The comparison is made on xsdName after its null check, so a null table
						// name does not throw. Any column
						// whose table differs from the first column's table forces a new combined
						// DTO XSD.
						if(! "".equals(xsdName) && xsdName != null && ! xsdName.equals(output.getTableName())){
							newXSDFlg = true;
						}
					}
					// With the flag set, one interface per column is built in column order and
					// written to a new DTO XSD named from the component's simple name with
					// "OutputDTO" appended.
					if(newXSDFlg){
						for (OutputColumn output : outputList) {
							if (output.getFunctionName() != null && ! "".equals(output.getFunctionName())) {
								// Function columns inside the DTO are single values, not lists.
								daoInterfaceList.add(InputOutputUtil.makeFunctionInterface(producerId, output, false));
							} else {
								Interface itf = InputOutputUtil.columnInterface(component.getProducerId(),DAOUtil.getTargetColumn(producerId, output),aliasMap);
								if (itf == null) {
									throw new Exception("データディクショナリに定義されていない項目が存在しています");
								}
								// The dictionary-derived name set by columnInterface is replaced
								// by the column's own variable name, decapitalized.
								itf.setVariableName(ModelUtil.decapitalize(output.getColumnValiableName()));
								daoInterfaceList.add(itf);
							}
						}
						id = "dto." + packageId + "." + DAOUtil.convertToXSDName(ModelUtil.capitalizeAndCuttingUnderbar(ModelUtil.getSimpleName(component.getId())) + "OutputDTO",true);
						// The XSD is written into the project found by producer id before the
						// reference to it is built below.
						XSDEntityUtil.createXsdFile(currentProject, id, daoInterfaceList, null, null, null);
					} else {
						// 個別のテーブルのイテレータ内容を取得
						OutputColumn output = outputList.get(0);
						// Here every column shares the first column's table, so the id points at
						// that table's data-model XSD with a "dm." prefix built from the
						// lowercased table name; the interface list collected here is not written
						// to a file.
						daoInterfaceList.addAll(InputOutputUtil.entityInterfaceList(component.getProducerId(),DAOUtil.getTargetEntity(producerId, output),aliasMap));
						id = "dm." + DAOUtil.convertToXSDName(ModelUtil.capitalizeAndCuttingUnderbar(ModelUtil.getSimpleName(output.getTableName().toLowerCase())),true);
					}
					// Both multi-column branches end in the same wrapper: a list-typed,
					// non-nillable XSD interface whose RefModel points at the id chosen above and
					// whose variable name is that id's simple name.
					Interface output = ModelFactory.eINSTANCE.createInterface();
					output.setIsList(true);
					RefModel refOutputModel = ModelFactory.eINSTANCE.createRefModel();
					refOutputModel.setProducerId(producerId);
					refOutputModel.setFileExtension("xsd");
					refOutputModel.setId(id);
					output.setModel(refOutputModel);
					// アウトプットはnillableにしない
					output.setNillable(false);
					output.setType(InterfaceType.TYPE_XSD);
					output.setVariableName(ModelUtil.getSimpleName(id));
					return output;
				} else {
					// A single column is returned directly as a list interface rather than wrapped
					// in an XSD; zero output columns throw the data-dictionary exception.
					if (component.getOutputColumns().size() == 1) {
						OutputColumn column = component.getOutputColumns()
								.get(0);
						if (! "".equals(column.getFunctionName()) && column.getFunctionName() != null) {
							// A function column becomes a primitive list interface typed by its
							// alias through makeFunctionInterface.
							return makeFunctionInterface(producerId, column, true);
						} else {
							// OutputからInterfaceを作成する
							Interface itf = columnInterface(component.getProducerId(),DAOUtil.getTargetColumn(producerId, outputList.get(0)),aliasMap);
							if (itf == null) {
								throw new Exception("データディクショナリに定義されていない項目が存在しています");
							}
							// The alias map is empty on this path, so columnInterface names by
							// column; only an aliased column then overrides that name with its own
							// variable name.
							if(column.getColumnAliasName() != null && ! "".equals(column.getColumnAliasName())){
								itf.setVariableName(column.getColumnValiableName());
							}
							itf.setIsList(true);
							return itf;
						}
					} else {
						// データ・ディクショナリにzpmを定義してください
						throw new Exception("データディクショナリに定義されていない項目が存在しています");
					}
				}
			} else{
				// Parsed SQL with no READ output goes to makeFunctionInterface with no column,
				// which types the result as int and leaves the variable name unset.
				if(component.isHasParsedSQL()){
					return makeFunctionInterface(producerId, null, false);
				}else{
					// OutputがNullの場合はvoid
					return DAOUtil.createPrimitiveInterface(false, "void", "void");
				}
			}
		}catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Returns false as soon as one variable name appears on two input columns with different
	 * isList flags, for example "id" marked as a list on one column and scalar on another. The
	 * first occurrence of a name fixes its flag. A null CRUD type, a null or empty input list, or
	 * consistent repeats all return true.
	 */
	public static boolean inputInterfaceCheck(DAOComponent component){
		List<InputColumn> daoInputList = component.getInputColumns();
		Map<String,Boolean>itfMap = new HashMap<String,Boolean>();
		if (component.getCrudType() != null && daoInputList != null && daoInputList.size() != 0) {
			for (InputColumn input : daoInputList) {
				if (!itfMap.containsKey(input.getColumnValiableName())) {
					itfMap.put(input.getColumnValiableName(), Boolean.valueOf(input.isList()));
				} else {
					if(input.isList() != itfMap.get(input.getColumnValiableName()).booleanValue()){
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * データディクショナリを元にInputのInterfaceを取得する
	 * 
	 * @param component
	 * @return Interfaceリスト
	 */
	public static List<Interface> getInputInterfaces(DAOComponent component) throws Exception {
		// Interfaces are appended to component.getInputs(), one per distinct variable name in
		// column order, while the returned list itself stays empty. Each call appends again, since
		// nothing here clears getInputs() first.
		List<Interface> daoInterfaceList = new ArrayList<Interface>();
		List<InputColumn> daoInputList = component.getInputColumns();
		String producerId = component.getProducerId();
		Map<String,Boolean>itfMap = new HashMap<String,Boolean>();
		// 順番はそのまま出力とする
		if (component.getCrudType() != null && daoInputList != null && daoInputList.size() != 0) {
			for (InputColumn input : daoInputList) {
				if (!itfMap.containsKey(input.getColumnValiableName())) {
					Interface itf;
					// Any exception in the lookup, such as a name with no dictionary element, is
					// replaced by the generic data-dictionary exception and the original cause is
					// dropped.
					try{
						// The type is the model data type of the dictionary element whose physical
						// name equals the variable name; a null or empty name gets a void
						// interface with an empty name.
						if(input.getColumnValiableName() != null && !"".equals(input.getColumnValiableName())){
							itf = DAOUtil.createPrimitiveInterface(input.isList(), input.getColumnValiableName(), DomainDefComponentManager.getElementByPhysicalName(producerId, input.getColumnValiableName()).getModelDataType());
						}else{
							itf = DAOUtil.createPrimitiveInterface(false, "", "void");
						}
					}catch (Exception e) {
						// zpm未登録の場合エラー
						throw new Exception("データディクショナリに定義されていない項目が存在しています");
					}
					component.getInputs().add(itf);
					itfMap.put(input.getColumnValiableName(), Boolean.valueOf(input.isList()));
				} else {
					// A repeated name with a different isList flag creates no second interface; it
					// marks the component NOT_COMPLETE_EDIT_INTERFACE instead.
					if(input.isList() != itfMap.get(input.getColumnValiableName()).booleanValue()){
						component.setState(DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE);
					}
				}
			}
		}
		// NOT_COMPLETE_EDIT_INTERFACE状態の場合は、COMPLETE状態にする
		if(DAOComponentState.NOT_COMPLETE_EDIT_INTERFACE.equals(component.getState())){
			// Any component still in NOT_COMPLETE_EDIT_INTERFACE at this point, whether the loop
			// set it or it held that state before the call, leaves in COMPLETE.
			component.setState(DAOComponentState.COMPLETE);
		}
		return daoInterfaceList;
	}

	/**
	 * Entityから必要な項目を取得する
	 * 
	 * @param entity
	 * @return
	 */
	private static List<jp.co.eldeto.app.producer.core.model.Interface> entityInterfaceList(String producerId,Entity entity,Map aliasMap) {
		// Builds one interface per entity column, in column order, using the shared alias map. A
		// null entity gives an empty list, and a column whose domain type has no primitive
		// platform model adds a null element.
		List<Interface> elements = new ArrayList<Interface>();
		// 繰り返し処理を行う
		if(entity != null){
			for (Column col : entity.getColumnList()) {
				// カラムからInterfaceを作成する
				Interface inf = columnInterface(producerId,col,aliasMap);
				elements.add(inf);
			}
		}
		return elements;
	}
	
	/**
	 * Entityから必要な項目を取得する
	 * 
	 * @param component
	 * @param entity
	 * @return
	 */
	public static List<jp.co.eldeto.app.producer.core.model.Interface> entityInterface(DAOComponent component,Entity entity) {
		// The empty alias map means every name comes from the column itself, never from an alias.
		return entityInterfaceList(component.getProducerId(),entity,new HashMap<String, String>());
	}

	private static Interface makeFunctionInterface(String producerId,OutputColumn column,boolean isList) throws Exception {
		Interface itf = ModelFactory.eINSTANCE.createInterface();
		String alias = "";
		// With a null column the alias stays empty, so no variable name is set and the type falls
		// back to int below.
		if (column != null) {
			// The variable name takes priority over the alias name; an empty result throws and
			// asks for an alias.
			if (column.getColumnValiableName() != null) {
				alias = column.getColumnValiableName();
			} else {
				alias = column.getColumnAliasName();
			}
			if("".equals(alias)){
				throw new Exception("関数、演算を利用するときはエイリアスをつけてください");
			}
			itf.setVariableName(alias);
		}
		itf.setIsList(isList);
		// Function results are primitives and never nillable, unlike column interfaces, which are
		// nillable.
		itf.setNillable(false);
		itf.setType(InterfaceType.TYPE_PRIMITIVE);
		jp.co.eldeto.app.producer.core.model.RefModel ref = ModelFactory.eINSTANCE.createRefModel();
		ref.setFileExtension("pla");
		// カラムNULLの場合はメソッドの型(int)をセットする
		if(! "".equals(alias)){
			try{
				// Only a NullPointerException, for example from an alias with no dictionary
				// element, becomes the data-dictionary exception; other exceptions pass through
				// unchanged.
				ref.setId(DomainDefComponentManager.getElementByPhysicalName(producerId, alias).getModelDataType());
			}catch (NullPointerException e) {
				// zpm未登録の場合エラー
				throw new Exception("データディクショナリに定義されていない項目が存在しています");
			}
		}else{
			// modelIDがない場合はint型
			ref.setId("int");
		}
		ref.setProducerId(producerId);
		itf.setModel(ref);
		return itf;
	}
	
	/**
	 * Interfaceを作成する<br>
	 * 
	 * @param column
	 * @return
	 */
	public static Interface columnInterface(String producerId,Column column,Map<String, String> aliasMap) {

		// A column the data model no longer has (changed since the DAO's last analysis) gives no
		// interface, as a domain type without a platform model does below.
		if (column == null) {
			return null;
		}
		IDomain domain = DomainUtil.getColumnDomain(producerId, column);
		String xsdDatatype = domain.getModelDataType();

		// プリミティブ型情報
		PlatformModel pModel = PlatformModelUtil.getPrimitiveType(xsdDatatype);
		// Domain types with no primitive platform model yield null, and callers have to
		// handle that null.
		if (pModel == null) {
			return null;
		}
		jp.co.eldeto.app.producer.core.model.Interface inf = InputOutputUtil.createInterface(pModel);
		inf.setIsList(false);
		// interfaceの名前をドメイン名から取得する
		String columnName = DomainUtil.getColumnName(producerId,column);
		// The cast requires the column's container to be an Entity; its lowercased name joins the
		// column name to form the alias-map key, for example "NAME_users".
		String entityName = ((Entity)column.eContainer()).getName().toLowerCase();
		// エイリアス定義がある場合はエイリアスを採用
		String name;
		if(aliasMap.containsKey(columnName + "_" + entityName)){
			// With an alias, the dictionary element is looked up by the uppercased alias
			// ("full_name" looks up "FULL_NAME") and its physical name becomes the variable name;
			// without an alias, the uppercased column name is used.
			name = DomainDefComponentManager.getElementByColumnName(producerId, aliasMap.get(columnName + "_" + entityName).toUpperCase()).getPhysicalName();
		}else{
			name = DomainDefComponentManager.getElementByColumnName(producerId,columnName.toUpperCase()).getPhysicalName();
		}
		// OutputはすべてNullableとする
		inf.setNillable(true);
		inf.setVariableName(name);
		return inf;
	}

	/**
	 * プラットフォーム・モデル情報からインターフェイス情報を作成する.
	 * 
	 * @param model
	 * @return
	 */
	public static jp.co.eldeto.app.producer.core.model.Interface createInterface(PlatformModel model) {
		// A null model gives null. The variable name starts empty for the caller to fill in; ids
		// recognised by PlatformModelUtil.isPrimitiveType become primitive interfaces and all
		// others platform interfaces.
		if (model != null) {
			jp.co.eldeto.app.producer.core.model.Interface result = ModelFactory.eINSTANCE.createInterface();
			result.setIsList(false);
			result.setVariableName("");
			result.setModel(model.toRefModel());
			result.setNillable(true);
			if(PlatformModelUtil.isPrimitiveType(model.getId())){
				result.setType(InterfaceType.TYPE_PRIMITIVE);
			}else{
				result.setType(InterfaceType.TYPE_PLATFORM);
			}
			return result;
		}
		return null;
	}

	/**
	 * 固定値が型に合っているかどうかをチェックする
	 * 
	 * @param component
	 * @param input
	 * @return boolean
	 */
	public static boolean checkValue(DAOComponent component,InputColumn input) {
		
		// Stringの場合はチェックをかけない
		String typeName = getInputInterface(component, input.getColumnValiableName()).getModel().getId();
		if(DefaultUtil.isString(typeName)){
			return true;
		}else{
			// String-typed inputs are never checked; for the rest the runtime option's fixed value
			// must parse as the type named by typeName, matched case-insensitively.
			String newValue = input.getRuntimeInputOption().getFixedValue();
			// Nullを弾く
			if("$CUSTOM:null".equals(newValue)){
				return true;
			}
			try {
				// The Byte check stands apart from the else-if chain below, so a "byte" value is
				// tested only here and then matches nothing in the chain.
				if (Byte.class.getSimpleName().equalsIgnoreCase(typeName)) {
					try {
						Byte.valueOf(newValue);
					} catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				}
				// A decimal value is first parsed as a double, then as a long with one trailing L
				// or l removed: "12L" fails Double.valueOf, becomes "12" and passes, while "1.5"
				// passes at once.
				if ("decimal".equalsIgnoreCase(typeName)) {
					try {
						BigDecimal.valueOf(Double.valueOf(newValue));
					} catch (NumberFormatException nfe) {
						try {
							String dummyLong = newValue;
							if(dummyLong.endsWith("L")||dummyLong.endsWith("l")){
								dummyLong = dummyLong.substring(0,dummyLong.length()-1);
							}
							BigDecimal.valueOf(Long.valueOf(dummyLong));
						} catch (NumberFormatException e) {
							// 数値への変換失敗
							throw e;
						}
					}
				} else if (Double.class.getSimpleName()
						.equalsIgnoreCase(typeName)) {
					try {
						Double.valueOf(newValue);
					} catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				} else if (Float.class.getSimpleName()
						.equalsIgnoreCase(typeName)) {
					try {
						Float.valueOf(newValue);
					} catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				} else if ("int".equalsIgnoreCase(typeName)) {
					try {
						Integer.valueOf(newValue);
					} catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				} else if ("integer".equalsIgnoreCase(typeName)) {
					try {
						// "integer" values are limited to long range, because they are parsed with
						// Long.valueOf before the BigInteger conversion.
						BigInteger.valueOf(Long.valueOf(newValue));
					} catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				} else if (Long.class.getSimpleName().equalsIgnoreCase(
						typeName)) {
					try {
						Long.valueOf(newValue);
					} catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				} else if (Short.class.getSimpleName().equalsIgnoreCase(
						typeName)) {
					try {
						Short.valueOf(newValue);
					} catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				} else if ("dateTime".equalsIgnoreCase(typeName)) {
					try {
						// dateTime and Timestamp accept the marker "$CURRENT_DATE" or a whole
						// number of milliseconds; a formatted date string fails the long parse.
						if(! "$CURRENT_DATE".equals(newValue)){
							new Date(Long.valueOf(newValue).longValue());
						}
					} catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				} else if(Timestamp.class.getSimpleName().equalsIgnoreCase(typeName)){
					try{
						if(! "$CURRENT_DATE".equals(newValue)){
							new Timestamp(Long.valueOf(newValue));
						}
					}catch (NumberFormatException e) {
						// 数値への変換失敗
						throw e;
					}
				}
			} catch (Exception e) {
				// Every exception ends here as false, including a NullPointerException from a null
				// fixed value in the double parse; types matched by no branch return true.
				return false;
			}
			return true;
		}
	}

	public static jp.co.eldeto.app.producer.core.model.Interface getInputInterface(DAOComponent component,
			String valName) {
		// A null name returns null before the loop; otherwise the first interface with an equal
		// variable name wins, so earlier entries shadow later duplicates.
		if (valName == null)
			return null;
		for (jp.co.eldeto.app.producer.core.model.Interface itf : component.getInputs()) {
			if (itf != null && (valName.equals(itf.getVariableName()))) {
				return itf;
			}
		}
		return null;
	}

	/**
	 * input定義比較
	 * 
	 * @param oldInputs
	 * @param newInputs
	 * @return
	 */
	public static boolean compareInputColumns(List<InputColumn> oldInputs,List<InputColumn> newInputs){

		// Two null lists count as equal and one null list as different; lists of different sizes
		// also differ.
		if(oldInputs == null){
			if(newInputs == null){
				return true;
			}else{
				return false;
			}
		}else{
			if(newInputs == null){
				return false;
			}else{
				// サイズチェック
				if(oldInputs.size() != newInputs.size()){
					return false;
				}else{
					// 要素比較
					for(InputColumn oldInput : oldInputs){
						try{
							// 順番が変わらない前提
							InputColumn newInput = newInputs.get(oldInputs.indexOf(oldInput));
							// 要素比較(SchemaName)
							if(! oldInput.getSchemaName().equals(newInput.getSchemaName())){
								return false;
							}
							// 要素比較(TableName)
							if(! oldInput.getTableName().equals(newInput.getTableName())){
								return false;
							}
							// 要素比較(TableAliasName)
							if(! oldInput.getTableAliasName().equals(newInput.getTableAliasName())){
								return false;
							}
							// 要素比較(ColumnName)
							if(! oldInput.getColumnName().equals(newInput.getColumnName())){
								return false;
							}
						}catch(NullPointerException e){
							// A null name on the old side throws and counts as a difference even
							// when the new side is null too; a null on the new side only fails
							// equals.
							return false;
						}
					}
					return true;
				}
			}
		}
		
	}
	
	/**
	 * output定義比較
	 * 
	 * @param oldOutputs
	 * @param newOutputs
	 * @return
	 */
	public static boolean compareOutputColumns(List<OutputColumn> oldOutputs,List<OutputColumn> newOutputs){
		
		if(oldOutputs == null){
			if(newOutputs == null){
				return true;
			}else{
				return false;
			}
		}else{
			if(newOutputs == null){
				return false;
			}else{
				// サイズチェック
				if(oldOutputs.size() != newOutputs.size()){
					return false;
				}else{
					// 要素比較
					for(OutputColumn oldOutput : oldOutputs){
						try{
							// 順番が変わらない前提
							OutputColumn newOutput = newOutputs.get(oldOutputs.indexOf(oldOutput));
							// 要素比較(SchemaName)
							if(! oldOutput.getSchemaName().equals(newOutput.getSchemaName())){
								return false;
							}
							// 要素比較(TableName)
							if(! oldOutput.getTableName().equals(newOutput.getTableName())){
								return false;
							}
							// 要素比較(TableAliasName)
							if(! oldOutput.getTableAliasName().equals(newOutput.getTableAliasName())){
								return false;
							}
							// 要素比較(ColumnName)
							if(! oldOutput.getColumnName().equals(newOutput.getColumnName())){
								return false;
							}
							// 要素比較(ColumnAliasName)
							if(! oldOutput.getColumnAliasName().equals(newOutput.getColumnAliasName())){
								return false;
							}
							// 要素比較(FunctionName)
							if(! oldOutput.getFunctionName().equals(newOutput.getFunctionName())){
								return false;
							}
						}catch(NullPointerException e){
							return false;
						}
					}
					return true;
				}
			}
		}
		
	}

}
