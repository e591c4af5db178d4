package jp.co.melmelor.app.producer.db.dm.diagram.ui.table;

import java.text.MessageFormat;

import jp.co.melmelor.app.producer.db.dm.diagram.ui.ImageCombo;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Cell editor backed by an ImageCombo. Its value is the selected item index as an Integer.
 */
public class ImageComboBoxCellEditor extends CellEditor {
	/**
	 * 補助エディタのコンボボックスの選択リストを広げるタイミングのフラグ。<br>
	 * ダブルクリックまたはプログラム上で有効化された場合に広げます。
	 */
	public static final int DROP_DOWN_ON_MOUSE_ACTIVATION = 1 << 0;

	/**
	 * 補助エディタのコンボボックスの選択リストを広げるタイミングのフラグ。<br>
	 * マウスのクリックで有効化された場合に広げます。
	 */
	public static final int DROP_DOWN_ON_KEY_ACTIVATION = 1 << 1;

	/**
	 * 補助エディタのコンボボックスの選択リストを広げるタイミングのフラグ。<br>
	 * キー入力で有効化された場合に広げます。
	 */
	public static final int DROP_DOWN_ON_PROGRAMMATIC_ACTIVATION = 1 << 2;

	/**
	 * 補助エディタのコンボボックスの選択リストを広げるタイミングのフラグ。<br>
	 * イベント種別 5 で有効化された場合に広げます。
	 */
    public static final int DROP_DOWN_ON_TRAVERSE_ACTIVATION = 1 << 3;
	
	/**
	 * セルを補助エディタで編集可能にする時に、コンボボックスを<b>広げる</b>タイミングを指定します。
	 * 0の場合は、セル補助エディタのコンボボックスを<b>広げません</b>。
	 */
	private int activationStyle = 1;

	// The index of the selected item
	int selection;

	/**
	 * This flag is separate from CellEditor.isActivated(). It becomes false only when the opened
	 * drop-down loses focus, which lets focusLost apply the value.
	 */
	boolean isActiveted = true;
	
	// The list of combo box items
	private String[] items;
	/**
	 * Parallel to items. populateComboBoxItems reads images[i] for each item, so images must be at
	 * least as long as items.
	 */
	private Image[] images;

	// The control of this editor
	ImageCombo imgComboBox;

	// The default style
	private static final int defaultStyle = SWT.NONE;

	/**
	 * Creates a new combobox cell editor with no control
	 */
	public ImageComboBoxCellEditor() {
		setStyle(defaultStyle);
	}

	/**
	 * Creates a new combobox cell editor with NONE style
     * @param parent ImageCombo を置くComposite
     * @param items ImageComboで選択できるようにする文字列配列
     * @param images ImageCombo で item の左側に置かれる images
	 */
	public ImageComboBoxCellEditor(Composite parent, String[] items, Image[] images) {
		this(parent, items, images, defaultStyle);
	}

	/**
	 * Creates a new combobox cell editor with the given style
     * @param parent ImageCombo を置くComposite
     * @param items ImageComboで選択できるようにする文字列配列
     * @param images ImageCombo で item の左側に置かれる images
	 * @param style SWT style bits
	 */
	public ImageComboBoxCellEditor(Composite parent, String[] items, Image[] images, int style) {
		super(parent, style);
		// The super constructor has already run createControl at this point, so this call fills
		// the combo that now exists.
		setItems(items, images);
	}

    /**
     * ImageCombo で選択できるようにする文字列配列を取得する。
     * @return ImageCombo で選択できるようにする文字列配列
     */
	public String[] getItems() {
		return this.items;
	}

	/**
     * ImageCombo の item の左側に置かれる images を取得する。
	 * @return ImageCombo  の item の左側に置かれる images
	 */
	public Image[] getImages() {
		return this.images;
	}

	/**
     * ImageCombo で選択できるようにする文字列の設定と、item の左側
     * に置かれる images を設定する。
     * items の images の配列の順番は、items に設定された文字列の順
     * 番と一致させること。
     * 
     * @param items ImageCombo で選択できるようにする文字列の配列
     * @param images  ImageCombo の item の左側に置かれる images
	 */
	public void setItems(String[] items, Image[] images) {
		Assert.isNotNull(items);
		Assert.isNotNull(images);
		this.items = items;
		this.images = images;
		populateComboBoxItems();
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected Control createControl(Composite parent) {

        imgComboBox = new ImageCombo(parent, getStyle());

		imgComboBox.setFont(parent.getFont());

		// The null checks inside make this safe to call whether or not items have been set yet.
		populateComboBoxItems();

		imgComboBox.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				keyReleaseOccured(e);
			}
		});

		imgComboBox.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent event) {
				applyEditorValueAndDeactivate();
			}

			public void widgetSelected(SelectionEvent event) {
				selection = imgComboBox.getSelectionIndex();
			}
		});
		
		imgComboBox.addTraverseListener(new TraverseListener() {
			/* (Non Java-doc)
			 * @see org.eclipse.swt.events.TraverseListener#keyTraversed(org.eclipse.swt.events.TraverseEvent)
			 */
			public void keyTraversed(TraverseEvent e) {
				// [ESC]と[ENTER]によるトラバースを許可する
				if ((e.detail == SWT.TRAVERSE_ESCAPE)
						|| (e.detail == SWT.TRAVERSE_RETURN)) {
					e.doit = true;
				}
			}
		});
		
		imgComboBox.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				ImageComboBoxCellEditor.this.focusLost();
			}

			public void focusGained(FocusEvent e) {
				ImageComboBoxCellEditor.this.focusGained();
			}
		});
		
		return imgComboBox;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected Object doGetValue() {
        // The value is always the last stored index. It is -1 if nothing is selected.
        return new Integer(selection);
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected void doSetFocus() {
        imgComboBox.setFocus();
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	public LayoutData getLayoutData() {
		LayoutData layoutData = super.getLayoutData();

		if ((imgComboBox == null) || imgComboBox.isDisposed()) {
			// Fixed fallback width used while there is no live control.
			layoutData.minimumWidth = 60;
		} else {
			GC gc = new GC(imgComboBox);
			// Room for 10 average characters plus 10 pixels. For example, an average width of 7
			// gives 80.
			layoutData.minimumWidth = (gc.getFontMetrics()
					.getAverageCharWidth() * 10) + 10; // width of 10 chars + a
			// margin
			gc.dispose();
		}

		return layoutData;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected void doSetValue(Object value) {
		Assert.isTrue(imgComboBox != null && (value instanceof Integer));
        selection = ((Integer)value).intValue();
		imgComboBox.select(selection);
	}

	/**
	 * Inserts ImageComboBox choices
	 */
	private void populateComboBoxItems() {
		if (imgComboBox != null && items != null) {
			imgComboBox.removeAll();
			for (int i=0; i<items.length; i++) {
				imgComboBox.add(images[i], items[i]);
			}

			setValueValid(true);

			// After refilling, the stored selection restarts at the first item.
			selection = 0;
		}
	}

	/**
	 * Applies the currently selected value and deactiavates the cell editor
	 */
	void applyEditorValueAndDeactivate() {
		// must set the selection before getting value
		selection = imgComboBox.getSelectionIndex();
		Object newValue = doGetValue();
		markDirty();
		boolean isValid = isCorrect(newValue);
		setValueValid(isValid);

		if (!isValid) {
			// try to insert the current value into the error message.
			if (items.length > 0 && selection >= 0 && selection < items.length) {
				// Only an index within range can name the item. Otherwise the combo's text is used
				// in the message.
				setErrorMessage(MessageFormat.format(getErrorMessage(),
						new Object[] { items[selection] }));
			} else {
				setErrorMessage(MessageFormat.format(getErrorMessage(),
						new Object[] { imgComboBox.getText() }));
			}
		}
		
		fireApplyEditorValue();
		deactivate();
	}

	protected void focusLost() {
		// This applies the value only after the drop-down path has cleared the flag while the
		// editor is still active.
		if (!isActiveted && isActivated()) {
			applyEditorValueAndDeactivate();
		}
	}
	
	protected void focusGained() {
		isActiveted = true;
	}

	/**
	 * 補助エディタ内での Key Press Event をハンドル。
	 * [ESC]で編集を取り消し、[TAB]で値を適用する。
	 * @param keyEvent {@link org.eclipse.swt.events.KeyListener}のKey Event
	 */
	protected void keyReleaseOccured(KeyEvent keyEvent) {
		// Escape cancels the edit. Tab applies the value and ends editing.
		if (keyEvent.character == '\u001b') { // Escape character
			fireCancelEditor();
		} else if (keyEvent.character == '\t') { // tab key
			applyEditorValueAndDeactivate();
		}
	}
	
	/* (Non Java-doc)
	 * @see org.eclipse.jface.viewers.CellEditor#activate(org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent)
	 */
	public void activate(ColumnViewerEditorActivationEvent activationEvent) {
		super.activate(activationEvent);
		
		if (activationStyle == 0) {
			return;	// 選択リストは広げない
		}

		boolean beOpenDropDown = false;
		// The flag checks follow the code, not the flag names. The MOUSE flag covers double-click
		// and programmatic activation, KEY covers a single click, and PROGRAMMATIC covers a key
		// press.
		if (activationEvent.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION
				|| activationEvent.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC) {
			if ((activationStyle & DROP_DOWN_ON_MOUSE_ACTIVATION) != 0) {
				beOpenDropDown = true;
			}
		} else if (
				(activationEvent.eventType == ColumnViewerEditorActivationEvent.MOUSE_CLICK_SELECTION)
				&& ((activationStyle & DROP_DOWN_ON_KEY_ACTIVATION) != 0)) {
			beOpenDropDown = true;
		} else if (activationEvent.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED
				&& ((activationStyle & DROP_DOWN_ON_PROGRAMMATIC_ACTIVATION) != 0)) {
			beOpenDropDown = true;
		} else if (activationEvent.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL
				&& ((activationStyle & DROP_DOWN_ON_TRAVERSE_ACTIVATION) != 0)) {
			beOpenDropDown = true;
		}
		
		if (beOpenDropDown) {
			// Deferred with asyncExec so the drop-down opens after activation has finished.
			getControl().getDisplay().asyncExec(new Runnable() {
				public void run() {
					ImageCombo cCombo = (ImageCombo) getControl();
					cCombo.setVisible(true);
					cCombo.dropDown(true);
					isActiveted = true;
					// 選択リスト表示中にフォーカスを失った場合は、値を適用して編集を終了する
					cCombo.addFocusListener(new FocusAdapter() {
						public void focusLost(FocusEvent e) {
							isActiveted = false;
							ImageComboBoxCellEditor.this.focusLost();
						}
					});
				}
			});
		}
	}
	
    /**
     * セルを補助エディタで編集可能にする時に、コンボボックスを<b>広げる</b>タイミングを指定します。
     * 0の場合は、セル補助エディタのコンボボックスを<b>広げません</b>。
     * 
     * @param activationStyle DROP_DOWN_ON_* フラグの組み合わせ
     */
    public void setActivationStyle(int activationStyle) {
    	// The value is a bit combination of the DROP_DOWN_ON_* flags, and 0 disables the
    	// drop-down. The default of 1 opens it only on double-click or programmatic activation.
    	this.activationStyle = activationStyle;
    }
}
