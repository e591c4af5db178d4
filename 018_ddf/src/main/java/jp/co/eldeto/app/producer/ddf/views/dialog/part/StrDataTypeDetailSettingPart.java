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
 * データ型の詳細パネル（データカテゴリ String）です。
 */
public class StrDataTypeDetailSettingPart extends AbstractDataTypeDetailSettingPart {

	StrDataTypeDetailSettingPart(Composite parent, String activeProjectProducerId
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
		return DataTypeUtil.getModelTypesByDataCategory("String");
	}

	@Override
	protected Control getSampleValInput(Composite parent) {
		return new Text(parent, textStyle);
	}

	@Override
	protected String getXsdDataCategoryName() {
		return "String";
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
		return false;
	}

	@Override
	protected boolean isRenderPatternWidget() {
		return true;
	}

	@Override
	protected boolean isRenderLengthOption() {
		// Unlike the Flag, Decimal and Number panels, this one shows the length option. It shows
		// length and pattern but no range or scale.
		return true;
	}

}
