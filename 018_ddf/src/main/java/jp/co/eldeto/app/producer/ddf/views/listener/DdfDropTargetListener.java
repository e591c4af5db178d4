package jp.co.eldeto.app.producer.ddf.views.listener;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.DragAndDropMode;
import jp.co.eldeto.app.producer.ddf.views.DomainDefViewer;
import jp.co.eldeto.app.producer.ddf.views.dialog.TransferModeConfirmDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Item;

/**
 * ドメイン定義ビューアーのドロップ先リスナーです。ドメインをドメイングループへ移し、別名・ドメインを
 * ドメインの別名にし、ＤＤＦに保存します。
 */
public class DdfDropTargetListener extends DropTargetAdapter {

	private DomainDefViewer viewer;

	private IProject selectedProject;

	public DdfDropTargetListener(DomainDefViewer viewer, IProject selectedProject) {
		this.viewer = viewer;
		this.selectedProject = selectedProject;
	}

	public void setSelectedProject(IProject selectedProject) {
		this.selectedProject = selectedProject;
	}

	@Override
	public void dragOver(DropTargetEvent event) {
		// A drop between rows has no item; only groups and domains accept a move.
		Object target = event.item == null ? null : event.item.getData();
		if (target instanceof DomainGroup || target instanceof Domain) {
			event.detail = DND.DROP_MOVE;
		} else {
			event.detail = DND.DROP_NONE;
		}
	}

	@Override
	public void drop(DropTargetEvent event) {
		// Data from any other transfer is not a List and is refused, as is a drop with no project
		// set.
		if (event.item == null || !(event.data instanceof List) || selectedProject == null) {
			event.detail = DND.DROP_NONE;
			return;
		}
		// getMode below refuses every target other than a group or a domain.
		BaseElement target = (BaseElement) ((Item) event.item).getData();
		String producerId = ApplicationProducerProjectManager.getProducerId(selectedProject);

		List<Object[]> modeAndDropReqObjs = new ArrayList<Object[]>();
		for (Object dragged : (List<?>) event.data) {
			// One refused element cancels the whole drop before anything changes, so a list is
			// never applied in part.
			DragAndDropMode mode = getMode(target, dragged);
			if (mode == DragAndDropMode.ERROR) {
				event.detail = DND.DROP_NONE;
				return;
			}
			// The dialog opens once for each cross-project domain. Cancelling any of them, or
			// choosing no mode (a negative value), cancels the whole drop.
			if (mode == DragAndDropMode.DOMAIN_TO_GRP_CROSS_PROJECT) {
				TransferModeConfirmDialog dialog = new TransferModeConfirmDialog(viewer.getSite().getShell());
				if (dialog.open() != Window.OK || dialog.selectedMode < 0) {
					event.detail = DND.DROP_NONE;
					return;
				}
			}
			// Each request pairs a mode with its dragged element, in drag order.
			modeAndDropReqObjs.add(new Object[] { mode, dragged });
		}

		try {
			// On failure the view is not refreshed and the drop reports no operation.
			DomainDefComponentManager.manageItemsFromDragAndDrop(producerId, target, modeAndDropReqObjs);
		} catch (CoreException e) {
			LogUtil.log(e);
			event.detail = DND.DROP_NONE;
			return;
		}
		viewer.refreshViewer(target);
	}

	/**
	 * ドロップ先とドラッグした要素から、ドラッグ＆ドロップのモードを決めます。
	 *
	 * @param target ドロップ先
	 * @param dragged ドラッグした要素
	 * @return モード（受け付けない組み合わせは ERROR）
	 */
	public static DragAndDropMode getMode(Object target, Object dragged) {
		// Moving a domain into the group it is already in would change nothing, so it is refused.
		if (target instanceof DomainGroup && dragged instanceof Domain) {
			DomainGroup group = (DomainGroup) target;
			Domain domain = (Domain) dragged;
			if (group.equals(domain.getDomainGroup())) {
				return DragAndDropMode.ERROR;
			}
			String groupProducer = group.getProducerId();
			// A group without a producer id counts as the same project.
			if (groupProducer != null && !groupProducer.equals(domain.getProducerId())) {
				return DragAndDropMode.DOMAIN_TO_GRP_CROSS_PROJECT;
			}
			return DragAndDropMode.DOMAIN_TO_GROUP;
		}
		if (target instanceof Domain && dragged instanceof Attribute) {
			// An alias dropped on its own domain would change nothing.
			if (target.equals(((Attribute) dragged).getDomain())) {
				return DragAndDropMode.ERROR;
			}
			return DragAndDropMode.ATTR_TO_DOMAIN;
		}
		// A domain dropped on itself is refused, as is every other pairing, such as a dragged
		// group.
		if (target instanceof Domain && dragged instanceof Domain && !target.equals(dragged)) {
			return DragAndDropMode.DOMAIN_TO_DOMAIN;
		}
		return DragAndDropMode.ERROR;
	}
}
