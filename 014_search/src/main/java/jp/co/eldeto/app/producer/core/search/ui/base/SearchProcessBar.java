/*
 * Shows a strip with an indeterminate progress indicator and a cancel tool button, hidden until a
 * search starts. beginSearch starts the animation, enables cancel and shows the strip, and
 * doneSearch undoes all three, so the two calls are meant to be paired around each search. A click
 * on cancel is passed to every registered CancelItemClickListener. The settings hooks are empty,
 * so the bar stores and restores nothing.
 */
package jp.co.eldeto.app.producer.core.search.ui.base;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.search.Activator;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * プロセスバーを表すコンポジットクラスです。
 */
public class SearchProcessBar extends SearchComposite {
	
	private ProgressIndicator progressIndicator;
	private ToolItem cancelItem;
	/**
	 * Listeners run in the order they were added, and a listener added twice is called twice. With
	 * an empty list a cancel click does nothing. A listener must not register another one from
	 * inside click(), because the list is being iterated at that moment.
	 */
	private List<CancelItemClickListener> cListeners = new ArrayList<CancelItemClickListener>();
	
	/**
	 * @param parent 親コンポジット
	 * @param style SWT適用スタイル
	 */
	public SearchProcessBar(Composite parent,int style) {
		super(parent, style);
		
		// Runs after the superclass constructor so that this composite already exists as the
		// parent of the child widgets.
		this.createControl();
	}
	
	/**
	 * @param parent 親コンポジット
	 */
	public SearchProcessBar(Composite parent) {
		this(parent,SWT.NONE);
	}
	
	/**
	 * コントロールを作成します。
	 */
	private void createControl() {

		// Two columns: the indicator takes the first and stretches, and the toolbar takes the
		// second. Zero margins keep the strip flush with its neighbours.
		GridLayout layout = new GridLayout(2,false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		this.setLayout(layout);
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);

		// INDETERMINATE means no total is known, so the bar animates until done() is called.
		progressIndicator = new ProgressIndicator(this, SWT.HORIZONTAL|SWT.INDETERMINATE);
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		progressIndicator.setLayoutData(data);
		
		ToolBar bar = new ToolBar(this, SWT.FLAT);
		cancelItem = new ToolItem(bar, SWT.PUSH);
		cancelItem.setImage(Activator.getImage("icons/cancel.gif"));
		cancelItem.setToolTipText("Cancel Search");
		// Stays disabled until beginSearch, so cancel cannot fire while no search is running.
		cancelItem.setEnabled(false);
		cancelItem.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				for(CancelItemClickListener l : cListeners) {
					l.click();
				}
			}
		});
		
		// Hidden from creation, so the strip appears only between beginSearch and doneSearch.
		this.setVisible(false);
	}
	/**
	 * キャンセルボタンクリック時のリスナを登録します。
	 * @param l リスナ
	 */
	public void addCancelItemClickListener(CancelItemClickListener l) {
		this.cListeners.add(l);
	}
	/**
	 * 検索を開始します。
	 */
	public void beginSearch() {
		this.progressIndicator.beginAnimatedTask();
		this.cancelItem.setEnabled(true);
		this.setVisible(true);
	}
	/**
	 * 検索の終了時に呼び出します。
	 */
	public void doneSearch() {
		this.progressIndicator.done();
		this.cancelItem.setEnabled(false);
		this.setVisible(false);
	}

	/**
	 * Both settings hooks are intentionally empty because the bar has no state worth keeping.
	 */
	@Override
	public void configration(IDialogSettings setting) {
	}

	@Override
	public void saveSetting(IDialogSettings setting) {
	}
	
}
