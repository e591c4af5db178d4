/*
 * Detail panel for date-time domains: it shows the range, pattern and column size widgets but no
 * length, scale or length option, and both its model types and its category name come from
 * "DateTime". Range values are checked by parsing them with the pattern chosen in the pattern
 * combo, whose items come from the project's date format patterns. Valid From and To edits, and
 * re-selections of their option combos, are written straight into the shared domain model through
 * ModelHandleUtil. An invalid edit only shows an error on the edit dialog and leaves the model as
 * it was.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog.part;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.util.ModelHandleUtil;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainItemEditDialog;
import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;
import jp.co.eldeto.product.eb.util.converter.UnexpectedInputedConvertException;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * <p>DateTimeDataTypeDetailSettingPartは、DateTime型のドメイン設定を詳細設定パネルに関する共通情報を提供します。</p>
 */
public class DateTimeDataTypeDetailSettingPart extends AbstractDataTypeDetailSettingPart {
	
	DateTimeDataTypeDetailSettingPart(Composite parent, String activeProjectProducerId
			, Domain domainModelAfter, DomainItemEditDialog domainItemEditDialog) {
		super(parent, activeProjectProducerId
				, domainModelAfter, domainItemEditDialog);
	}

	/**
	 * データタイプ詳細設定パネルのデフォルト値入力コンポーネントを生成し、コンポーネントを返却します。
	 *
	 * @param parent
	 * @return
	 *    デフォルト値入力コンポーネント
	 */
	@Override
	protected Control getDefaultValInput(Composite parent) {
		// Plain text field using the style inherited from the parent class.
		return new Text(parent, textStyle);
	}

	/**
	 * 日付データ型を指定して、ドメイン設定「データタイプ」への入力リストを取得して返却します
	 *
	 * @return 日付データ型の入力リスト
	 */
	@Override
	protected String[] getModelDataTypes() {
		// Same category string as getXsdDataCategoryName, so the offered data types match the
		// category.
		return DataTypeUtil.getModelTypesByDataCategory("DateTime");
	}

	/**
	 * データタイプ詳細設定パネルのサンプル日付時刻入力コンポーネントを生成し、コンポーネントを返却します。
	 *
	 * @param parent
	 * @return
	 *    サンプル値入力コンポーネント
	 */
	@Override
	protected Control getSampleValInput(Composite parent) {
		return new Text(parent, textStyle);
	}

	/**
	 * 渡されたサンプル日付時刻文字列が書式(pattern)に当てはまっているかチェックします。
	 */
	@Override
	protected boolean isValidSampleValue(String inputValue, String patternStr) {

		try {
			// Only whether parsing succeeds matters; the parsed date is discarded.
			SimpleDataTypeConverter.convertStringToDate(inputValue, patternStr);
		} catch (UnexpectedInputedConvertException ex) {

			// Only this converter exception counts as invalid input; any other exception
			// propagates.
			return false;
		}

		return true;
	}
	
	/**
	 * 渡されたサンプル値を、チェックしてフォーマットしたサンプル値を返します。
	 */
	@Override
	protected String getFormattedSampleValue(String inputValue, String patternStr) {
		// Parses and then re-formats with the same pattern, which rewrites the text in the
		// pattern's own form; a failing parse is not caught here, unlike in isValidSampleValue.
		return SimpleDataTypeConverter.convertDateToString(SimpleDataTypeConverter.convertStringToDate(inputValue, patternStr), patternStr);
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
		return true;
	}

	/**
	 * 書式(pattern)パネルを表示するかどうかチェックします。
	 */
	@Override
	protected boolean isRenderPatternWidget() {
		return true;
	}

	/**
	 * 文字数パネルを表示するかどうかチェックします。
	 */
	@Override
	protected boolean isRenderLengthOption() {
		return false;
	}
	
	/**
	 * データベースの列サイズテキストを表示するかどうかチェックします。
	 */
	@Override
	protected boolean isRenderColumnSizeText() {
		return true;
	}

	@Override
	protected void createCustomizedWidget() {

		// 制限(範囲From)
		textRangeFrom.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				// Each edit rechecks the From text against the currently selected pattern.
				boolean isValidFromValue = isValidSampleValue(textRangeFrom.getText(), getSelectedPatternStr());
				if (!isValidFromValue) {
					domainItemEditDialog.setMessage(Messages.getString("DomainItemEditDialog_Err_NotValidateFormat"), IMessageProvider.ERROR);
					// Returning here leaves the model holding its previous From constraint.
					return;
				}

				domainItemEditDialog.clearErrMessage();
				int selectedIdx = comboRangeFrom.getSelectionIndex();
				String selectedStr = null;
				if (selectedIdx != -1) {
					selectedStr = comboRangeFrom.getItem(selectedIdx);
				}

				// true marks the From end of the range; null is passed as the option when nothing
				// is selected in the combo.
				ModelHandleUtil.addRangeConstraint(true, activeProjectProducerId, domainModelAfter, textRangeFrom.getText(), selectedStr, domainItemEditDialog.isSharedDdfsItemFlg());
			}
		});

		// 制限(範囲From/コンボボックス)の再選択
		comboRangeFrom.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Changing only the option re-saves the current From text without the format check
				// made on text edits.
				int selectedIdx = comboRangeFrom.getSelectionIndex();
				String selectedStr = null;
				if (selectedIdx != -1) {
					selectedStr = comboRangeFrom.getItem(selectedIdx);
				}
				ModelHandleUtil.addRangeConstraint(true, activeProjectProducerId, domainModelAfter, textRangeFrom.getText(), selectedStr, domainItemEditDialog.isSharedDdfsItemFlg());
			}
		});

		// 制限(範囲To)
		textRangeTo.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				String strRangeTo = textRangeTo.getText();
				boolean isValidFromValue = isValidSampleValue(strRangeTo, getSelectedPatternStr());
				if (!isValidFromValue) {
					domainItemEditDialog.setMessage(Messages.getString("DomainItemEditDialog_Err_NotValidateFormat"), IMessageProvider.ERROR);
					return;
				}

				domainItemEditDialog.clearErrMessage();
				// The To value is compared with From as a date converted with the chosen pattern.
				// An empty To, or an empty or invalid From, skips the check.
				String strRangeFrom = textRangeFrom.getText();
				// Example: a To date earlier than the From date makes compareRangeValues return
				// below zero, so the error is shown and the To value is not saved.
				if (!strRangeTo.equals("") && isValidSampleValue(strRangeFrom, getSelectedPatternStr())) {
					int comparedResult = compareRangeValues(strRangeTo, strRangeFrom);
					if (comparedResult < 0) {
						domainItemEditDialog.setMessage(Messages.getString("DomainItemEditDialog_Err_FromValueCantBiggerThanToValue"), IMessageProvider.ERROR);
						return;
					} else {
						domainItemEditDialog.clearErrMessage();
					}
				}

				int selectedIdx = comboRangeTo.getSelectionIndex();
				String selectedStr = null;
				if (selectedIdx != -1) {
					selectedStr = comboRangeTo.getItem(selectedIdx);
				}

				// false marks the To end of the range.
				ModelHandleUtil.addRangeConstraint(false, activeProjectProducerId, domainModelAfter, textRangeTo.getText(), selectedStr, domainItemEditDialog.isSharedDdfsItemFlg());
			}
		});

		// 制限(範囲To/コンボボックス)の再選択
		comboRangeTo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int selectedIdx = comboRangeTo.getSelectionIndex();
				String selectedStr = null;
				if (selectedIdx != -1) {
					selectedStr = comboRangeTo.getItem(selectedIdx);
				}
				// As with From, re-selecting the option saves the To text without checking format
				// or order.
				ModelHandleUtil.addRangeConstraint(false, activeProjectProducerId, domainModelAfter, textRangeTo.getText(), selectedStr, domainItemEditDialog.isSharedDdfsItemFlg());
			}
		});
	}

	@Override
	protected String getXsdDataCategoryName() {
		return "DateTime";
	}

	/**
	 * 日付書式のリストを作成します。
	 *
	 * @return 「書式」コンボのアイテム一覧
	 */
	@Override
	protected String[] getComboItems4Pattern() {
		// Formats are loaded again on each call and stored in the inherited formats field.
		IProject selectedPrj = ApplicationProducerProjectManager.getProjectByProducerId(activeProjectProducerId);
		formats = ApplicationProducerProjectManager.getFormatPatterns(selectedPrj);
		List<String> patternItems = new ArrayList<>();
		// The first item stands for no pattern, so combo index 0 selects none.
		patternItems.add(Messages.getString("DomainItemEditDialog_DOMAINTAB_PatternSetting_NonSelect"));
		for (FormatPattern pattern : formats) {
			// Only date formats are listed; other format types are skipped.
			if (pattern.getFormatType() == FormatType.TYPE_DATE_FORMAT) {
				// Example: a format named ISO with pattern yyyy-MM-dd becomes "ISO(yyyy-MM-dd)";
				// the same string keys formatMap, so the selected combo text maps back to its
				// FormatPattern.
				String patternStr = pattern.getName() + "(" + pattern.getPattern() + ")";

				patternItems.add(patternStr);
				formatMap.put(patternStr, pattern);
			}
		}

		return patternItems.toArray(new String[0]);
	}

	@Override
	protected boolean validateRangeAreaValues() {
		// Delegates to the range validation inherited from the parent class.
		return createValidateRangeAreaValues();
	}

	/**
	 * Compares two range values as dates read with the chosen pattern. A blank value compares as
	 * equal.
	 */
	@Override
	protected int compareRangeValues(String to, String from) {
		Date toDate = SimpleDataTypeConverter.convertStringToDate(to, getSelectedPatternStr());
		Date fromDate = SimpleDataTypeConverter.convertStringToDate(from, getSelectedPatternStr());
		if (toDate == null || fromDate == null) {
			return 0;
		}
		// Negative when To is earlier than From, zero when equal, positive when later.
		return toDate.compareTo(fromDate);
	}
}
