/*
 * Table that shows server info rows, taking its columns and data from the given model.
 */
package jp.co.eldeto.tools.admin.view.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * サーバインフォ情報を表示する情報テーブル
 */
public class ServerInfoTable extends JTable {
	
	public ServerInfoTable(TableModel model) {
	    super( model );
	}
}
