/*
 * Builds the properties content of a form section: a two-column composite holding an interface
 * subsection, which in turn holds input and output interface subsections side by side.
 * createSection stores the form toolkit that every later subsection creation uses. It must
 * therefore run before refreshInputAndOuputTreeViewer, which pushes the component's inputs and
 * outputs into the two interface composites.
 */
package jp.co.eldeto.app.producer.process.soap.custom.part;

import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.component.composite.SingleInterfaceComposite;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.process.soap.diagram.part.Messages;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * プロパティセクション。
 * 入力、出力コンポジットが含まれています。
 *
 */
public class SoapDiagramEditorSectionPart {

    /** インタフェースコンポジット */
    private MultiInterfaceComposite inputComposite;

    /** インタフェースコンポジット */
    private Composite outputComposite;

    /** モデル */
    private AbstractComponent abstractComponent;

    /** フォームツールキット */
    private FormToolkit toolkit;

    /**
     * コンストラクタ。
     */
    public SoapDiagramEditorSectionPart(AbstractComponent serviceProcess) {
        abstractComponent = serviceProcess;
    }

    /**
     * プロパティセクションを作成します。
     */
    public Section createSection(SectionPart expSection) {
        /* セクション取得 */
        Section section = expSection.getSection();

        /* フォームマネージャとフォームツールキットを取得 */
        IManagedForm mf = expSection.getManagedForm();
        // Kept in a field because createSectionComponent builds every subsection with it.
        toolkit = mf.getToolkit();
        Composite comp = toolkit.createComposite(section);
        // setClient makes comp the section's content, so everything created below lives inside it.
        section.setClient(comp);

        /* 親コンポジットを作成 */
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        comp.setLayout(layout);
        GridData gd = new GridData(GridData.FILL_BOTH);
        comp.setLayoutData(gd);

        Composite interfacesComp = createSectionComponent(comp, Messages.SoapserviceDiagramEditorSectionPart_interface);

        createInterfacesComp(interfacesComp);

        return section;
    }

    /**
     * インタフェースコンポジットを作成します。
     */
    private void createInterfacesComp(Composite composite) {
        // Two equal-width columns put the input subsection to the left of the output subsection.
        composite.setLayout(new GridLayout(2, true));
        final GridData gd = new GridData(GridData.FILL_BOTH);
        // The same GridData, with a 160-pixel height hint, is applied to both interface composites
        // below.
        gd.heightHint = 160;

        /* 入力インタフェースコンポジット */
        Composite toSectionComp = this.createSectionComponent(composite,
                Messages.SoapserviceDiagramEditorSectionPart_inputInterface);
        inputComposite = new MultiInterfaceComposite(toSectionComp, false);
        inputComposite.setLayoutData(gd);

        /* 出力インタフェースコンポジット */
        Composite fromSectionComp = this.createSectionComponent(composite,
                Messages.SoapserviceDiagramEditorSectionPart_outputInterface);
        outputComposite = new SingleInterfaceComposite(fromSectionComp, false, false);
        outputComposite.setLayoutData(gd);
    }

    /**
     * 入力、出力コンポジットのツリーを最新のストラクチャに更新します。
     */
    public void refreshInputAndOuputTreeViewer() {
        // Nothing is refreshed when the model or its interface list is null; otherwise both
        // composites must already exist, which requires createSection to have run.
        if (abstractComponent != null && abstractComponent.getInterfaces() != null) {

            inputComposite.setInterfaces(abstractComponent.getInputs());

            // outputComposite is declared as Composite, so its setInterfaces is reached by
            // checking the concrete type; createInterfacesComp assigns a SingleInterfaceComposite.
            if (outputComposite instanceof SingleInterfaceComposite) {
                ((SingleInterfaceComposite) outputComposite).setInterfaces(abstractComponent.getOutputs());
            } else if ((Object) outputComposite instanceof MultiInterfaceComposite) {
                ((MultiInterfaceComposite) (Object) outputComposite).setInterfaces(abstractComponent.getOutputs());
            }
        }
    }

    /**
     * 適切のセクションのコンポジットを作成します。
     * @param parent 親コンポジット
     * @param text タイトル
     * @return セクションの中のコンポジット
     */
    private Composite createSectionComponent(Composite parent, String text) {
        /* コンポジットのセクションを作成、さらに展開 */
        Section newSection = toolkit.createSection(parent,
                Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED | Section.FOCUS_TITLE);
        // The section was created with a title bar and a twistie toggle, starts expanded, and
        // FOCUS_TITLE lets its title take focus.
        newSection.setText(text);
        newSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
        newSection.setExpanded(true);

        /* コンポジットを作成 */
        Composite internalComposite = toolkit.createComposite(newSection);
        internalComposite.setLayout(new GridLayout());
        internalComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
        // The inner composite becomes the section's collapsible client and is returned for callers
        // to fill.
        newSection.setClient(internalComposite);

        return internalComposite;
    }
}
