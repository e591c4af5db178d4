/*
 * Table cell text editor whose text field offers content assist for domain names. Proposals come
 * from the project's domain map, filtered by a case-insensitive prefix match on the typed text.
 * Accepting a proposal writes the domain name into the Interface selected in the table viewer,
 * sets that row's model ID from the domain's data type, and refreshes the row. The domain map is
 * reloaded on every proposal request and kept in a field that each proposal also receives. The
 * assist adapter exists only after createControl has run.
 */
package jp.co.eldeto.app.producer.core.component.editors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.ui.DomainAssistantContentProposal;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.ddf.IDomain;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalListener;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.fieldassist.ContentAssistCommandAdapter;

public class DAOExtensionTextCellEditor extends TextCellEditor {
	/** ドメイン用のコマンドID **/
	private static final String DOMAIN_CONTENT_ASSISTANT_COMMAND_ID = "jp.co.melmelor.domain.content.assistant";

	/** プロジェクトインスタンス **/
	private IProject project;

	/** ドメインの一覧 **/
	private Map<String,IDomain> domains;
	
	/**
	 * Viewer whose current selection is updated when a proposal is accepted; its first selected
	 * element must be an Interface.
	 */
	private TableViewer tableViewer;

	/** コンテンツアシストのアダプタ **/
	private ContentAssistCommandAdapter adapter;
	
	/**
	 * The project may be null here; getDomains then looks it up from the current selection on
	 * first use.
	 */
	public DAOExtensionTextCellEditor(IProject project, Composite composite, TableViewer tableViewer) {
		super(composite);
		this.project = project;
		this.tableViewer = tableViewer;
	}

	/**
	 * 文字列入力（ドメインアシスト付き）を作成する
	 *
	 * @param parent コントロールを作成する親
	 * @return 作成したコントロール
	 */
	@Override
	protected Control createControl(Composite parent) {
		// The base class creates the text field in this.text, and the assist adapter below is
		// attached to that field.
		super.createControl(parent);

		final IControlContentAdapter contentAdapter = new TextContentAdapter();
		final IContentProposalProvider provider = new IContentProposalProvider() {
			public IContentProposal[] getProposals(String contents, int position) {
				return DAOExtensionTextCellEditor.this.createProposals(contents,position);
			}
		};
		// With an empty auto-activation array, no typed character opens the popup on its own,
		// which leaves the command ID as the trigger; the final true installs the field
		// decoration.
		this.adapter = new ContentAssistCommandAdapter(this.text, contentAdapter, provider, DOMAIN_CONTENT_ASSISTANT_COMMAND_ID,	new char[0], true);
		this.adapter.setEnabled(true);
		// An accepted proposal replaces the whole text, and further typing narrows the open list
		// cumulatively.
		this.adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		this.adapter.setFilterStyle(ContentProposalAdapter.FILTER_CUMULATIVE);

		//コンテンツアシストのラベルプロバイダ
		this.adapter.setLabelProvider(new ILabelProvider() {
			public Image getImage(Object element) {
				if( element instanceof DomainAssistantContentProposal ) {
					DomainAssistantContentProposal domain = (DomainAssistantContentProposal)element;
					// Content that contains a colon gets the link icon, and any other content gets
					// the plain domain icon.
					if( domain.getContent().indexOf(":") != -1 ) {
						return Activator.getDefault().getImage("icons/domain_link.gif");
					}
					else {
						return Activator.getDefault().getImage("icons/domain.gif");
					}
				}
				else {
					return null;
				}
			}

			public String getText(Object element) {
				if( element instanceof DomainAssistantContentProposal ) {
					DomainAssistantContentProposal domain = (DomainAssistantContentProposal)element;
					return domain.getContent();
				}
				else {
					return "";
				}
			}

			public void addListener(ILabelProviderListener listener) {}
			public void dispose() {}
			public void removeListener(ILabelProviderListener listener) {}
			public boolean isLabelProperty(Object element, String property) {return false; }
		});

		//コンテンツアシストのリスナの設定
		this.adapter.addContentProposalListener(new IContentProposalListener(){
			//ドメイン IDが 選択されたときに呼び出されるリスナ
			public void proposalAccepted(IContentProposal proposal) {

				//選択されたコンテンツから、ドメイン名を取得する
				String[] content = proposal.getContent().split(":");

				IStructuredSelection selectedDomain = (IStructuredSelection)tableViewer.getSelection();
				
				// Assumes a row is selected and that it is an Interface; the variable name is set
				// even when no domain matches below.
				Interface inf = (Interface)selectedDomain.getFirstElement();
				inf.setVariableName(content[0]);
				
				IDomain domain = DomainDefComponentManager.getElementByPhysicalName(ApplicationProducerProjectManager.getProducerId(project), content[0]);

				if(domain != null) {
					//ドメインのデータ型を設定する。
					String xsdDataType = domain.getModelDataType().toString();
					// Keeps only the text after the first colon: for "xs:string", indexOf gives 2,
					// beginIndex is 3 and the ID becomes "string"; with no colon, indexOf is -1,
					// beginIndex is 0 and the whole string is kept.
					int beginIndex= xsdDataType.indexOf(":") + 1;
					xsdDataType = xsdDataType.substring(beginIndex);
					inf.getModel().setId(xsdDataType);
				}
				
				// Refreshing only the edited element makes the table show its new name and type.
				tableViewer.refresh(inf);
			}
		});

		return this.text;
	}


	/**
	 * ドメインIDのアシストに表示するプロポーザルを作成する
	 *
	 * @param contents コンテンツ
	 * @param position 位置
	 * @return プロポーザルの配列
	 */
	public IContentProposal[] createProposals(String contents, int position) {
		// Each call reloads the domains, so proposals follow the current project state, and they
		// keep the map's key iteration order.
		List<String> domains = this.getDomains(contents);

		IContentProposal[] proposals = new IContentProposal[domains.size()];
		for (int index = 0; index < proposals.length; index++) {
			final String domain = domains.get(index);

			// Every proposal receives the whole domain map as it stood for this request.
			proposals[index] = new DomainAssistantContentProposal(domain, this.domains);
		}

		return proposals;
	}

	/**
	 * ドメインの一覧を取得する。
	 *
	 * @param contnets トリガー文字列
	 * @return ドメインの一覧
	 */
	public List<String> getDomains(String contnets) {
		// プロジェクトインスタンスを取得していなければ
		if(this.project == null) {
			// プロジェクトを取得する。
			this.project = ProjectUtil.getProjectBySelectedStructure();
		}

		// By this point a null project has been filled in from the selected structure, and it is
		// kept in the field for later calls.
		List<String> domainList = new ArrayList<String>();

		//ドメインの一覧を取得する。
		this.domains = DomainDefComponentManager.getAllDomains(this.project);

		//すべてドメインの一覧を取得
		Iterator<String> iter = this.domains.keySet().iterator();
		// A key is kept when its lower-cased form starts with the lower-cased input: typing "Cus"
		// matches both "customerId" and "CUSTOMER", and an empty input matches every key.
		while(iter.hasNext()) {
			String key = iter.next();

			//入力した文字列と、ドメインの物理名の大文字小文字は区別させない
			if(key.toLowerCase().startsWith(contnets.toLowerCase())) {
				domainList.add(key);
			}
		}

		return domainList;
	}

	/**
	 * コンテンツアシストの可否を設定します。
	 *
	 * @param enable コンテンツアシスト可否
	 */
	public void setEnableContentAssistant(boolean enable) {
		// Requires createControl to have run, because the adapter is created there.
		this.adapter.setEnabled(enable);
	}

}
