/*
 * Builds the property form that chooses which process definition a sub-process node calls, plus a
 * draft-type choice. A category combo and a process-definition combo both write the
 * callProcessDefCd property of the node's process-adapter info. A third combo maps its two entries
 * to the draft-type codes "10" and "00". createControls lays out the widgets. bind builds lookup
 * maps from the designer model, fills the category combo and links everything, so it relies on the
 * combos already existing. The combos are chained: picking a category refills and rebinds the
 * process combo through bindProcessDefCombo, and a model change maps the process code back to its
 * category. Only the process binding is rebuilt this way, so its Binding and observable are kept
 * in fields.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import java.util.Map;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.util.SubProcessUtils;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.CategoryDataModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessDefDataModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessSelectionInfoOptionModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboSelectObservableValue;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValues;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * サブプロセスのフォームノードのプロパティーシートです.<br/>
 *
 */
public class SubProcessSelectSection extends AbstractNodeSection {

	/**
	 * Stored by bind so that bindProcessDefCombo, which the converters call later, can reach the
	 * process-adapter info.
	 */
	private NodeModel nodeModel;

	/** カテゴリMAP */
	private Map<String, CategoryDataModel> categoryMap;
	/** プロセス定義MAP */
	private Map<String, ProcessDefDataModel[]> processesMap;

	/** カテゴリコンボ */
	private Combo categoryCdCombo;
	/** カテゴリコンボの表示アイテム */
	private ComboValues categoryCdComboValues;

	/** プロセス定義コンボ */
	private Combo processDefCdCombo;
	/** プロセス定義コンボの表示アイテム */
	private ComboValues processDefCdComboValue;

	/** 草案種別コンボ */
	private Combo draftTypeCombo;
	/** 草案種別コンボの表示アイテム */
	private ComboValues draftTypeComboValues;

	/** プロセス定義コンボのバインド */
	private Binding processDefCdBinding;
	/** プロセス定義コンボのobserve */
	private IObservableValue processDefCdObservableValue;

	/**
	 * コンストラクタ.<br />
	 *
	 *
	 */
	public SubProcessSelectSection() {
		super();
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		CustomFormToolkit toolkit = getCustomWidgetFactory();
		Form form = toolkit.createForm(parent);

		Composite body = form.getBody();
		ColumnLayout bodyLayout = new ColumnLayout();
		bodyLayout.maxNumColumns = 1;
		body.setLayout(bodyLayout);

		Composite firstMessageComposite = toolkit.createComposite(body);
		firstMessageComposite.setLayout(new GridLayout(1, false));
		toolkit.createLabel(firstMessageComposite,
				Messages.getString("SubProcessSelectSection.message1"));

		Composite categorysComboComposite = toolkit.createComposite(body);
		categorysComboComposite.setLayout(new GridLayout(2, false));
		toolkit.createLabel(categorysComboComposite,
				Messages.getString("SubProcessSelectSection.category"));
		// Read-only, so the user can only pick listed entries. The items and their codes are
		// filled in bind.
		categoryCdCombo = toolkit.createCombo(categorysComboComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		toolkit.createLabel(categorysComboComposite,
				Messages.getString("SubProcessSelectSection.processDef"));
		// Left empty here. bindProcessDefCombo fills it with the processes of one category each
		// time that category changes.
		processDefCdCombo = toolkit.createCombo(categorysComboComposite, SWT.DROP_DOWN | SWT.READ_ONLY);

		// 線
		Composite separatorComposite = toolkit.createComposite(body);
		separatorComposite.setLayout(new GridLayout(1, false));
		Label separator = toolkit.createSeparator(separatorComposite,
				SWT.HORIZONTAL);
		GridData separatorData = new GridData(GridData.FILL, GridData.FILL, true, true);
		separator.setLayoutData(separatorData);

		Composite draftTypeComboComposite = toolkit.createComposite(body);
		// Three columns: leading message, combo, trailing message.
		draftTypeComboComposite.setLayout(new GridLayout(3, false));
		toolkit.createLabel(draftTypeComboComposite,
				Messages.getString("SubProcessSelectSection.message2"));
		draftTypeCombo = toolkit.createCombo(draftTypeComboComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		draftTypeCombo.add(Messages.getString("SubProcessSelectSection.approvalPicture"));
		draftTypeCombo.add(Messages.getString("SubProcessSelectSection.requestPicture"));
		// The code array lines up with the two items added just above: the approval entry gives
		// "10" and the request entry gives "00". Adding or reordering an item needs the same
		// change here.
		draftTypeComboValues = new ComboValues(draftTypeCombo, new String[] {"10", "00"});
		toolkit.createLabel(draftTypeComboComposite,
				Messages.getString("SubProcessSelectSection.message3"));

		Composite secondMessageComposite = toolkit.createComposite(body);
		secondMessageComposite.setLayout(new GridLayout(1, false));
		toolkit.createLabel(secondMessageComposite,
				Messages.getString("SubProcessSelectSection.message4"));

	}

	/**
	 * バインド処理を行う。
	 *
	 * @param dataBindingContext データバインドコンテキスト
	 * @param nodeModel ノードモデル
	 */
	@Override
	protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel) {
		this.nodeModel = nodeModel;
		// Final so that the model-to-target converter below can read the process list.
		final BPWDesignerInfoModel designerModel = getContext().getModel();
		// マップを作成
		processesMap = SubProcessUtils.createProcessesMap(designerModel.getProcesses());
		categoryMap = SubProcessUtils.createCategoryMap(designerModel.getCategories(), processesMap.keySet());

		ProcessSelectionInfoOptionModel infoModel = nodeModel.getProcessAdapterInfo();

		// Fills the combo from the category map and returns the codes in item order, which
		// ComboValues uses to turn a selection into a code.
		final String[] categoryCds = SubProcessUtils.setCategoriesToCombo(categoryCdCombo, categoryMap);
		// カテゴリの表示アイテム
		categoryCdComboValues = new ComboValues(categoryCdCombo, categoryCds);

		// カテゴリコンボのバインドFromの値は、プロセス定義コードからカテゴリコードを引くというものにする。
		dataBindingContext.bindValue(
				new ComboSelectObservableValue(categoryCdComboValues),
				BeansObservables.observeValue(infoModel, "callProcessDefCd"),
				createTargetToModelUpdateValueStrategy()
					.setConverter(new IConverter() {
						// Target to model: a chosen category first refills and rebinds the process
						// combo, then yields a process code for that category, which becomes
						// callProcessDefCd.
						public Object convert(Object fromObject) {
							// from→toなので、カテゴリコード→プロセス定義コード
							final String categoryCd = fromObject.toString();
							bindProcessDefCombo(categoryCd);
							return SubProcessUtils.getProcessDefCdByCategoryCd(categoryCd, processesMap);
						}
						public Object getFromType() {return null;}
						public Object getToType() {return null;}
					}),
				createModelToTargetUpdateValueStrategy()
					.setConverter(new IConverter() {
						// Model to target: the category is looked up from the designer model's
						// full process list rather than processesMap. The process combo is rebound
						// to that category before the category code is returned for selection.
						public Object convert(Object fromObject) {
							// from→toなので、プロセス定義コード→カテゴリコード
							final String processDefCd = fromObject.toString();
							final String categoryCd = SubProcessUtils.getCategoryCdByProcessDefCd(processDefCd, designerModel.getProcesses());
							bindProcessDefCombo(categoryCd);
							return categoryCd;
						}
						public Object getFromType() {return null;}
						public Object getToType() {return null;}
					}));

		// 表示されるカテゴリに合わせて、プロセス定義コンボのバインドを行う
		final String categoryCd = SubProcessUtils.getCategoryCdByProcessDefCd(infoModel.getCallProcessDefCd(), designerModel.getProcesses());
		if (categoryCd.length() > 0) {
			bindProcessDefCombo(categoryCd);
		}

		// 草案種別コンボ
		dataBindingContext.bindValue(
				new ComboSelectObservableValue(draftTypeComboValues),
				BeansObservables.observeValue(infoModel, "draftType"),
				createTargetToModelUpdateValueStrategy(), null);

	}


	/**
	 * Replaces the process combo's items and binding for one category. It is called from bind and
	 * from both converters, so it uses getDataBindingContext() instead of a passed context. The
	 * old binding and observable are disposed before new ones are made, which leaves this combo
	 * with a single live binding to callProcessDefCd.
	 */
	private void bindProcessDefCombo(String categoryCd) {
		// 表示される定義に合わせて、プロセス定義コンボのバインドを行う
		String[] processDefs = SubProcessUtils.setProcessesToCombo(processDefCdCombo, categoryCd, processesMap);
		// Skips a binding that is already disposed, so dispose is not called on it a second time.
		if (processDefCdBinding != null && !processDefCdBinding.isDisposed()) {
			processDefCdBinding.dispose();
		}
		if (processDefCdObservableValue != null) {
			processDefCdObservableValue.dispose();
		}
		// Rebuilt because the item list and its codes have just changed.
		processDefCdComboValue = new ComboValues(processDefCdCombo, processDefs);
		processDefCdObservableValue = new ComboSelectObservableValue(processDefCdComboValue);
		processDefCdBinding = getDataBindingContext().bindValue(
				processDefCdObservableValue,
				BeansObservables.observeValue(nodeModel.getProcessAdapterInfo(), "callProcessDefCd"),
				createTargetToModelUpdateValueStrategy(), null);
	}
}
