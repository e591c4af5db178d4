/*
 * Shows a flow control's list of Table models in an editable CRUD grid and keeps the grid in step
 * with that list. The constructor builds an FCCRUDTableFigure and an inner FCCRUDTableBinder, and
 * setTableContent then hands the list to the binder. The add action and the DB table dialog both
 * append rows straight into that shared list, each row with its select, insert, update and delete
 * flags set to false. markDirty then notifies every registered TableChangeListener and refreshes
 * the viewer. Both row-adding paths expect setTableContent to have supplied a non-null list first.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.table.AbstractTableBinder;
import jp.co.eldeto.app.producer.core.component.composite.table.ITableComposite;
import jp.co.eldeto.app.producer.core.component.composite.table.SimpleFormToolKit;
import jp.co.eldeto.app.producer.core.component.composite.table.crud.CRUDCellModifier;
import jp.co.eldeto.app.producer.core.component.composite.table.crud.FCCRUDTableFigure;
import jp.co.eldeto.app.producer.core.component.composite.table.crud.GetTablesToCrudDialog;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.model.fc.Table;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * フローコントロールのCRUD情報を設定するためのコンポジットのクラスです。
 *
 */
public class FCCRUDComposite extends Composite{

	/**
	 * フローコントロールのCRUD情報を設定するためのテーブルのラッパーです。
	 */
	private final FCCRUDTableFigure table;

	/**
	 * フローコントロールのCRUD情報を設定するためのテーブルとモデルのデータとを双方向でバインドします。
	 */
	private final FCCRUDTableBinder binder;

	/**
	 * テーブルのリスト
	 */
	private List<Table> list;

	/**
	 * カレントのプロジェクト
	 */
	private IProject project;

	/**
	 * テーブルの変更のリスナー
	 */
	private List<TableChangeListener> listeners = new ArrayList<TableChangeListener>();

	/**
	 * コンストラクタ
	 * @param parent
	 */
	public FCCRUDComposite( Composite parent ) {
		// Both short constructors delegate with a new SimpleFormToolKit on the parent's display;
		// this one also makes the table editable.
		this( parent, true, new SimpleFormToolKit( parent.getDisplay() ) );
	}

	/**
	 * コンストラクタ
	 * @param parent
	 * @param isEditable
	 */
	public FCCRUDComposite( Composite parent, boolean isEditable ) {
		this( parent, isEditable, new SimpleFormToolKit( parent.getDisplay() ) );
	}

	/**
	 * コンストラクタ
	 * @param parent
	 * @param isEditable
	 * @param toolKit
	 */
	public FCCRUDComposite( Composite parent, boolean isEditable, FormToolkit toolKit ) {
		super( parent, SWT.NONE );
		this.setLayout( new GridLayout( 2, false ) );
		this.table = new FCCRUDTableFigure( this, isEditable, toolKit, this );
		// The binder's constructor reads the table field, so the binder must be created after the
		// figure.
		this.binder = new FCCRUDTableBinder();
	}

	/**
	 * 一覧に設定するテーブルリストを指定します。
	 * @param project
	 * @param list
	 */
	public void setTableContent( IProject project, List<Table> list ) {
		this.project = project;
		this.list = list;
		// A null list still replaces the stored list and project, but it leaves the binder's
		// earlier binding in place.
		if( list != null ) {
			binder.bind( list );
		}
	}

	/**
	 * テーブルを再描画します。
	 */
	public void refresh() {
		table.getTableViewer().refresh();
	}

	/**
	 * DB上のテーブルを取得した時のメソッドです。
	 */
	private boolean selectDBViewButton() {
		GetTablesToCrudDialog dialog = new GetTablesToCrudDialog( this.getShell() );

		// Returns false on cancel or when the dialog yields no names, so callers skip markDirty.
		// Otherwise it adds one row per name (three names add three rows) and returns true.
		if( dialog.open() == Window.OK ) {
			String[] tablesList = dialog.getTablesList();
			if( tablesList == null || tablesList.length == 0 ) {
				return false;
			}
			for( String tableName : tablesList ) {
				Table table = FcFactory.eINSTANCE.createTable();
				// The selected string is passed to CRUDCellModifier.setSchemaTableName together
				// with the new model, rather than to a single setter.
				CRUDCellModifier.setSchemaTableName( tableName, table );
				table.setSelect( false );
				table.setInsert( false );
				table.setUpdate( false );
				table.setDelete( false );
				list.add( table );
			}
			return true;
		}
		return false;
	}

	/**
	 * 新規追加時のメソッドです。
	 */
	private boolean selectAddButton() {
		Table table = FcFactory.eINSTANCE.createTable();
		// Empty strings rather than null give the new row blank cells for the user to fill.
		table.setTableName( "" );
		table.setSchemaName( "" );
		table.setSelect( false );
		table.setInsert( false );
		table.setUpdate( false );
		table.setDelete( false );
		list.add( table );
		return true;
	}

	/**
	 * このテーブルの内容が変更されたことを通知します。
	 */
	public void markDirty() {
		// Listeners are called in the order they were added, and always before the viewer refresh.
		for( TableChangeListener listener : listeners ) {
			listener.dataChanged();
		}
		table.getTableViewer().refresh();
	}

	/**
	 * 変更のリスナーに加えます。
	 * @param listener
	 */
	public void addTableChangeListener( TableChangeListener listener ) {
		listeners.add( listener );
	}

	/**
	 * 変更のリスナーから外します。
	 * @param lisnter
	 */
	public boolean removeTableChangeListener( TableChangeListener lisnter ) {
		return listeners.remove( lisnter );
	}

	/**
	 * @return {@link FCCRUDTableFigure}
	 */
	public FCCRUDTableFigure getTableFigure() {
		return table;
	}

	/**
	 * {@link TableViewer}を取得します。
	 * @return
	 */
	public TableViewer getTableViewer() {
		return this.table.getTableViewer();
	}

	@Override
	public void dispose() {
		// The figure and binder are disposed before the widget itself, and clearing list and
		// project drops the references to the model.
		table.dispose();
		binder.dispose();
		list = null;
		project = null;
		super.dispose();
	}

	/**
	 * フローコントロールのCRUD情報を設定するためのテーブルとモデルのデータとを双方向でバインドします。
	 *
	 */
	class FCCRUDTableBinder extends AbstractTableBinder<Table> {

		/**
		 * DB上のテーブルを取得するボタンのリスナー
		 */
		private SelectionAdapter dbViewListener;

		/**
		 * コンストラクタ
		 */
		public FCCRUDTableBinder () {
			super( FCCRUDComposite.this.table, FCCRUDComposite.this.project );
		}

		@Override
		public void bind(List<Table> list) {
			super.bind( list );
			// The listener is hooked only when the figure exposes a DB view button.
			if( FCCRUDComposite.this.table.getDbViewButton() != null ) {
				// Created once and reused, so the same instance can be removed below.
				if( dbViewListener == null ) {
					dbViewListener = new SelectionAdapter() {
						@Override
						public void widgetSelected( SelectionEvent e ) {
							boolean isEdit = selectDBViewButton();
							if( isEdit ) {
								FCCRUDComposite.this.markDirty();
							}
						}
					};
				}
				// Removing before adding stops repeated bind calls from registering the listener
				// twice, so one click opens one dialog.
				FCCRUDComposite.this.table.getDbViewButton().removeSelectionListener( dbViewListener );
				FCCRUDComposite.this.table.getDbViewButton().addSelectionListener( dbViewListener );

			}
		}

		@Override
		protected boolean doAdd() {
			// The binder's add action goes through selectAddButton, which always returns true to
			// signal a change.
			return selectAddButton();
		}

		@Override
		protected boolean doEdit( int rowIndex ) {
			return false;
		}

		@Override
		public void markDirty( ITableComposite tableFormPart ) {
			// Redirects the binder's dirty notice to the composite, so its listeners and the
			// refresh run.
			FCCRUDComposite.this.markDirty();
		}
	}
}
