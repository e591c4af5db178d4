package jp.co.eldeto.app.producer.ddf.views.dialog.part;

import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.views.dialog.DomainItemEditDialog;
import jp.co.eldeto.product.eb.util.converter.SimpleDataTypeConverter;
import jp.co.eldeto.product.eb.util.converter.UnexpectedInputedConvertException;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * データ型の詳細パネル（データカテゴリ Number）です。
 */
public class IntDataTypeDetailSettingPart extends AbstractDataTypeDetailSettingPart {

	IntDataTypeDetailSettingPart(Composite parent, String activeProjectProducerId
			, Domain domainModelAfter, DomainItemEditDialog domainItemEditDialog) {
		super(parent, activeProjectProducerId
				, domainModelAfter, domainItemEditDialog);
	}

	@Override
	protected Control getDefaultValInput(Composite parent) {
		return new Text(parent, textStyle);
	}

	@Override
	protected String[] getModelDataTypes() {
		// The category name must match the one given by getXsdDataCategoryName.
		return DataTypeUtil.getModelTypesByDataCategory("Number");
	}

	@Override
	protected Control getSampleValInput(Composite parent) {
		return new Text(parent, textStyle);
	}

	@Override
	protected String getXsdDataCategoryName() {
		return "Number";
	}

	@Override
	protected boolean isRenderLengthWidget() {
		return true;
	}

	@Override
	protected boolean isRenderScaleWidget() {
		return false;
	}

	@Override
	protected boolean isRenderRangeWidget() {
		return true;
	}

	@Override
	protected boolean isRenderPatternWidget() {
		return true;
	}

	@Override
	protected boolean isRenderLengthOption() {
		return false;
	}

	@Override
	protected boolean isValidSampleValue(String inputValue, String patternStr) {
		// An empty or null sample is accepted.
		if (inputValue == null || inputValue.length() == 0) {
			return true;
		}
		try {
			// The sample must convert to a long under the pattern, and a failure is reported as
			// invalid, not thrown.
			SimpleDataTypeConverter.convertStringToLong(inputValue, patternStr);
		} catch (UnexpectedInputedConvertException ex) {
			return false;
		}
		return true;
	}

	@Override
	protected String getFormattedSampleValue(String inputValue, String patternStr) {
		// This throws on invalid input, so it needs a value that passed isValidSampleValue. The
		// result is the plain long, so 1200 prints as "1200".
		return String.valueOf(SimpleDataTypeConverter.convertStringToLong(inputValue, patternStr));
	}

	@Override
	protected boolean validateRangeAreaValues() {
		return createValidateRangeAreaValues();
	}
}
