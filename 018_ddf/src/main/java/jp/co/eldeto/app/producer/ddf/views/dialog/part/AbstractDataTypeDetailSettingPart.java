/*
 * Builds the SWT panel that edits one Domain's data-type details (model data type, length, scale,
 * value range, format pattern and sample value) and its database-column settings (column type,
 * length multiplier and column name). The constructor only sets the layout, reads the project's
 * lower-case column-name setting and prepares the sample-value listener. The widgets are built
 * later by createDataTypeDetailPart, and the overridable isRender… hooks decide which rows exist.
 * Widget listeners keep the derived column-type text and the shared domainModelAfter in step as
 * the user edits. setInitValues copies a domain into the widgets, setInputValuesToDomainModel
 * writes them back, and validateDomainDefTabInfo reports errors through the owning
 * DomainItemEditDialog.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog.part;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.ddf.BuiltInValidationId;
import jp.co.eldeto.app.producer.ddf.Constraint;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.ItemManageMode;
import jp.co.eldeto.app.producer.ddf.LengthOption;
import jp.co.eldeto.app.producer.ddf.RangeOption;
import jp.co.eldeto.app.producer.ddf.util.ModelHandleUtil;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainItemEditDialog;
import jp.co.eldeto.app.producer.ddf.views.dialog.PatternSettingDialog;
import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract base for the data-type detail panels; subclasses supply the model data types, the
 * sample-value input control and the XSD category name, and switch rows on or off through the
 * isRender… hooks.
 */
public abstract class AbstractDataTypeDetailSettingPart extends Composite {

	/**
	 * Style shared by this composite and by every inner panel it creates.
	 */
	private static int defaultStyle = SWT.NONE;

	protected int labelStyle = SWT.NONE;

	protected int textStyle = SWT.SINGLE | SWT.BORDER;

	protected ItemManageMode selectContextMenuMode;

	/**
	 * Pixel sizes passed as width and height hints to GridData; the *2 widths are used by the
	 * pattern label, the column-type label cell and the sample-value input.
	 */
	private final int LABEL_WIDTH = 100;

	private final int LABEL_HEIGHT = 15;

	private final int LABEL_WIDTH2 = 110;

	private final int WIDGET_WIDTH = 100;

	private final int WIDGET_WIDTH2 = 200;

	private final int WIDGET_HEIGHT = 13;

	protected int comboWidgetStyle = SWT.READ_ONLY;

	protected int checkboxStyle = SWT.CHECK;

	protected int checkboxStyleR2L = SWT.CHECK | SWT.RIGHT_TO_LEFT;

	protected int groupWidgetStyle = SWT.NONE;

	public static final String DATATYPE_DETAIL = "DATATYPE_DETAIL_";

	protected Group groupDataTypeDetailSetting = null;

	protected Group groupColumnDetailSetting = null;

	/**
	 * Format patterns of the active project, reloaded by getComboItems4Pattern and
	 * getSelectedFormatStr; a combo entry is matched back to one of these by rebuilding its
	 * "name(pattern)" display string.
	 */
	protected List<FormatPattern> formats;

	/**
	 * Maps each "name(pattern)" display string shown in the pattern combo to its FormatPattern;
	 * getComboItems4Pattern adds or overwrites entries but never removes any.
	 */
	protected Map<String, FormatPattern> formatMap = new HashMap<String, FormatPattern>();

	/**
	 * Project flag "out_col_as_lower", read once in the constructor; the column-name verify
	 * listener uses it to force typed text to lower case (true) or upper case (false).
	 */
	protected boolean columnNameLower = false;

	/**
	 * The label texts are static, so they are read from Messages once, when the class loads, and
	 * are shared by every instance.
	 */
	private static String lblGroupDataTypeDetailSetting = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingGroup");

	private static String lblGroupColumnDetailSetting = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_ColumnSettingGroup");

	private static String lblModelDataType = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingModelDataType");

	protected static String lblDefCode = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingDefCode");

	protected static String lblStrLength = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingStrLength");

	protected static String lblDecimalLength = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingDecimalLength");

	protected static String lblScale = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingScale");

	protected static String lblRange = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingRange");

	private static String lblPattern = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingPattern");

	private static String lblSampleVal = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_DataTypeSettingSampleVal");

	private static String lblColumnDataType = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_ColumnSettingType");

	private static String lblColumnLengthx2 = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_ColumnSettingLengthx2");

	private static String lblColumnLengthx3 = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_ColumnSettingLengthx3");

	private static String lblColumnLengthx4 = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_ColumnSettingLengthx4");

	private static String lblColumnSize = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_Length");

	private static String lblColumName = Messages
			.getString("DomainItemEditDialog_DOMAINTAB_ColumnSettingName");

	/**
	 * Widget fields stay null unless their row is built; the length, scale, range, pattern and
	 * column-size widgets exist only when the matching isRender… hook returns true.
	 */
	protected Label labelModelDataType = null;

	protected Combo comboModelDataType = null;

	protected Label labelLength = null;

	protected Text textLength = null;

	protected Label labelScale = null;

	protected Text textScale = null;

	protected Label labelRange = null;

	protected Text textRangeFrom = null;

	protected Combo comboRangeFrom = null;

	protected Text textRangeTo = null;

	protected Combo comboRangeTo = null;

	protected Label labelPattern = null;

	protected Combo comboPattern = null;

	protected Button patternChangeBtn = null;

	protected Label labelDefaultVal = null;

	protected Label labelSampleVal = null;

	protected Control controlSampleVal = null;

	protected Label labelFormattedSampleVal = null;

	/**
	 * Attached to the sample-value input when that input is a Text; created in the constructor so
	 * it exists before createDataTypeDetailPart wires it.
	 */
	protected ModifyListener sampleValueModifyListener = null;

	protected Button checkboxColumnSetting = null;

	protected Label columnDataTypeLabel = null;

	protected Combo comboColumnType = null;

	protected Button checkboxColumnLengthx2 = null;

	protected Button checkboxColumnLengthx3 = null;

	protected Button checkboxColumnLengthx4 = null;

	protected Label labelColumnSize = null;

	protected Text textColumnSize = null;

	protected Text textColumnType = null;

	protected Button checkboxColumnNameSetting = null;

	protected Text textColumnName = null;

	/**
	 * Last length text seen by the length listener, by getColumnTypeAndLenAndScaleStr or by
	 * setInputLenghVal; the multiplier checkboxes compute the column length from this value rather
	 * than from the current text.
	 */
	private String inputLengthVal = null;

	/**
	 * Column type concatenated with the multiplied length, as last written to the column-type
	 * text.
	 */
	private String calculatedLengthVal = null;

	protected String activeProjectProducerId = null;

	protected Domain domainModelAfter = null;

	/**
	 * Column type currently chosen in the column-type combo; it is the prefix of every derived
	 * column-type string and is overwritten by several methods as a side effect.
	 */
	protected String selectedColumnTypeStr = null;

	protected boolean isExternal = false;

	/**
	 * Despite its name, true means the data-type inputs are enabled; it is passed straight to
	 * setEnabled.
	 */
	protected boolean disabledFlg = false;

	protected DomainItemEditDialog domainItemEditDialog = null;

	/**
	 * Length multiplier 1 to 4 picked from the x2/x3/x4 checkboxes by setMulitpleX.
	 */
	protected int multipleX = 1;

	/**
	 * Keeps the model and dialog references and applies the layout; the order matters because
	 * initiateModifyListener must run before createDataTypeDetailPart attaches its listener.
	 */
	AbstractDataTypeDetailSettingPart(Composite parent,
			String activeProjectProducerId, Domain domainModel,
			DomainItemEditDialog domainItemEditDialog) {
		super(parent, defaultStyle);

		this.activeProjectProducerId = activeProjectProducerId;
		this.domainModelAfter = domainModel;
		// Field initialisers have already run, so isExternal is false here and disabledFlg becomes
		// true: every data-type input starts enabled.
		this.disabledFlg = (!isExternal);
		this.domainItemEditDialog = domainItemEditDialog;

		setDefaultLayout();

		isColumnNameLower();

		initiateModifyListener();
	}

	/**
	 * Returns the raw pattern of the selected format, or null when no pattern combo exists or the
	 * first entry is selected.
	 */
	protected String getSelectedPatternStr() {
		if (comboPattern != null) {
			int selectedIdx = comboPattern.getSelectionIndex();

			String patternStr = null;
			// Entry 0 is the "not selected" item that getComboItems4Pattern always puts first, so
			// it yields null instead of a pattern.
			if (selectedIdx != 0) {

				String formatId = getSelectedFormatId();

				patternStr = ApplicationProducerProjectManager.getFormatPattern(
						activeProjectProducerId, formatId).getPattern();

				return patternStr;
			}
		}
		return null;
	}

	private void initiateModifyListener() {
		// On every sample-text edit, re-runs the whole tab validation and then shows either an
		// empty preview (invalid) or the value formatted with the selected pattern; null from the
		// formatter is shown as empty.
		this.sampleValueModifyListener = new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (comboPattern != null) {

					String patternStr = getSelectedPatternStr();

					String inputValue = "";
					if (e.getSource() instanceof Text) {
						inputValue = ((Text)e.getSource()).getText();

						// Validation also sets or clears the dialog's error message, so typing a
						// sample refreshes errors for names and range too.
						boolean validSampleValueFlg = validateDomainDefTabInfo();

						if (!validSampleValueFlg) {
							labelFormattedSampleVal.setText("");
						} else {
							String str = getFormattedSampleValue(inputValue, patternStr);
							str = (str == null) ? "" : str;
							labelFormattedSampleVal.setText(str);
						}
					}
				}
			}
		};
	}

	/**
	 * Default accepts any sample; subclasses override it to check the value against the pattern,
	 * and it is also used for range bounds.
	 */
	protected boolean isValidSampleValue(String inputValue, String patternStr) {
		return true;
	}

	/**
	 * Default formatted preview is empty; subclasses override it to render the sample with the
	 * pattern.
	 */
	protected String getFormattedSampleValue(String inputValue, String patternStr) {
		return "";
	}

	/**
	 * One-column grid that fills its parent, so the data-type group, the column-setting checkbox
	 * row and the column group stack vertically.
	 */
	protected void setDefaultLayout() {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		GridData gridData = new GridData(GridData.FILL_BOTH);
		this.setLayout(gridLayout);
		this.setLayoutData(gridData);
	}

	/**
	 * Hook run near the end of createDataTypeDetailPart, after all standard widgets exist and
	 * before the use-in-SQL state is applied.
	 */
	protected void createCustomizedWidget() {
	}

	/**
	 * Builds every widget in a fixed order: data-type group rows, the column-setting checkbox row,
	 * then the column group; the grid layouts rely on this order to pair each label with its
	 * input.
	 */
	protected void createDataTypeDetailPart() {

		groupDataTypeDetailSetting = new Group(this, this.groupWidgetStyle);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		groupDataTypeDetailSetting.setLayout(gridLayout);
		groupDataTypeDetailSetting.setLayoutData(new GridData(
				SWT.FILL, SWT.FILL,
				false, false));
		groupDataTypeDetailSetting.setText(lblGroupDataTypeDetailSetting);

		this.labelModelDataType = new Label(groupDataTypeDetailSetting,
				this.labelStyle);
		this.labelModelDataType.setText(this.getModelDataTypeLabel());
		this.labelModelDataType.setLayoutData(new GridData(LABEL_WIDTH,
				LABEL_HEIGHT));

		// Two-column panel holding the model-data-type combo and whatever addCustomWidget puts
		// beside it (an empty label by default).
		Composite modelDataTypePanel = new Composite(
				groupDataTypeDetailSetting, defaultStyle);

		GridLayout gridmodelDataType = new GridLayout();
		gridmodelDataType.numColumns = 2;
		gridmodelDataType.marginTop = 0;
		gridmodelDataType.marginLeft = 0;
		gridmodelDataType.marginBottom = 0;
		gridmodelDataType.marginRight = 0;
		gridmodelDataType.marginHeight = 0;
		gridmodelDataType.marginWidth = 0;
		modelDataTypePanel.setLayout(gridmodelDataType);

		this.comboModelDataType = new Combo(modelDataTypePanel,
				comboWidgetStyle);
		this.comboModelDataType.setItems(getModelDataTypes());
		this.comboModelDataType.setLayoutData(new GridData(WIDGET_WIDTH,
				WIDGET_HEIGHT));

		// Preselects the category's default XSD data type; a name not in the list gives index -1,
		// which leaves nothing selected.
		if (getDefaultModelTypeStr() != null) {
			String[] items = this.comboModelDataType.getItems();
			int defaultSelectIdx = StringListUtil.indexOf(items,
					getDefaultModelTypeStr());
			this.comboModelDataType.select(defaultSelectIdx);
		}

		// Changing the model data type refills the column-type choices for that type, keeps the
		// stored column type if it is still offered, and records the new model type on the domain.
		this.comboModelDataType.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				int selectedIdx = comboModelDataType.getSelectionIndex();
				String selectedModelDataType = comboModelDataType
						.getItem(selectedIdx);

				String[] selectableColumnTypes = getComboItems4ColumnType(selectedModelDataType);

				comboColumnType.setItems(selectableColumnTypes);

				String currSelectedColumnType = domainModelAfter.getColumnType();
				int selectIdx = StringListUtil.indexOf(selectableColumnTypes,
						currSelectedColumnType);
				// When the stored column type is no longer offered, only the derived column-type
				// text is cleared; the combo is left without a selection.
				if (selectIdx != -1) {
					comboColumnType.select(selectIdx);
				} else {
					textColumnType.setText("");
				}

				domainModelAfter.setModelDataType(selectedModelDataType);
			}
		});

		addCustomWidget(modelDataTypePanel);

		this.comboModelDataType.setEnabled(disabledFlg);

		// Length row; the verify listener admits only whole digit strings, so pasting "12a"
		// inserts nothing while "12" is accepted.
		if (isRenderLengthWidget()) {

			this.labelLength = new Label(groupDataTypeDetailSetting, labelStyle);
			this.labelLength.setText(getLengthWidgetLabel());
			this.labelLength.setLayoutData(new GridData(LABEL_WIDTH,
					LABEL_HEIGHT));

			this.textLength = new Text(groupDataTypeDetailSetting, textStyle);
			this.textLength.setEnabled(disabledFlg);
			this.textLength.setLayoutData(new GridData(WIDGET_WIDTH,
					WIDGET_HEIGHT));
			this.textLength.addVerifyListener(new VerifyListener() {
				@Override
				public void verifyText(VerifyEvent e) {
					if (!e.text.matches("\\d+")) {
						e.text = "";
					}
				}
			});

			if (isLengthWidgetAddListener()) {
				this.textLength.addModifyListener(new ModifyListener() {
					@Override
					public void modifyText(ModifyEvent e) {

						// With multiplier checkboxes the column text is type plus multiplied
						// length; without them it is rebuilt as type(length[, scale]).
						if (isRenderLengthOption()) {

							setMulitpleX();

							calculatedLengthVal = ModelHandleUtil
									.calculateLength(multipleX,
											textLength.getText());

							// Stored so a later multiplier click recomputes from this length even
							// though the click does not read the text box.
							inputLengthVal = textLength.getText();
							calculatedLengthVal = selectedColumnTypeStr
									+ calculatedLengthVal;

							// The column-type text is only touched while the domain is used in
							// SQL, so the field stays empty otherwise.
							if (domainModelAfter.isUseInSqlFlg()) {
								textColumnType.setText(calculatedLengthVal);
							}
						} else {
							makeColumnTypeStrByTypeAndLengthAndScale();
						}

						// Every length edit also updates the domain's length constraint, with the
						// dialog's shared-item flag passed along.
						ModelHandleUtil.addLengthConstraint(
								activeProjectProducerId, domainModelAfter,
								textLength.getText(),
								domainItemEditDialog.isSharedDdfsItemFlg());
					}
				});
			}
		}

		// Scale row; scale input is refused while the length field is blank, so a scale never
		// appears without a length in the derived column type.
		if (isRenderScaleWidget()) {
			this.labelScale = new Label(groupDataTypeDetailSetting, labelStyle);
			this.labelScale.setText(lblScale);
			this.labelScale.setLayoutData(new GridData(LABEL_WIDTH,
					LABEL_HEIGHT));

			this.textScale = new Text(groupDataTypeDetailSetting, textStyle);
			this.textScale.setEnabled(disabledFlg);
			this.textScale
					.setLayoutData(new GridData(WIDGET_WIDTH, WIDGET_HEIGHT));

			this.textScale.addVerifyListener(new VerifyListener() {
				@Override
				public void verifyText(VerifyEvent e) {
					if (!e.text.matches("\\d+")) {
						e.text = "";
					}

					String strOfLength = textLength.getText();
					if (StringUtil.isNullOrBlank(strOfLength)) {
						e.text = "";
					}
				}
			});

			// Any scale edit rebuilds the column-type text, for example type DECIMAL, length 10,
			// scale 2 gives "DECIMAL(10, 2)".
			this.textScale.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {

					makeColumnTypeStrByTypeAndLengthAndScale();
				}
			});
		}

		// Range row laid out in five columns: from-value, from-option, a spacer label, to-value,
		// to-option.
		if (isRenderRangeWidget()) {

			this.labelRange = new Label(groupDataTypeDetailSetting, labelStyle);
			this.labelRange.setText(lblRange);
			this.labelRange.setLayoutData(new GridData(LABEL_WIDTH,
					LABEL_HEIGHT));

			Composite rangePanel = new Composite(groupDataTypeDetailSetting,
					defaultStyle);

			GridLayout gridLayoutCol5 = new GridLayout();
			gridLayoutCol5.numColumns = 5;
			gridLayoutCol5.marginTop = 0;
			gridLayoutCol5.marginLeft = 0;
			gridLayoutCol5.marginBottom = 0;
			gridLayoutCol5.marginRight = 0;
			gridLayoutCol5.marginHeight = 0;
			gridLayoutCol5.marginWidth = 0;
			GridData gridDataCol5 = new GridData(GridData.FILL_HORIZONTAL);
			rangePanel.setLayout(gridLayoutCol5);
			rangePanel.setLayoutData(gridDataCol5);

			this.textRangeFrom = new Text(rangePanel, textStyle);
			this.textRangeFrom.setLayoutData(new GridData(WIDGET_WIDTH,
					WIDGET_HEIGHT));

			// Range option combos list the RangeOption literals from getComboItems4RangeFrom and
			// getComboItems4RangeTo; the chosen literal is mapped back with RangeOption.get when
			// saving.
			this.comboRangeFrom = new Combo(rangePanel, comboWidgetStyle);
			comboRangeFrom.setItems(getComboItems4RangeFrom());

			new Label(rangePanel, labelStyle);

			this.textRangeTo = new Text(rangePanel, textStyle);
			this.textRangeTo.setLayoutData(new GridData(WIDGET_WIDTH,
					WIDGET_HEIGHT));

			comboRangeTo = new Combo(rangePanel, comboWidgetStyle);
			comboRangeTo.setItems(getComboItems4RangeTo());

			this.comboRangeFrom.setEnabled(disabledFlg);
			this.comboRangeTo.setEnabled(disabledFlg);
		}

		// Pattern row: a combo of "name(pattern)" entries plus a button that opens the
		// pattern-setting dialog.
		if (isRenderPatternWidget()) {

			this.labelPattern = new Label(groupDataTypeDetailSetting, labelStyle);
			this.labelPattern.setText(lblPattern);
			this.labelPattern.setLayoutData(new GridData(LABEL_WIDTH2,
					LABEL_HEIGHT));


			Composite patternPanel = new Composite(groupDataTypeDetailSetting,
					defaultStyle);

			GridLayout gridPattern = new GridLayout();
			gridPattern.numColumns = 2;
			gridPattern.marginTop = 0;
			gridPattern.marginLeft = 0;
			gridPattern.marginBottom = 0;
			gridPattern.marginRight = 0;
			gridPattern.marginHeight = 0;
			gridPattern.marginWidth = 0;
			patternPanel.setLayout(gridmodelDataType);

			this.comboPattern = new Combo(patternPanel, comboWidgetStyle);
			this.comboPattern.setItems(getComboItems4Pattern());
			this.comboPattern.setLayoutData(new GridData(WIDGET_WIDTH + 50, WIDGET_HEIGHT));

			this.comboPattern.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {

					String patternGroup = null;
					String pattern = null;

					int selectedIdx = ((Combo) e.getSource())
							.getSelectionIndex();

					// Entry 0 leaves patternGroup and pattern null, and those nulls are what is
					// passed to addFormatConstraint.
					if (selectedIdx != 0) {
						String selectedStr = comboPattern.getItem(selectedIdx);

						FormatPattern selectedPattern = formatMap.get(selectedStr);

						if (selectedPattern != null) {
							// Number-format patterns are grouped by the data category chosen in
							// the dialog: "Number" gives NUMBER_FORMAT, anything else
							// DECIMAL_FORMAT; other format types use their own literal.
							if (selectedPattern.getFormatType() == FormatType.TYPE_NUMBER_FORMAT) {

								String selectedDataCategory = domainItemEditDialog.getSelectedDataCategory();

								if ("Number".equals(selectedDataCategory)) {
									patternGroup = "NUMBER_FORMAT";
								} else {
									patternGroup = "DECIMAL_FORMAT";
								}
							} else {
								patternGroup = selectedPattern.getFormatType().getLiteral();
							}

							pattern = selectedPattern.getPattern();
						}
					}

					 ModelHandleUtil.addFormatConstraint(activeProjectProducerId,
					 domainModelAfter,patternGroup, pattern,domainItemEditDialog.isSharedDdfsItemFlg());
				}
			});

			this.comboPattern.setEnabled(disabledFlg);

			this.patternChangeBtn = new Button(patternPanel, SWT.PUSH);
			this.patternChangeBtn.setText(Messages
					.getString("DomainItemEditDialog_BTN_PatternChg"));
			this.patternChangeBtn.setEnabled(disabledFlg);
			this.patternChangeBtn.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {

					// After the pattern dialog closes with OK the combo items are reloaded, which
					// also refreshes formats and formatMap, and the pattern returned by the dialog
					// is selected if it is in the new list.
					PatternSettingDialog dialog = new PatternSettingDialog(
							getShell(), activeProjectProducerId);
					int rslt = dialog.open();

					if (rslt == Window.OK) {
						comboPattern.setItems(getComboItems4Pattern());

						initComboState(dialog.getSelectedFormatPattern());
					}

				}
			});
		}

		{
			// Sample-value row is always built; the input control comes from the subclass, and
			// only a Text gets the preview listener.
			this.labelSampleVal = new Label(groupDataTypeDetailSetting,
					labelStyle);
			this.labelSampleVal.setText(lblSampleVal);
			this.labelSampleVal.setLayoutData(new GridData(LABEL_WIDTH,
					LABEL_HEIGHT));

			this.controlSampleVal = getSampleValInput(groupDataTypeDetailSetting);
			if (this.controlSampleVal instanceof Text) {
				((Text) this.controlSampleVal).addModifyListener(this.sampleValueModifyListener);
			}
			this.controlSampleVal.setLayoutData(new GridData(WIDGET_WIDTH2,
					WIDGET_HEIGHT));
			// The formatted-preview label exists only with the pattern row, matching the
			// comboPattern null check in the sample listener.
			if (isRenderPatternWidget()) {
				Label tempLabel = new Label(groupDataTypeDetailSetting, labelStyle);
				tempLabel.setText(Messages.getString("DomainItemEditDialog_FormattedSampleVal_Label"));
				this.labelFormattedSampleVal = new Label(groupDataTypeDetailSetting, labelStyle);
				this.labelFormattedSampleVal.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				this.labelFormattedSampleVal.setText(" ");
			}
			this.controlSampleVal.setEnabled(disabledFlg);
		}


		// Column-setting checkbox row sits outside both groups, with an alert label beside the
		// checkbox.
		Composite columnSettingPanel = new Composite(this, defaultStyle);

		GridData gridRowspan2 = new GridData(GridData.FILL_HORIZONTAL);
		columnSettingPanel.setLayout(new GridLayout(2, false));
		columnSettingPanel.setLayoutData(gridRowspan2);
		// Components that use this item in the database; the list decides whether the use-in-SQL
		// checkbox may be changed.
		List<String> usedInDbComponents = DomainDefComponentManager.getUsedComponentIdsInDbByDdfItemId(activeProjectProducerId, domainModelAfter.getItemId());
		String checkboxColumnSettingLabelStr = "";
		this.checkboxColumnSetting = new Button(columnSettingPanel,checkboxStyle);
		this.checkboxColumnSetting.setText(Messages.getString("DomainItemEditDialog_DOMAINTAB_ColumnSetting"));


		Label alertLabel = new Label(columnSettingPanel, SWT.NONE);

		// When the item is already used in the database and the mode is neither DOMAIN_DELETE nor
		// ALIAS_UPDATE, the checkbox is locked and the alert names the usage.
		if(!(usedInDbComponents.isEmpty()) && (domainItemEditDialog.selectContextMenuMode != ItemManageMode.DOMAIN_DELETE) &&(domainItemEditDialog.selectContextMenuMode != ItemManageMode.ALIAS_UPDATE)){
			int cnt = usedInDbComponents.size();
			// Example: components A and B give the plural message formatted with {0}=A and {1}=2,
			// and the tooltip "Used Components:" followed by A and B on separate lines.
			checkboxColumnSettingLabelStr = (cnt == 1) ? Messages.getString("DomainItemEditDialog_DOMAINTAB_ColumnSetting_2") : Messages.getString("DomainItemEditDialog_DOMAINTAB_ColumnSetting_3");
			String totalStr = usedInDbComponents.get(0);
			alertLabel.setText(MessageFormat.format(checkboxColumnSettingLabelStr, totalStr ,cnt));
			StringBuffer tooltipTxtBf = new StringBuffer("Used Components:");

			for (String usedInDbComponent : usedInDbComponents) {
				tooltipTxtBf.append("\n").append(usedInDbComponent);
			}
			alertLabel.setToolTipText(tooltipTxtBf.toString());


			this.checkboxColumnSetting.setEnabled(false);
		} else {
			alertLabel.setText("");

		}

		if(domainModelAfter.isUseInSqlFlg()){
			this.checkboxColumnSetting.setSelection(true);
		}

		// Checking the box first validates the logical and physical names; on failure an error
		// dialog is shown and the box is unchecked again, so the column widgets stay disabled.
		this.checkboxColumnSetting.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean checkFlg = checkboxColumnSetting.getSelection();

				if (checkFlg) {
					boolean validLogicalAndPhysicalName = domainItemEditDialog.validateItemLogicalAndPhysicalName(true);

					if (validLogicalAndPhysicalName) {
						changeStatusOfsetUseInSqlFlg(checkFlg);
					} else {
						MessageDialog.openError(getShell(),Messages.getString("ErrorMsg_LogicalNameAndPhysicalNameExistErrorTitle"),
								Messages.getString("ErrorMsg_LogicalNameAndPhysicalNameExistErrorMssg"));
						checkboxColumnSetting.setSelection(false);
					}
				} else {
					changeStatusOfsetUseInSqlFlg(checkFlg);
				}
			}
		});


		// Column detail group in two columns: label cell and combo-plus-options panel, then an
		// empty cell and the column-type text, then the name checkbox and the name text.
		this.groupColumnDetailSetting = new Group(this,
				this.groupWidgetStyle);

		GridLayout gridLayoutColumnSet = new GridLayout();
		gridLayoutColumnSet.numColumns = 2;
		this.groupColumnDetailSetting.setLayout(gridLayoutColumnSet);
		this.groupColumnDetailSetting.setLayoutData(new GridData(
				SWT.FILL, SWT.FILL,
				false, false));
		this.groupColumnDetailSetting.setText(lblGroupColumnDetailSetting);

		Composite columnTypeSet1 = new Composite(
				this.groupColumnDetailSetting, 33554433);

		columnTypeSet1.setLayout(new GridLayout(1, true));
		columnTypeSet1.setLayoutData(new GridData(LABEL_WIDTH2, 19));

		this.columnDataTypeLabel = new Label(columnTypeSet1, labelStyle);
		this.columnDataTypeLabel.setText(lblColumnDataType);


		// When the column data type is custom, the combo and multiplier boxes start disabled and
		// the text starts enabled; the changeStatusOfsetUseInSqlFlg call at the end of this method
		// re-sets these enable states.
		final boolean columnDataTypeCustomFlg = domainModelAfter
				.isColumnDataTypeCustomFlg();

		Composite lengthOptionPanel = new Composite(this.groupColumnDetailSetting,
				defaultStyle);

		GridLayout gridLayoutCol4 = new GridLayout(4, false);
		gridLayoutCol4.marginTop = 0;
		gridLayoutCol4.marginLeft = 0;
		gridLayoutCol4.marginBottom = 0;
		gridLayoutCol4.marginRight = 0;
		gridLayoutCol4.marginHeight = 0;
		gridLayoutCol4.marginWidth = 0;
		gridLayoutCol4.verticalSpacing = 0;
		GridData gridDataCol4 = new GridData(GridData.FILL_HORIZONTAL);
		lengthOptionPanel.setLayout(gridLayoutCol4);
		lengthOptionPanel.setLayoutData(gridDataCol4);

		this.comboColumnType = new Combo(lengthOptionPanel, comboWidgetStyle);

		this.comboColumnType.setItems(getComboItems4ColumnType());

		// The initial selection depends on selectContextMenuMode, so setSelectContextMenuMode must
		// be called before this method.
		comboColumnType.select(getDefaultColumnTypeIdx());
		comboColumnType.setEnabled(!columnDataTypeCustomFlg);

		// Choosing a column type rebuilds the derived column-type text and stores the type on the
		// domain.
		this.comboColumnType.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int selectedIdx = comboColumnType.getSelectionIndex();
				selectedColumnTypeStr = comboColumnType.getItem(selectedIdx);

				getColumnTypeAndLenAndScaleStr();

				domainModelAfter.setColumnType(selectedColumnTypeStr);
			}
		});

		// Multiplier checkboxes x2, x3, x4, preselected from the domain's length option unless the
		// column data type is custom.
		if (isRenderLengthOption()) {
			this.checkboxColumnLengthx2 = new Button(lengthOptionPanel,
					checkboxStyle);
			this.checkboxColumnLengthx2.setText(lblColumnLengthx2);

			int selectedLengthOption = domainModelAfter.getLenghOption()
					.getValue();
			checkboxColumnLengthx2.setEnabled(!columnDataTypeCustomFlg);
			this.checkboxColumnLengthx2.setSelection(!columnDataTypeCustomFlg
					&& selectedLengthOption == 2);
			this.checkboxColumnLengthx2
					.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {

							// Each multiplier click unchecks the other two, recomputes multipleX,
							// and writes type plus multiplied length built from inputLengthVal.
							setLengthOptionSingleSelection(e);

							setMulitpleX();

							calculatedLengthVal = ModelHandleUtil
									.calculateLength(multipleX, inputLengthVal);
							calculatedLengthVal = selectedColumnTypeStr
									+ calculatedLengthVal;
							textColumnType.setText(calculatedLengthVal);

						}
					});

			this.checkboxColumnLengthx3 = new Button(lengthOptionPanel,
					checkboxStyle);
			this.checkboxColumnLengthx3.setText(lblColumnLengthx3);
			this.checkboxColumnLengthx3.setEnabled(!columnDataTypeCustomFlg);
			this.checkboxColumnLengthx3.setSelection(!columnDataTypeCustomFlg
					&& selectedLengthOption == 3);
			this.checkboxColumnLengthx3
					.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {
							setLengthOptionSingleSelection(e);

							setMulitpleX();

							calculatedLengthVal = ModelHandleUtil
									.calculateLength(multipleX, inputLengthVal);
							calculatedLengthVal = selectedColumnTypeStr
									+ calculatedLengthVal;
							textColumnType.setText(calculatedLengthVal);

						}
					});

			this.checkboxColumnLengthx4 = new Button(lengthOptionPanel,
					checkboxStyle);
			this.checkboxColumnLengthx4.setText(lblColumnLengthx4);
			this.checkboxColumnLengthx4.setEnabled(!columnDataTypeCustomFlg);
			this.checkboxColumnLengthx4.setSelection(!columnDataTypeCustomFlg
					&& selectedLengthOption == 4);
			this.checkboxColumnLengthx4
					.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {
							setLengthOptionSingleSelection(e);

							setMulitpleX();

							calculatedLengthVal = ModelHandleUtil
									.calculateLength(multipleX, inputLengthVal);
							calculatedLengthVal = selectedColumnTypeStr
									+ calculatedLengthVal;
							textColumnType.setText(calculatedLengthVal);

						}
					});

		} else if (isRenderColumnSizeText()) {
			// Column-size mode: a free column length field in place of the multipliers; a filler
			// label keeps the four-column panel full.
			this.labelColumnSize = new Label(lengthOptionPanel, labelStyle);
			this.labelColumnSize.setText(lblColumnSize);
			this.textColumnSize = new Text(lengthOptionPanel, textStyle);
			this.textColumnSize
					.setLayoutData(new GridData(WIDGET_WIDTH, WIDGET_HEIGHT));
			this.textColumnSize.addVerifyListener(new VerifyListener() {
				@Override
				public void verifyText(VerifyEvent e) {
					if (!e.text.matches("\\d+")) {
						e.text = "";
					}
				}
			});
			this.textColumnSize.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					String txtColumnType = getColumnLengthByColumnSize();

					textColumnType.setText(txtColumnType);
				}
			});
			new Label(lengthOptionPanel, this.labelStyle);

		} else {
			// With neither multipliers nor column size, three empty labels fill the four-column
			// panel beside the combo.
			new Label(lengthOptionPanel, this.labelStyle);
			new Label(lengthOptionPanel, this.labelStyle);
			new Label(lengthOptionPanel, this.labelStyle);
		}


		// Empty first cell so the column-type text lines up under the combo panel.
		new Label(groupColumnDetailSetting, labelStyle);
		final Composite columnTypeTxt = new Composite(groupColumnDetailSetting,
				defaultStyle);
		GridLayout layout1 = new GridLayout(1, false);
		layout1.marginTop = 0;
		layout1.marginLeft = 0;
		layout1.marginBottom = 0;
		layout1.marginRight = 0;
		layout1.marginHeight = 0;
		layout1.marginWidth = 0;
		layout1.verticalSpacing = 0;
		layout1.horizontalSpacing = 0;
		columnTypeTxt.setLayout(layout1);
		columnTypeTxt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.textColumnType = new Text(columnTypeTxt, textStyle);
		this.textColumnType.setEnabled(columnDataTypeCustomFlg);

		GridData gdFill = new GridData(GridData.FILL_HORIZONTAL);
		this.textColumnType.setLayoutData(gdFill);

		// When the domain is used in SQL, the text starts as the bare selected column type;
		// listeners add the length later.
		int selectedIdx = comboColumnType.getSelectionIndex();
		if (domainModelAfter.isUseInSqlFlg()) {
			String defaultColumnDataTypeStr = comboColumnType
					.getItem(selectedIdx);
			textColumnType.setText(defaultColumnDataTypeStr);
		}

		Composite columnTypeSet2 = new Composite(this.groupColumnDetailSetting,
				33554433);

		GridLayout layout = new GridLayout(1, true);
		layout.marginTop = 0;
		layout.marginLeft = 0;
		layout.marginBottom = 0;
		layout.marginRight = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		columnTypeSet2.setLayout(layout);
		columnTypeSet2.setLayoutData(new GridData(LABEL_WIDTH2, 19));

		// Column-name checkbox; unchecking it disables the name field and regenerates the name
		// from the physical name.
		this.checkboxColumnNameSetting = new Button(columnTypeSet2,
				checkboxStyleR2L);
		boolean columnNameCustomFlag = domainModelAfter.isColumnNameCustomFlag();
		this.checkboxColumnNameSetting.setSelection(columnNameCustomFlag);
		this.checkboxColumnNameSetting
				.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						boolean checkFlg = checkboxColumnNameSetting
								.getSelection();
						textColumnName.setEnabled(checkFlg);

						domainModelAfter.setColumnNameCustomFlag(checkFlg);

						if (!checkFlg) {
							setColumnName(domainModelAfter.getPhysicalName());
						}
					}
				});
		this.checkboxColumnNameSetting.setText(lblColumName);


		final Composite columnNameTxt = new Composite(
				this.groupColumnDetailSetting, defaultStyle);
		GridLayout layout2 = new GridLayout(1, false);
		layout2.marginTop = 0;
		layout2.marginBottom = 0;
		layout2.marginTop = 0;
		layout2.marginLeft = 0;
		layout2.marginBottom = 0;
		layout2.marginRight = 0;
		layout2.marginHeight = 0;
		layout2.marginWidth = 0;
		layout2.verticalSpacing = 0;
		layout2.horizontalSpacing = 0;
		columnNameTxt.setLayout(layout2);
		columnNameTxt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.textColumnName = new Text(columnNameTxt, textStyle);

		GridData gdFill2 = new GridData(GridData.FILL_HORIZONTAL);
		this.textColumnName.setLayoutData(gdFill2);
		this.textColumnName.setEnabled(columnNameCustomFlag);
		// Case is forced only while the field is enabled, so names set by code while it is
		// disabled keep the case setColumnName gave them.
		this.textColumnName.addVerifyListener(new VerifyListener(){
			@Override
			public void verifyText(VerifyEvent e) {
				if (textColumnName.isEnabled()) {
					if(columnNameLower){
						e.text = e.text.toLowerCase();
					}else{
						e.text = e.text.toUpperCase();
					}
				}
			}});
		// A non-empty column name is re-validated on every change, which also checks that the name
		// is not used elsewhere.
		this.textColumnName.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if(!textColumnName.getText().equals("")){
					validateDomainDefTabInfo();
				}
			}
		});

		createCustomizedWidget();

		// Applies the stored use-in-SQL flag last, after every column widget exists, so its enable
		// states are the final ones.
		boolean isEnableOfDb = domainModelAfter.isUseInSqlFlg();
		changeStatusOfsetUseInSqlFlg(isEnableOfDb);
	}

	/**
	 * Rebuilds the column-type text as type, type(length) or type(length, scale); does nothing
	 * when use-in-SQL is unchecked or no column type is selected.
	 */
	private void makeColumnTypeStrByTypeAndLengthAndScale() {
		boolean isUseInDb = checkboxColumnSetting.getSelection();
		if (!isUseInDb) {
			return;
		}

		int selectedIdx = comboColumnType.getSelectionIndex();
		if (selectedIdx == -1) {
			return;
		}

		String selectedColumnTypeStr = comboColumnType.getItem(selectedIdx);

		String strValueOfLength = null;
		if (isRenderLengthWidget()) {
			strValueOfLength = textLength.getText();
		}

		String strValueOfScale = null;
		if (isRenderScaleWidget()) {
			strValueOfScale = textScale.getText();
		}

		// Example: type NUMERIC, length "8", scale "" gives "NUMERIC(8)"; with scale "2" it gives
		// "NUMERIC(8, 2)".
		String strValueOfColumnTypeAndLength = selectedColumnTypeStr;
		boolean isNeedCloseBrace = false;
		if (!StringUtil.isNullOrBlank(strValueOfLength)) {
			isNeedCloseBrace = true;
			strValueOfColumnTypeAndLength = strValueOfColumnTypeAndLength
					+ "(" + strValueOfLength;
		}

		if (!StringUtil.isNullOrBlank(strValueOfScale)) {
			isNeedCloseBrace = true;
			strValueOfColumnTypeAndLength = strValueOfColumnTypeAndLength
					+ ", " + strValueOfScale;
		}

		if (isNeedCloseBrace) {
			strValueOfColumnTypeAndLength = strValueOfColumnTypeAndLength + ")";
		}

		textColumnType.setText(strValueOfColumnTypeAndLength);
	}

	/**
	 * Type plus the length from inputLengthVal multiplied by multipleX; it also overwrites
	 * selectedColumnTypeStr and needs a column type selected.
	 */
	protected String getColumnLength() {
		int selectedIdx = comboColumnType.getSelectionIndex();

		selectedColumnTypeStr = comboColumnType.getItem(selectedIdx);

		String calculatedLengthVal = ModelHandleUtil.calculateLength(multipleX, inputLengthVal);
		calculatedLengthVal = selectedColumnTypeStr + calculatedLengthVal;

		return calculatedLengthVal;
	}

	/**
	 * Same as getColumnLength but takes the length from the column-size text.
	 */
	protected String getColumnLengthByColumnSize() {
		int selectedIdx = comboColumnType.getSelectionIndex();

		selectedColumnTypeStr = comboColumnType.getItem(selectedIdx);

		String calculatedLengthVal = ModelHandleUtil.calculateLength(multipleX, this.textColumnSize.getText());
		calculatedLengthVal = selectedColumnTypeStr + calculatedLengthVal;

		return calculatedLengthVal;
	}

	/**
	 * Default lets any letter into a range value; subclasses may restrict it.
	 */
	protected boolean isValidLetterOfRangeValue(String inputLetter) {
		return true;
	}

	/**
	 * Switches the column widgets on or off and stores the flag on the domain; when on it rebuilds
	 * the column type and name, when off it clears the column texts.
	 */
	private void changeStatusOfsetUseInSqlFlg(boolean useInSqlFlg) {
		columnDataTypeLabel.setEnabled(useInSqlFlg);
		setTypeCustomSettingEnable(useInSqlFlg);
		// The column-type text is always left disabled here, whatever the flag.
		textColumnType.setEnabled(false);
		comboColumnType.setEnabled(useInSqlFlg);
		checkboxColumnNameSetting.setEnabled(useInSqlFlg);
		if (isRenderColumnSizeText()) {
			labelColumnSize.setEnabled(useInSqlFlg);
			textColumnSize.setEnabled(useInSqlFlg);
		}
		domainModelAfter.setUseInSqlFlg(useInSqlFlg);

		if (useInSqlFlg) {
			int selectedIdx = this.comboColumnType.getSelectionIndex();
			String defaultColumnDataTypeStr = "";
			if (selectedIdx != -1) {
				defaultColumnDataTypeStr = this.comboColumnType
						.getItem(selectedIdx);
			}

			selectedColumnTypeStr = defaultColumnDataTypeStr;

			getColumnTypeAndLenAndScaleStr();

			// A custom name is kept and its field enabled; otherwise the name is regenerated from
			// the physical name.
			if (domainModelAfter.isColumnNameCustomFlag()) {
				this.textColumnName.setEnabled(useInSqlFlg);
			} else {
				setColumnName(domainModelAfter.getPhysicalName());
			}
		} else {
			if (isRenderColumnSizeText()) {
				this.textColumnSize.setText("");
			}
			this.textColumnType.setText("");
			this.textColumnName.setText("");
			this.textColumnName.setEnabled(false);
		}
	}

	/**
	 * Returns nothing; it refreshes selectedColumnTypeStr, inputLengthVal and the column-type text
	 * from the current widgets.
	 */
	protected void getColumnTypeAndLenAndScaleStr() {
		int selectedIdx = this.comboColumnType.getSelectionIndex();
		if (selectedIdx != -1) {
			selectedColumnTypeStr = this.comboColumnType.getItem(selectedIdx);
		} else {
			selectedColumnTypeStr = "";
		}

		if (isRenderLengthOption()) {
			setMulitpleX();
			this.calculatedLengthVal = ModelHandleUtil.calculateLength(multipleX,
					textLength.getText());

			this.inputLengthVal = textLength.getText();
			this.calculatedLengthVal = selectedColumnTypeStr + calculatedLengthVal;

			if (domainModelAfter.isUseInSqlFlg()) {
				// No selected column type clears the text instead of showing a bare length.
				if (StringUtil.isNullOrBlank(selectedColumnTypeStr)) {
					textColumnType.setText("");
				} else {
					textColumnType.setText(calculatedLengthVal);
				}
			}
		} else {
			makeColumnTypeStrByTypeAndLengthAndScale();
		}
	}

	/**
	 * In DOMAIN_DELETE or ALIAS_UPDATE mode every input is disabled; it reads this part's own
	 * mode, set through setSelectContextMenuMode.
	 */
	protected void setInitState() {
		if (selectContextMenuMode == ItemManageMode.DOMAIN_DELETE
				|| selectContextMenuMode == ItemManageMode.ALIAS_UPDATE) {
			if (isRenderLengthWidget()) {
				textLength.setEnabled(false);
			}
			if (isRenderScaleWidget()) {
				textScale.setEnabled(false);
			}
			if (isRenderRangeWidget()) {
				textRangeFrom.setEnabled(false);
				comboRangeFrom.setEnabled(false);

				textRangeTo.setEnabled(false);
				comboRangeTo.setEnabled(false);
			}

			if (isRenderPatternWidget()) {
				comboPattern.setEnabled(false);
				patternChangeBtn.setEnabled(false);
			}

			if (isRenderColumnSizeText()) {
				labelColumnSize.setEnabled(false);
				textColumnSize.setEnabled(false);
			}

			comboModelDataType.setEnabled(false);
			controlSampleVal.setEnabled(false);

			checkboxColumnSetting.setEnabled(false);
			comboColumnType.setEnabled(false);
			checkboxColumnNameSetting.setEnabled(false);
			textColumnName.setEnabled(false);
			textColumnType.setEnabled(false);
		}
	}

	/**
	 * Default fills the second cell of the model-data-type panel with an empty label so the
	 * panel's two-column grid stays aligned.
	 */
	protected void addCustomWidget(Composite parent) {
		new Label(parent, SWT.NONE);
	}


	/**
	 * Keeps the multiplier boxes mutually exclusive by matching the clicked box's text against the
	 * static labels and unchecking the other two; unchecking a box changes nothing.
	 */
	private void setLengthOptionSingleSelection(SelectionEvent evt) {
		Object selectedItem = evt.getSource();
		if (selectedItem instanceof Button) {
			Button selectedCheckbox = (Button) selectedItem;
			String text = selectedCheckbox.getText();
			if (selectedCheckbox.getSelection()) {
				if (this.lblColumnLengthx2.equals(text)) {
					if (this.checkboxColumnLengthx3.getSelection()) {
						this.checkboxColumnLengthx3.setSelection(false);
					}
					if (this.checkboxColumnLengthx4.getSelection()) {
						this.checkboxColumnLengthx4.setSelection(false);
					}
				}

				if (this.lblColumnLengthx3.equals(text)) {
					if (this.checkboxColumnLengthx2.getSelection()) {
						this.checkboxColumnLengthx2.setSelection(false);
					}
					if (this.checkboxColumnLengthx4.getSelection()) {
						this.checkboxColumnLengthx4.setSelection(false);
					}
				}

				if (this.lblColumnLengthx4.equals(text)) {
					if (this.checkboxColumnLengthx2.getSelection()) {
						this.checkboxColumnLengthx2.setSelection(false);
					}
					if (this.checkboxColumnLengthx3.getSelection()) {
						this.checkboxColumnLengthx3.setSelection(false);
					}
				}
			}
		}
	}

	/**
	 * Index for the initial column type: the stored type in DOMAIN_UPDATE mode, else the default
	 * for the selected model type; a type not in the list falls back to index 0.
	 */
	private int getDefaultColumnTypeIdx() {
		int defaultSelectIdx = 0;

		if (this.comboColumnType != null) {
			String[] items = this.comboColumnType.getItems();

			if(selectContextMenuMode == ItemManageMode.DOMAIN_UPDATE){
				selectedColumnTypeStr = domainModelAfter.getColumnType();
				if (selectedColumnTypeStr == null) {
					selectedColumnTypeStr = getDefaultTypeStr();
				}
			}else{
				selectedColumnTypeStr = getDefaultTypeStr();
			}

			defaultSelectIdx = StringListUtil.indexOf(items,selectedColumnTypeStr);

			if(defaultSelectIdx == -1){
				defaultSelectIdx = 0;
			}
		}

		return defaultSelectIdx;
	}

	/**
	 * Needs a selected model data type; SWT's Combo.getItem rejects index -1 with an exception.
	 */
	private String getDefaultTypeStr(){
		int selectedIdx = comboModelDataType.getSelectionIndex();
		String selectedStr = comboModelDataType.getItem(selectedIdx);

		return ApplicationProducerDatatypeManager.getDefaultColumnDatatype(selectedStr);

	}

	protected abstract String[] getModelDataTypes();

	protected abstract Control getDefaultValInput(Composite parent);

	/**
	 * The returned control is stored in controlSampleVal and is read back only as a Text or a
	 * Combo.
	 */
	protected abstract Control getSampleValInput(Composite parent);

	/**
	 * Copies every widget value into domainModelAfter in a fixed order: model type, code hook,
	 * lengths, range, format, sample, then the column settings, which may overwrite the column
	 * length and scale set earlier.
	 */
	public void setInputValuesToDomainModel() {
		int selectedIdx = this.comboModelDataType.getSelectionIndex();
		String selectedStr = this.comboModelDataType.getItem(selectedIdx);
		domainModelAfter.setModelDataType(selectedStr);

		setCodeToModel();

		setItemLengthToModel();

		// An unselected range option leaves the domain's previous option in place, while the range
		// texts are always written.
		if (isRenderRangeWidget()) {
			selectedIdx = comboRangeFrom.getSelectionIndex();
			if (selectedIdx != -1) {
				selectedStr = comboRangeFrom.getItem(selectedIdx);
				selectedStr = comboRangeFrom.getItem(selectedIdx);
				RangeOption fromOption = RangeOption.get(selectedStr);
				domainModelAfter.setFromOption(fromOption);
			}
			domainModelAfter.setFromValue(textRangeFrom.getText());

			selectedIdx = comboRangeTo.getSelectionIndex();
			if (selectedIdx != -1) {
				selectedStr = comboRangeTo.getItem(selectedIdx);
				selectedStr = comboRangeTo.getItem(selectedIdx);
				RangeOption toOption = RangeOption.get(selectedStr);
				domainModelAfter.setToOption(toOption);
			}
			domainModelAfter.setToValue(textRangeTo.getText());
		} else {
			domainModelAfter.setFromValue(null);
			domainModelAfter.setFromOption(null);
			domainModelAfter.setToValue(null);
			domainModelAfter.setToOption(null);
		}

		// The selected "name(pattern)" entry is matched against formats to find its id; no match
		// (including the first entry) clears the id and the format constraint.
		if (isRenderPatternWidget()) {
			selectedIdx = comboPattern.getSelectionIndex();

			if (selectedIdx != -1) {
				selectedStr = comboPattern.getItem(selectedIdx);

				if (formats != null) {
					String selectedFormatId = null;
					String compareStr = null;
					for (FormatPattern format : formats) {
						compareStr = format.getName() + "(" + format.getPattern()
								+ ")";
						if (selectedStr.equals(compareStr)) {
							selectedFormatId = format.getId();
							domainModelAfter.setFormatid(selectedFormatId);
							break;
						}
					}

					if (selectedFormatId == null) {
						domainModelAfter.setFormatid(null);
						clearFormatConstraint();
					}
				}
			} else {
				domainModelAfter.setFormatid(null);
				clearFormatConstraint();
			}
		} else {
			domainModelAfter.setFormatid(null);
			clearFormatConstraint();
		}

		this.setSampleValToModel();

		// The column type, length and scale are re-read from the column-type text, so hand edits
		// to it win; a non-numeric length or scale piece makes Integer.parseInt throw.
		if (domainModelAfter.isUseInSqlFlg()) {
			String[] typeAndLenStrs = ModelHandleUtil
					.splitCol2TypeAndLen(this.textColumnType.getText());
			if (typeAndLenStrs != null) {
				String typeStr = typeAndLenStrs[0];
				if (typeStr != null) {
					domainModelAfter.setColumnType(typeStr);
				}

				if (typeAndLenStrs[1] != null
						&& !"".equals(typeAndLenStrs[1])) {
					domainModelAfter.setColumnLength(Integer
							.parseInt(typeAndLenStrs[1]));
				}

				if (typeAndLenStrs[2] != null
						&& !"".equals(typeAndLenStrs[2])) {
					domainModelAfter.setScale(Integer
							.parseInt(typeAndLenStrs[2].trim()));
				}
			}

			domainModelAfter.setColumnName(this.textColumnName.getText());
		} else {
			domainModelAfter.setColumnType(null);
			domainModelAfter.setColumnLength(null);
			domainModelAfter.setLenghOption(null);
			domainModelAfter.setColumnDataTypeCustomFlg(false);
			domainModelAfter.setCustomedTypeAndLen(null);

			domainModelAfter.setColumnName(null);
			domainModelAfter.setColumnNameCustomFlag(false);
		}
	}

	/**
	 * Removes the format-validator constraint; the loop records only the last match's index, and
	 * removal happens after the loop, not while iterating the list.
	 */
	private void clearFormatConstraint() {
		int selectedValidationIdx = -1;

		int idx = 0;
		for (Constraint aConstraint : domainModelAfter.getConstraints()) {
			if (BuiltInValidationId.FORMAT_VALIDATOR.equals(aConstraint
					.getValidation().getBuildInItem())) {
				selectedValidationIdx = idx;
			}
			idx++;
		}

		if (selectedValidationIdx != -1) {
			domainModelAfter.getConstraints().remove(selectedValidationIdx);
		}
	}

	/**
	 * Hook for subclasses that keep a code value on the domain; empty by default.
	 */
	protected void setCodeToModel() {
	}

	/**
	 * Example: length "20" with x2 checked gives 40; a blank length or an unchecked column-setting
	 * box gives null. setMulitpleX also records the length option on the domain.
	 */
	private Integer calculateColumnLength() {

		setMulitpleX();

		if (StringUtil.isNullOrBlank(textLength.getText())) {
			return null;
		}

		Integer calculatedLength = Integer.valueOf(this.textLength.getText())
				* multipleX;
		if (!checkboxColumnSetting.getSelection()) {
			calculatedLength = null;
		}

		return calculatedLength;
	}

	/**
	 * Writes length and scale from their fields or null, then the column length: from the
	 * column-size text in column-size mode, otherwise null.
	 */
	private void setItemLengthToModel() {

		if (isRenderLengthWidget()) {
			String intNumObj = this.textLength.getText();
			if (!StringUtil.isNullOrBlank(intNumObj)) {
				domainModelAfter.setLength(Integer.valueOf(intNumObj));

				domainModelAfter.setColumnLength(calculateColumnLength());

			} else {
				domainModelAfter.setLength(null);
			}
		} else {
			domainModelAfter.setLength(null);
		}

		if (isRenderScaleWidget()) {
			String intNumObj = this.textScale.getText();
			if (!StringUtil.isNullOrBlank(intNumObj)) {
				domainModelAfter.setScale(Integer.valueOf(intNumObj));
			} else {
				domainModelAfter.setScale(null);
			}
		} else {
			domainModelAfter.setScale(null);
		}

		if (isRenderColumnSizeText()) {
			domainModelAfter.setLength(null);
			String intNumObj = this.textColumnSize.getText();
			if (!StringUtil.isNullOrBlank(intNumObj)) {
				domainModelAfter.setColumnLength(Integer.valueOf(intNumObj));
			} else {
				domainModelAfter.setColumnLength(null);
			}

			// In column-size mode the last length-validator constraint is removed, since the
			// length is held as a column size instead.
			int selectedValidationIdx = -1;
			int idx = 0;
			for (Constraint aConstraint : domainModelAfter.getConstraints()) {
				if (BuiltInValidationId.LENGTH_VALIDATOR.equals(aConstraint
						.getValidation().getBuildInItem())) {
					selectedValidationIdx = idx;
				}
				idx++;
			}

			if (selectedValidationIdx != -1) {
				domainModelAfter.getConstraints().remove(selectedValidationIdx);
			}
		} else {
			domainModelAfter.setColumnLength(null);
		}
	}

	/**
	 * Sample is the Text content or the selected Combo item; any other control, or a Combo without
	 * a selection, stores null.
	 */
	private void setSampleValToModel() {
		String sampleVal = null;
		if (this.controlSampleVal instanceof Text) {
			sampleVal = ((Text) this.controlSampleVal).getText();
		}

		if (this.controlSampleVal instanceof Combo) {
			Combo combo = (Combo) this.controlSampleVal;

			int selectedIdx = combo.getSelectionIndex();
			if (selectedIdx != -1) {
				sampleVal = combo.getItem(selectedIdx);
			}
		}

		domainModelAfter.setSampleValue(sampleVal);
	}


	protected String getModelDataTypeLabel() {
		return lblModelDataType;
	}

	/**
	 * Render hooks: by default range, pattern and length options are shown, length, scale and
	 * column size are not; subclasses override these to shape the panel.
	 */
	protected boolean isRenderLengthWidget() {
		return false;
	}

	protected String getLengthWidgetLabel() {
		return lblStrLength;
	}

	protected boolean isRenderScaleWidget() {
		return false;
	}

	protected boolean isLengthWidgetAddListener() {
		return true;
	}

	protected boolean isRenderRangeWidget() {
		return true;
	}

	protected boolean isRenderPatternWidget() {
		return true;
	}

	protected boolean isRenderLengthOption() {
		return true;
	}

	protected boolean isRenderColumnSizeText() {
		return false;
	}

	/**
	 * From side offers no choice, greater-or-equal and greater-than; the to side mirrors this with
	 * the smaller-than options.
	 */
	protected String[] getComboItems4RangeFrom() {
		String[] strsRangeFrom = new String[] {
				RangeOption.NONSELECT.getLiteral(),
				RangeOption.EQUAL_LARGE.getLiteral(),
				RangeOption.NOT_EQUAL_LARGE.getLiteral() };

		return strsRangeFrom;
	}

	protected String[] getComboItems4RangeTo() {
		String[] strsRangeTo = new String[] { RangeOption.NONSELECT.getLiteral(),
				RangeOption.EQUAL_SMALL.getLiteral(),
				RangeOption.NOT_EQUAL_SMALL.getLiteral() };
		return strsRangeTo;
	}

	/**
	 * Reloads formats from the active project and builds the combo items: a "not selected" entry
	 * first, then one "name(pattern)" entry per format, so combo index equals format index plus
	 * one.
	 */
	protected String[] getComboItems4Pattern() {
		String producerId = activeProjectProducerId;

		IProject selectedPrj = ApplicationProducerProjectManager
				.getProjectByProducerId(producerId);

		formats = ApplicationProducerProjectManager
				.getFormatPatterns(selectedPrj);

		List<String> patternItems = new ArrayList<String>();

		patternItems
				.add(Messages
						.getString("DomainItemEditDialog_DOMAINTAB_PatternSetting_NonSelect"));
		String patternStr = null;
		for (FormatPattern pattern : formats) {
			patternStr = pattern.getName() + "(" + pattern.getPattern() + ")";
			patternItems.add(patternStr);

			formatMap.put(patternStr, pattern);
		}

		return patternItems.toArray(new String[0]);
	}

	/**
	 * Column types for the category's default XSD data type; an empty or null category name gives
	 * no items.
	 */
	private String[] getComboItems4ColumnType() {
		String xsdDataCategoryName = getXsdDataCategoryName();
		if (xsdDataCategoryName == null || xsdDataCategoryName.length() == 0) {
			return new String[0];
		}

		String defaultXsdModelType = ApplicationProducerDatatypeManager
				.getXSDDatatypeCategoryByCategoryName(xsdDataCategoryName)
				.getDefaultXSDDatatype();

		return DataTypePropUtil.getColumnTypesByModelType(
				activeProjectProducerId, xsdDataCategoryName, defaultXsdModelType);
	}

	/**
	 * Same lookup but for the given model data type, used when the model-data-type combo changes.
	 */
	private String[] getComboItems4ColumnType(String modelType) {
		String xsdDataCategoryName = getXsdDataCategoryName();
		if (xsdDataCategoryName == null || xsdDataCategoryName.length() == 0) {
			return new String[0];
		}

		return DataTypePropUtil.getColumnTypesByModelType(
				activeProjectProducerId, xsdDataCategoryName, modelType);
	}

	/**
	 * Enables or disables the column-type combo and multipliers; disabling also unchecks the
	 * multipliers, and the two read-only modes force disabling.
	 */
	protected void setTypeCustomSettingEnable(boolean checkFlg) {
		if(this.domainItemEditDialog.selectContextMenuMode == ItemManageMode.DOMAIN_DELETE ||
				this.domainItemEditDialog.selectContextMenuMode == ItemManageMode.ALIAS_UPDATE){
			checkFlg = false;
		}

		comboColumnType.setEnabled(checkFlg);

		if (this.checkboxColumnLengthx2 != null) {
			this.checkboxColumnLengthx2.setEnabled(checkFlg);
			if (!checkFlg) {
				this.checkboxColumnLengthx2.setSelection(checkFlg);
			}
		}

		if (this.checkboxColumnLengthx3 != null) {
			this.checkboxColumnLengthx3.setEnabled(checkFlg);
			if (!checkFlg) {
				this.checkboxColumnLengthx3.setSelection(checkFlg);
			}
		}

		if (this.checkboxColumnLengthx4 != null) {
			if (!checkFlg) {
				this.checkboxColumnLengthx4.setSelection(checkFlg);
			}
			this.checkboxColumnLengthx4.setEnabled(checkFlg);
		}
	}

	/**
	 * Toggles between choosing from the combo and multipliers and typing the column type by hand:
	 * the text is enabled exactly when the combo is not.
	 */
	protected void setTypeCustomSettingEnable2(boolean checkFlg) {
		comboColumnType.setEnabled(checkFlg);

		if (this.checkboxColumnLengthx2 != null) {
			this.checkboxColumnLengthx2.setEnabled(checkFlg);
			this.checkboxColumnLengthx3.setEnabled(checkFlg);
			this.checkboxColumnLengthx4.setEnabled(checkFlg);
		}

		if (this.checkboxColumnLengthx3 != null) {
			this.checkboxColumnLengthx3.setEnabled(checkFlg);
			this.checkboxColumnLengthx4.setEnabled(checkFlg);
		}

		if (this.checkboxColumnLengthx4 != null) {
			this.checkboxColumnLengthx4.setEnabled(checkFlg);
		}

		textColumnType.setEnabled(!checkFlg);
	}

	protected void setColumnNameCustomSettingEnable(boolean checkFlg) {
		checkboxColumnNameSetting.setEnabled(checkFlg);
	}

	/**
	 * Fills the length, scale and column-size fields from the domain; a null value leaves the
	 * field as it was, and SWT's setText fires the fields' modify listeners.
	 */
	private void setItemLengthToDialog() {
		if (isRenderLengthWidget()) {
			Integer intNumObj = domainModelAfter.getLength();
			if (intNumObj != null) {
				this.textLength.setText(intNumObj.toString());
			}
		}

		if (isRenderScaleWidget()) {
			Integer intNumObj = domainModelAfter.getScale();
			if (intNumObj != null) {
				this.textScale.setText(intNumObj.toString());
			}
		}

		if (isRenderColumnSizeText()) {
			Integer intNumObj = domainModelAfter.getColumnLength();
			if (intNumObj != null) {
				this.textColumnSize.setText(intNumObj.toString());
			}
		}
	}

	/**
	 * Selects the entry equal to the given display string; an unknown or null string leaves the
	 * selection unchanged.
	 */
	private void initComboState(String selectedFormat) {
		if (isRenderPatternWidget()) {
			String[] patterns = comboPattern.getItems();
			if (patterns != null) {
				int selectedIdx = StringListUtil.indexOf(comboPattern.getItems(), selectedFormat);
				if(selectedIdx != -1){
					comboPattern.select(selectedIdx);
				}
			}
		}
	}

	/**
	 * Loads domainModelAfter into the widgets and ends by applying the read-only mode; it throws
	 * IllegalArgumentException when the held model is null.
	 */
	public void setInitValues(Domain domainModel) {

		if (domainModelAfter == null) {
			throw new IllegalArgumentException("ドメイン情報がnullです。");
		}

		// The model type is selected first because setModelDataType4Custom and the default column
		// type read that selection.
		String selectedModelTypeStr = domainModelAfter.getModelDataType();
		int selectedDataTypeIdx = StringListUtil.indexOf(
				comboModelDataType.getItems(), selectedModelTypeStr);
		comboModelDataType.select(selectedDataTypeIdx);

		setModelDataType4Custom();

		setItemLengthToDialog();

		// Requires non-null from and to options on the domain when the range row exists, since
		// their literals are read directly.
		if (isRenderRangeWidget()) {

			String selectedFromOptionStr = domainModelAfter.getFromOption()
					.getLiteral();

			int selectedFromOptionIdx = StringListUtil.indexOf(
					comboRangeFrom.getItems(), selectedFromOptionStr);
			comboRangeFrom.select(selectedFromOptionIdx);

			if (domainModelAfter.getFromValue() != null) {
				textRangeFrom.setText(domainModelAfter.getFromValue());
			}

			String selectedToOptionStr = domainModelAfter.getToOption()
					.getLiteral();
			int selectedToOptionIdx = StringListUtil.indexOf(
					comboRangeTo.getItems(), selectedToOptionStr);
			comboRangeTo.select(selectedToOptionIdx);

			if (domainModelAfter.getToValue() != null) {
				textRangeTo.setText(domainModelAfter.getToValue());
			}
		}


		if (isRenderPatternWidget()) {
			String formatId = domainModelAfter.getFormatid();
			initComboState(getSelectedFormatStr(formatId));
		}

		this.setSampleVal(domainModelAfter);

		selectedColumnTypeStr = domainModelAfter.getColumnType();

		String[] items = this.comboColumnType.getItems();
		int selectedColumnTypeIdx = StringListUtil.indexOf(items,
				selectedColumnTypeStr);
		comboColumnType.select(selectedColumnTypeIdx);


		String columnLengthStr = null;
		if (domainModelAfter.getColumnLength() != null) {
			columnLengthStr = domainModelAfter.getColumnLength().toString();
		}

		String scaleStr = null;
		if (domainModelAfter.getScale() != null) {
			scaleStr = domainModelAfter.getScale().toString();
		}

		// Rebuilt column text: column type CHAR with column length 10 gives "CHAR(10)"; with scale
		// 2 and isScaleDisplay true gives "CHAR(10, 2)"; no column type uses the model type's
		// default column type.
		String tempColumnTypeStr = "";

		selectedColumnTypeStr = domainModelAfter.getColumnType();
		if (selectedColumnTypeStr != null && !"".equals(selectedColumnTypeStr)) {
			if (columnLengthStr == null) {
				tempColumnTypeStr = selectedColumnTypeStr;
			} else {
				tempColumnTypeStr = selectedColumnTypeStr + "("
						+ columnLengthStr;

				if (isScaleDisplay() && scaleStr != null
						&& !"".equals(scaleStr)) {
					tempColumnTypeStr = tempColumnTypeStr + ", " + scaleStr;
				}
				tempColumnTypeStr = tempColumnTypeStr + ")";
			}
		} else {
			tempColumnTypeStr = getDefaultTypeStr();
		}


		if (domainModelAfter.isUseInSqlFlg()) {
			checkboxColumnSetting.setSelection(true);

			textColumnType.setText(tempColumnTypeStr);
			textColumnName.setText(domainModelAfter.getColumnName());
		}

		setInitState();
	}

	/**
	 * Whether the stored scale is added to the column-type text on load; off by default.
	 */
	protected boolean isScaleDisplay() {
		return false;
	}

	/**
	 * Display string for a format id: null for a blank id or a missing project, "" for an id not
	 * in the list, otherwise "name(pattern)".
	 */
	private String getSelectedFormatStr(String formatid) {
		if (formatid == null || formatid.length() == 0) {
			return null;
		}

		IProject selectedPrj = ApplicationProducerProjectManager
				.getProjectByProducerId(activeProjectProducerId);

		formats = ApplicationProducerProjectManager
				.getFormatPatterns(selectedPrj);

		if (selectedPrj == null) {
			return null;
		}

		FormatPattern formatPattern = null;
		for (FormatPattern element : formats) {
			if (element.getId().equals(formatid)) {
				formatPattern = element;
				break;
			}
		}

		String selectedFormatStr = "";

		if (formatPattern != null) {
			selectedFormatStr = formatPattern.getName() + "("
					+ formatPattern.getPattern() + ")";
		}

		return selectedFormatStr;
	}

	/**
	 * Hook run in setInitValues right after the model data type is selected; empty by default.
	 */
	protected void setModelDataType4Custom(){
	}

	/**
	 * A null sample becomes ""; a Combo sample is selected only when the value is among its items.
	 */
	private void setSampleVal(final Domain domainBefore) {
		String sampleVal = domainBefore.getSampleValue();
		sampleVal = (sampleVal == null) ? "" : sampleVal;

		if (this.controlSampleVal instanceof Text) {
			((Text) this.controlSampleVal).setText(sampleVal);
		}

		if (this.controlSampleVal instanceof Combo) {
			Combo combo = (Combo) this.controlSampleVal;

			int selectedIdx = StringListUtil.indexOf(combo.getItems(), sampleVal);
			if (selectedIdx != -1) {
				combo.select(selectedIdx);
			}
		}
	}

	/**
	 * Reads the project's lower-case column-name flag into columnNameLower.
	 */
	void isColumnNameLower() {
		IProject selectedPrj = ApplicationProducerProjectManager
				.getProjectByProducerId(activeProjectProducerId);
		boolean lowerCaseFlg = ApplicationProducerProjectManager.getBoolean(
				selectedPrj, "out_col_as_lower");
		columnNameLower = lowerCaseFlg;
	}

	/**
	 * Derives the column name from the physical name, upper-cased unless the project flag asks for
	 * lower case, and writes it only when the name field exists and the domain is used in SQL.
	 */
	public void setColumnName(String physicalName) {
		IProject selectedPrj = ApplicationProducerProjectManager
				.getProjectByProducerId(activeProjectProducerId);
		boolean lowerCaseFlg = ApplicationProducerProjectManager.getBoolean(
				selectedPrj, "out_col_as_lower");

		String changedColName = StringUtil.upperToUnder(physicalName);
		if (!lowerCaseFlg) {
			changedColName = changedColName.toUpperCase();
		}

		if (textColumnName != null && domainModelAfter.isUseInSqlFlg()) {
			textColumnName.setText(changedColName);
		}
	}

	/**
	 * The accessors below return false or "" before the widgets are built.
	 */
	boolean getSelectionOfColumnSettingFlg() {
		if (checkboxColumnSetting != null) {
			return checkboxColumnSetting.getSelection();
		}
		return false;
	}

	boolean getSelectionOfColumnCustomFlg() {
		if (checkboxColumnNameSetting != null) {
			return checkboxColumnNameSetting.getSelection();
		}
		return false;
	}

	String getColumnNameOfCustomName() {
		if (textColumnName != null) {
			return textColumnName.getText();
		}
		return "";
	}

	/**
	 * Restores the column checkboxes and name; changeStatusOfsetUseInSqlFlg runs first, so the
	 * given text replaces any name it generated.
	 */
	void setColumnCustomFlgAndCustomName(boolean columnSettingFlg,
			boolean customFlg, String columnText) {
		if (checkboxColumnSetting != null) {
			checkboxColumnSetting.setSelection(columnSettingFlg);
			changeStatusOfsetUseInSqlFlg(columnSettingFlg);
		}

		if (checkboxColumnNameSetting != null) {
			checkboxColumnNameSetting.setSelection(customFlg);
		}

		if (textColumnName != null) {
			textColumnName.setEnabled(customFlg);
			textColumnName.setText(columnText);
		}
	}

	/**
	 * Sets the base length that the multiplier checkboxes use.
	 */
	public void setInputLenghVal(String inputValue) {
		this.inputLengthVal = inputValue;
	}

	protected void setMulitpleX() {
		boolean multiple2Checked = false;
		boolean multiple3Checked = false;
		boolean multiple4Checked = false;

		if (this.checkboxColumnLengthx2 != null) {
			multiple2Checked = this.checkboxColumnLengthx2.getSelection();
		}
		if (this.checkboxColumnLengthx3 != null) {
			multiple3Checked = this.checkboxColumnLengthx3.getSelection();
		}
		if (this.checkboxColumnLengthx4 != null) {
			multiple4Checked = this.checkboxColumnLengthx4.getSelection();
		}

		// the largest checked multiplier wins
		if (multiple4Checked) {
			multipleX = 4;
		} else if (multiple3Checked) {
			multipleX = 3;
		} else if (multiple2Checked) {
			multipleX = 2;
		} else {
			multipleX = 1;
		}

		// Even computing the multiplier updates the domain's length option, so callers change the
		// model as a side effect.
		domainModelAfter.setLenghOption(LengthOption.get(multipleX));
	}

	protected abstract String getXsdDataCategoryName();

	/**
	 * XSD category for the subclass's category name, or null when the name is empty.
	 */
	protected XSDDatatypeCategory getXsdDataCategory() {
		String xsdDataCategoryName = getXsdDataCategoryName();
		if (xsdDataCategoryName == null || xsdDataCategoryName.length() == 0) {
			return null;
		}

		return ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByCategoryName(getXsdDataCategoryName());
	}

	/**
	 * Default XSD data type of the category, or "" when there is no category.
	 */
	public String getDefaultModelTypeStr() {
		XSDDatatypeCategory category = getXsdDataCategory();

		if (category != null) {
			return category.getDefaultXSDDatatype();
		}

		return "";
	}

	/**
	 * Must be set before createDataTypeDetailPart and setInitValues, which both read it.
	 */
	public void setSelectContextMenuMode(ItemManageMode selectContextMenuMode) {
		this.selectContextMenuMode = selectContextMenuMode;
	}

	/**
	 * Id of the selected format, or null when nothing is selected, formats is null, or the first
	 * entry is chosen.
	 */
	protected String getSelectedFormatId(){

		String selectedFormatId = null;

		int selectedIdx = comboPattern.getSelectionIndex();
		if (selectedIdx != -1) {
			String selectedStr = comboPattern.getItem(selectedIdx);

			if (formats != null) {
				String compareStr = null;
				for (FormatPattern format : formats) {
					compareStr = format.getName() + "(" + format.getPattern() + ")";
					if (selectedStr.equals(compareStr)) {
						selectedFormatId = format.getId();
						break;
					}
				}
			}
		}

		return selectedFormatId;
	}

	/**
	 * Checks in order: names through the dialog, column-name uniqueness, range values, then the
	 * sample against the pattern; the first failure sets an error and returns false.
	 */
	public boolean validateDomainDefTabInfo() {
		boolean logicalAndPhysicalNameChkFlg = domainItemEditDialog.validateItemLogicalAndPhysicalName(false);
		if(!logicalAndPhysicalNameChkFlg){
			return false;
		}

		// The message depends on whether the name was typed by hand or generated from the physical
		// name.
		if(!this.textColumnName.getText().equals("")){
			boolean existNameFlg = DomainDefComponentManager.existsColumnName(activeProjectProducerId, this.textColumnName.getText(), domainItemEditDialog.getItemId4Validation());

			String errMssage = null;

			if(this.checkboxColumnNameSetting.getSelection()){
				errMssage = Messages.getString(("Domain_Err_SameColumnNameExist"));
			}else{
				errMssage = Messages.getString(("Domain_Err_AutoConvertSameColumnNameExist"));
			}

			if(existNameFlg){
				domainItemEditDialog.setMessage(errMssage, IMessageProvider.ERROR);
				return false;
			}else{
				domainItemEditDialog.clearErrMessage();
			}
		}

		boolean isValidRangePartValue = validateRangeAreaValues();
		if (!isValidRangePartValue) {
			return false;
		}

		boolean validSampleValueFlg = isValidSampleValue(getInputValueOfSample(), getSelectedPatternStr());

		if (!validSampleValueFlg) {
			domainItemEditDialog.setMessage(Messages.getString("DomainItemEditDialog_Err_NotValidateFormat"), IMessageProvider.ERROR);
			return false;
		} else {
			domainItemEditDialog.clearErrMessage();
		}

		return true;
	}

	/**
	 * Combo sample inputs yield "", so only Text samples are checked against the pattern.
	 */
	protected String getInputValueOfSample() {
		if (this.controlSampleVal != null && this.controlSampleVal instanceof Text) {
			return ((Text)this.controlSampleVal).getText();
		} else {
			return "";
		}
	}

	/**
	 * Default accepts any range; subclasses may call createValidateRangeAreaValues instead.
	 */
	protected boolean validateRangeAreaValues() {
		return true;
	}


	/**
	 * Checks both bounds against the pattern, then that To is not below From; example From "100",
	 * To "50" gives a negative comparison and an error.
	 */
	protected boolean createValidateRangeAreaValues() {
		boolean isValidFromValue = isValidSampleValue(this.textRangeFrom.getText(), getSelectedPatternStr());
		if (!isValidFromValue) {
			domainItemEditDialog.setMessage(Messages.getString("DomainItemEditDialog_Err_NotValidateFormat"), IMessageProvider.ERROR);
			return false;
		} else {
			domainItemEditDialog.clearErrMessage();
		}

		String strRangeTo = this.textRangeTo.getText();
		isValidFromValue = isValidSampleValue(strRangeTo, getSelectedPatternStr());
		if (!isValidFromValue) {
			domainItemEditDialog.setMessage(Messages.getString("DomainItemEditDialog_Err_NotValidateFormat"), IMessageProvider.ERROR);
			return false;
		} else {
			domainItemEditDialog.clearErrMessage();
		}

		if (!strRangeTo.equals("")) {
			// The bounds are compared as values converted with the chosen pattern, not as
			// strings. An empty To skips the comparison.
			int comparedResult = compareRangeValues(strRangeTo, this.textRangeFrom.getText());

			if (comparedResult < 0) {
				domainItemEditDialog.setMessage(Messages.getString("DomainItemEditDialog_Err_FromValueCantBiggerThanToValue"), IMessageProvider.ERROR);
				return false;
			} else {
				domainItemEditDialog.clearErrMessage();
			}
		}

		return true;
	}

	/**
	 * Compares two range values that passed isValidSampleValue, as numbers read with the chosen
	 * pattern. A blank value compares as equal.
	 */
	protected int compareRangeValues(String to, String from) {
		BigDecimal toValue = SimpleDataTypeConverter.convertStringToBigDecimal(to, getSelectedPatternStr());
		BigDecimal fromValue = SimpleDataTypeConverter.convertStringToBigDecimal(from, getSelectedPatternStr());
		// A value that cannot be converted also ends the comparison with 0, which the caller
		// treats as valid.
		if (toValue == null || fromValue == null) {
			return 0;
		}
		return toValue.compareTo(fromValue);
	}
}
