/*
 * Builds one detail-settings panel per data type under a shared parent and keeps them in a
 * fixed-order list, so a caller can fetch the panel for a chosen index. All panels receive the
 * same project id, domain model and edit dialog, so edits in any of them land on the same Domain
 * object. createDataTypeDetailPanels must run before getActivePanel, which throws on an empty
 * list. The other two methods copy the column name, or the column flags and custom name, across
 * panels.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog.part;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainItemEditDialog;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>DataTypeDetailSettingManagerは、データタイプ詳細設定パネルを管理します。</p>
 */
public class DataTypeDetailSettingManager {
	
	/** データタイプ詳細設定パネルのリスト。 */
	List<AbstractDataTypeDetailSettingPart> dataTypesPanels = new ArrayList<>();
	
	/**
	 * 各データ型ごとの詳細設定パネルを生成します。
	 * 
	 * @param parent
	 *    パネルの親コンポジット
	 * @param activeProjectProducerId
	 *    選択されたプロジェクトProducerID
	 * @param domainModelAfter
	 *    編集対象のドメインモデル
	 * @param selectContextMenuMode
	 *    選択されたコンテキストメニューのモード
	 * @param domainItemEditDialog
	 *    ドメイン項目編集ダイアログ
	 */
	public void createDataTypeDetailPanels(Composite parent
			, String activeProjectProducerId
			, Domain domainModelAfter
			, ItemManageMode selectContextMenuMode
			, DomainItemEditDialog domainItemEditDialog) {
		/** データ型の詳細パネル (default) */
		AbstractDataTypeDetailSettingPart defaultPanel = new DefaultDataTypeDetailSettingPart(parent
				, activeProjectProducerId, domainModelAfter, domainItemEditDialog);
		// The default panel builds its part before receiving the mode, unlike the others; its
		// createDataTypeDetailPart does nothing, so the order has no effect here.
		defaultPanel.createDataTypeDetailPart();
		defaultPanel.setSelectContextMenuMode(selectContextMenuMode);
		dataTypesPanels.add(defaultPanel);
		
		/** データ型の詳細パネル (string) */
		AbstractDataTypeDetailSettingPart strPanel = new StrDataTypeDetailSettingPart(parent
				, activeProjectProducerId, domainModelAfter, domainItemEditDialog);
		// For this and each later panel the mode is set before the part is built.
		strPanel.setSelectContextMenuMode(selectContextMenuMode);
		strPanel.createDataTypeDetailPart();
		dataTypesPanels.add(strPanel);
		
		/** データ型の詳細パネル (int) */
		AbstractDataTypeDetailSettingPart intPanel = new IntDataTypeDetailSettingPart(parent
				, activeProjectProducerId, domainModelAfter, domainItemEditDialog);
		intPanel.setSelectContextMenuMode(selectContextMenuMode);
		intPanel.createDataTypeDetailPart();
		dataTypesPanels.add(intPanel);
		
		/** データ型の詳細パネル (float) */
		AbstractDataTypeDetailSettingPart floatPanel = new FloatDataTypeDetailSettingPart(parent
				, activeProjectProducerId, domainModelAfter, domainItemEditDialog);
		floatPanel.setSelectContextMenuMode(selectContextMenuMode);
		floatPanel.createDataTypeDetailPart();
		dataTypesPanels.add(floatPanel);
		
		/** データ型の詳細パネル (DateTime) */
		AbstractDataTypeDetailSettingPart dateTimePanel = new DateTimeDataTypeDetailSettingPart(parent
				, activeProjectProducerId, domainModelAfter, domainItemEditDialog);
		dateTimePanel.setSelectContextMenuMode(selectContextMenuMode);
		dateTimePanel.createDataTypeDetailPart();
		dataTypesPanels.add(dateTimePanel);
		
		/** データ型の詳細パネル (boolean) */
		AbstractDataTypeDetailSettingPart flagPanel = new FlagDataTypeDetailSettingPart(parent
				, activeProjectProducerId, domainModelAfter, domainItemEditDialog);
		flagPanel.setSelectContextMenuMode(selectContextMenuMode);
		flagPanel.createDataTypeDetailPart();
		dataTypesPanels.add(flagPanel);
	}
	
	/**
	 * 引数indexに対する特定のデータ型詳細パネルを返却します。
	 * 
	 * @param index
	 *    データ型詳細設定パネルのindex。
	 * @return
	 *    特定のデータ型詳細パネル。
	 */
	public AbstractDataTypeDetailSettingPart getActivePanel(int index) {
		/** データタイプ詳細設定パネル変数の準備 */
		AbstractDataTypeDetailSettingPart activePanel;
		
		/** データタイプ詳細設定パネルが作成されたかチェック*/
		if (this.dataTypesPanels == null || this.dataTypesPanels.size() == 0) {
			// Also reached if this method is called before createDataTypeDetailPanels.
			throw new IllegalArgumentException("データタイプ設定詳細パネルリストがnull");
		}
		
		/**引数Indexをチェックして、データタイプ詳細設定パネルを取得します。*/ 
		if (!(index < 0 || index > this.dataTypesPanels.size() - 1)) {
			activePanel = this.dataTypesPanels.get(index);
		} else {
			throw new IllegalArgumentException("データタイプ設定詳細パネルindexより大きい数値がセットされました");
		}
		return activePanel;
	}
	
	/**
	 * 全てのデータタイプ詳細設定パネルに列名を設定します。
	 *
	 * @param physicalName
	 *    ドメインの物理名
	 */
	public void setColumnName(String physicalName) {
		// Every panel in the list, not only the active one, receives the same name.
		for (AbstractDataTypeDetailSettingPart detailPanel : dataTypesPanels) {
			detailPanel.setColumnName(physicalName);
		}
	}
	
	/**
	 * 他のパネルにColumnSettingFlagとColumnCustomFlag及びcolumnCustomNameを同期させます。
	 * 
	 * @param currDataTypeDetailPanel
	 *    現在選択されたデータタイプ詳細編集パネル。
	 * @param toDetailPanel
	 *    他の編集パネル
	 */
	public void setColumnNameCustomFlgAndColumnName(AbstractDataTypeDetailSettingPart currDataTypeDetailPanel, AbstractDataTypeDetailSettingPart toDetailPanel) {
		boolean isColumnSettingUseFlg = false;
		boolean isColumnNameCustomFlg = false;
		String columnCustomName = "";
		
		// The initial values above are always overwritten; the three values read from the current
		// panel are handed to the target in one call.
		isColumnSettingUseFlg    = currDataTypeDetailPanel.getSelectionOfColumnSettingFlg();
		isColumnNameCustomFlg    = currDataTypeDetailPanel.getSelectionOfColumnCustomFlg();
		columnCustomName         = currDataTypeDetailPanel.getColumnNameOfCustomName();
		
		toDetailPanel.setColumnCustomFlgAndCustomName(isColumnSettingUseFlg, isColumnNameCustomFlg, columnCustomName);
	}
}
