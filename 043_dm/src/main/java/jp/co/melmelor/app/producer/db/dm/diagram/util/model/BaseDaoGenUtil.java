/*
 * Builds XSD schema files and base DAO components from data-model entities and views, and deletes
 * the files those steps produce. Each public entry point first calls
 * checkColumnToDataDictionaryLink; if any entity column lacks a data-dictionary domain, it logs an
 * error and returns. For DAOs, createBaseDao collects column and primary-key names and calls
 * executeBaseDaoGen once per SQL kind (insert, select by key, select all, update, delete by key,
 * delete all), depending on which keys exist. executeBaseDaoGen then loads or creates the
 * component, fills it through createDao and parseSqlAndSetComponentInfo, and saves it directly or
 * through an open editor. Every public method except the dictionary check is static synchronized,
 * so those calls run one at a time on the class lock.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.component.IComponentUpdateExecuter;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.component.ui.util.XSDEntityUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.dao.CrudType;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponentState;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.InputColumn;
import jp.co.eldeto.app.producer.core.model.dao.OrderByClause;
import jp.co.eldeto.app.producer.core.model.dao.PreparedStatementRuntimeOptionType;
import jp.co.eldeto.app.producer.core.model.dao.RuntimeInputOption;
import jp.co.eldeto.app.producer.core.model.fc.CRUDDescription;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DAOUtil;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.sql.SQLManager;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * <div lang="ja">
 * データモデル用ユーティリティクラスです。
 *
 * UIからのリクエストに対応するメソッドをまとめています。
 * ・エンティティの内容をXSDに保存
 * ・エンティティの内容をDAOに保存
 * ・DAOやXSDに関係するファイルの削除処理
 * ・DAOやXSDに関係したファイルの生成処理
 */
public class BaseDaoGenUtil {

	/** データベースからDAOを自動生成した時のdaoパッケージ名 */
	private static String BASE_DAO_PACKAGE = "dm.";

	/** insert文 */
	private static int INSERT_ONE = 0;
	/** select one by pk */
	private static int SELECT_ONE_BY_PK = 1;
	/** select */
	private static int SELECT_ALL = 2;
	/** update one by pk */
	private static int UPDATE_ONE_BY_PK = 3;
	/** delete one by pk */
	private static int DELETE_ONE_BY_PK = 4;
	/** delete */
	private static int DELETE_ALL = 5;

	/**
	 * <div lang="ja">
	 * データモデルで管理しているエンティティ情報を取得し、XSDを生成保存します。
	 * @param project AP開発プロジェクト
	 * @param entity 基本DAOを自動生成する時の元になるエンティティ(テーブル)
	 */
	public synchronized static void saveEntityToXSD(IProject project, Entity entity) {

		// The producer id selects the data-type property set used to turn columns into XSD
		// elements; it also feeds the dictionary check below.
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		DataTypePropUtil propUtil = DataTypePropUtil.getInstance(producerId);
		// エンティティ内にデータ型が規定されていない場合は処理しない。
		if(!checkColumnToDataDictionaryLink(producerId, entity)){
			// Nothing is written when the check fails, so any XSD already saved for this entity
			// stays as it was.
			LogUtil.logError("jp.co.melmelor.app.producer.db.dm", "[" + entity.getName() + "]" + "にはデータディクショナリへ連携されていない項目があるためXSD生成が出来ません。");
			return;
		}
		// The id is the base DAO package prefix plus the converted entity name, so an entity named
		// ORDER_ITEM gets an id that starts with "dm.".
		List<Interface> elements = EntityUtil.entity2InterfaceList(propUtil, entity);
		// DAOに合わせるのでエンティティ名はUpperのスネークケース変換を行う。
		String id = BASE_DAO_PACKAGE + StringUtil.convertToXSDName(entity.getName(), true);
		// XSD生成
		XSDEntityUtil.createXsdFile(
				project,
				id,
				elements,
				entity.getAlias(),
				entity.getDescription(),
				// XSDのベースタイプは使用しないため、nullを設定します。
				null);
	}

	/**
	 * <div lang="ja">
	 * データモデルで管理している、ビューの情報をXSDにして保存します。
	 * @param project AP開発プロジェクト
	 * @param view ビュー
	 */
	public synchronized static void saveViewToXSD(IProject project, View view) {
		// Follows the same steps as saveEntityToXSD, but takes its elements from the view's
		// columns.
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		DataTypePropUtil propUtil = DataTypePropUtil.getInstance(producerId);
		// The check only inspects Entity instances, so for a view this call returns true and
		// generation goes on.
		if(!checkColumnToDataDictionaryLink(producerId, view)){
			LogUtil.logError("jp.co.melmelor.app.producer.db.dm", "[" + view.getName() + "]" + "にはデータディクショナリへ連携されていない項目があるためXSD生成が出来ません。");
			return;
		}
		List<Interface> elements = ViewUtil.view2InterfaceList(propUtil,view);
		// DAOに合わせるのでエンティティ名はUpperのスネークケース変換を行う。
		String id = BASE_DAO_PACKAGE + StringUtil.convertToXSDName(view.getName(), true);
		// XSDを生成して保存する。
		XSDEntityUtil.createXsdFile(
				project,
				id,
				elements,
				view.getAlias(),
				view.getDescription(),
				// XSDのベースタイプは使用しないため、nullを設定します。
				null);
	}

	/**
	 * <div lang="ja">
	 * データモデルで管理しているエンティティに対応した、XSD の削除処理を行います。
	 * @param producerId プロデューサーID
	 * @param entityName エンティティ名
	 * @throws CoreException
	 */
	public synchronized static void removeDmXSDFile(String producerId, String entityName) throws CoreException{
		//XSD
		XSDModel xsdModel =  ModelFactory.eINSTANCE.createXSDModel();
		// The id must be built the same way as in saveEntityToXSD (the "dm." prefix plus the same
		// conversion), or the path resolved below will not point at the file that method created.
		String className = BASE_DAO_PACKAGE + StringUtil.convertToXSDName(entityName, true);
		xsdModel.setId(className);
		xsdModel.setFileExtension("xsd");
		xsdModel.setProducerId(producerId);
		// The XSD model is filled in only so the manager can resolve its file location; it is
		// never saved.
		IFile file = InterfaceModelManager.getModelFile(xsdModel);
		// A force flag of true lets the workspace delete the file even when it is out of sync with
		// the file system.
		file.delete(true, null);
	}

	/**
	 * <div lang="ja">
	 * データモデルで管理しているエンティティに対応した、DAO の格納フォルダの削除処理を行います。
	 * @param producerId プロデューサーID
	 * @param entityName エンティティ名
	 * @throws CoreException
	 */
	public synchronized static void removeDmDaoFiles(String producerId, String entityName) throws CoreException{
		// DAO
		String daoComponentTableName = StringUtil.upperFirst(StringUtil.underToUpper(entityName.toLowerCase()));
		// The name of the add component is rebuilt here only to locate a file; its parent folder
		// is what gets deleted.
		String methodName = "add" + daoComponentTableName;
		// The id uses the lower-cased entity name, the same scheme as createBaseDaoRefComponent,
		// so entity ORDER_ITEM gives "dm.order_item." plus the method name.
		String componentId = BASE_DAO_PACKAGE + entityName.toLowerCase() + "." + methodName;
		IFile file = ComponentManager.getComponentFile(producerId,"dao",componentId);

		// Deleting a folder removes everything under it, so every file stored beside the add
		// component goes as well; when the folder is absent, nothing happens.
		if(file != null && file.getParent().exists()){
			file.getParent().delete(true,null);
		}
	}

	/**
	 * <div lang="ja">
	 * データモデルで管理しているエンティティ情報から「基本DAO」を生成します。
	 * @param project AP開発プロジェクト
	 * @param entity 基本DAOを自動生成する時の元になるエンティティ(テーブル)
	 * @throws CoreException
	 */
	public synchronized static void generateEntityToBaseDao(IProject project, Entity entity) throws CoreException {

		// Same guard as the XSD path; a failed check only logs and returns, it does not throw.
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		// エンティティ内にデータ型が規定されていない場合は処理しない。
		if(!checkColumnToDataDictionaryLink(producerId, entity)){
			LogUtil.logError("jp.co.melmelor.app.producer.db.dm", "[" + entity.getName() + "]" + "にはデータディクショナリへ連携されていない項目があるため基本DAO生成が出来ません。");
			return;
		}
		// An entity with no columns passes the dictionary check (its loop never runs), so this
		// emptiness test is what stops generation for it.
		try {
			// カラムが0件の状態では処理しない。
			if(!entity.getColumnList().isEmpty()){
				createBaseDao(project, entity);
			}
		} catch (Exception ex) {
			// Every failure during generation is wrapped in a CoreException that carries this
			// plugin's id, with the original exception as its cause.
			throw new CoreException(new Status(IStatus.ERROR, DMDiagramEditorPlugin.pluginId(), ex.getMessage(), ex));
		}
	}
	/**
	 * <div lang="ja">
	 * データモデルで管理しているビュー情報から「基本DAO」を生成します。
	 * @param project AP開発プロジェクト
	 * @param view ビュー
	 * @throws CoreException
	 */
	public synchronized static void generateViewToBaseDao(IProject project,View view) throws CoreException {
		// Only the dictionary check runs here; after it, the method returns without generating
		// anything.
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		// エンティティ内にデータ型が規定されていない場合は処理しない。
		if(!checkColumnToDataDictionaryLink(producerId, view)){
			LogUtil.logError("jp.co.melmelor.app.producer.db.dm", "[" + view.getName() + "]" + "にはデータディクショナリへ連携されていない項目があるため基本DAO生成が出来ません。");
			return;
		}
	}

	public synchronized static void generateEntityViewToBaseDao(IProject project,View view) throws Exception {
		// Same guard as generateViewToBaseDao, but it declares a plain Exception instead of
		// CoreException.
		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		// エンティティ内にデータ型が規定されていない場合は処理しない。
		if(!checkColumnToDataDictionaryLink(producerId, view)){
			LogUtil.logError("jp.co.melmelor.app.producer.db.dm", "[" + view.getName() + "]" + "にはデータディクショナリへ連携されていない項目があるため基本DAO生成が出来ません。");
			return;
		}
	}

	/**
	 * <div lang="ja">
	 * データモデルで管理しているエンティティ情報から「基本DAO」を生成します。
	 * @param project AP開発プロジェクト
	 * @param baseDaoElement 基本DAOを自動生成する時の元になるエンティティ
	 */
	public synchronized static void createBaseDao(IProject project, Entity baseDaoElement) throws Exception {

		/////////////////////////////
		// DAOベース生成設定
		/////////////////////////////

		boolean loginGroupDbChecked = ApplicationProducerProjectManager.getBoolean(project, "loginDataSouceSetting");
		// These two project flags are copied onto every generated component to choose which DAO
		// implementations are produced.
		boolean systemDbChecked = ApplicationProducerProjectManager.getBoolean(project, "systemDataSourceSetting");

		// The four values stay null when the project is null, and null is then passed on as the
		// component version, provider and save folder.
		String defaultVersionNumber = null;
		String defaultProvider = null;
		String daoClassSubPackage = null;
		IFolder baseDaoSaveFolder = null;
		if (project != null) {
			defaultVersionNumber = ApplicationProducerProjectManager.getProperty(project, "component.version");
			defaultProvider = ApplicationProducerProjectManager.getProperty(project, "component.provider");
			daoClassSubPackage = ApplicationProducerProjectManager.getProperty(project,"javaee.dao.subpackage");
			baseDaoSaveFolder = ApplicationProducerProjectManager.getApplicaitonProjectFolderByID(project,"dao");
		}

		String producerId = ApplicationProducerProjectManager.getProducerId(project);
		// This converted name is used both in the generated method names (add, get, update,
		// remove) and in the Java class name built in searchOrCreateDaoComponent.
		String daoComponentTableName = StringUtil.upperFirst(StringUtil.underToUpper(baseDaoElement.getName().toLowerCase()));

		/////////////////////////////
		// 各DAOで必要になる「カラム一覧」を抽出
		/////////////////////////////
		boolean isEntity = baseDaoElement instanceof Entity;
		// Starts as true and becomes false on the first primary-key column, so it stays true only
		// when the entity has no key at all.
		boolean isPrimaryKeyNotSetting = true;
		List<String> columnNames = new ArrayList<String>();
		List<String> primaryKeys = new ArrayList<String>();
		// The parameter is typed Entity, so this test is always true and only the entity branch
		// gathers names; the view branch below is written for view columns.
		if (isEntity) {
			Entity entity = baseDaoElement;
			for (Column column : entity.getColumnList()) {
				columnNames.add(DomainUtil.getColumnName(producerId,column));
				if (column.isIsPkColumn()) {
					primaryKeys.add(DomainUtil.getColumnName(producerId,column));
					isPrimaryKeyNotSetting = false;
				}
			}
		} else {
			// View columns contribute only column names; no primary keys are collected, so only
			// the list select would follow.
			View view = (View) baseDaoElement;
			for (ViewColumn viewColumn : view.getViewColumnList()) {
				columnNames.add(DomainUtil.getColumnName(producerId,viewColumn));
			}
		}

		/////////////////////////////
		// エンティティ＆ビュー共通の生成処理
		/////////////////////////////
		// INSERT文の生成
		String methodName = null;
		// Insert runs only for entities that have at least one column, because the INSERT
		// statement lists every column.
		if (isEntity && columnNames.size() > 0) {
			methodName = "add" + daoComponentTableName;
			executeBaseDaoGen(
					INSERT_ONE,
					baseDaoSaveFolder,
					daoComponentTableName,
					producerId,
					columnNames,
					primaryKeys,
					baseDaoElement,
					loginGroupDbChecked,
					systemDbChecked,
					defaultVersionNumber,
					defaultProvider,
					daoClassSubPackage,
					methodName);
		}

		// Getメソッド用のDAOを追加します。主キーは登録されていない場合は生成しません。
		if (!isPrimaryKeyNotSetting) {
			// Selecting one record needs at least one key, because the key columns form the WHERE
			// clause.
			methodName = "get" + daoComponentTableName;
			executeBaseDaoGen(
					SELECT_ONE_BY_PK,
					baseDaoSaveFolder,
					daoComponentTableName,
					producerId,
					columnNames,
					primaryKeys,
					baseDaoElement,
					loginGroupDbChecked,
					systemDbChecked,
					defaultVersionNumber,
					defaultProvider,
					daoClassSubPackage,
					methodName);
		}

		// 全件GetメソッドのDAOを追加します。GetListとして生成します。
		methodName = "get" + daoComponentTableName + "List";
		// The list select is generated for every element; it has no WHERE clause, so it does not
		// depend on keys.
		executeBaseDaoGen(
				SELECT_ALL,
				baseDaoSaveFolder,
				daoComponentTableName,
				producerId,
				columnNames,
				primaryKeys,
				baseDaoElement,
				loginGroupDbChecked,
				systemDbChecked,
				defaultVersionNumber,
				defaultProvider,
				daoClassSubPackage,
				methodName);

		// UPDATE文の生成
		// 主キーが全カラムである場合にはUpdate文を作成しない。
		boolean isAllColumnIsPk = columnNames.size() == primaryKeys.size();
		// Update needs a key and at least one non-key column; with columns [ID, K] both keys, the
		// sizes are equal (2 == 2), the SET list would be empty, and update is skipped.
		if (!isPrimaryKeyNotSetting && !isAllColumnIsPk) {
			methodName = "update" + daoComponentTableName;
			executeBaseDaoGen(
					UPDATE_ONE_BY_PK,
					baseDaoSaveFolder,
					daoComponentTableName,
					producerId,
					columnNames,
					primaryKeys,
					baseDaoElement,
					loginGroupDbChecked,
					systemDbChecked,
					defaultVersionNumber,
					defaultProvider,
					daoClassSubPackage,
					methodName);
		}

		// 主キー指定のDELETE文の生成(主キーがない場合は処理しない)
		if (!isPrimaryKeyNotSetting) {
			// Delete by key follows the same rule as select by key and is skipped when no key is
			// set.
			methodName = "remove" + daoComponentTableName;
			executeBaseDaoGen(
					DELETE_ONE_BY_PK,
					baseDaoSaveFolder,
					daoComponentTableName,
					producerId,
					columnNames,
					primaryKeys,
					baseDaoElement,
					loginGroupDbChecked,
					systemDbChecked,
					defaultVersionNumber,
					defaultProvider,
					daoClassSubPackage,
					methodName);
		}

		// 全件DELETE文の生成(View時は処理しない)
		if (isEntity) {
			// Delete-all is named with a trailing "s", for example remove<Table>s, so it does not
			// clash with the single-record remove.
			methodName = "remove" + daoComponentTableName + "s";
			executeBaseDaoGen(
					DELETE_ALL,
					baseDaoSaveFolder,
					daoComponentTableName,
					producerId,
					columnNames,
					primaryKeys,
					baseDaoElement,
					loginGroupDbChecked,
					systemDbChecked,
					defaultVersionNumber,
					defaultProvider,
					daoClassSubPackage,
					methodName);
		}
	}

	/**
	 * <div lang="ja">
	 * 基本DAO用パッケージ、エンティティ名、メソッド名から作成したidと
	 * producerIdの情報に基づいてRefComponentを作成して返します。
	 * </div>
	 *
	 * <div lang="en">
	 * RefComponent is created and returned based on producerId and an id built from the base DAO package, the entity name and methodName.
	 * </div>
	 *
	 * @param producerId
	 *            <div lang="ja">プロデューサーID</div>
	 * @param methodName
	 *            <div lang="ja">メソッド名</div>
	 * @param baseDaoElement
	 *            <div lang="ja">エンティティ</div>
	 * @return
	 *            <div lang="ja">RefComponent</div>
	 *            <div lang="en">RefComponent</div>
	 */
	private static RefComponent createBaseDaoRefComponent(String producerId, String methodName, NamedItem baseDaoElement) {
		// The component id is the "dm." prefix, the lower-cased element name and the method name
		// joined by dots; removeDmDaoFiles rebuilds this same pattern to find the folder.
		String componentId = BASE_DAO_PACKAGE + baseDaoElement.getName().toLowerCase() + "." + methodName;
		return ComponentManager.createRefComponent(producerId, "dao", componentId);
	}

	/**
	 * Returns the DAO component for the given reference, with all generated content reset or
	 * freshly created, and fills in the header fields shared by every SQL kind. The SQL-specific
	 * parts are added later by createDao.
	 */
	private static DAOComponent searchOrCreateDaoComponent(
			RefComponent daoRefComponent,
			String daoComponentTableName,
			NamedItem baseDaoElement,
			boolean loginGroupDbChecked,
			boolean systemDbChecked,
			String defaultVersionNumber,
			String defaultProvider,
			String daoClassSubPackage
			) {
		DAOComponent baseDaoComponent = null;

		// Producer id and component id both come from the reference, so the caller's choice of
		// reference decides which component is loaded or created.
		String producerId = daoRefComponent.getProducerId();
		String componentId = daoRefComponent.getId();
		// The simple name taken from the component id serves as the Java method name and also
		// appears in the summary text.
		String methodName = ComponentManager.getComponentSimpleName(componentId);

		/////////////////////////////
		// コンポーネント情報の取得(モデルから)
		/////////////////////////////
		try {
			// The lookup result is cast, so a component under this id that is not a DAOComponent
			// raises a ClassCastException and no new component is created.
			Component component = ComponentManager.getComponent(producerId,"dao",componentId);
			baseDaoComponent = (DAOComponent)component;

			// 前の記述を初期化
			baseDaoComponent.getDescriptions().clear();
			baseDaoComponent.getInputs().clear();
			baseDaoComponent.getOutputs().clear();
			baseDaoComponent.setDefaultOrderByClause(DaoFactory.eINSTANCE.createOrderByClause());
			baseDaoComponent.getInputColumns().clear();
			baseDaoComponent.getOutputColumns().clear();
			baseDaoComponent.getExecutableSQLList().clear();
			baseDaoComponent.getAccessColumnList().clear();
			baseDaoComponent.getAccessTableList().clear();
		} catch (ComponentNotFoundException componentNotFoundException) {
			/////////////////////////////
			// コンポーネント情報の作成
			/////////////////////////////
			baseDaoComponent = DaoFactory.eINSTANCE.createDAOComponent();
			// A new component gets only its id and file extension here; the shared settings below
			// are applied to new and existing components alike.
			baseDaoComponent.setId(componentId);
			baseDaoComponent.setFileExtension("dao");
		}
		//共通
		baseDaoComponent.setVersion(defaultVersionNumber);
		baseDaoComponent.setProvider(defaultProvider);
		baseDaoComponent.setProducerId(producerId);
		baseDaoComponent.setGenLoginGroupDBDAOImpl(loginGroupDbChecked);
		baseDaoComponent.setGenSystemDBDAOImpl(systemDbChecked);

		// 概要、補足を更新
		Description componentDescription = ModelFactory.eINSTANCE.createDescription();
		componentDescription.setSection("概要");
		componentDescription.setContents(baseDaoElement.getName() + "の" +  methodName);
		baseDaoComponent.getDescriptions().add(componentDescription);
		Description componentDescription2 = ModelFactory.eINSTANCE.createDescription();
		componentDescription2.setSection("補足");
		componentDescription2.setContents("DB設計から自動生成されたDAOコンポーネントです。");
		baseDaoComponent.getDescriptions().add(componentDescription2);

		// A fresh empty Interfaces object replaces whatever the component held before.
		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		baseDaoComponent.setInterfaces(interfaces);

		OrderByClause order = DaoFactory.eINSTANCE.createOrderByClause();
		baseDaoComponent.setDefaultOrderByClause(order);

		// The subpackage gets a trailing dot only when it is non-empty. For example, producer "p"
		// with subpackage "sub" gives "p.sub.dm.<Table>Dao", while a null or empty subpackage
		// gives "p.dm.<Table>Dao".
		daoClassSubPackage = (daoClassSubPackage == null || "".equals(daoClassSubPackage)) ? "":daoClassSubPackage + ".";
		String fullPackage = producerId + "." + daoClassSubPackage + BASE_DAO_PACKAGE + daoComponentTableName + "Dao";
		baseDaoComponent.setJavaSrcPath(fullPackage);
		baseDaoComponent.setJavaMethodName(methodName);

		baseDaoComponent.getThrownExceptionIds().add("001CC4721524-1255666780156");

		// Exactly one table entry is added here, named after the element;
		// parseSqlAndSetComponentInfo sets its CRUD flags through index 0.
		CRUDDescription crudDescription =  FcFactory.eINSTANCE.createCRUDDescription();
		Table tableInfo = FcFactory.eINSTANCE.createTable();
		tableInfo.setTableName(baseDaoElement.getName());
		crudDescription.getTables().add(tableInfo);
		baseDaoComponent.setCurdDescription(crudDescription);
		return baseDaoComponent;
	}

	/**
	 * Writes the SQL text for one generation mode into the component, then has
	 * parseSqlAndSetComponentInfo derive the rest of the component from that SQL.
	 */
	private static void createDao(int mode, String daoComponentTableName, String producerId,
			List<String> columnNames, List<String> primaryKeys, NamedItem baseDaoElement, boolean loginGroupDbChecked, boolean systemDbChecked,
			String defaultVersionNumber, String defaultProvider, String daoClassSubPackage, IFolder baseDaoSaveFolder, DAOComponent currDaoComponent)
					throws Exception {

		/////////////////////////////
		// SQL文の作成
		/////////////////////////////
		String sql = null;
		// The case numbers match the mode constants: 0 insert, 1 select by key, 2 select all, 3
		// update, 4 delete by key, 5 delete all. Any other value sets no SQL, but the parse step
		// below still runs.
		switch (mode) {
			case 0:
				sql = createBaseDaoInsertSql(baseDaoElement, columnNames);
				currDaoComponent.setSqlStatement(sql);
				currDaoComponent.setSingleResult(true);
				break;
			case 1:
				sql = createBaseDaoSelectSql(true, baseDaoElement, primaryKeys);
				currDaoComponent.setSqlStatement(sql);
				currDaoComponent.setSingleResult(true);
				break;
			// This branch sets no single-result flag, so the component keeps the value it already
			// has, and that value decides whether the description says one record or all records.
			case 2:
				sql = createBaseDaoSelectSql(false, baseDaoElement, primaryKeys);
				currDaoComponent.setSqlStatement(sql);
				break;
			case 3:
				sql = createBaseDaoUpdateSql(baseDaoElement, columnNames, primaryKeys);
				currDaoComponent.setSqlStatement(sql);
				currDaoComponent.setSingleResult(true);
				break;
			case 4:
				sql = createBaseDaoDeleteSql(true, baseDaoElement, primaryKeys);
				currDaoComponent.setSqlStatement(sql);
				currDaoComponent.setSingleResult(true);
				break;
			// Delete-all builds its SQL with no key condition, but still marks the component as
			// single-result.
			case 5:
				sql = createBaseDaoDeleteSql(false, baseDaoElement, primaryKeys);
				currDaoComponent.setSqlStatement(sql);
				currDaoComponent.setSingleResult(true);
				break;
			default:
				break;
		}
		// The single-result flag read here is the one the switch just set, or the unchanged flag
		// in the select-all case.
		parseSqlAndSetComponentInfo(producerId, baseDaoSaveFolder, baseDaoElement, currDaoComponent, currDaoComponent.isSingleResult());
	}

	/**
	 * Produces one DAO component and saves it. If its file is not open in an editor, the component
	 * is built and written straight to the file; otherwise the same build steps run on the
	 * editor's model through an update callback.
	 */
	private static void executeBaseDaoGen(
			final int mode,
			IFolder baseDaoSaveFolder,
			final String daoComponentTableName,
			final String producerId,
			final List<String> columnNames,
			final List<String> primaryKeys,
			final NamedItem baseDaoElement,
			final boolean loginGroupDbChecked,
			final boolean systemDbChecked,
			final String defaultVersionNumber,
			final String defaultProvider,
			final String daoClassSubPackage,
			String methodName
			) throws Exception {

		// DAOコンポーネントの作成
		RefComponent baseDaoRefComponent = createBaseDaoRefComponent(producerId, methodName, baseDaoElement);

		// ファイル情報の作成
		IFile daoComponentFile = ComponentManager.getComponentFile(baseDaoRefComponent);

		// エディタで開いていないチェック
		boolean isOpendInEditor = EditorUtil.isOpenEditor(daoComponentFile);
		// Writing straight to a file that is open in an editor would bypass that editor, so open
		// files take the callback path instead.
		if (!isOpendInEditor) {
			DAOComponent currDaoComponent = searchOrCreateDaoComponent(
					baseDaoRefComponent,
					daoComponentTableName,
					baseDaoElement,
					loginGroupDbChecked,
					systemDbChecked,
					defaultVersionNumber,
					defaultProvider,
					daoClassSubPackage
					);

			// コンポーネント作成(更新)処理
			createDao(mode,
					daoComponentTableName,
					producerId,
					columnNames,
					primaryKeys,
					baseDaoElement,
					loginGroupDbChecked,
					systemDbChecked,
					defaultVersionNumber,
					defaultProvider,
					daoClassSubPackage,
					baseDaoSaveFolder,
					currDaoComponent
					);

			// ファイルへ保存
			ComponentManager.saveComponentToFile(daoComponentFile,currDaoComponent);

		}else{
			// 保存処理に各種変数を引き渡す
			final int modeFinal = mode;
			// The anonymous class below can only read final locals, so the values are copied into
			// final variables before it is created.
			final IFolder baseDaoSaveFolderFinal = baseDaoSaveFolder;
			final String daoComponentTableNameFinal = daoComponentTableName;
			final String producerIdFinal = producerId;
			final List<String> columnNamesFinal = columnNames;
			final List<String> primaryKeysFinal = primaryKeys;
			final NamedItem baseDaoElementFinal = baseDaoElement;
			final boolean loginGroupDbCheckedFinal = loginGroupDbChecked;
			final boolean systemDbCheckedFinal = systemDbChecked;
			final String defaultVersionNumberFinal = defaultVersionNumber;
			final String defaultProviderFinal = defaultProvider;
			final String daoClassSubPackageFinal = daoClassSubPackage;
			// エディタで開いている時は、エディタ上のモデルの情報を更新してコンポーネント更新処理を行う。
			IComponentUpdateExecuter daoUpdateExecuter = new IComponentUpdateExecuter(){

				// Runs the same load-or-create and fill steps as the direct path, but builds the
				// reference from the component it is handed.
				public void update(Component component) {
					DAOComponent currDaoComponent;
					try {
						currDaoComponent = searchOrCreateDaoComponent(
								component.toRefComponent(),
								daoComponentTableNameFinal,
								baseDaoElementFinal,
								loginGroupDbCheckedFinal,
								systemDbCheckedFinal,
								defaultVersionNumberFinal,
								defaultProviderFinal,
								daoClassSubPackageFinal
								);
						// コンポーネント作成(更新)処理
						createDao(modeFinal,
								daoComponentTableNameFinal,
								producerIdFinal,
								columnNamesFinal,
								primaryKeysFinal,
								baseDaoElementFinal,
								loginGroupDbCheckedFinal,
								systemDbCheckedFinal,
								defaultVersionNumberFinal,
								defaultProviderFinal,
								daoClassSubPackageFinal,
								baseDaoSaveFolderFinal,
								currDaoComponent
								);
					} catch (Exception e) {
						// Failures inside the callback are only printed; they are not rethrown, so
						// the caller of executeBaseDaoGen does not see them.
						e.printStackTrace();
					}
				}
				// No extra work is needed after the update.
				public void afterUpdate(Component component) {
				}};
			// The editor utility is given the file, the component and the callback, and performs
			// the update and save.
			EditorUtil.saveComponentOfOpenedInEditor(daoComponentFile, baseDaoRefComponent.getComponent(),daoUpdateExecuter);
		}
	}

	/**
	 * <div lang="ja">
	 * 引数のbaseDaoElement,columnNamesから、insert文を生成します。
	 * @param baseDaoElement エンティティ
	 * @param columnNames カラム一覧
	 * @return insert文。
	 */
	private synchronized static String createBaseDaoInsertSql(NamedItem baseDaoElement, List<String> columnNames) {
		// The column list and the placeholder list are built side by side, so they always have the
		// same number of entries.
		StringBuffer sqlBuf = new StringBuffer();
		StringBuffer sqlSubSbf = new StringBuffer();
		sqlBuf.append("INSERT INTO ");
		sqlBuf.append(baseDaoElement.getName());
		sqlBuf.append(" (");
		// A comma follows every entry except the last. For example, columns [A, B] on table T give
		// "INSERT INTO T (A,B) VALUES (?,?)".
		int idx=0;
		for (String columnName : columnNames) {
			sqlBuf.append(columnName);
			sqlSubSbf.append("?");
				if(idx<columnNames.size()-1){
					sqlBuf.append(",");
					sqlSubSbf.append(",");
				}
				idx++;
		}
		sqlBuf.append(") VALUES (");
		sqlBuf.append(sqlSubSbf.toString());
		sqlBuf.append(")");
		return sqlBuf.toString();
	}

	/**
	 * Builds a SELECT * statement, with a WHERE clause that matches every primary key when
	 * isAddPkCondition is true and no WHERE clause otherwise.
	 */
	private synchronized static String createBaseDaoSelectSql(boolean isAddPkCondition, NamedItem baseDaoElement, List<String> primaryKeys) {
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("SELECT * FROM ");
		sqlBuf.append(baseDaoElement.getName());
		if(isAddPkCondition){
			sqlBuf.append(" WHERE ");
			// Each key is followed by " = ? ", and keys are joined with " AND ". For example, keys
			// [ID, K] give "WHERE ID = ?  AND K = ? ", with the doubled space kept in the text.
			int idx2 = 0;
			for (String columnName : primaryKeys) {
				sqlBuf.append(columnName);
				sqlBuf.append(" = ? ");

				if(idx2 < primaryKeys.size()-1){
					sqlBuf.append(" AND ");
				}
				idx2++;
			}
		}
		return sqlBuf.toString();
	}

	/**
	 * <div lang="ja">
	 * 主キーより、アップデート文を作成します。
	 * @param baseDaoElement エンティティ
	 * @param columnNames カラム一覧
	 * @param primaryKeys 主キーカラム一覧
	 * @return Update文
	 */
	private synchronized static String createBaseDaoUpdateSql(NamedItem baseDaoElement, List<String> columnNames, List<String> primaryKeys) {
		// SET lists the non-key columns and WHERE lists the keys, so every key appears once as a
		// bound parameter and never in SET.
		StringBuffer updateByPkSbf = new StringBuffer();
		updateByPkSbf.append("UPDATE ");
		updateByPkSbf.append(baseDaoElement.getName());
		updateByPkSbf.append(" SET ");

		int idx1 = 0;
		// The comma logic counts only non-key columns, so each key name must also appear exactly
		// once in columnNames. createBaseDao meets this because it takes keys from the same
		// columns.
		int totalCount = columnNames.size() - primaryKeys.size();
		for (String columnName : columnNames) {
			// For example, columns [ID, A, B] with key [ID] give totalCount 2 and "UPDATE T SET A
			// = ?,B = ? WHERE ID = ? ".
			if (!primaryKeys.contains(columnName)) {
				updateByPkSbf.append(columnName);
				updateByPkSbf.append(" = ?");
				if (idx1 < totalCount-1) {
					updateByPkSbf.append(",");
				}
				idx1++;
			}
		}

		updateByPkSbf.append(" WHERE ");
		int idx2 = 0;
		for (String columnName : primaryKeys) {
			updateByPkSbf.append(columnName);
			updateByPkSbf.append(" = ? ");
			if (idx2 < primaryKeys.size()-1) {
				updateByPkSbf.append(" AND ");
			}
			idx2++;
		}
		return updateByPkSbf.toString();
	}

	/**
	 * <div lang="ja">
	 * 主キー条件の有無に応じて、削除処理のSQLを作成します。
	 * @param isAddPkCondition 主キー条件を付加するか否か。
	 * @param baseDaoElement エンティティ
	 * @param primaryKeys 主キーカラム一覧
	 * @return Delete文
	 */
	private synchronized static String createBaseDaoDeleteSql(boolean isAddPkCondition, NamedItem baseDaoElement, List<String> primaryKeys) {
		// Works like createBaseDaoSelectSql, but produces a DELETE statement.
		StringBuffer deleteSqlSbf = new StringBuffer();
		deleteSqlSbf.append("DELETE FROM ");
		deleteSqlSbf.append(baseDaoElement.getName());
		// Without the key condition the result is just "DELETE FROM T", which matches every row.
		if (isAddPkCondition) {
			deleteSqlSbf.append(" WHERE ");
			int idx2 = 0;
			for (String columnName : primaryKeys) {
				deleteSqlSbf.append(columnName);
				deleteSqlSbf.append(" = ? ");
				if (idx2 < primaryKeys.size()-1) {
					deleteSqlSbf.append(" AND ");
				}
				idx2++;
			}
		}
		return deleteSqlSbf.toString();
	}

	/**
	 * <div lang="ja">
	 * 引数のSQL文を解析して、DAOコンポーネントに条件や、入力カラム一覧、インターフェースなどの設定項目にSQL文を設置します。
	 * @param producerId プロデューサーID
	 * @param baseDaoSaveFolder DAOが保存するフォルダパス
	 * @param baseDaoElement エンティティ
	 * @param currDaoComponent 保存対象のDAOコンポーネント
	 * @param isOnly1Record 1件のみを対象とするか否か
	 * @throws Exception
	 */
	private synchronized static void parseSqlAndSetComponentInfo(
			String producerId,
			IFolder baseDaoSaveFolder,
			NamedItem baseDaoElement,
			DAOComponent currDaoComponent,
			boolean isOnly1Record) throws Exception {

		// SQL文の解析
		SQLManager sqlManager = new SQLManager(producerId);
		// The parsed SQL supplies the CRUD type, the accessed columns and tables, and the input
		// and output lists used by the rest of this method.
		sqlManager.parseQuerySql(currDaoComponent.getSqlStatement());
		currDaoComponent.setCrudType(sqlManager.getCrudType());
		// These lists are cleared in searchOrCreateDaoComponent, so on a reused component the
		// access columns and tables are rebuilt on each regeneration.
		currDaoComponent.getAccessColumnList().addAll(sqlManager.getColumnList());
		currDaoComponent.getAccessTableList().addAll(sqlManager.getTableList());
		// For reads the base statement is the parser's main query; for other kinds it is the SQL
		// text itself.
		if (CrudType.READ.equals(sqlManager.getCrudType())) {
			currDaoComponent.setBaseSqlStatement(sqlManager.getMainQuery());
		} else {
			currDaoComponent.setBaseSqlStatement(currDaoComponent.getSqlStatement());
		}
		currDaoComponent.setHasParsedSQL(true);

		// DAO情報の更新
		String componentNameStr = baseDaoElement.getName() + " のレコード";
		String descriptionStr = "テーブル " + baseDaoElement.getName();

		// This word is used only in the read, update and delete descriptions; insert always says
		// one record.
		String only1RecStr = isOnly1Record ? "１件" : "全件";
		if (CrudType.CREATE == sqlManager.getCrudType()) {
			(currDaoComponent.getCurdDescription().getTables().get(0)).setInsert(true);
			// Each CRUD kind sets its flag on the single table entry added in
			// searchOrCreateDaoComponent, and appends its own verb to the name and description.
			componentNameStr += "追加";
			descriptionStr += " に対して、レコードを１件追加します。";
		} else if (CrudType.READ == sqlManager.getCrudType()) {
			(currDaoComponent.getCurdDescription().getTables().get(0)).setSelect(true);
			componentNameStr += "取得";
			descriptionStr += " に対して、レコードを" + only1RecStr + "取得します。";
		} else if (CrudType.UPDATE == sqlManager.getCrudType()) {
			(currDaoComponent.getCurdDescription().getTables().get(0)).setUpdate(true);
			componentNameStr += "更新";
			descriptionStr += " に対して、レコードを" + only1RecStr + "更新します。";
		} else if (CrudType.DELETE == sqlManager.getCrudType()) {
			(currDaoComponent.getCurdDescription().getTables().get(0)).setDelete(true);
			componentNameStr += "削除";
			descriptionStr += " に対して、レコードを" + only1RecStr + "削除します。";
		}

		// If the parsed type matches none of the four kinds, the name and description keep only
		// their common prefixes.
		currDaoComponent.setName(componentNameStr);
		(currDaoComponent.getDescriptions().get(0)).setContents(descriptionStr);

		///////////////////////////////////////////////////////////////
		// 入力パラメータ、出力カラムのギャップを埋める。(必須チェックも追加)
		///////////////////////////////////////////////////////////////
		currDaoComponent.getInputColumns().addAll(sqlManager.getInputList());
		// Every input column gets a runtime option: a column marked not-null becomes required, and
		// any other column gets the fixed value "$CUSTOM:null".
		for (InputColumn input : currDaoComponent.getInputColumns()) {
			Column column = DAOUtil.getTargetColumn(producerId, input);
			RuntimeInputOption run =  DaoFactory.eINSTANCE.createRuntimeInputOption();
			// The column is looked up again from the producer's model for each input, so its
			// current not-null setting decides the option.
			if(column.isNotNull()){
				run.setOptionType(PreparedStatementRuntimeOptionType.REQURIED);
			}else{
				run.setOptionType(PreparedStatementRuntimeOptionType.FIXED_VALUE);
				run.setFixedValue("$CUSTOM:null");
			}
			input.setRuntimeInputOption(run);
		}
		// Output columns are added as the parser returns them, with no per-column options.
		currDaoComponent.getOutputColumns().addAll(sqlManager.getOutputList());

		///////////////////////////////////////////////////////////////
		// 入出力項目の追加
		///////////////////////////////////////////////////////////////
		List<Interface> inputs = DAOUtil.getInputInterfaces(currDaoComponent);
		// The input and output interfaces are derived from the columns already placed on the
		// component, so this step must come after the input and output columns are added.
		currDaoComponent.getInputs().addAll(inputs);
		Interface output = DAOUtil.getOutputInterfaces(currDaoComponent);
		currDaoComponent.getOutputs().add(output);

		///////////////////////////////////////////////////////////////
		// 各種状態の追加
		///////////////////////////////////////////////////////////////
		currDaoComponent.setState(DAOComponentState.COMPLETE);

		///////////////////////////////////////////////////////////////
		// 実行可能なSQLの一覧を追加する。
		///////////////////////////////////////////////////////////////
		currDaoComponent.getExecutableSQLList().addAll(DAOUtil.getExecutableSQLList(currDaoComponent));

	}
	/**
	 * カラムがデータディクショナリに紐づいているかチェックします。
	 * 紐づいていない項目があれば、「false」を返却します。
	 * @param producerId プロデューサーID
	 * @param baseDaoElement エンティティ
	 * @return 全カラムが紐づいている場合は「true」
	 */
	public static boolean checkColumnToDataDictionaryLink(String producerId,NamedItem baseDaoElement) {
		// Only Entity instances are checked; any other element gets true without inspection.
		boolean isEntity = baseDaoElement instanceof Entity;
		if (isEntity) {
			Entity entity = (Entity) baseDaoElement;
			for (Column column : entity.getColumnList()) {
				// A null or empty domain item id fails at once, and so does an id that the domain
				// manager does not resolve.
				if(column.getDomainItemId() == null || column.getDomainItemId().equals(""))return false;
				IDomain iDomain = DomainDefComponentManager.getElementByItemId(producerId, column.getDomainItemId());
				if(iDomain == null)return false;
			}
		}
		// An entity with no columns also reaches this point and counts as fully linked.
		return true;
	}

}
