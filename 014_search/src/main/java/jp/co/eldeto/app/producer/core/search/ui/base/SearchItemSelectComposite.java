/*
 * A labelled read-only combo lists ConditionTypes by their display value. Each item's text is also
 * the key under which its ConditionType is stored as widget data, so the selected text maps back
 * to the type. configration fills the list and the selection from dialog settings, falling back to
 * ConditionType.DEFAULT_VALUES and DialogSetting.DEFAULT_CONDITION_TYPE. saveSetting writes both
 * back as type strings. The list must be filled before selectType, because selection looks items
 * up by text.
 */
package jp.co.eldeto.app.producer.core.search.ui.base;

import java.util.List;

import jp.co.eldeto.app.producer.core.search.core.ConditionType;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 *
 * 検索項目を表示するViewです。
 * ユーザはこのViewから検索項目を選択することができます。
 * 
 * @see SearchComposite
 *
 */
public class SearchItemSelectComposite extends SearchComposite {
	private Combo selectBox;

	public SearchItemSelectComposite(Composite parent, int style) {
		super(parent, style);
		createControl();
	}

	public SearchItemSelectComposite(Composite parent) {
		this(parent, SWT.NONE);
	}

	private void createControl() {
		setLayout(new GridLayout(2, false));

		{
			Label labelText = new Label(this, SWT.NONE);
			labelText.setText("\u691c\u7d22\u9805\u76ee");
		}

		{
			// Read-only, so the text is always one of the listed items; that lets
			// getData(getText()) resolve the selected type.
			selectBox = new Combo(this, SWT.BORDER | SWT.READ_ONLY);
			selectBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
	}

	/**
	 * 設定されていた ConditionType を削除して指定したコレクション内の ConditionType を設定します。
	 * 
	 * @see #setTypes(ConditionType[])
	 * @param types
	 */
	public void setTypes(List<ConditionType> types) {
		setTypes(types.toArray(new ConditionType[types.size()]));
	}

	/**
	 * 設定されていた ConditionType を削除して指定した ConditionType を設定します。
	 * 
	 * @param types
	 * @see #setTypes(List)
	 */
	public void setTypes(ConditionType[] types) {
		selectBox.removeAll();
		for (ConditionType conditionType : types) {
			selectBox.add(conditionType.getShowValue());
			// Item text doubles as the data key, so every type in the list must have a distinct
			// display value.
			selectBox.setData(conditionType.getShowValue(), conditionType);
		}
	}
	
	/**
	 * 指定した ConditionType を選択します。
	 * 
	 * @param conditionType
	 */
	public void selectType(ConditionType conditionType) {
		// A type that is not in the list gives index -1; Combo.select ignores out-of-range
		// indexes, so the current selection stays as it was.
		final int index = selectBox.indexOf(conditionType.getShowValue());
		selectBox.select(index);
	}

	public ConditionType[] getCurrentTypes() {
		final String[] items = selectBox.getItems();
		final ConditionType[] types = new ConditionType[items.length];
		for (int i = 0; i < items.length; i++) {
			// Returns the types in the order they appear in the combo.
			types[i] = (ConditionType) selectBox.getData(items[i]);
		}
		return types;
	}

	public ConditionType getCurrentSelectType() {
		// Returns null when the current text has no stored type; saveSetting checks for that case.
		return (ConditionType) selectBox.getData(selectBox.getText());
	}

	public void addSelectionListener(SelectionListener listener) {
		selectBox.addSelectionListener(listener);
	}

	public void addModifyListener(ModifyListener listener) {
		selectBox.addModifyListener(listener);
	}

	public boolean isSelectEnabled() {
		return selectBox.isEnabled();
	}

	public void setSelectEnabled(boolean enabled) {
		selectBox.setEnabled(enabled);
	}
	
	@Override
	public boolean setFocus() {
		return selectBox.setFocus();
	}
	
	@Override
	public void configration(IDialogSettings settings) {
		final String[] types = settings.getArray(DialogSetting.CONDITION_TYPES);
		// getArray returns null only when no list has ever been saved, so the defaults are used on
		// first use.
		if (types == null) {
			final List<ConditionType> defaultValues = ConditionType.DEFAULT_VALUES;
			setTypes(defaultValues);
		} else {
			final ConditionType[] conditionTypes = new ConditionType[types.length];
			for (int i = 0; i < types.length; i++) {
				// Stored type strings are converted back to ConditionTypes, keeping their saved
				// order.
				conditionTypes[i] = ConditionType.getByType(types[i]);
			}
			setTypes(conditionTypes);
		}
		
		final String selectType = settings.get(DialogSetting.CONDITION_TYPE);
		// ID is selected unless a previous selection was saved.
		ConditionType byType = DialogSetting.DEFAULT_CONDITION_TYPE;
		if (selectType != null) {
			byType = ConditionType.getByType(selectType);
		}
		selectType(byType);
	}

	@Override
	public void saveSetting(IDialogSettings setting) {
		// The selected type is stored only when an item is selected.
		final ConditionType currentSelectType = getCurrentSelectType();
		if (currentSelectType != null) {
			setting.put(DialogSetting.CONDITION_TYPE, currentSelectType.getType());
		}
		
		final ConditionType[] currentTypes = getCurrentTypes();
		// With three types in the combo, three type strings are saved. An empty combo is saved as
		// an empty array, not left unset, so the next configration restores an empty list instead
		// of the defaults.
		if(currentTypes.length != 0){
			final String[] types = new String[currentTypes.length];
			for (int i = 0; i < types.length; i++) {
				types[i] =  currentTypes[i].getType();
			}
			setting.put(DialogSetting.CONDITION_TYPES, types);
		} else {
			setting.put(DialogSetting.CONDITION_TYPES, new String[0]);
		}
	}
}
