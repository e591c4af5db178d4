/*
 * Placeholder detail panel for domains with no data type chosen. It builds no part of its own,
 * hides every optional area, offers no data types or patterns, and returns null for its input
 * controls and category name. Its validation checks only the logical and physical item names
 * through the edit dialog. Saving resets every data-type and column field of the shared domain
 * model, so applying this panel drops any values the typed panels wrote into it.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog.part;

import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainItemEditDialog;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * <p>DefaultDataTypeDetailSettingPartは、初期データタイプ詳細設定パネルです。AbstractDataTypeDetailSettingPartから継承されるデフォルトパネルです。</p>
 */
public class DefaultDataTypeDetailSettingPart extends AbstractDataTypeDetailSettingPart {
	
	/**
	 * コンストラクタ。
	 * 
	 * @param parent
	 *    デフォルトデータタイプパネルの外層
	 * @param activeProjectProducerId
	 *    選択されたプロジェクトProducerID
	 * @param domainModelAfter
	 *    編集対象のドメインモデル
	 * @param domainItemEditDialog
	 *    「ドメイン項目情報の編集」のダイアログオブジェクト 
	 */
	DefaultDataTypeDetailSettingPart(Composite parent, String activeProjectProducerId, Domain domainModelAfter, DomainItemEditDialog domainItemEditDialog) {
		super(parent, activeProjectProducerId, domainModelAfter, domainItemEditDialog);
	}
	
	/**
	 * デフォルトパネルでは何も作成しません。
	 */
	@Override
	protected void createDataTypeDetailPart() {
		//NOP
	}
	
	/**
	 * デフォルトパネルにはデフォルト値入力コンポーネントがありません。
	 *
	 * @param parent
	 * @return
	 *    null
	 */
	@Override
	protected Control getDefaultValInput(Composite parent) {
		// Null rather than a control; code using this panel must not expect an input widget.
		return null;
	}
	
	/**
	 * デフォルトパネルにはデータカテゴリがありません。
	 */
	@Override
	protected String getXsdDataCategoryName() {
		return null;
	}
	
	/**
	 * ドメイン設定「データタイプ」への入力リストを取得して返却します。
	 * @return
	 *    空の配列
	 */
	@Override
	protected String[] getModelDataTypes() {
		// No data types are offered because this panel stands for no type at all.
		return new String[0];
	}
	
	/**
	 * デフォルトパネルにはサンプル値入力コンポーネントがありません。
	 * @return null
	 * 
	 */
	@Override
	protected Control getSampleValInput(Composite parent) {
		return null;
	}
	

	/**
	 * 長さ選択パネルを表示するかどうかチェックします。
	 */
	@Override
	protected boolean isRenderLengthWidget() {
		return false;
	}

	/**
	 * 小数部桁数パネルを表示するかどうかチェックします。
	 */
	@Override
	protected boolean isRenderScaleWidget() {
		return false;
	}
	
	/**
	 * 制限パネルを表示するかどうかチェックします。
	 */
	@Override
	protected boolean isRenderRangeWidget() {
		return false;
	}

	/**
	 * 書式(pattern)パネルを表示するかどうかチェックします。
	 */
	@Override
	protected boolean isRenderPatternWidget() {
		return false;
	}
	
	/**
	 * 文字数パネルを表示するかどうかチェックします。
	 */
	@Override
	protected boolean isRenderLengthOption() {
		return false;
	}

	/**
	 * 書式リストを返却します。
	 * @return
	 *     初期データタイプパネルのため、空の配列を返却します。
	 */
	@Override
	protected String[] getComboItems4Pattern() {
		return new String[0];
	}
	
	/**
	 * 表示情報を初期化します。デフォルトパネルでは何もしません。
	 * */
	@Override
	protected void setInitState() {
		//NOP
	}

	/**
	 * 「ドメイン定義」タブ画面の情報をチェックします
	 * 
	 * @return
	 *    チェック結果が正しいかどうか
	 */
	@Override
	public boolean validateDomainDefTabInfo() {
		/** ドメイン論物理名チェック*/
		boolean logicalAndPhysicalNameChkFlg = domainItemEditDialog.validateItemLogicalAndPhysicalName(false);
		// No type-specific fields exist here, so the name check is the whole validation.
		if (logicalAndPhysicalNameChkFlg == false) {
			return false;
		}
		
		return true;
	}

	 
	 /**
	  * ドメインモデルのデータタイプ関連の値をクリアします。
	  */
	@Override
	public void setInputValuesToDomainModel() {
		// Clears the type, length, scale, format, range and sample values that the typed panels
		// write.
		domainModelAfter.setModelDataType(null);
		domainModelAfter.setLength(null);
		domainModelAfter.setScale(null);
		domainModelAfter.setFormatid(null);
		domainModelAfter.setFromOption(null);
		domainModelAfter.setFromValue(null);
		domainModelAfter.setToOption(null);
		domainModelAfter.setToValue(null);
		domainModelAfter.setSampleValue(null);
		
		// The column flags are reset to false while the column value fields are set to null.
		domainModelAfter.setUseInSqlFlg(false);
		domainModelAfter.setColumnDataTypeCustomFlg(false);
		domainModelAfter.setColumnLength(null);
		domainModelAfter.setColumnName(null);
		domainModelAfter.setColumnType(null);
		domainModelAfter.setLenghOption(null);
		domainModelAfter.setCustomedTypeAndLen(null);
		domainModelAfter.setColumnNameCustomFlag(false);
	}
}
