package jp.co.eldeto.app.producer.ddf.views.listener;

import static org.junit.Assert.assertEquals;

import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.DragAndDropMode;

import org.junit.Test;

/**
 * The drag-and-drop editing rules of the domain-definition view: which move a drop asks of the DDF manager.
 */
public class DdfDropTargetListenerTest {

	/**
	 * Each group gets its own definition. Groups share a producer only through the string passed
	 * here.
	 */
	private static DomainGroup group(String producerId) {
		DomainDefComponent ddf = DdfFactory.eINSTANCE.createDomainDefComponent();
		ddf.setProducerId(producerId);
		DomainGroup group = DdfFactory.eINSTANCE.createDomainGroup();
		group.setDomainDefCompo(ddf);
		ddf.getDomainGroups().add(group);
		return group;
	}

	/**
	 * The domain is linked to the group both ways, because getMode reads getDomainGroup().
	 */
	private static Domain domain(DomainGroup group) {
		Domain domain = DdfFactory.eINSTANCE.createDomain();
		domain.setDomainGroup(group);
		group.getDomains().add(domain);
		return domain;
	}

	@Test
	public void dropModesFollowTargetAndDraggedKinds() {
		DomainGroup groupA = group("prjA");
		// Same producer as groupA, so a move between groupA and groupB is not cross-project.
		DomainGroup groupB = group("prjA");
		// Differs from groupA only in its producer id.
		DomainGroup otherProject = group("prjB");
		Domain domain = domain(groupA);
		Domain target = domain(groupB);
		Attribute alias = DdfFactory.eINSTANCE.createAttribute();
		// The alias belongs to domain, so dropping it on target is a move between domains.
		alias.setDomain(domain);
		domain.getAttributes().add(alias);

		assertEquals(DragAndDropMode.DOMAIN_TO_GROUP, DdfDropTargetListener.getMode(groupB, domain));
		assertEquals(DragAndDropMode.DOMAIN_TO_GRP_CROSS_PROJECT, DdfDropTargetListener.getMode(otherProject, domain));
		assertEquals(DragAndDropMode.DOMAIN_TO_DOMAIN, DdfDropTargetListener.getMode(target, domain));
		assertEquals(DragAndDropMode.ATTR_TO_DOMAIN, DdfDropTargetListener.getMode(target, alias));
		// no-op drops are refused: onto its own group, onto its own domain, onto itself, a group dragged
		assertEquals(DragAndDropMode.ERROR, DdfDropTargetListener.getMode(groupA, domain));
		assertEquals(DragAndDropMode.ERROR, DdfDropTargetListener.getMode(domain, alias));
		assertEquals(DragAndDropMode.ERROR, DdfDropTargetListener.getMode(domain, domain));
		// A dragged group has no valid mode on any target.
		assertEquals(DragAndDropMode.ERROR, DdfDropTargetListener.getMode(target, groupA));
	}
}
