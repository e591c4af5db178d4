/*
 * Turns a BizProcessControllerComponent's input or output interfaces into the seven-column rows of
 * a report table. The second constructor picks the interfaces (the first input for each
 * StarterElement, or each EnderElement's output) and hands each one to switchType. switchType adds
 * one row for a void type, one row from a domain lookup for a primitive type, or, for an XSD type,
 * a row for the schema's first complex type followed by rows for its child elements, walked
 * recursively. All rows collect in interfaceList, and the indent counter, raised and lowered
 * around each recursion level, sets how many dashes addSpace puts before a physical name.
 * getString then reads the row at getRow().
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * 機能 : 業務プログラム説明書インターフェース取得処理
 */

class ApProcessDefineIOResultSet extends AbstractResultSet {

	// ***************************************************************
	// 定数
	//
	/** インデントを表す文字"-" */
	private static final String BLANK_STRING = "-";

	/** リストであることを表す文字"*" */
	private static final String LIST_MARK_STRING = "*";

	// ***************************************************************
	// プロパティ
	//

	/** カラムリスト */
	public static final List<Column> COLUMNS = Arrays
			.asList(new Column("名称", Types.CHAR), new Column("論理項目名", Types.CHAR),
					new Column("物理項目名", Types.CHAR), new Column("論理データ型", Types.CHAR),
					new Column("物理データ型", Types.CHAR), new Column("ドメイン名", Types.CHAR),
					new Column("備考", Types.CHAR));

	/** スキーマから抽出したインターフェースの情報を保持するリスト */
	private List<InterfaceTableItem> interfaceList = new ArrayList<InterfaceTableItem>();

	/** 行頭の「-」のインデント数 */
	private int indent = 0;

	/**
	 * 機能 : インターフェース情報を保持するクラス
	 *
	 */
	private static class InterfaceTableItem {
		/** 名称 */
		String name;

		/** 論理項目名 */
		String locigalItemName;

		/** 物理項目名 */
		String pysicalItemName;

		/** 論理データ型 */
		String locigalDataType;

		/** 物理データ型 */
		String pysicalDataType;

		/** ドメイン名 */
		String domainName;

		/** 備考 */
		String remark;

		/**
		 * コンストラクタ
		 * 
		 * @param name
		 *            名称
		 * @param locicalItemName
		 *            論理項目名
		 * @param pysicalItemName
		 *            物理項目名
		 * @param locicalDataType
		 *            論理データ型
		 * @param pysicalDataType
		 *            物理データ型
		 * @param domainName
		 *            ドメイン名
		 * @param remark
		 *            備考
		 */
		InterfaceTableItem(String name, String locicalItemName, String pysicalItemName,
				String locicalDataType, String pysicalDataType, String domainName, String remark) {
			this.name = name;
			this.locigalItemName = locicalItemName;
			this.pysicalItemName = pysicalItemName;
			this.locigalDataType = locicalDataType;
			this.pysicalDataType = pysicalDataType;
			this.domainName = domainName;
			this.remark = remark;
		}
	}

	// ***************************************************************
	// メソッド
	//

	/**
	 * コンストラクタ
	 */
	ApProcessDefineIOResultSet() {
		// Leaves interfaceList empty and does not call setMaxRows, unlike the constructor below.
		super(COLUMNS);
	}

	/**
	 * コンストラクタ
	 *
	 * @param ctrComponent
	 *            プロセスコントローラ型指定
	 * @param producerId
	 *            プログラムプロデューサID
	 * @param isInputInterface
	 *            Trueなら入力Iterfaceとして処理、Falseなら出力Iterfaceとして処理する。
	 */
	ApProcessDefineIOResultSet(BizProcessControllerComponent ctrComponent, String producerId,
			Boolean isInputInterface) throws OdaException {
		// フィールド設定
		super(COLUMNS);
		// Overwritten for every starter or ender, so each group of rows carries the name of the
		// element it came from.
		String name = null; // 業務プログラムの名前

		// 入力Interfaceの場合
		// ctrComponentのStarterElementごとに入力Interfaceを抜き出し、TableItemを作成する
		if (isInputInterface) {
			// Each StarterElement adds rows for the first entry of getInputs(), so two starters
			// repeat the same interface under two names; at least one input must exist.
			for (BizProcessControllerElement aBizProcessControllerElement : ctrComponent
					.getElements()) {

				// StarterElementであるaBizProcessControllerElementから業務プログラムの名前を抜き出し、nameに格納する。
				if (aBizProcessControllerElement instanceof StarterElement) {
					name = aBizProcessControllerElement.getName();
					Interface i = ctrComponent.getInputs().get(0);
					switchType(i, producerId, name);
				}
			}
		}

		// 出力Interfaceの場合
		// ctrComponentからEnderElementsの順に出力Interfaceを抜き出し、TableItemを作成する
		else if (!isInputInterface) {
			// Reached only when isInputInterface is false, since a null Boolean already fails
			// unboxing in the first test. Ender elements are visited in the order
			// getAllEnderElements returns them.
			for (EnderElement ender : ctrComponent.getAllEnderElements()) {
				name = ender.getName();
				Interface i = ender.getOutput();
				switchType(i, producerId, name);
			}
		}
		// Runs after every row has been collected, so the row count equals the size of
		// interfaceList; for example, two enders with void output give two rows.
		setMaxRows(this.interfaceList.size());
	}

	/**
	 * 機能 : インターフェースの型に合わせて、インターフェースを取得する。<br>
	 * 
	 * @param i
	 *            インターフェース
	 * @param producerId
	 *            プログラムプロデューサID
	 * @param name
	 *            インターフェース名
	 */
	private void switchType(Interface i, String producerId, String name) {
		// Interface types other than the three listed add no row, so such an interface leaves no
		// trace in the table.
		switch (i.getType()) {
		case TYPE_VOID:
			// 型がVOIDの場合、voidを表すレコードを作成する。
			addVoidInterface(producerId, name);
			break;
		case TYPE_PRIMITIVE:
			getPrimitive(i, producerId, name);
			break;
		case TYPE_XSD:
			loadXsd(i, name);
			break;
		default:
			break;
		}
	}

	/**
	 * 機能 : PRIMITIVE型のインターフェースを取得する。<br>
	 * 
	 * @param i
	 *            インターフェース
	 * @param producerId
	 *            プログラムプロデューサID
	 * @param name
	 *            インターフェース名
	 */
	private void getPrimitive(Interface i, String producerId, String name) {
		// Without an existing model only the placeholder row is added, and the interface's own
		// name is not shown.
		if (!i.getModel().exist()) {
			// テーブルに仮想項目を示すレコードを追加し、処理を中断
			addInterface();
			return;
		}
		Model model = i.getModel().getModel();
		// ModelがPlatformModelであるかを確認する。
		// PlatformModelでない場合、テーブルに仮想項目を示すレコードを追加し、処理を中断
		if (!(model instanceof PlatformModel)) {
			addInterface();
			return;
		}
		// For primitives the model id is passed as the data type: it fills the physical data type
		// column and selects the XSD datatype category, while the variable name drives the domain
		// lookup.
		addInterface(i.getVariableName(), producerId, name, i.getModel().getId(), i.isIsList());
	}

	/**
	 * 機能 : XSD型のインターフェースを読み込み、リストに追加する。
	 * 
	 * @param i
	 *            インターフェース
	 * @param name
	 *            インターフェース名
	 */
	private void loadXsd(Interface i, String name) {
		if (!i.getModel().exist()) {
			addInterface(); // テーブルに仮想項目を示すレコードを追加し、処理を中断
			return;
		}
		Model model = i.getModel().getModel();
		// ModelがXSDModelであるかを確認する。
		if (!(model instanceof XSDModel)) {
			addInterface(); // テーブルに仮想項目を示すレコードを追加し、処理を中断
			return;
		}
		XSDModel xsdModel = (XSDModel) model;
		XSDResourceImpl xsdResource = xsdModel.getXSDResourceImpl();
		// Only the first complex type of the schema is listed; any further complex types in it are
		// skipped.
		XSDComplexTypeDefinition typeDefinition = XSDUtil.getFirstComplexType(xsdResource
				.getSchema());
		// The root row has no declaration, so its physical name is the type name at indent 0, the
		// top-level value; for type Order with isList true this gives ' Order*'.
		addInterface(typeDefinition, null, xsdModel.getProducerId(), xsdModel.getId(), name,
				i.isIsList());

		// 子要素をリストに追加する。
		loadXSDComplexType(typeDefinition, model.getProducerId());
	}

	/**
	 * 機能 : ComplexTypeの子要素を順に処理する。 <br>
	 * 子要素が複合型の場合は再帰的に処理する。
	 *
	 * @param typeDefinition
	 *            複合型定義
	 * @param producerId
	 *            プログラムプロデューサID
	 */
	private void loadXSDComplexType(XSDComplexTypeDefinition typeDefinition, String producerId) {
		// Children of this type get one more dash than the row that introduced it; the decrement
		// at the end restores the depth for the following siblings.
		indent++;

		List<XSDElementDeclaration> declarations = XSDUtil
				.getChildElementDeclarations(typeDefinition);
		for (int i = 0; i < declarations.size(); i++) {
			XSDTypeDefinition childTypeDefinition = declarations.get(i).getTypeDefinition();
			if (childTypeDefinition instanceof XSDSimpleTypeDefinition) {
				// Stops scanning this type's children once a simple child after the first has the
				// parent type's name and more than one row exists. For example, at the top level,
				// type item with simple children id and item stops at the second child, because
				// the root row and id are already listed.
				if (i > 0 && typeDefinition.getName().equals(declarations.get(i).getName())
						&& interfaceList.size() > 1)
					break;
				// A simple child uses its element name for the domain lookup and its type name as
				// the data type; the name column is left null and the row is never marked as a
				// list.
				addInterface(declarations.get(i).getName(), producerId, null, declarations.get(i)
						.getTypeDefinition().getName(), false);
			}
			if (childTypeDefinition instanceof XSDComplexTypeDefinition) {
				// The child type's schema location is resolved as a file in the project of the
				// current producer id, and the project owning that file supplies the producer id
				// for this row and its children.
				String sc = childTypeDefinition.getSchema().getSchemaLocation();
				String xsdProducerId = ApplicationProducerProjectManager.getProducerId(
						ApplicationProducerProjectManager.getProjectByProducerId(producerId)
								.getFile(new Path(sc)).getProject());
				// The model id of the nested type is taken from its target namespace.
				String id = XSDUtil.getXSDIdFromURINamespace(childTypeDefinition
						.getTargetNamespace());
				// Passing the declaration makes addInterface take the element name and the child
				// type's schema. The row is added before the recursion, so the child's own
				// children follow it with one more dash.
				addInterface(typeDefinition, declarations.get(i), xsdProducerId, id, null, false);
				loadXSDComplexType((XSDComplexTypeDefinition) childTypeDefinition, xsdProducerId);
			}
		}
		indent--;
	}

	/**
	 * 機能 : Void型のインターフェースを読み込み、リストに追加する。
	 * 
	 * @param producerId
	 *            プログラムプロデューサID
	 * @param name
	 *            インターフェース名
	 */
	private void addVoidInterface(String producerId, String name) {
		// A void interface becomes one row whose physical item name is 'void'; producerId is not
		// used.
		interfaceList.add(new InterfaceTableItem(name, "", void.class.getName(), "", "", "", ""));
	}

	/**
	 * 機能 : XSDスキーマの情報からインターフェースを読み込み、リストに追加する。
	 * 
	 * @param definition
	 *            複合型定義
	 * @param declaration
	 *            XSDエレメント宣言
	 * @param producerId
	 *            プログラムプロデューサID
	 * @param modelId
	 *            モデルID
	 * @param name
	 *            インターフェース名
	 * @param isList
	 *            リスト属性有無
	 */
	private void addInterface(XSDComplexTypeDefinition definition,
			XSDElementDeclaration declaration, String producerId, String modelId, String name,
			Boolean isList) {
		XSDSchema schema = null;
		String physicalName = null;
		// A child element row uses the element name and the schema of its type, while the root row
		// (declaration null) uses the complex type's own name and schema.
		if (declaration != null) {
			schema = declaration.getTypeDefinition().getSchema();
			physicalName = declaration.getName();

		} else {
			physicalName = definition.getName();
			schema = definition.getSchema();
		}

		// The schema's 'name' entry becomes the logical item name and its 'description' entry
		// becomes the remark.
		Map<String, String> xsdInfo = XSDUtil.getXSDInformation(schema);

		String logicalName = ResultSetUtil.checkString(xsdInfo.get("name"));
		String remark = ResultSetUtil.checkString(xsdInfo.get("description"));

		// The physical data type is producerId.modelId; for example, producer P1 and model order
		// give 'P1.order'.
		StringBuilder sbr = new StringBuilder();
		sbr.append(ResultSetUtil.checkString(producerId));
		sbr.append(".");
		sbr.append(ResultSetUtil.checkString(modelId));

		// Rows from this overload always get the fixed entity label as logical data type and an
		// empty domain column.
		interfaceList.add(new InterfaceTableItem(ResultSetUtil.checkString(name), logicalName,
				addSpace(physicalName, isList), "エンティティ", sbr.toString(), "", remark));
	}

	/**
	 * 機能 : 物理項目名に対応するドメインモデルから項目情報を取得し、リストに追加する。
	 * 
	 * @param pysicalItemName
	 *            物理項目名
	 * @param producerId
	 *            プログラムプロデューサID
	 * @param name
	 *            インターフェース名
	 * @param dataType
	 *            物理データ型(業務プログラムのインターフェース情報にあるデータ型)
	 * @param isList
	 *            リスト属性有無
	 */
	private void addInterface(String pysicalItemName, String producerId, String name,
			String dataType, Boolean isList) {
		// The logical name, domain name and remark come from the domain model found by the
		// physical item name within the producer.
		DomainModel domainModel = ResultSetUtil.getIDomain(pysicalItemName, producerId);

		// The logical data type column shows the default label of the category that matches
		// dataType.
		XSDDatatypeCategory category = ApplicationProducerDatatypeManager
				.getXSDDatatypeCategoryByXSDDatatype(dataType);

		interfaceList
				.add(new InterfaceTableItem(ResultSetUtil.checkString(name), domainModel
						.getLogicalName(), addSpace(pysicalItemName, isList), category
						.getDefaultLabel(), dataType, domainModel.getDomainName(), domainModel
						.getRemark()));
	}

	/**
	 * 機能 : 物理項目名の前にインデントの数だけ「-」を追加する。 <br>
	 * リストの場合は末尾に「*」を追加する。
	 *
	 * @param str
	 *            対象の文字列
	 * @param isList
	 *            リスト属性有無
	 * @return 「-」をインデントの数だけ追加した文字列
	 */
	private String addSpace(String str, Boolean isList) {
		// The loop for addition of "-".
		StringBuilder sb = new StringBuilder();
		// Adds one '-' per indent level, then a space: indent 2 with 'code' and no list gives '--
		// code', and at indent 0 the result still starts with a space.
		for (int i = 0; i < indent; i++) {
			sb.append("");
			sb.append(BLANK_STRING);
		}
		// Add an space between a String and "-" corresponding the indent of the String.
		sb.append(' ');
		sb.append(str);
		// isList is unboxed here, so it must not be null.
		if (isList) {
			sb.append(LIST_MARK_STRING);
		}
		return sb.toString();
	}

	/**
	 * 機能 : テーブルに仮想項目を示すレコードを追加する。
	 */
	private void addInterface() {
		// Placeholder row used whenever a model is missing or is of the wrong kind; only the name
		// column is filled.
		interfaceList.add(new InterfaceTableItem("<インターフェースが見つかりません>", "", "", "", "", "", ""));
	}

	/**
	 * 機能 : 事前に格納された業務プログラム定義ファイルの情報をReportにコラムごとに流し込む。
	 * 
	 * @param index
	 *            カラム番号
	 * @return データ抽出結果
	 */
	@Override
	public String getString(int index) throws OdaException {
		// getRow()はレポートファイルが見ている（＝現在処理している）行番号を返すメソッド
		InterfaceTableItem item = interfaceList.get(getRow());
		// Indexes 1 to 7 follow the order of COLUMNS; any other index throws
		// UnsupportedOperationException.
		switch (index) {
		case 1:
			return item.name;

		case 2:
			return item.locigalItemName;

		case 3:
			return item.pysicalItemName;

		case 4:
			return item.locigalDataType;

		case 5:
			return item.pysicalDataType;

		case 6:
			return item.domainName;

		case 7:
			return item.remark;
		}
		throw new UnsupportedOperationException();
	}

}
