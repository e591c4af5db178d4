/*
 * Builds the content information section for a screen transition editor: inside the given section
 * part it nests an expanded, collapsible 属性 section that shows the edited file's project-relative
 * path as the コンテンツパス item, plus a titled ソースコード設定 sub-section. A listener on that item sends
 * value changes to updateComponentPackage, which executes a recording command in the component's
 * transactional editing domain, and marks the section part dirty on edits. The editor and
 * component given to the constructor are what createSection and updateComponentPackage work on.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.editor;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.component.ui.parts.IInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * 画面遷移コンポーネントエディタ用コンテンツ情報設定セクション
 *
 */
public class STEditorContentInformationSettingSectionPart {

	private ScreenTransitionComponent stComponent;
	private AbstractComponentEditor editor;

	public STEditorContentInformationSettingSectionPart(AbstractComponentEditor editor, ScreenTransitionComponent stComponent) {

		this.stComponent = stComponent;
		this.editor = editor;

	}

	public Section createSection(SectionPart sectionPart) {

		Section parentSection = sectionPart.getSection();
		IManagedForm form = sectionPart.getManagedForm();
		FormToolkit toolkit = form.getToolkit();

		//アコーディオンの中にアコーディオン
		Composite container = toolkit.createComposite(parentSection);
		// The container becomes the outer section's client, and FillLayout makes the inner
		// attribute section fill it.
		parentSection.setClient(container);
		container.setLayout(new FillLayout());

		//アコーディオン1
		Section attSection = toolkit.createSection(container, Section.TWISTIE | Section.TITLE_BAR | Section.EXPANDED);
		attSection.setText("属性");
		Composite attComposite = toolkit.createComposite(attSection);
		attSection.setClient(attComposite);

		// Needs the editor to adapt to IFile; a null result would make the path lookup below fail.
		IFile file = editor.getAdapter(IFile.class);

		InputItem inputItem = InputItemUtil.createViewItem(attComposite, toolkit, "コンテンツパス", file.getProjectRelativePath().toString());

		//ソースコード設定
		Section sourceSection = toolkit.createSection(attComposite,
				Section.TITLE_BAR);
		sourceSection.setText("ソースコード設定");
		// Fills both directions and spans two columns, which takes effect only if the attribute
		// composite lays out its children with a GridLayout.
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		sourceSection.setLayoutData(gridData);
		Composite sourceComposite = toolkit.createComposite(sourceSection);

		sourceSection.setClient(sourceComposite);

		inputItem.setFormEntryListener(new IInputItemListener() {

			@Override
			public void textValueChanged(InputItem item) {

				updateComponentPackage(item.getValue());

			}

			@Override
			public void textDirty(InputItem item) {

				// Only flags the section part dirty; the model is touched through
				// textValueChanged.
				sectionPart.markDirty();

			}

			@Override
			public void selectionChanged(InputItem item) {

			}

			@Override
			public void focusGained(InputItem item) {

			}

			@Override
			public void browseButton1Selected(InputItem item) {

			}

			@Override
			public void browseButton2Selected(InputItem item) {

			}

		});

		// Returns the inner attribute section, not the section part's own section.
		return attSection;

	}

	protected void updateComponentPackage(final String value) {

		TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(stComponent);

		// No command runs when the component has no transactional editing domain.
		if (editingDomain != null) {

			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {

				protected void doExecute() {
				}

			});

		}

	}

}
