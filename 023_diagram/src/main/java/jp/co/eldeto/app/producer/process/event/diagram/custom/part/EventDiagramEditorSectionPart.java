/*
 * Builds the interface section of the event editor's form and fills it from the view component
 * that the event refers to. createSection must be called first, because it stores the form toolkit
 * and creates the input and output composites that refreshInputAndOuputTreeViewer later fills. On
 * refresh, the referenced view component supplies the request interface and the response interface
 * for this component's event, and each is wrapped in a one-element list. If the event has no
 * referenced view, the composites are left unchanged.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.part;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.component.composite.SingleInterfaceComposite;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * イベントコンポーネント図エディタセクションパート
 */
@SuppressWarnings("restriction")
public class EventDiagramEditorSectionPart {

	/**
	 * イベントコンポーネント
	 */
	private EventComponent eventComponent;

	/** フォームウィジットファクトリ. */
	private FormToolkit toolkit;

	/** インタフェース情報コンポジット(入力)*/
	private SingleInterfaceComposite inputComposite;

	/** インタフェース情報コンポジット(出力)*/
	private Composite outputComposite;

	/**
	 * イベントコンポーネント図エディタセクションパート
	 * @param eventComponent イベントコンポーネント
	 */
	public EventDiagramEditorSectionPart(EventComponent eventComponent) {
		// The component is kept for the lifetime of this section, and each refresh reads its
		// reference and event again, so model changes appear on the next refresh.
		this.eventComponent = eventComponent;
	}

	/**
	 * 詳細情報セクション生成
	 * @param part MAGエディタセクションインスタンス.
	 * @return 画面パーツ(セクション)
	 */
	public Section createSection(SectionPart part) {
		Section section = part.getSection();
		IManagedForm managedForm = part.getManagedForm();

		// toolkit is assigned here and used by createSectionComponent, which is why createSection
		// must come before any other builder call.
		toolkit = managedForm.getToolkit();

		Composite sectionClient = toolkit.createComposite(section);
		section.setClient(sectionClient);

		//親パネルのレイアウト生成
		sectionClient.setLayout(new GridLayout());

		//要素コンポジットの生成
		createInterfacesComp(createSectionComponent(sectionClient, Messages.EventDiagramEditorSectionPart_interface));

		return section;
	}

	/**
	 * 要素情報セクション生成
	 * @param parent 親コンポジット（UI）
	 */
	private void createInterfacesComp(Composite parent){

		//親パネルのレイアウト生成
		parent.setLayout(new GridLayout(2,true));

		// The same GridData is set on both composites. The GRAB flags let them take spare space in
		// both directions, and heightHint gives a preferred height of 150 pixels.
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gridData.heightHint = 150;

		// The parent now has two equal-width columns that fill left to right, so the input
		// subsection created first lands in the left column and the output subsection in the
		// right.
		Composite _parent = createSectionComponent(parent, Messages.EventDiagramEditorSectionPart_inputInterface);
		inputComposite = new SingleInterfaceComposite(_parent, false, false);
		inputComposite.setLayoutData(gridData);


		_parent = createSectionComponent(parent, Messages.EventDiagramEditorSectionPart_outputInterface);
		// outputComposite is declared as Composite but created as a SingleInterfaceComposite, and
		// the refresh method checks its runtime type before filling it.
		outputComposite = new SingleInterfaceComposite(_parent, false, false);
		outputComposite.setLayoutData(gridData);
	}

	/**
	 * 入出力インタフェースのツリー情報をリフレッシュします。
	 */
	public void refreshInputAndOuputTreeViewer() {
		// Without a referenced view there is nothing to display, so the method returns before
		// reading the component.
		if(eventComponent.getRefVC() == null) {
			return;
		}

		// 参照Viewコンポーネントを取得
		ViewComponent targetVC = (ViewComponent)eventComponent.getRefVC().getComponent();

		// The input and output composites are updated together, and only when the view reports a
		// non-null interface list.
		if(targetVC.getInterfaces()!=null) {
			inputComposite.setInterfaces(getInputInterfaces(targetVC));

			// The setInterfaces overload is chosen by the runtime type of outputComposite. With
			// the SingleInterfaceComposite created in createInterfacesComp, the first branch is
			// taken.
			if(outputComposite instanceof SingleInterfaceComposite) {
				((SingleInterfaceComposite)outputComposite).setInterfaces(getOutputInterfaces(targetVC));
			} else if ((Object)outputComposite instanceof MultiInterfaceComposite) {
				((MultiInterfaceComposite)(Object)outputComposite).setInterfaces(getOutputInterfaces(targetVC));
			}

		}
	}

	/**
	 * 入力インタフェースを取得します。
	 * @param targetVC イベントコンポーネントに関連するView
	 * @return 入力インタフェース
	 */
	private List<Interface> getInputInterfaces(ViewComponent targetVC) {
		List<Interface> inputInterfaces = new ArrayList<Interface>();
		// The list always holds exactly one entry: the view's request interface for this
		// component's event.
		inputInterfaces.add(targetVC.getEventRequestInterface(eventComponent.getEvent()));

		return inputInterfaces;
	}

	/**
	 * 出力インタフェースを取得します。
	 * @param targetVC イベントコンポーネントに関連するView
	 * @return 出力インタフェース
	 */
	private List<Interface> getOutputInterfaces(ViewComponent targetVC) {
		List<Interface> outputInterfaces = new ArrayList<Interface>();
		// As with the input side, the list holds exactly one entry: the view's response interface
		// for this event.
		outputInterfaces.add(targetVC.getEventResponseInterface(eventComponent.getEvent()));

		return outputInterfaces;
	}

	/**
	 * セクションコンポーネント（パーツ単位）を生成
	 * @param client 親
	 * @param title タイトル
	 * @return 生成したセクションコンポーネント
	 */
	private Composite createSectionComponent(Composite client, String title) {

		// TWISTIE makes the section collapsible, while EXPANDED and the setExpanded call start it
		// open. Callers add controls to the returned client composite, not to the section itself.
		Section section = toolkit.createSection(client, ExpandableComposite.TWISTIE
				| ExpandableComposite.FOCUS_TITLE | ExpandableComposite.EXPANDED | ExpandableComposite.TITLE_BAR);
		section.setText(title);
		section.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		section.setExpanded(true);
		Composite sectionClient = toolkit.createComposite(section);
		sectionClient.setLayout(new GridLayout());
		sectionClient.setLayoutData(new GridData(
				GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		section.setClient(sectionClient);
		return sectionClient;
	}

}
