/*
 * Turns a tree cell's text editor into a domain picker: the content-assist command pops up the
 * project's domain names that start with the cell text, and accepting one renames the selected
 * interface and sets its model type from that domain. createControl wires the proposal adapter,
 * its labels and its acceptance listener. getDomains refills the shared domains map each time
 * proposals are built, and createProposals hands that map to every proposal. The acceptance
 * listener reads the tree selection, the optional interface composite and the non-referenced flag
 * only when a proposal is accepted, so they may change after construction.
 */
package jp.co.eldeto.app.producer.core.component.editors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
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
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.fieldassist.ContentAssistCommandAdapter;

/**
 * 拡張TextCellEditor
 * ドメインコンテントアシストを提供します。
 */
public class ExtensionTextCellEditor extends TextCellEditor {
	/** ドメインコンテントアシストコマンド */
	private static final String DOMAIN_CONTENT_ASSISTANT_COMMAND_ID = "jp.co.melmelor.domain.content.assistant";
	/** プロジェクト */
	private IProject project;
	/** ドメイン情報 */
	private Map<String, IDomain> domains;
	/** ツリービューア */
	private TreeViewer treeViewer;
	/** コンテントアシスタントのアダプター */
	private ContentAssistCommandAdapter adapter;
	/** インタフェース一覧を持つコンポジット */
	private MultiInterfaceComposite multiInterfaceComposite;
	/** 未参照ドメインかどうか */
	private boolean isNonReferencedDomain;

	/**
	 * コンストラクタ
	 *
	 * @param project プロジェクト
	 * @param parent 親コンポジット
	 * @param treeViewer ツリービューア
	 * @param multiInterfaceComposite コンポジット
	 */
	public ExtensionTextCellEditor(IProject project,Composite parent,TreeViewer treeViewer,MultiInterfaceComposite multiInterfaceComposite) {
		// The JFace base constructor creates the control, so createControl and the adapter setup
		// run here, before the fields below are assigned; the listeners only read those fields
		// later, when a proposal is accepted.
		super(parent);
		this.treeViewer = treeViewer;
		this.project = project;
		this.multiInterfaceComposite = multiInterfaceComposite;
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.TextCellEditor#createControl(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createControl(Composite parent) {
		super.createControl(parent);
		IControlContentAdapter contentAdapter = new TextContentAdapter();
		IContentProposalProvider proposalProvider = new IContentProposalProvider(){
			public IContentProposal[] getProposals(String contents, int position) {
				return createProposals(contents, position);
			}
		};
		// No auto-activation characters are given, so the popup opens only through the command;
		// the final true adds the content-assist decoration to the text field.
		adapter = new ContentAssistCommandAdapter(text, contentAdapter, proposalProvider, 
				DOMAIN_CONTENT_ASSISTANT_COMMAND_ID, new char[0], true);
		adapter.setEnabled(true);
		// Replace mode swaps the whole cell text for the chosen proposal, and cumulative filtering
		// narrows the open list as more characters are typed.
		adapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
		adapter.setFilterStyle(ContentProposalAdapter.FILTER_CUMULATIVE);

		//ラベルプロバイダ
		adapter.setLabelProvider(new ILabelProvider() {
			public void addListener(ILabelProviderListener listener) {

			}
			public void dispose() {
			}
			public Image getImage(Object element) {
				if (element instanceof DomainAssistantContentProposal) {
					DomainAssistantContentProposal proposal = (DomainAssistantContentProposal)element;
					// A proposal whose content contains a colon gets the link icon and any other
					// gets the plain domain icon; elements that are not domain proposals get no
					// image.
					if (proposal.getContent().indexOf(":") != -1) {
						return Activator.getDefault().getImage("icons/domain_link.gif");
					} else {
						return Activator.getDefault().getImage("icons/domain.gif");
					}
				}
				return null;
			}
			public String getText(Object element) {
				if (element instanceof DomainAssistantContentProposal) {
					DomainAssistantContentProposal proposal = (DomainAssistantContentProposal)element;
					return proposal.getContent();
				}
				return "";
			}
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			public void removeListener(ILabelProviderListener listener) {
			}
		});
		//コンテントアシストの選択イベント
		adapter.addContentProposalListener(new IContentProposalListener() {
			public void proposalAccepted(IContentProposal proposal) {
				String uniqueVariableName = "";

				// 未参照ドメイン選択時
				if (isNonReferencedDomain == true) {
					return;
				}

				// Only the part before the first colon is used as the domain name; for content
				// "a:b" the id is "a", and content without a colon yields itself.
				String[] item = proposal.getContent().split(":");
				IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
				Interface iface = (Interface)selection.getFirstElement();
				String id = item[0];
				// Choosing the name the interface already has ends here, so the model type is not
				// reset and no change event fires.
				if (iface.getVariableName().equals(id)) {
					return;
				} else {
					uniqueVariableName = id;
				}
				/* 他に既に同じ変数名称が無いかのチェック */
				if (multiInterfaceComposite != null) {
					List<Interface> list = multiInterfaceComposite.getInterfaces();
					if (InterfaceCompositeUtil.containsVariableName(list, id)) {
						uniqueVariableName = InterfaceCompositeUtil.getUniqueVariableName(id, list);
					}
				}
				iface.setVariableName(uniqueVariableName);
				IDomain domain2 = DomainDefComponentManager.getElementByPhysicalName(
						ApplicationProducerProjectManager.getProducerId(project),item[0]);
				if (domain2 != null){
					String type = domain2.getModelDataType().toString();
					// The model id is the type text after its first colon; for "x:y" start is 2
					// and the id becomes "y", and with no colon start is 0, so the whole text is
					// kept.
					int start = type.indexOf(":")+1;
					type = type.substring(start);
					iface.getModel().setId(type);
				}
				// 画面再描画を行う
				
				if (multiInterfaceComposite != null) {
					// Listeners are notified before the tree row is refreshed, so both see the new
					// name and model id.
					multiInterfaceComposite.getInterfaceChangeListenerSupport().changedInterface();
				}
				treeViewer.refresh(iface);
			}
		});
		return text;
	}

	/**
	 * ドメインコンテントアシスト提案の作成を行います。
	 * @param contents 現在の文字列
	 * @param position カーソルの位置
	 * @return 提案一覧
	 */
	public IContentProposal[] createProposals(String contents, int position) {
		// The proposal count equals the number of matching names; getDomains must run first
		// because it refreshes the domains map that each proposal is built with.
		List<String> list = getDomains(contents);
		IContentProposal[] proposals = new IContentProposal[list.size()];
		for (int i = 0; i < proposals.length; i++) {
			String item = list.get(i);
			proposals[i] = new DomainAssistantContentProposal(item, domains);
		}
		return proposals;
	}
	
	/**
	 * ドメインの取得を行います。
	 * 
	 * @param contnets 現在の文字列
	 * @return ドメイン名一覧
	 */
	public List<String> getDomains(String contnets) {
		// Without a project from the constructor, the project is taken from the current selection
		// and kept for later calls.
		if (project == null) {
			project = ProjectUtil.getProjectBySelectedStructure();
		}
		List<String> list = new ArrayList<String>();
		domains = DomainDefComponentManager.getAllDomains(project);
		Iterator<String> iter = domains.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			// Matching is a case-insensitive prefix test on the whole cell text, ignoring the
			// cursor position; for "ab" both "Abc" and "abd" match, and empty text matches every
			// domain.
			if (key.toLowerCase().startsWith(contnets.toLowerCase())) {
				list.add(key);
			}
		}
		return list;
	}

	/**
	 * ドメインコンテントアシストの有効無効を設定します。
	 * @param enable
	 */
	public void setEnableContentAssistant(boolean enable){
		// adapter is assigned in createControl, which the constructor already runs, so this works
		// any time after construction.
		adapter.setEnabled(enable);
	}
	
	/**
	 * ドメインが未参照かを設定します。
	 * @param isNonReferenced
	 */
	public void setNonReferencedDomain(boolean isNonReferenced){
		isNonReferencedDomain = isNonReferenced;
	}
	

}
