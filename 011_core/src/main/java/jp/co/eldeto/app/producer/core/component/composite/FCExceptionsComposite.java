package jp.co.eldeto.app.producer.core.component.composite;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.table.AbstractTableBinder;
import jp.co.eldeto.app.producer.core.component.composite.table.ITableComposite;
import jp.co.eldeto.app.producer.core.component.composite.table.SimpleFormToolKit;
import jp.co.eldeto.app.producer.core.component.composite.table.exception.FCExceptionTableFigure;
import jp.co.eldeto.app.producer.core.component.composite.table.exception.FCExceptionTableLabelProvider;
import jp.co.eldeto.app.producer.core.component.dialog.FCExceptionSelectDialog;
import jp.co.eldeto.app.producer.core.model.fc.FCException;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * コンポーネントがスローする例外(FC例外の ID のリスト)を設定するためのコンポジットのクラスです。
 * 一覧には、プロジェクトの FC例外設定から ID で引いた例外の種類・名前・Java クラスを表示します。
 */
public class FCExceptionsComposite extends Composite {

	/** 例外の一覧のテーブル */
	private final FCExceptionTableFigure table;

	/** テーブルとリストとのバインダ */
	private final FCExceptionsTableBinder binder;

	/** 例外 ID のリスト */
	private List<String> list;

	/** カレントのプロジェクト */
	private IProject project;

	/** テーブルの変更のリスナー */
	private List<TableChangeListener> listeners = new ArrayList<TableChangeListener>();

	/**
	 * コンストラクタ
	 * @param parent
	 * @param isEditable
	 */
	public FCExceptionsComposite( Composite parent, boolean isEditable ) {
		this( parent, isEditable, new SimpleFormToolKit( parent.getDisplay() ) );
	}

	/**
	 * コンストラクタ
	 * @param parent
	 * @param isEditable
	 * @param toolKit
	 */
	public FCExceptionsComposite( Composite parent, boolean isEditable, FormToolkit toolKit ) {
		super( parent, SWT.NONE );
		this.setLayout( new GridLayout( 2, false ) );
		// The table must exist before the binder, because the binder's constructor reads
		// this.table.
		this.table = new FCExceptionTableFigure( this, isEditable, toolKit );
		// 行は例外 ID そのもの(行の選択位置をリストの要素で引くため)、表示は ID から引いた例外
		this.table.getTableViewer().setContentProvider( ArrayContentProvider.getInstance() );
		this.table.getTableViewer().setLabelProvider( new FCExceptionIdLabelProvider() );
		// The project field is still null here, so that is the project the binder is given; the
		// label provider and the dialogs read the field later.
		this.binder = new FCExceptionsTableBinder();
	}

	/**
	 * 一覧に設定する例外 ID のリストを指定します。
	 * @param project プロジェクト
	 * @param list 例外 ID のリスト
	 */
	public void setTableContent( IProject project, List<String> list ) {
		this.project = project;
		this.list = list;
		// With a null list, bind is skipped and list stays null.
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
	 * このテーブルの内容が変更されたことを通知します。
	 */
	public void markDirty() {
		// Listeners are told first, and then the table is redrawn from the list.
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
	 * @param listener
	 */
	public boolean removeTableChangeListener( TableChangeListener listener ) {
		return listeners.remove( listener );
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
		table.dispose();
		binder.dispose();
		list = null;
		project = null;
		super.dispose();
	}

	/**
	 * 例外の選択ダイアログで選んだ例外を追加します。既に一覧にある例外は選べません。
	 * @return 追加した場合 true
	 */
	private boolean selectAddButton() {
		// All IDs already listed are passed as unselectable, so an ID cannot be added twice. A
		// copy is passed, so the dialog never touches list.
		FCExceptionSelectDialog dialog = new FCExceptionSelectDialog( getShell(), project, new ArrayList<String>( list ) );
		// Cancel, or OK with nothing selected, leaves the list unchanged and returns false.
		if( dialog.open() == Window.OK && dialog.getSelectedFCException() != null ) {
			list.add( dialog.getSelectedFCException().getId() );
			return true;
		}
		return false;
	}

	/**
	 * 選択行の例外を、例外の選択ダイアログで選んだ例外に置き換えます。
	 * @param rowIndex 行
	 * @return 置き換えた場合 true
	 */
	private boolean selectEditButton( int rowIndex ) {
		List<String> unselectableIds = new ArrayList<String>( list );
		// remove(int) drops the entry at that index, not an equal string, so the row's own
		// exception stays selectable.
		unselectableIds.remove( rowIndex );
		FCExceptionSelectDialog dialog = new FCExceptionSelectDialog( getShell(), project, unselectableIds );
		if( dialog.open() == Window.OK && dialog.getSelectedFCException() != null ) {
			// The ID is replaced in place, so row order is kept.
			list.set( rowIndex, dialog.getSelectedFCException().getId() );
			return true;
		}
		return false;
	}

	/**
	 * 例外 ID から、プロジェクトの FC例外設定にある例外を引いて表示するラベルプロバイダです。
	 * 設定に無い ID は、名前の列に ID のまま表示します。
	 */
	class FCExceptionIdLabelProvider extends FCExceptionTableLabelProvider {

		@Override
		public String getColumnText( final Object element, final int columnIndex ) {
			// Rows are raw ID strings. They are resolved only when a project is set. An ID not
			// found in the settings is passed on as the string.
			if( element instanceof String && project != null ) {
				FCException exception = ApplicationProducerProjectManager.getFCException( project, (String) element );
				if( exception != null ) {
					return super.getColumnText( exception, columnIndex );
				}
			}
			return super.getColumnText( element, columnIndex );
		}
	}

	/**
	 * 例外のテーブルと ID のリストとを双方向でバインドします。
	 */
	class FCExceptionsTableBinder extends AbstractTableBinder<String> {

		public FCExceptionsTableBinder() {
			super( FCExceptionsComposite.this.table, FCExceptionsComposite.this.project );
		}

		@Override
		protected boolean doAdd() {
			return selectAddButton();
		}

		@Override
		protected boolean doEdit( int rowIndex ) {
			return selectEditButton( rowIndex );
		}

		@Override
		public void markDirty( ITableComposite tableFormPart ) {
			// Dirtiness reported by the binder goes to this composite's listeners and redraws the
			// table.
			FCExceptionsComposite.this.markDirty();
		}
	}
}
