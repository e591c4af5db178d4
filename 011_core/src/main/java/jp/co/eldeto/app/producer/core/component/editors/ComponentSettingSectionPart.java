/*
 * Builds a form section that shows a Component's ID, version, name, provider and last-update date
 * beside a description editor, and keeps the widgets and the model in step both ways. Text edits
 * go through the item listeners into the update methods. Those methods write to the component
 * inside a RecordingCommand when it belongs to a transactional editing domain, and call the setter
 * directly otherwise. Model changes come back through an EMF adapter registered in the
 * constructor, which refreshes the matching widget and marks the part dirty. The adapter is
 * removed again in dispose, and commit runs the base behaviour only on save.
 */
package jp.co.eldeto.app.producer.core.component.editors;

import jp.co.eldeto.app.producer.core.component.composite.DescriptionChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.DescriptionSettingComposite;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ComponentSettingSectionPart extends SectionPart {
	/**
	 * The model object being edited; the adapter stays attached to it for the life of this part,
	 * so it must not be replaced after construction.
	 */
	private Component component;

	private InputItem versionInputItem;
	private InputItem componentNameInputItem;
	private InputItem providerInputItem;
	private InputItem lastUpdateInputItem;
	
	/**
	 * Whether the version, name, provider and description inputs accept edits; it is decided in
	 * the constructor and read by the create methods, so it must be set before createContents
	 * runs.
	 */
	private boolean editable;
	
	private DescriptionSettingComposite descriptionSettingComposite;
	
	/**
	 * Kept so that dispose removes exactly the instance that was added to the component's adapter
	 * list.
	 */
	private Adapter componentAdapter;
	
	public ComponentSettingSectionPart(Composite parent, IManagedForm managedForm, Component component, boolean editable) {
		super(parent , managedForm.getToolkit() , Section.DESCRIPTION | Section.TITLE_BAR | Section.EXPANDED | Section.TWISTIE | Section.FOCUS_TITLE);
		this.component = component;
		// The adapter is attached before createContents fills the input-item fields, and its
		// handlers dereference those fields.
		this.componentAdapter = new ComponentAdapter();
		this.component.eAdapters().add(this.componentAdapter);
		
		// For a DAOComponent the editable argument is ignored: an ID starting with "dm." locks the
		// fields, and any other ID unlocks them. For example, the ID "dm.customer" gives false
		// even when the caller passed true.
		if(this.component instanceof DAOComponent) {
			//DO-DMコンポーネントだったら、
			//かつ、IDが、dm.　があるものだったらなら、
			//変更できない。
			if(component.getId().startsWith("dm.")) {
				this.editable = false;
			} else {
				this.editable = true;
			}
		} else {
			this.editable = editable;
		}

		// The widgets are built first; initialize then attaches this part to the managed form,
		// which markDirty reports to.
		createContents(getSection(), managedForm.getToolkit());
		initialize(managedForm);
	}

	/**
	 * Listens to the edited component and pushes model changes back into the widgets;
	 * isAdapterForType always returns false, so lookups of adapters by type never return it.
	 */
	private class ComponentAdapter implements Adapter {
		private Notifier target;

		public Notifier getTarget() {return target;}
		public boolean isAdapterForType(Object type) {return false;}

		public void notifyChanged(Notification notification) {
			int type = notification.getEventType();

			//Componentクラスの変更を監視
			int featureId = notification.getFeatureID(ModelPackage.class);

			// Only SET and ADD events get past this switch, and any other event type returns at
			// once. After its inner switch, a SET event carries on into the ADD case, which has no
			// break before it, so both event types reach the feature check below.
			switch( type ) {
				case Notification.SET:
				{
					switch (featureId) {
						// バージョン
						case ModelPackage.COMPONENT__VERSION:{
							// The widget is refreshed from the component's current value, not from
							// the notification's new value.
							versionInputItem.setValue(component.getVersion());
							markDirty();
							break;
						}
						// 名前
						case ModelPackage.COMPONENT__NAME: {
							componentNameInputItem.setValue(component.getName());
							markDirty();
							break;
						}
						// 提供者
						case ModelPackage.COMPONENT__PROVIDER: {
							providerInputItem.setValue(component.getProvider());
							markDirty();
							break;
						}
						// 説明
						case 7: {
							descriptionSettingComposite.refresh();
							markDirty();
							break;
						}

					}
				}

				case Notification.ADD:
					break;
				default:
					return;
			}

			// Reached for SET and ADD events only; any feature ID not listed leaves the dirty
			// state as it is.
			switch (featureId)
			{
				case 1:
					markDirty();
					break;
			}
		}

		public void setTarget(Notifier newTarget) {target = newTarget;}
	}

	/**
	 * The two-column grid places the attribute section in the left cell and the description
	 * section in the right, in the order they are created below.
	 */
	private void createContents(Section section, FormToolkit toolkit) {
		section.setText("コンポーネント情報");
		section.setDescription("コンポーネントの属性とコンポーネントに関する説明を設定してください。");
	
		Composite componentSectionComposite = toolkit.createComposite(section);
		section.setClient(componentSectionComposite);
		GridLayout aSectionLayout = new GridLayout(2,false);
		componentSectionComposite.setLayout(aSectionLayout);
	
		createComponentPropertiesSection(componentSectionComposite, toolkit);
		createComponentDescriptionSection(componentSectionComposite, toolkit);
	}
	
	
	private void createComponentPropertiesSection(Composite parent, FormToolkit toolkit) {
		// The attribute column gets a 300-pixel width hint and top alignment, while the
		// description column takes the horizontal fill.
		GridData aGridData = new GridData();
		aGridData.widthHint = 300;
		aGridData.verticalAlignment = SWT.TOP;
	
		Section componentPropertiesSection = toolkit.createSection(parent , Section.DESCRIPTION | Section.TITLE_BAR);
		componentPropertiesSection.setText("属性");
		componentPropertiesSection.setDescription("コンポーネントの属性を設定してください。");
		componentPropertiesSection.setLayoutData(aGridData);
	
		Composite componentPropertiesSectionComposite = toolkit.createComposite(componentPropertiesSection);
		componentPropertiesSection.setClient(componentPropertiesSectionComposite);
	
		// **************************************************
		// IDアイテム
		// **************************************************
		InputItemUtil.createViewItem(componentPropertiesSectionComposite, toolkit, "ID", component.getId());
	
		// **************************************************
		// バージョンアイテム
		// **************************************************
		versionInputItem = InputItemUtil.createInputItem(componentPropertiesSectionComposite, toolkit, "バージョン番号", component.getVersion());
		// textValueChanged writes the new value into the model and marks the part dirty; textDirty
		// marks the part dirty without touching the model.
		versionInputItem.setFormEntryListener(new SimpleInputItemListener() {
			public void textValueChanged(InputItem inputItem) {
				super.textValueChanged(inputItem);
				updateComponentVersion(inputItem.getValue());
				markDirty();
			}
			
			public void textDirty(InputItem inputItem) {
				markDirty();
			}			
		});
		// Uses the flag decided in the constructor, so a DAOComponent with a "dm." ID stays
		// read-only whatever the caller asked for.
		versionInputItem.setInputEditable(editable);
	
		// **************************************************
		// ComponentNameアイテム
		// **************************************************
		componentNameInputItem = InputItemUtil.createInputItem(componentPropertiesSectionComposite, toolkit, "名前", component.getName());
		componentNameInputItem.setFormEntryListener(new SimpleInputItemListener() {
			public void textValueChanged(InputItem inputItem) {
				super.textValueChanged(inputItem);
				updateComponentName(inputItem.getValue());
				markDirty();
			}
			
			public void textDirty(InputItem inputItem) {
				markDirty();
			}
		});
		componentNameInputItem.setInputEditable(editable);
	
		// **************************************************
		// Providerアイテム
		// **************************************************
		providerInputItem = InputItemUtil.createInputItem(componentPropertiesSectionComposite, toolkit, "提供者", component.getProvider());
		// Follows the same pattern as the version and name items, writing the provider instead.
		providerInputItem.setFormEntryListener(new SimpleInputItemListener() {
			public void textValueChanged(InputItem inputItem) {
				super.textValueChanged(inputItem);
				updateComponentProvider(inputItem.getValue());
				markDirty();
			}
			
			public void textDirty(InputItem inputItem) {
				markDirty();
			}			
		});
		providerInputItem.setInputEditable(editable);
	
		// **************************************************
		// 更新日アイテム
		// **************************************************
		lastUpdateInputItem = InputItemUtil.createViewItem(componentPropertiesSectionComposite, toolkit, "最終更新日", component.getLastUpdate());
	};


	/**
	 * Re-reads the last-update value from the component into the read-only item; nothing in this
	 * class calls it, so the owner must call it when that value changes.
	 */
	public void updateLastUpdateLabel() {
		lastUpdateInputItem.setValue(component.getLastUpdate());
	}

	private void createComponentDescriptionSection(Composite parent, FormToolkit toolkit) {

		// The description column fills the horizontal space left over in the two-column grid.
		GridData aGridData = new GridData(GridData.FILL_HORIZONTAL);
		aGridData.verticalAlignment = SWT.TOP;
	
		Section componentDescriptionSection = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR);
		componentDescriptionSection.setText("説明");	
		componentDescriptionSection.setDescription("コンポーネントの説明を、セクションを追加して、記述してください。");
		componentDescriptionSection.setLayoutData(aGridData);
	
		Composite componentDescriptionComposite = toolkit.createComposite(componentDescriptionSection);
		componentDescriptionSection.setClient(componentDescriptionComposite);
	
		componentDescriptionComposite.setLayout(new GridLayout(1, true));
	
		// The description composite receives the component, its editing domain (which may be null)
		// and the editable flag; any change it reports marks this part dirty.
		descriptionSettingComposite = new DescriptionSettingComposite(componentDescriptionComposite, component, this.getTransactionalEditingDomain(), editable);
		descriptionSettingComposite.addChangeListener(new DescriptionChangeListener() {
			public void changedDescription() {
				markDirty();
			}
		});
	
	}

	/**
	 * With an editing domain, the setter runs inside a RecordingCommand executed on the domain's
	 * command stack, so the change is recorded there; with no domain the setter is called
	 * directly. The name and provider updates below follow the same pattern.
	 */
	private void updateComponentVersion(final String version) {
		final TransactionalEditingDomain editingDomain = getTransactionalEditingDomain();
		if(editingDomain == null) {
			component.setVersion(version);
		} else {
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				protected void doExecute() {
					component.setVersion(version);
				}
			});
		}
	}

	private void updateComponentName(final String name) {
		final TransactionalEditingDomain editingDomain = getTransactionalEditingDomain();
		if(editingDomain == null) {
			component.setName(name);
		} else {
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				protected void doExecute() {
					component.setName(name);
				}
			});
		}
	}

	private void updateComponentProvider(final String provider) {
		final TransactionalEditingDomain editingDomain = getTransactionalEditingDomain();
		if(editingDomain == null) {
			component.setProvider(provider);
		} else {
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
				protected void doExecute() {
					component.setProvider(provider);
				}
			});
		}
	}
	
	/**
	 * TransactionUtil returns null when the component is not in a transactional editing domain,
	 * and that null selects the direct-setter branch in the update methods.
	 */
	private TransactionalEditingDomain getTransactionalEditingDomain() {
		return TransactionUtil.getEditingDomain(this.component);
	}
	
	/**
	 * Removing the adapter first stops model notifications from reaching widgets that are about to
	 * be disposed.
	 */
	public void dispose() {
		this.component.eAdapters().remove(this.componentAdapter);
		super.dispose();
	}
	
	/**
	 * Only a save commit reaches SectionPart, which clears the dirty flag; any other commit leaves
	 * the part dirty.
	 */
	public void commit(boolean onSave) {
		if(onSave) {
			super.commit(onSave);
		}
	}
}
