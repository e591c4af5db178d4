/*
 * Shared base for this package's form parts. createFcSection picks the container from the
 * toolkit's type: a titled Group for a WizardFormToolKit, or a title-bar Section holding a client
 * Composite for any other FormToolkit. Subclasses add their controls to the Composite it returns.
 * The dirty and commit overrides pass through to AbstractFormPart only when the part belongs to a
 * ManagedForm, or when the commit is a save.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart;

import jp.co.eldeto.app.producer.ctr.fc.wizards.WizardFormToolKit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Form Part直下のクラスを明示したかっただけ。
 * Composite生成も共通化。
 * 
 *
 */
public abstract class AbstractFcFormPart extends AbstractFormPart {
	/**
	 * Blank text that subclasses use for empty Text fields and for filler labels.
	 */
	protected static final String EMPTY = "";

	/**
	 * Sectionを生成する
	 * 
	 * <p>{@link FormToolkit} => {@link Section} + {@link Composite}<br>
	 * {@link WizardFormToolKit}  => {@link Group}</p>
	 * @param creator Form生成してくれる人
	 * @param title セクションのタイトル
	 * @param toolKit FormToolkit
	 * @return 子コントロールを追加する親コンポジット
	 */
	protected Composite createFcSection(Composite creator, String title, FormToolkit toolKit){
		Composite parent = null;
		// The WizardFormToolKit case is tested first because any other FormToolkit goes to the
		// Section branch.
		if( toolKit instanceof WizardFormToolKit ){
			Group group = new Group(creator, SWT.NONE);
			group.setText(title);
			group.setLayout(new GridLayout());
			group.setLayoutData(new GridData(GridData.FILL_BOTH));
			parent = group;
		}else{
			// A Section shows no controls of its own, so the returned parent is an inner composite
			// and not the section itself.
			Section section = toolKit.createSection(creator, Section.TITLE_BAR);
			section.setText(title);
			section.setLayout(new GridLayout());
			section.setLayoutData(new GridData(GridData.FILL_BOTH));
			parent = toolKit.createComposite(section);
			parent.setLayout(new GridLayout());
			// The section only lays out and shows the composite set here as its client.
			section.setClient(parent);
		}
		return parent;
	}
	
	/**
	 * ManagedFormに登録されている場合のみDirtyにする
	 */
	@Override
	public void markDirty() {
		// AbstractFormPart.markDirty reports to the managed form, so a part not yet added to one
		// only ignores change events.
		if(getManagedForm() != null){
			super.markDirty();
		}
	}

	/**
	 * 保存時のみコミットする
	 */
	@Override
	public void commit(boolean onSave) {
		// AbstractFormPart.commit clears the dirty flag, so a commit with onSave false leaves the
		// part dirty until a real save.
		if(onSave){
			super.commit(onSave);
		}
	}
}
