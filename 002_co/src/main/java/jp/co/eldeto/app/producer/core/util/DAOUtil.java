/*
 * Helpers for DAO components: turning CRUD and runtime-option values into labels, building the
 * Interface models that describe a DAO's inputs and outputs, and deriving the Java names the
 * generated DAO code uses. Input and output interfaces come from the DAO's columns, which are
 * matched to data-model entities, views and columns of the project found by producer id and to
 * domain dictionary elements that supply the data type and variable name. getExecutableSQLList
 * expands the base SQL into one statement per combination of runtime options; it works through the
 * two static lists shared with the recursive replaceSQLList. changeDAOStateByEntityChanged marks
 * and saves completed DAOs whose accessed tables include a changed entity.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.IComponentUpdateExecuter;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OutputColumn;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.Table;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.sql.SQLConditioner;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.dmFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * DAOUtil
 */
public class DAOUtil {
	
	/**
	 * SQL variants built by replaceSQLList; shared static state that getExecutableSQLList clears
	 * at the start of each call and returns directly, so a later call empties and refills a list
	 * an earlier caller may still hold.
	 */
	private static List<String> replaceSQLList = new ArrayList<String>();
	/**
	 * Keys kept in step with replaceSQLList: the key at index i belongs to the SQL at index i, one
	 * character per expanded column.
	 */
	private static List<String> replaceSQLKeys = new ArrayList<String>();
	
	
	/** 
	 * SQL演算、関数テキスト
	 */
	public static final String FUNCTION_OUTLINE =  "演算，及び関数結果";
	
	/**
	 * Japanese label for a CRUD type; type must be non-null, since its value is read straight
	 * away.
	 */
	public static String getCRUDLabel(CrudType type) {
		
		String label = "";
		int crudValue = type.getValue();
		// Any other value, OTHER among them, gives the "please select" prompt.
		switch (crudValue) {
		
			case CrudType.CREATE_VALUE:
				label = "登録(CREATE)";
				break;
				
			case CrudType.READ_VALUE:
				label = "参照(READ)";
				break;
				
			case CrudType.UPDATE_VALUE:
				label = "更新(UPDATE)";
				break;
				
			case CrudType.DELETE_VALUE:
				label = "削除(DELETE)";
				break;
				
			default:
				label = "選択してください...";
				break;
		}
		
		return label;
	}
	
	public static String getRuntimeOptionLabel(PreparedStatementRuntimeOptionType option) {
		
		// Any other value gives null, so callers must check for it.
		switch (option.getValue()) {
		
			case PreparedStatementRuntimeOptionType.REQURIED_VALUE:
				return "必須項目";
				
			case PreparedStatementRuntimeOptionType.TO_ISNULL_VALUE:
				return "is null置換";

			case PreparedStatementRuntimeOptionType.OPTIONAL_VALUE:
				return "条件削除";
				
			case PreparedStatementRuntimeOptionType.FIXED_VALUE_VALUE:
				return "固定値指定";
		
			default:
				
				return null;
		}
		
	}
	
	public static PreparedStatementRuntimeOptionType setOption(int optionValue) {
		
		// Each value gives the type that has it, the reverse of option.getValue(); any other
		// value gives null.
		switch (optionValue) {
		
			case PreparedStatementRuntimeOptionType.REQURIED_VALUE:
				return PreparedStatementRuntimeOptionType.REQURIED;
				
			case PreparedStatementRuntimeOptionType.TO_ISNULL_VALUE:
				return PreparedStatementRuntimeOptionType.TO_ISNULL;
				
			case PreparedStatementRuntimeOptionType.OPTIONAL_VALUE:
				return PreparedStatementRuntimeOptionType.OPTIONAL;
				
			case PreparedStatementRuntimeOptionType.FIXED_VALUE_VALUE:
				return PreparedStatementRuntimeOptionType.FIXED_VALUE;
				
		
			default:
				
				return null;
		}
	}
	
	/** 
	 * DAOインターフェース名のサフィックス
	 */
	private static final String SUFFIX_INTERFACE_NAME = "Dao";
	
	/** 
	 * ログイングループユーザDB用DAOクラスのサフィックス名
	 */
	private static final String LOGIN_GROUP_DB_DAO_IMPL_SUFFIX_CLASS_NAME = "LoginGroupDBDaoImpl";
	
	/** 
	 * システムDB用DAOクラスのサフィックス名
	 */
	private static final String SYSTEM_DB_DAO_IMPL_SUFFIX_CLASS_NAME = "SystemDBDaoImpl";
	
	/** 
	 * DM未定義例外
	 */
	public static final String NO_DM_DEFINICATION_EXCEPTION = "DMに指定されたテーブル、カラムが存在しません";
	
	/** 
	 * DDF未定義例外
	 */
	public static final String NO_DDF_DEFINICATION_EXCEPTION = "データディクショナリに定義されていない項目が存在しています";
	
	/** 
	 * 未エイリアス例外
	 */
	public static final String NO_ALIAS_EXCEPTION = "関数、演算を利用するときはエイリアスをつけてください";
	
	/** 
	 * 型不一致例外
	 */
	public static final String CONFLICT_BETWEEN_CRUD_AND_SQL = "CRUDタイプが一致していません";
	
	/** 
	 * 出力カラム重複例外
	 */
	public static final String CONFLICT_OUTPUT_COLUMN_NAME = "Outputのカラム名は重複しないように設定してください";
	
	/** 
	 * SQL定義ミス例外
	 */
	public static final String BAD_PARSE_SQL = "入力されたSQLに文法エラーが存在します";
	
	/** 
	 * CRUD未設定例外
	 */
	public static final String NO_SELECT_SQL_TYPES = "SQLタイプが設定されていません";
	
	/** 
	 * 固定値入力ミス
	 */
	public static final String BAD_SETTING_FIXED_VALUE = "Inputの実行値null時の固定値が正しく入力されていません";
	
	/** 
	 * インターフェース変数未入力
	 */
	public static final String NO_INPUT_VALIABLE_NAME = "Inputの変数が入力されていません";
	
	/** 
	 * インターフェース変数不整合
	 */
	public static final String CONFLICT_INPUT_VALIABLE_NAME = "inputの変数名に不整合が発生しています";
	
	/** 
	 * インターフェース数不整合
	 */
	public static final String CONFLICT_INPUT_NUMBERS = "DMに定義されているカラムとSQLで設定したカラムの数に不整合が発生しています。";
	
	/** 
	 * 予想外例外
	 */
	public static final String UNUSUAL_PARSE_EXCEPTION = "SQLパース中に予想外のエラーが発生しました";
	
	/** 
	 * SQL未設定例外
	 */
	public static final String NO_SQL_EXCEPTION = "SQLが入力されていません";
	
	/**
	 * Message used when an alias is not registered as another name of the domain the column
	 * belongs to.
	 */
	public static final String CONFLICT_DOMAIN = "エイリアス名はカラムの属するドメインの別名に設定されていなければなりません。";
	
	/** 
	 * DAO変更メッセージ：チェック実施
	 */
	public static final String CHANGED_DAO_SETTING = "データ定義の変更によりSQLとインターフェース設定のチェックを行いました。" + System.getProperties().getProperty("line.separator");
	
	/** 
	 * DAO変更メッセージ：SQLパース結果
	 */
	public static final String RESULT_BAD_PARSE = "その結果、このDAOに設定されていたSQLの修正を行う必要があります。" + System.getProperties().getProperty("line.separator");
	
	/** 
	 * DAO変更メッセージ：インターフェースパース結果
	 */
	public static final String RESULT_BAD_INTERFACE = "その結果、インターフェース設定に不整合が発生しています。" + System.getProperties().getProperty("line.separator");
	
	/** 
	 *  DAO変更メッセージ：特異点無し
	 */
	public static final String RESULT_NO_UNUSUAL_SETTING = "その結果、このDAOの設定に特に異常はありませんでした。" + System.getProperties().getProperty("line.separator");
	
	/** 
	 * コンポーネント更新メッセージ
	 */
	public static final String RENEWAL_STATUS_MESSAGE= "DAOコンポーネントのステータスを更新しましたので、保存してください。";
	
	/** 
	 * コンポーネント情報更新メッセージ
	 */
	public static final String NOTICE_DAO_REWRITE = "コンポーネント情報を更新しました";
	
	/**
	 * SELECT用の入力インターフェースリストを作成する
	 * @param component
	 * @return
	 */
	public static EList<Interface> toSelectReadTypeInputs(DAOComponent component) {
		
		// 既存の入力にorderByClause引数を追加
		EList<Interface> selectTypeInputs = new BasicEList<Interface>();
		// A new list is filled, so adding the extra arguments below leaves the component's own
		// input list unchanged.
		selectTypeInputs.addAll(component.getInputs());
		// orderByClause always comes after the component's own inputs.
		selectTypeInputs.add(DAOUtil.createOrderByClauseInputInterface(component.getProducerId()));
		
		return selectTypeInputs;
	}
	
	/**
	 * FETCH用の入力インターフェースリストを作成する
	 * @param component
	 * @return
	 */
	public static EList<Interface> toFetchReadTypeInputs(DAOComponent component) {
		
		// SELECT用の入力 + offset & limit引数
		EList<Interface> fetchTypeInputs = DAOUtil.toSelectReadTypeInputs(component);
		// Resulting order is the component inputs, then orderByClause, then offset, then limit,
		// both plain int values.
		fetchTypeInputs.add(DAOUtil.createPrimitiveInterface(false, "offset", "int"));
		fetchTypeInputs.add(DAOUtil.createPrimitiveInterface(false, "limit", "int"));
		
		return fetchTypeInputs;
	}
	
	/**
	 * ＯＲＤＥＲ ＢＹ用の引数追加
	 * 		"orderByClause"
	 * 
	 * @param producerId
	 * @return
	 */
	private static Interface createOrderByClauseInputInterface(String producerId) {
		
		// Builds a non-list XSD-typed argument named orderByClause whose model is a fixed XSD
		// reference under the caller's producer id.
		Interface aInterface = ModelFactory.eINSTANCE.createInterface();
		aInterface.setIsList(false);
		aInterface.setVariableName("orderByClause");
		aInterface.setType(InterfaceType.TYPE_XSD);
		
		RefModel xsdRefModel = ModelFactory.eINSTANCE.createRefModel();
		xsdRefModel.setProducerId(producerId);
		xsdRefModel.setFileExtension("xsd");
		xsdRefModel.setId("jp.co.eldeto.product.eb.model.dao.OrderByClause");
		aInterface.setModel(xsdRefModel);
		
		return aInterface;
	}
	
	/**
	 * DAO用にプリミティブ型のインターフェースを生成する。
	 * @param isList リストですか
	 * @param variableName Java上の変数名
	 * @param primitiveType プリミティブ型
	 * @return プリミティブ型がvoidの場合、voidインターフェースを返す
	 */
	public static Interface createPrimitiveInterface(boolean isList, String variableName, String primitiveType){
		// createInterface chooses the interface type from this model or, when it is null, from a
		// "void" model; the lines below then set variable name and list flag and override type and
		// model.
		PlatformModel pModel = PlatformModelUtil.getPrimitiveType(primitiveType);
		Interface aInterface = createInterface(pModel);
		aInterface.setIsList(isList);
		aInterface.setVariableName(variableName);
		// For a non-void type the interface gets type primitive and a fresh model reference; for
		// "void" the type is forced to void and the model keeps whatever createInterface set,
		// which is none when the lookup gave null.
		if( ! "void".equals(primitiveType) ){
			aInterface.setType(InterfaceType.TYPE_PRIMITIVE);
			aInterface.setModel(PlatformModelUtil.getPrimitiveType(primitiveType).toRefModel());
		}else{
			aInterface.setType(InterfaceType.TYPE_VOID);
		}
		return aInterface;
	}
	
	/**
	 * DAOのCOUNTからの戻り値作成
	 * @return
	 */
	public static Interface getCountReadTypeOutput() {
		// A COUNT output is a single long with no variable name; getExistReadTypeOutput does the
		// same with boolean.
		return createPrimitiveInterface(false, null, "long");
	}
	
	/**
	 * DAOのEXISTからの戻り値作成
	 * @return
	 */
	public static Interface getExistReadTypeOutput() {
		return createPrimitiveInterface(false, null, "boolean");
	}
	
	/**
	 * SELECTの実行想定SQLを全て出力
	 * @param component
	 * @return
	 */
	public static List<String> getExecutableSQLList(DAOComponent component) {
		// Parses the base SQL, keeps the input columns that have a runtime option enabled, and
		// expands them into every option combination; the shared lists are cleared first so
		// results from a previous call do not remain.
		SQLManager manager = new SQLManager();
		replaceSQLList.clear();
		replaceSQLKeys.clear();
		try {
			manager.parseQuerySql(component.getBaseSqlStatement());
			List<InputColumn> list = manager.getInputList();
			// With no inputs or no enabled column, nothing is expanded and the fallback below
			// applies.
			if(list.size() > 0) {
				// 加工可能なものを並べる
				List<InputColumn> enableList = getEnableList(list, component.getInputColumns());
				if (enableList.size() > 0) {
					replaceSQLList(0, component.getBaseSqlStatement(), enableList, new StringBuilder(), component.getProducerId());
				}
			}
		} catch (Exception e) {
		}
		
		// When nothing was added (a parse exception, which is discarded, or no enabled column),
		// the result is the base SQL alone with key "0".
		if (replaceSQLList.size() == 0) {
			replaceSQLList.add(component.getBaseSqlStatement());
		}
		if (replaceSQLKeys.size() == 0) {
			replaceSQLKeys.add("0");
		}
		
		// The component's executable keys are replaced, not appended, so they always match the
		// list returned here.
		component.getExecutableKeys().clear();
		component.getExecutableKeys().addAll(replaceSQLKeys);
		
		return replaceSQLList;
	}
	
	/** 
	 * 実行時オプションが有効な入力カラムのリストを作る
	 */
	private static List<InputColumn> getEnableList(List<InputColumn> parsedList, List<InputColumn> inputColumns) {
		
		// Keeps only parsed columns whose runtime option is enabled; component inputColumns must
		// have an entry at each parsed column's position, or get throws IndexOutOfBoundsException.
		List<InputColumn> enableList = new ArrayList<InputColumn>();
		for (InputColumn column :parsedList) {
			if (column.isEnableRuntimeOption()) {
				// 同じ位置の入力カラムの変数名を引き継ぐ
				column.setColumnValiableName(inputColumns.get(parsedList.indexOf(column)).getColumnValiableName());
				enableList.add(column);
			}
		}
		return enableList;
	}
	
	/** 
	 * 各カラムの実行時オプションの組み合わせを全展開していく(再帰)
	 */
	private static void replaceSQLList(int currentIndex, String sql, List<InputColumn> list, StringBuilder key, String producerId) {
		// Each enabled column is tried with the option types whose values are 0, 1 and 2, so n
		// enabled columns give 3^n statements; 5 columns give 243.
		for (int i = 0; i < 3; i++) {
			// A copy of the key so far, so each of the three branches appends to its own key and
			// siblings do not see each other's characters.
			StringBuilder subKeys = new StringBuilder(key.toString());
			// A fresh option object replaces the column's previous one; after the whole expansion
			// each enabled column is left holding the option with value 2.
			list.get(currentIndex).setRuntimeInputOption(DaoFactory.eINSTANCE.createRuntimeInputOption());
			list.get(currentIndex).getRuntimeInputOption().setOptionType(PreparedStatementRuntimeOptionType.get(i));
			
			// 必須項目は0、それ以外は1
			if (i == 0) {
				// Only value 0 writes "0"; values 1 and 2 both write "1", so keys repeat: with two
				// columns the nine keys are 00,01,01,10,11,11,10,11,11.
				subKeys.append("0");
			} else {
				subKeys.append("1");
			}
				
			// Recursion goes one column deeper per level; only the last column produces SQL,
			// because the conditioner reads the current option of every column in the list and all
			// of them must be set first.
			if (currentIndex < list.size() -1) {
				// 次のカラムを展開
				replaceSQLList(currentIndex + 1, sql, list, subKeys, producerId);
			} else {
				// 最後のカラムでSQLを生成してリストに追加
				SQLConditioner conditioner = new SQLConditioner();
				conditioner.setReplaceInputColumnList(list);
				// The SQL and its key are added together so both shared lists stay the same
				// length.
				replaceSQLList.add(conditioner.replaceSql(sql, producerId));
				replaceSQLKeys.add(subKeys.toString());
			}
		}
	}
	
	/***
	 * 指定したDAOコンポーネント所属のフォルダ内のコンポーネントリストを出す
	 * @param daoComponent
	 * @return
	 */
	public static List<IFile> getSameFolderDAOComponentList(DAOComponent daoComponent) {
		// Finds the project by producer id and turns the DAO id's package into a folder path under
		// the project's "dao" directory by replacing dots with slashes, e.g. "a.b" becomes "a/b".
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(daoComponent.getProducerId());
		String daoId = ModelUtil.getPackageName(daoComponent.getId());
		final IResource resource = ((IFolder)new ApplicationProducerProjectInfoImpl(project).getApplicaitonProjectDirectoryByID("dao")).getFolder(daoId.replace(".", "/"));
		final List<IFile> fileList = new ArrayList<IFile>();
		// If that folder does not exist as a folder, the result is an empty list.
		if (resource instanceof IFolder) {
			try {
				((IFolder)resource).accept(new IResourceVisitor() {
					
					@Override
					public boolean visit(IResource resource) throws CoreException {
						if ("dao".equals(resource.getFileExtension()) && resource instanceof IFile) {
							fileList.add((IFile)resource);
						}
						// Returning true makes the visitor descend into subfolders, so .dao files
						// in nested folders are collected too; the folder itself is visited but is
						// not an IFile.
						return true;
					}
				});
			} catch (CoreException e) {
				 // A CoreException is printed and the files collected up to that point are
				 // returned.
				 e.printStackTrace();
			}	
		}
		
		return fileList;
	}	
	
	public static DAOComponent loadDaoFile(IFile file) {
		Component component = ComponentManager.getComponent(file);
		if(!(component instanceof DAOComponent)){
			// 何もせず
		}
		// A null component is returned as null; a component of another type makes the cast throw
		// ClassCastException.
		return (DAOComponent) component;
	}
	
	/**
	 * DAOの出力インターフェースを返す
	 * READ以外の場合、SQLがパース済みなら関数結果、それ以外はvoidを返す
	 * @param component
	 * @return
	 * @throws Exception
	 */
	public static Interface getOutputInterfaces(DAOComponent component) throws Exception {
		try{
			List<Interface> daoInterfaceList = new ArrayList<Interface>();
			String producerId = component.getProducerId();
			Map<String, String> aliasMap = new HashMap<String, String>();
			// A null or non-READ CRUD type gets no column-based output: parsed SQL gives a
			// non-list function-result interface with no variable name and model id "int",
			// otherwise a void interface.
			if(component.getCrudType() == null || ! CrudType.READ.equals(component.getCrudType())){
				if(component.isHasParsedSQL()){
					return DAOUtil.makeFunctionInterface(producerId, null, false);
				}else{
					return DAOUtil.createPrimitiveInterface(false, "void", "void");
				}
			}
			List<OutputColumn> outputList = component.getOutputColumns();
			// More than one output column means a row type: one XSD interface referencing the
			// data-model type named from the first column's table, a list unless the DAO returns a
			// single result.
			if(outputList.size() > 1){
				OutputColumn output = outputList.get(0);
				
				NamedItem namedItem = getTargetEntity(producerId, output);
				if (namedItem == null){
					namedItem = getTargetView(producerId, output);
				}
				daoInterfaceList.addAll(DAOUtil.entityInterfaceList(producerId, DAOUtil.getTargetEntity(producerId, output), aliasMap));
				String id = "";
				Interface outputInterface = ModelFactory.eINSTANCE.createInterface();
				outputInterface.setIsList(false);
				RefModel refOutputModel = ModelFactory.eINSTANCE.createRefModel();
				refOutputModel.setProducerId(producerId);
				refOutputModel.setFileExtension("xsd");
				// The id is "dm." followed by the table's simple name, lower-cased, capitalised
				// with underscores cut, then passed through convertToXSDName with the first letter
				// upper-cased.
				id = "dm." + DAOUtil.convertToXSDName(ModelUtil.capitalizeAndCuttingUnderbar(ModelUtil.getSimpleName(output.getTableName().toLowerCase())), true);
		
				refOutputModel.setId(id);
				outputInterface.setModel(refOutputModel);
				outputInterface.setNillable(false);
				outputInterface.setType(InterfaceType.TYPE_XSD);
				// The variable name is the simple name of the XSD id just built.
				outputInterface.setVariableName(ModelUtil.getSimpleName(id));
				outputInterface.setIsList(!component.isSingleResult());
				return outputInterface;
			}else if(component.getOutputColumns().size() == 1){
				OutputColumn column = component.getOutputColumns().get(0);
				// 関数ならば。
				if (!"".equals(column.getFunctionName()) && column.getFunctionName() != null) {
					return makeFunctionInterface(producerId, column, true);
				} else {
					// The DM column is looked up from the output column and typed through its
					// domain; a null result means the domain data type has no platform model.
					Interface itf = DAOUtil.columnInterface(producerId, DAOUtil.getTargetColumn(producerId, outputList.get(0)), aliasMap);
					if (itf == null) {
						throw new Exception("ドメインに定義されていない表示名が存在しています");
					}
					// A non-empty alias overrides the variable name taken from the domain element.
					if (column.getColumnAliasName() != null && ! "".equals(column.getColumnAliasName())) {
						itf.setVariableName(column.getColumnAliasName());
					}
					itf.setIsList(true);
					return itf;
				}
			}else{
				// Zero output columns with READ is reported with the same message as an undefined
				// domain name.
				throw new Exception("ドメインに定義されていない表示名が存在しています");
			}
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * 入力カラムからインターフェースを生成し、コンポーネントの入力に追加する
	 * @param component
	 * @return
	 * @throws Exception
	 */
	public static List<Interface> getInputInterfaces(DAOComponent component) throws Exception{
		// Each input column becomes one primitive interface appended to component.getInputs();
		// existing inputs are kept, so the interfaces are reached through the component, and the
		// returned list is the one created here.
		List<Interface> daoInterfaceList = new ArrayList<Interface>();
		List<InputColumn> daoInputList = component.getInputColumns();
		String producerId = component.getProducerId();
		// A null CRUD type means no SQL has been set yet, so nothing is built.
		if(component.getCrudType() == null){
			throw new Exception("SQLをセットしてください");
		}else{
			if(daoInputList!=null && daoInputList.size()!=0){
				for(InputColumn input:daoInputList){
					Interface itf;
					try{
						// A non-empty variable name is looked up in the domain dictionary by
						// physical name to get its data type; an empty name gives a void interface
						// with an empty variable name.
						if(!"".equals(input.getColumnValiableName())){
							itf = DAOUtil.createPrimitiveInterface(false, 
									input.getColumnValiableName(), 
									DomainDefComponentManager.getElementByPhysicalName(producerId, input.getColumnValiableName()).getModelDataType());
						}else{
							itf = DAOUtil.createPrimitiveInterface(false, "", "void");
						}
					}catch(Exception e){ 
						e.printStackTrace();
						throw new Exception("ドメインに定義されていない表示名が存在しています");
					}
					component.getInputs().add(itf);
				}
			}
		}
		return daoInterfaceList;
	}
	
	/**
	 * 
	 * @param entity
	 * @return
	 */
	private static List<Interface> entityInterfaceList(String producerId, Entity entity, Map<String, String> aliasMap){
		// A null entity gives an empty list; an entry can be null when a column's domain type has
		// no platform model.
		List<Interface> elements = new ArrayList<Interface>();
		if(entity != null){
			for(Column col: entity.getColumnList()){
				Interface inf = DAOUtil.columnInterface(producerId, col, aliasMap);
				elements.add(inf);
			}
		}
		return elements;
	}
	
	/**
	 * 
	 * @param entity
	 * @return
	 */
	public static List<Interface> entityInterface(DAOComponent component, Entity entity){
		// An empty alias map means each variable name comes from the column name, never from an
		// alias.
		return entityInterfaceList(component.getProducerId(), entity, new HashMap<String, String>());
	}
	
	/**
	 * 関数・演算結果用のインターフェースを生成する
	 * 引数の場合は、既存のものがリストになる場合を想定しているため、呼び出し元でフラグ立て
	 * @param column
	 * @return
	 * @throws Exception
	 */
	private static Interface makeFunctionInterface(String producerId, OutputColumn column, boolean isList) throws Exception {
		// Builds a primitive, non-nillable interface whose type is the domain data type of the
		// chosen name, with a "pla" model reference; with a null column there is no variable name
		// and the type is "int".
		Interface itf = ModelFactory.eINSTANCE.createInterface();
		
		//変数名取得
		String alias = "";
		if(column != null) {
			// The variable name wins over the alias; the alias is used only when the variable name
			// is null.
			if(column.getColumnValiableName() != null) {
				alias = column.getColumnValiableName();	
			} else {
				alias = column.getColumnAliasName();
			}
			// An empty name cannot be resolved to a domain element, so it is rejected with the
			// alias message.
			if("".equals(alias)) {
				throw new Exception(DAOUtil.NO_ALIAS_EXCEPTION);
			}
			itf.setVariableName(alias);
		}
		
		itf.setIsList(isList);
		itf.setNillable(false);
		itf.setType(InterfaceType.TYPE_PRIMITIVE);
		RefModel ref = ModelFactory.eINSTANCE.createRefModel();
		ref.setFileExtension("pla");
		if(!"".equals(alias)) {
			try {
				// A missing domain element shows up here as a NullPointerException, which is
				// turned into the undefined-name message.
				ref.setId(DomainDefComponentManager.getElementByPhysicalName(producerId, alias).getModelDataType());
			} catch(NullPointerException e) {
				throw new Exception("ドメインに定義されていない表示名が存在しています");
			}
		} else {
			ref.setId("int");
		}
		ref.setProducerId(producerId);
		itf.setModel(ref);
		
		return itf;
	}
	
	/**
	 * Types a DM column through its domain and names the interface after the domain element's
	 * physical name; the column must sit inside an Entity, since its container is cast to one.
	 */
	private static Interface columnInterface(String producerId, Column column, Map<String, String> aliasMap){
		// ドメインのデータ型取得
		IDomain domain = DomainUtil.getColumnDomain(producerId, column);
		String xsdDatatype = domain.getModelDataType();
		PlatformModel pModel = PlatformModelUtil.getPrimitiveType(xsdDatatype);
		// A domain data type without a platform model gives null rather than an interface.
		if(pModel == null){
			return null;
		}
		Interface inf = DAOUtil.createInterface(pModel);
		inf.setIsList(false);
		// カラム名取得
		String columnName = DomainUtil.getColumnName(producerId, column);
		// エンティティ名取得
		String entityName = ((Entity)column.eContainer()).getName().toLowerCase();
		
		// The alias map key is the column name, "_" and the lower-cased entity name, e.g. column
		// "user_id" in entity "ACCOUNT" gives "user_id_account"; lookups use the upper-cased alias
		// or column name.
		String name;
		// エイリアス名の有無判定
		// 	そのカラムのエンティティ別名にエイリアス名が設定されているか判定
		if(aliasMap.containsKey(columnName + "_" + entityName)){
			// エイリアス名を使って検索
			name = DomainDefComponentManager.getElementByColumnName(producerId, aliasMap.get(columnName + "_" + entityName).toUpperCase()).getPhysicalName();
		}else{
			// カラム名を使って検索
			name = DomainDefComponentManager.getElementByColumnName(producerId, columnName.toUpperCase()).getPhysicalName();
		}
		// Column interfaces are nillable, since a column value can be null.
		inf.setVariableName(name);
		inf.setNillable(true);
		return inf;
	}
	
	public static Interface createInterface(PlatformModel model) {
		// Defaults are non-list with an empty variable name and nillable; the interface type is
		// primitive when the model id is a primitive type, otherwise platform.
		Interface result = ModelFactory.eINSTANCE.createInterface();
		result.setIsList(false);
		result.setVariableName("");
		// モデル未指定の場合はvoidとして扱う
		if(model != null){
			result.setModel(model.toRefModel());
		} else {
			// This local void model only decides the interface type; no model reference is set on
			// the result in this case.
			model =  ModelFactory.eINSTANCE.createPlatformModel();
			model.setPrimitive(true);
			model.setId("void");
		}
		result.setNillable(true);
		if(PlatformModelUtil.isPrimitiveType(model.getId())) {
			result.setType(InterfaceType.TYPE_PRIMITIVE);
		} else {
			result.setType(InterfaceType.TYPE_PLATFORM);
		}
		return result;
	}
	
	/**
	 * 引数カラムインスタンスの属するエンティティを返す
	 * @param column
	 * @return
	 */
	public static Entity getTargetEntity(String producerId, jp.co.eldeto.app.producer.core.model.dao.Column column) {
		// The table name must be non-null; a non-empty name is looked up with the name
		// upper-cased.
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		String tableName = column.getTableName();
		if (!"".equals(tableName)) {
			return ApplicationProducerProjectManager.getDMEntityByTableName(project, tableName.toUpperCase());
		} else {
			// The other branch scans entities whose name matches the column's table name ignoring
			// case and returns the first that also has a column of the column's name.
			List<Entity> entityList = ApplicationProducerProjectManager.getDMEntityList(project);
			for (Entity entity : entityList) {
				if (entity.getName().equalsIgnoreCase(column.getTableName())){
					List<jp.co.melmelor.app.producer.db.dm.Column> columnListOfEntity = entity.getColumnList();
					for (jp.co.melmelor.app.producer.db.dm.Column dmColumn : columnListOfEntity) {
						if (dmColumn.getName().equalsIgnoreCase(column.getColumnName())) {
							return entity;
						}
					}
				}
			}			
		}
		return null;
	}
	
	/**
	 * 引数カラムインスタンスに対応するDMカラムインスタンスを返す
	 * 
	 *  関数の出力カラムの時は、空のカラムを返す
	 *  テーブルが指定されている場合、そのエンティティから該当するカラムを返す
	 *  テーブルが指定されていない場合、カラム名（未指定なら変数名に対応するドメインのカラム名）で全エンティティを検索して返す
	 *  
	 * @param column
	 * @return
	 */
	public static Column getTargetColumn(String producerId, jp.co.eldeto.app.producer.core.model.dao.Column column) {
		
		// 関数の出力カラムは空のカラムを返す
		if(column instanceof OutputColumn && ((OutputColumn)column).getFunctionName() != null && !"".equals(((OutputColumn)column).getFunctionName())) {
			return dmFactory.eINSTANCE.createColumn();
		}
		
		// A non-empty table name limits the search to that entity, matching the domain column name
		// ignoring case; no entity or no match gives null.
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		String tableName = column.getTableName();
		if (!"".equals(tableName)) {
			Entity entity = ApplicationProducerProjectManager.getDMEntityByTableName(project, tableName.toUpperCase());
			if (entity != null) {
				for (jp.co.melmelor.app.producer.db.dm.Column dmColumn : entity.getColumnList()) {
					String columnNameOnDm = DomainUtil.getColumnName(producerId, dmColumn);
					// 該当のカラムが指定されている場合
					if (columnNameOnDm.equalsIgnoreCase(column.getColumnName())) {
						return dmColumn;
					}
				}
			}
		} else {
			String columnString = "";
			
			// Without a column name, the column name of the domain element found by the variable's
			// physical name is used instead.
			if("".equals(column.getColumnName())) {
				columnString = DomainDefComponentManager.getElementByPhysicalName(producerId, column.getColumnValiableName()).getColumnName();
			} else {
				columnString = column.getColumnName();
			}
			
			// The first match across all entities wins, in the order the project returns them.
			List<Entity> entityList = ApplicationProducerProjectManager.getDMEntityList(project);
			for (Entity entity : entityList) {
				List<jp.co.melmelor.app.producer.db.dm.Column> columnListOfEntity = entity.getColumnList();
				for (jp.co.melmelor.app.producer.db.dm.Column dmColumn : columnListOfEntity) {
					String columnNameOnDm = DomainUtil.getColumnName(producerId, dmColumn);
					if (columnNameOnDm.equalsIgnoreCase(columnString)) {
						// 該当のカラム名が存在する場合
						return dmColumn;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 引数カラムインスタンスの属するDMのビューを返す
	 * @param column
	 * @return
	 */
	public static View getTargetView(String producerId, jp.co.eldeto.app.producer.core.model.dao.Column column){
		// Unlike entities, a view name is looked up as given, without upper-casing.
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		String viewName = column.getTableName();
		if (!"".equals(viewName)) {
			return  ApplicationProducerProjectManager.getDMViewByViewName(project, viewName);
		} else {
			List<NamedItem> entityOrViewList = ApplicationProducerProjectManager.getDMEntityAndViewList(project);
			for (NamedItem view : entityOrViewList) {
				if (view instanceof View) {
					if (((View)view).getName().equalsIgnoreCase(viewName)) {
						for (ViewColumn viewColumn : ((View)view).getViewColumnList()) {
							if (viewColumn.getName().equalsIgnoreCase(column.getColumnName())) {
								return (View)view;
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 引数カラムインスタンスに属するDMのビューカラムを返す
	 * @param column
	 * @return
	 */
	public static ViewColumn getTargetViewColumn(String producerId, jp.co.eldeto.app.producer.core.model.dao.Column column){
		// With a table name the view is expected to exist, since its column list is read straight
		// from the lookup result.
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		String viewName = column.getTableName();
		if (!"".equals(viewName)) {
			View view = ApplicationProducerProjectManager.getDMViewByViewName(project, viewName);
			for (ViewColumn viewColumn : view.getViewColumnList()) {
				if (viewColumn.getName().equalsIgnoreCase(column.getColumnName())) {
					return viewColumn;
				}
			}
		} else {
			// The other branch scans views whose name matches the table name ignoring case and
			// returns the first column whose name matches ignoring case.
			List<NamedItem> entityOrViewList = ApplicationProducerProjectManager.getDMEntityAndViewList(project);
			for (NamedItem view : entityOrViewList) {
				if (view instanceof View) {
					if (((View)view).getName().equalsIgnoreCase(viewName)) {
						for (ViewColumn viewColumn : ((View)view).getViewColumnList()) {
							if (viewColumn.getName().equalsIgnoreCase(column.getColumnName())) {
								return viewColumn;
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * XSD型用の名前に変換
	 * @param name
	 * @param upperFirst
	 * @return XSD形式の名前
	 */
	public static String convertToXSDName(String name, boolean upperFirst){
		// With upperFirst the name must be non-empty, since the first character is taken with
		// substring; e.g. "user_account" becomes "User_account" before underscores are processed.
		String xsdName = null;
		if(name != null){
			if(upperFirst){
				xsdName = name.substring(0, 1).toUpperCase() + name.substring(1);
			}else{
				xsdName = name;
			}
		}
		return ModelUtil.capitalizeAndCuttingUnderbar(xsdName);
	}
	
	/**
	 * ログイングループユーザDB用JavaEEのアプリケーションIDをビルドします。
	 * 
	 * @param component DAOコンポーネント
	 * @return
	 */
	public static String toJavaEEApplicationId4LoginGroupDB(DAOComponent component){
		
		// Producer id, ".conf." and the application id; producer "p" with application id "app"
		// gives "p.conf.app".
		StringBuilder applicationId = new StringBuilder();
		applicationId.append(component.getProducerId());
		applicationId.append(".conf.");
		applicationId.append( ApplicationProducerProjectManager.getJavaEEApplicationIdByProducerId(component.getProducerId()) );
		
		return applicationId.toString();
	}
	
	/**
	 * システムDB用JavaEEのアプリケーションIDをビルドします。
	 * 
	 * @param component
	 * @return
	 */
	public static String toJavaEEApplicationId4SystemDB(DAOComponent component){
		// The system DB id adds "_sys" to the login-group id, e.g. "p.conf.app_sys".
		return toJavaEEApplicationId4LoginGroupDB(component) + "_sys";
	}
	
	/**
	 * 2つのAP基盤設定情報共通のキーを返します。
	 * 
	 * @param component
	 * @return
	 */
	public static String toJavaEEDataKey(DAOComponent component){
		// DAOコンポーネントのパッケージ名をそのまま採用します。
		return getDaoComponentPackageName(component);
	}
	
	/**
	 * ログイングループユーザDB用DAOクラスの完全クラス名を生成します。
	 * 
	 * @param component DAOコンポーネント
	 * @return
	 */
	public static String toLoginGroupDBDAOImplClassName(DAOComponent component) {
		String daoComponentPackageName = getDaoComponentPackageName(component);
		return toLoginGroupDBDAOImplClassName(component.getProducerId(), daoComponentPackageName);
	}
	
	/**
	 * システムDB用DAOクラスの完全クラス名を生成します。
	 * 
	 * @param component DAOコンポーネント
	 * @return
	 */
	public static String toSystemDBDAOImplClassName(DAOComponent component) {
		String daoComponentPackageName = getDaoComponentPackageName(component);
		return toSystemDBDAOImplClassName(component.getProducerId(), daoComponentPackageName);
	}
	

	/**
	 * ログイングループユーザDB用DAOクラスの完全クラス名を生成します。
	 * 
	 * @param producerId プロデューサID
	 * @param daoComponentPackageName DAOコンポーネントのパッケージ名
	 * @return
	 */
	public static String toLoginGroupDBDAOImplClassName(String producerId, String daoComponentPackageName) {
		return toDBDAOImplClassName(producerId, daoComponentPackageName, LOGIN_GROUP_DB_DAO_IMPL_SUFFIX_CLASS_NAME);
	}
	
	/**
	 * システムDB用DAOクラスの完全クラス名を生成します。
	 * 
	 * @param producerId プロデューサID
	 * @param daoComponentPackageName DAOコンポーネントのパッケージ名
	 * @return
	 */
	public static String toSystemDBDAOImplClassName(String producerId, String daoComponentPackageName) {
		return toDBDAOImplClassName(producerId, daoComponentPackageName, SYSTEM_DB_DAO_IMPL_SUFFIX_CLASS_NAME);
	}
	
	/**
	 * 完全クラス名を組み上げます。
	 * 
	 * @param producerId
	 * @param daoComponentPackageName
	 * @param suffixName
	 * @return
	 */
	private static String toDBDAOImplClassName(String producerId, String daoComponentPackageName, String suffixName) {
		// Root package, then the package part of the DAO package name if any, then its capitalised
		// simple name with underscores cut, then the suffix; with root R, sub-package S and name
		// part N this gives "R.S.N" + suffix, or "R.N" + suffix when S is empty.
		StringBuilder implClassName = new StringBuilder();
		
		implClassName.append(getDaoComponentGenTargetRootPackageName(producerId));
		
		String subPackageName = ModelUtil.getPackageName(daoComponentPackageName);
		if( 0 < subPackageName.length() ){
			implClassName.append(".");
			implClassName.append(subPackageName);
		}
		
		implClassName.append(".");
		implClassName.append(
				ModelUtil.capitalizeAndCuttingUnderbar(ModelUtil.getSimpleName(daoComponentPackageName))
		);
		implClassName.append(suffixName);
		
		return implClassName.toString();
	}
	
	/**
	 *  DAOコンポーネントのパッケージを返します。
	 * @param component
	 * @return
	 */
	public static String getDaoComponentPackageName(DAOComponent component){
		IFile daoComponentFIle = ComponentManager.getComponentFile(component);
		// The component's file must sit in a folder, since its parent is cast to IFolder; the
		// package name is taken relative to the "dao" directory.
		return ComponentManager.getComponentPackageName((IFolder)daoComponentFIle.getParent(), "dao");
	}
	
	/**
	 * JAVA上のインターフェース名を取得します。
	 * 
	 * @param component
	 * @return
	 */
	public static String toJavaInterfaceName(DAOComponent component){
		String daoComponentPackageName = getDaoComponentPackageName(component);
		return toJavaInterfaceName(component.getProducerId(), daoComponentPackageName);
	}
	
	/**
	 * JAVA上のインターフェース名を取得します。
	 * 
	 * @param producerId プロデューサID
	 * @param daoComponentPackageName DAOコンポーネントのパッケージ名
	 * @return
	 */
	public static String toJavaInterfaceName(String producerId, String daoComponentPackageName){
		// Same layout as the implementation class names, but ending with "Dao" instead of a
		// DB-specific suffix.
		StringBuilder interfaceName = new StringBuilder();
		
		interfaceName.append(getDaoComponentGenTargetRootPackageName(producerId));
		
		String subPackageName = ModelUtil.getPackageName(daoComponentPackageName);
		if( 0 < subPackageName.length() ){
			interfaceName.append(".");
			interfaceName.append(subPackageName);
		}
		
		interfaceName.append(".");
		interfaceName.append(
				ModelUtil.capitalizeAndCuttingUnderbar(ModelUtil.getSimpleName(daoComponentPackageName))
		);
		interfaceName.append(SUFFIX_INTERFACE_NAME);
		
		return interfaceName.toString();
	}
	
	/**
	 * javaEEソースコードのDAOコンポーネントの対応クラス（インターフェース、実装クラス）群を格納するルートパッケージ名を返す。
	 * 
	 * 
	 * @param producerId
	 * @return
	 */
	public static String getDaoComponentGenTargetRootPackageName(String producerId){
		// Producer id, followed by "." and the project property javaee.dao.subpackage when that is
		// non-empty; producer "p" with property "dao" gives "p.dao"; the property must be
		// non-null.
		StringBuilder pakcageName = new StringBuilder(producerId);
		String subPackageName = ApplicationProducerProjectManager.getProperty(ApplicationProducerProjectManager.getProjectByProducerId(producerId), "javaee.dao.subpackage");
		if( 0 < subPackageName.length() ){
			pakcageName.append(".");
			pakcageName.append(subPackageName);
		}
		return pakcageName.toString();
	}
	
	/**
	 * Referenceの型を比較します。
	 * 
	 * @param oldModel
	 * @param newModel
	 * @return
	 */
	private static boolean equalsRefModel(RefModel oldModel, RefModel newModel) {
		// Two nulls are equal and one null is not; otherwise file extension, id and producer id
		// are compared, and the old model's values must be non-null.
		if (oldModel == null && newModel == null) {
			return true;
		}
		if (oldModel != null && newModel == null) {
			return false;
		}
		if (oldModel == null && newModel != null) {
			return false;
		}
		if (!oldModel.getFileExtension().equals(newModel.getFileExtension())) {
			return false;
		}
		if (!oldModel.getId().equals(newModel.getId())) {
			return false;
		}
		if (!oldModel.getProducerId().equals(newModel.getProducerId())) {
			return false;
		}
		return true;
	}
	
	/**
	 * インターフェイスを比較します。
	 * 
	 * @param oldItf
	 * @param newItf
	 * @return
	 */
	private static boolean equalsInterface(Interface oldItf, Interface newItf) {
		// 両方nullの時。
		if (oldItf == null && newItf == null) {
			return true;
		}
		if (oldItf != null && newItf == null) {
			return false;
		}
		if (oldItf == null && newItf != null) {
			return false;
		}
		// Only the model reference and the variable name are compared; list flag, type and
		// nillable are not.
		if (!equalsRefModel(oldItf.getModel(), newItf.getModel())) {
			return false;
		}
		// Variable names match when both are null or both are equal strings.
		if (newItf.getVariableName() != null) {
			if (!newItf.getVariableName().equals(oldItf.getVariableName())) {
				return false;
			}
		} else {
			if (oldItf.getVariableName() != null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * インターフェイスリストを比較します。 
	 * 
	 * @param oldItfList
	 * @param newItfList
	 * @return
	 */
	public static boolean equalsInterfaceList(List<Interface> oldItfList, List<Interface> newItfList) {
		// 両方nullの時。
		if (oldItfList == null && newItfList == null) {
			return true;
		}
		if (oldItfList != null && newItfList == null) {
			return false;
		}
		if (oldItfList == null && newItfList != null) {
			return false;
		}
		// サイズの検査
		if (oldItfList.size() != newItfList.size()) {
			return false;
		}
		// 個々の比較。
		for (int index = 0; index < oldItfList.size(); index++) {
			if (!equalsInterface(oldItfList.get(index), newItfList.get(index))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 入力カラムの差分を検査します。
	 * 
	 * @param oldInputColumnList
	 * @param newInputColumnList
	 * @return
	 */
	public static boolean equalsInputColumnList(List<InputColumn> oldInputColumnList, List<InputColumn> newInputColumnList) {
		// 両方nullの時。
		if (oldInputColumnList == null && newInputColumnList == null) {
			// Two null lists or two empty lists give true; lists of equal nonzero size give false,
			// since each element check returns false.
			return true;
		}
		if (oldInputColumnList != null && newInputColumnList == null) {
			return false;
		}
		if (oldInputColumnList == null && newInputColumnList != null) {
			return false;
		}
		// サイズの検査
		if (oldInputColumnList.size() != newInputColumnList.size()) {
			return false;
		}
		// 個々の比較。
		for (int index = 0; index < oldInputColumnList.size(); index++) {
			if (!equalsInputColumn(oldInputColumnList.get(index),oldInputColumnList.get(index))) {
				return false;
			}
		}
		return true;
	}
	
	// 入力カラムは常に不一致として扱う
	private static boolean equalsInputColumn(InputColumn oldInputColumn, InputColumn newInputColumn){
		return false;
	}
	
	public static void changeDAOStateByEntityChanged(IProject project, Entity entity) {
		// Scans every component in the project's "dao" area and skips components that are not
		// DAOs.
		List<RefComponent> componentList = ComponentManager.getComponentList(project, "dao");
		for (RefComponent refComponent : componentList) {
			if(! (refComponent.getComponent() instanceof DAOComponent) ){
				continue;
			}
			DAOComponent component = (DAOComponent) refComponent.getComponent();
			
			// DM用のDAOは対象外
			if (component.getId().startsWith("dm.")) {
				continue;
			}
			
			// 完了状態のDAOのみ対象
			if (!DAOComponentState.COMPLETE.equals(component.getState())) {
				continue;
			}
			
			List<Table> accessTableList = component.getAccessTableList();
			for (Table table : accessTableList) {
				// The table name must equal the entity name exactly, case included.
				if (entity.getName().equals(table.getTableName())) {
					// 上記状態にすることで変更を促す
					component.setState(DAOComponentState.DM_COLUMN_DEF_CHANGED);
					
					// エディタで開いていればエディタ経由で保存、それ以外はファイルに保存
					IFile componentFile = ComponentManager.getComponentFile(component);
					// An open editor holds its own copy, so the change is saved through it with an
					// updater that does nothing; otherwise the component is written straight to
					// its file.
					boolean isOpenEditor = EditorUtil.isOpenEditor(componentFile);
					if(isOpenEditor){
						IComponentUpdateExecuter viewComponentUpdater = new IComponentUpdateExecuter() {
							
							@Override
							public void update(Component component) {
							}
							
							@Override
							public void afterUpdate(Component component) {
							}
						};
						
						EditorUtil.saveComponentOfOpenedInEditor(componentFile, component, viewComponentUpdater);
					} else {
						ComponentManager.saveComponentToFile(component);
					}
					
					// Stops after the first matching table so each DAO is changed and saved only
					// once.
					break;
				}
			}
		}
	}
	
	/** 
	 * XSD用の変数名一致判定
	 */
	public static boolean equalsInterfaceValName(DAOComponent component, List<String> oldValName) {
		
		// Compares the component's input variable names with old names by position; a size
		// difference always fails.
		List<Interface> newItfList = component.getInputs();
		
		// サイズの検査
		if (newItfList.size() != oldValName.size()) {
			return false;
		}
		
		for (Interface newItf :newItfList) {
			
			// A differing name fails only for list inputs; non-list inputs with a changed name
			// still count as matching.
			if (!oldValName.get(newItfList.indexOf(newItf)).equals(newItf.getVariableName()) && newItf.isIsList()) {
				return false;
			}
		}
		
		return true;
	}
    
    /**
     * orderByClauseの変数名を生成します。
     * DAOのIDの単純名をアンダーバー区切りの大文字にし、サフィックスを付与します。
     *
     * @param component 編集中のDAOコンポーネント
     * @return orderValiable名<br>
     */
    public static String makeDefaultOrderValiableName(DAOComponent component){
        // DAOのIDから生成
    	String idSentence = StringUtil.upperToUnder(ModelUtil.getSimpleName(component.getId()));
        // The DAO id's simple name is converted by StringUtil.upperToUnder, upper-cased, and given
        // the suffix "_DEFAULT_ORDER_BY_CLAUSE".
        return idSentence.toUpperCase() + "_DEFAULT_ORDER_BY_CLAUSE";
    }
}
