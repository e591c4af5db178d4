/*
 * Builds the validation table for the screen-process interface-definition report as an ODA result
 * set, with one row per input item. executeQuery picks the source: an inherited view component
 * with its event, an inherited screen transition component with its element, or a view file named
 * by the query text. Every path ends in a ScreenProcessDefineValidationResultSet. For a view
 * event, the result set walks the event's input items once at construction, looks up each item's
 * domain by physical name and flattens its enabled constraints into one InterfaceTableItem row of
 * strings. Rows are then read through getString and getBoolean by 1-based column index, in the
 * order of COLUMNS.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponentDocument;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.Param;
import jp.co.eldeto.app.producer.ddf.Validation;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.emf.common.util.EList;

/**
 * 画面処理遷移-インタフェース定義-チェックのQueryクラス
 */
public class ScreenProcessDefineValidationsQuery extends AbstractScreenProcessDefineQuery {

	/**
	 * The branches are tried in order, so when the inherited view component and event are both
	 * set, the transition component and the query text are not consulted. With no source and no
	 * query text, the result set gets no items.
	 */
	@Override
	public IResultSet executeQuery() throws OdaException {
		/* ビューコンポーネントがある場合 */
		if(viewComponent!=null && eventDetail!=null) {
			return new ScreenProcessDefineValidationResultSet(viewComponent, eventDetail);
		}
		/* 画面遷移コンポーネントがある場合 */
		else if( stComponent != null && element != null) {
			return new ScreenProcessDefineValidationResultSet(stComponent, element);
		}
		/* パラメータがある場合 */
		else if(queryText!=null && queryText.length()!=0) {
			// クエリテキストで指定されたファイルを取得
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			// ビューコンポーネントを取得
			ViewComponent vc = ComponentUtil.loadView(file);
			/* 入力値ドキュメントを取得 */
			ViewComponentDocument viewDocument = vc.getInputItemDocument();
			/* ビューモデルのイベントを除外 */
			ArrayList<EventDetail> list = new ArrayList<EventDetail>();
			// Events whose id is exactly "viewModel" are skipped. For ids [viewModel, search,
			// register] the list becomes [search, register], and search is the event used below.
			for(EventDetail ev : viewDocument.getEventDetails()){
				if(!"viewModel".equals(ev.getEventId())){
					list.add(ev);
				}
			}
			/* 入力項目の詳細情報は、除外した後の１番目のイベントしか想定しない */
			if(list.size() > 0){
				return new ScreenProcessDefineValidationResultSet(vc, list.get(0));
			} else {
				// A view with no events, or whose only event is "viewModel", yields a result set
				// with no items.
				return new ScreenProcessDefineValidationResultSet();
			}
		} else {
			return new ScreenProcessDefineValidationResultSet();
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		// Metadata comes from the same COLUMNS list the result set uses, so the column count and
		// order stay in step with getString and getBoolean.
		return new ResultSetMetaData(ScreenProcessDefineValidationResultSet.COLUMNS);
	}

	/**
	 * 画面処理遷移のインタフェース定義のチェックResultSet
	 */
	private static class ScreenProcessDefineValidationResultSet extends AbstractResultSet{

		/** カラム定義 */
		public static final List<Column> COLUMNS = Arrays.asList(
				new Column("論理項目名", Types.CHAR),
				new Column("物理項目名", Types.CHAR),
				new Column("ドメイン", Types.CHAR),
				new Column("クライアント/サーバサイド", Types.CHAR),
				new Column("整数チェック", Types.CHAR),
				new Column("文字列長範囲(最大値)", Types.CHAR),
				new Column("数値範囲(最小値)", Types.CHAR),
				new Column("数値範囲(最大値)", Types.CHAR),
				new Column("必須", Types.CHAR),
				new Column("フォーマット・パターン", Types.CHAR),
				new Column("入力値欄表示/非表示", Types.BOOLEAN)
				);

		/** インタフェース定義リスト */
		private List<InterfaceTableItem> interfaceList = new ArrayList<InterfaceTableItem>();

		/**
		 * Marker written into the numeric-check and required columns when that flag applies;
		 * otherwise those columns hold an empty string.
		 */
		private static final String BOOLEAN_TRUE_STRING = "○";
		/** 入力値欄表示/非表示のフラグ */
		private Boolean param = null;

		/**
		 * インタフェース定義表の1項目
		 */
		private static class InterfaceTableItem {
			/**
			 * getString reads these fields directly, by case numbers 1 to 10 in declaration order.
			 * All of them are held as display strings.
			 */
			String locigalItemName;	/* 論理項目名 */
			String pysicalItemName;	/* 物理項目名 */
			String domainName;		/* ドメイン */
			String clSaverCheck;	/* クライアント/サーバサイドチェック */
			String isNumeric;		/* 整数チェック */
			String maxLength;		/* 文字列長範囲（最大値） */
			String minValue;		/* 数値範囲（最小値） */
			String maxValue;		/* 数値範囲（最大値） */
			String isRequire;		/* 必須 */
			String patteurn;		/* フォーマット・パターン */

			InterfaceTableItem(String locigalItemName, String pysicalItemName,
					String domainName, String clSaverCheck, String isNumeric,
					String maxLength, String minValue, String maxValue,
					String isRequire, String patteurn) {
				this.locigalItemName = locigalItemName;
				this.pysicalItemName = pysicalItemName;
				this.domainName = domainName;
				this.clSaverCheck = clSaverCheck;
				this.isNumeric = isNumeric;
				this.maxLength = maxLength;
				this.minValue = minValue;
				this.maxValue = maxValue;
				this.isRequire = isRequire;
				this.patteurn = patteurn;
			}
		}

		/**
		 * Used when there is no source. No items are added and the display flag stays null.
		 */
		ScreenProcessDefineValidationResultSet() {
			super(COLUMNS);
		}

		/**
		 * 画面遷移コンポーネントから、データセットを生成
		 * @param stComponent
		 * @param element
		 * @throws OdaException
		 */
		ScreenProcessDefineValidationResultSet(ScreenTransitionComponent stComponent, ScreenTransitionElement element) throws OdaException {
			super(COLUMNS);
			// The transition-diagram path yields exactly one row of empty strings, with the
			// input-value column flag set to true.
			param = true;
			interfaceList.add((new InterfaceTableItem("","","","","","","","","","")));
			setMaxRows(1);
		}

		/**
		 * ViewComponentから、ResultSetを生成する
		 * @param viewComponent
		 * @param eventDetail
		 * @throws OdaException
		 */
		ScreenProcessDefineValidationResultSet(ViewComponent viewComponent, EventDetail eventDetail) throws OdaException {
			// Each input item of the event becomes one row through crateInputData, in the event's
			// order. A null or empty item list leaves zero rows.
			super(COLUMNS);
			EList<InputItemDetail> inputs = eventDetail.getInputItemDetails();
			String producerId = viewComponent.getProducerId();
			// 入力項目詳細がある場合
			if(inputs != null && inputs.size()>0){
				InputItemDetail input;
				/* 入力項目ごとにデータを作成する */
				for(Iterator<InputItemDetail> it = inputs.iterator(); it.hasNext();){
					input = it.next();
					crateInputData(input, producerId);
				}
			}
			// インタフェース定義のサイズを設定
			setMaxRows(interfaceList.size());
		}

		/**
		 * 入力値項目の詳細情報からデータを作成
		 * @param input
		 * @param producerId
		 */
		private void crateInputData(InputItemDetail input, String producerId) {

			// Every column starts as an empty string, so a missing domain or constraint prints
			// blank. Only the logical and physical names come straight from the input item.
			String logicalName = input.getLogicalName();
			String physicalName = input.getPhysicalName();
			String domainName = "";
			String isRequire = "";
			String isNumeric = "";
			String maxLength = "";
			String minValue = "";
			String maxValue = "";
			String pattern = "";
			IDomain idomain = null;

			if(input.isRequired()) {
				isRequire = BOOLEAN_TRUE_STRING;
			}

			// 入力項目の物理名からIDomainを取得する
			idomain = ResultSetUtil.getIDominByPhysicalName(physicalName, producerId);
			// For an Attribute, the domain column shows the logical name of the domain it refers
			// to, not the attribute's own name.
			if(idomain != null){
				// Attributeの場合
				if(idomain.isAttribute()){
					domainName = ((Attribute)idomain).getDomain().getLogicalName();
				}else{
					domainName = idomain.getLogicalName();
				}
			}

			/* idominからチェック情報を取得*/
			if(idomain != null){
				// Only constraints whose use flag is set contribute. A later constraint of the
				// same kind overwrites the values taken from an earlier one.
				EList<Constraint> constraints = idomain.getConstraints();
				for(Constraint constraint : constraints){
					if(constraint.isUseFlg()){
						// チェックの定義情報
						Validation validation = constraint.getValidation();
						// The built-in item's integer value selects which cell this constraint
						// fills. Any value other than the four handled below is ignored.
						int validationValue = validation.getBuildInItem().getValue();
						// パラメータリスト
						EList<Param> params = null;

						// 文字列長
						if(3 ==validationValue){
							// Every param overwrites maxLength regardless of its key, so with
							// params [a=10, b=20] the cell shows 20.
							params =constraint.getParams();
							for(Param param : params){
								maxLength = param.getValue();
							}
						}else if(2 == validationValue){
							// パターンチェック
							params =constraint.getParams();
							for(Param param : params){
								// Only the param keyed "pattern" is taken; other keys of this
								// constraint are ignored.
								if(("pattern").equals(param.getKey())){
									pattern = param.getValue();
								}
							}
						}else if(4 == validationValue){
							// 数値入力
							params =constraint.getParams();
							// This kind only sets the numeric marker; none of its params is copied
							// into a cell.
							isNumeric = BOOLEAN_TRUE_STRING;
						}else if(5 == validationValue){
							// 最小値・最大値チェック
							params =constraint.getParams();
							for(Param param : params){
								// Keys are matched exactly. Params min=1 and max=99 give the range
								// cells "1" and "99", and a constraint carrying only max leaves
								// the minimum blank.
								if(("min").equals(param.getKey())){// 最小値の場合
									minValue = param.getValue();
								}else if(("max").equals(param.getKey())){// 最大値の場合
									maxValue = param.getValue();
								}
							}
						}
					}
				}
			}

			// 入力値欄表示/非表示のフラグをfalseに設定
			param = false;
			// The client/server column is always the fixed text ServerSide. The display flag is
			// set false on each call, so a view with at least one input reports false for column
			// 11.
			interfaceList.add(new InterfaceTableItem(logicalName, physicalName, domainName, "ServerSide", isNumeric, maxLength, minValue, maxValue, isRequire, pattern));
		}

		/**
		 * 画面処理遷移インタフェース定義チェックの表示文字取得
		 */
		@Override
		public String getString(int index) throws OdaException {
			// The item is chosen by the current row position from the base class, so rows come out
			// in interfaceList order.
			InterfaceTableItem item = interfaceList.get(this.getRow());
			switch (index) {
			case 1: return item.locigalItemName;	/* 論理項目名 */
			case 2: return item.pysicalItemName;	/* 物理項目名 */
			case 3: return item.domainName;			/* ドメイン */
			case 4: return item.clSaverCheck;		/* クライアント/サーバサイドチェック */
			case 5: return item.isNumeric;			/* 整数チェック */
			case 6: return item.maxLength;			/* 文字列長範囲（最大値） */
			case 7: return item.minValue;			/* 数値範囲（最小値） */
			case 8: return item.maxValue;			/* 数値範囲（最大値） */
			case 9: return item.isRequire;			/* 必須 */
			case 10: return item.patteurn;			/* フォーマット・パターン */
			}

			// Column 11 is boolean and has no string form, so it ends here along with any index
			// outside 1 to 10.
			throw new UnsupportedOperationException();
		}

		/**
		 * 画面処理遷移のインタフェース定義チェックの表示フラグ取得
		 */
		@Override
		public boolean getBoolean(int index) throws OdaException {
			switch (index) {
			case 11:/* 入力値欄表示/非表示 */
				// Returns the one shared flag for every row: true on the transition path, false
				// once any view input has been added.
				return param;
			}

			throw new UnsupportedOperationException();
		}
	}

//クラス終端
}
