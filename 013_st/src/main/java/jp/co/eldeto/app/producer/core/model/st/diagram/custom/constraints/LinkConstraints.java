/*
 * Answers whether each kind of edge, by its numeric suffix, may be created or may exist between a
 * source and a target. Each canCreate method simply returns its matching canExist method, so both
 * share one rule. Each canExist method runs RealLinkConstraints checks in order and returns false
 * at the first failure. The source test runs first. The target test runs second and takes the
 * target as its first argument.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;

/**
 * 接続制約のチェック
 * 
 */
public class LinkConstraints {

	private static final String OPPOSITE_END_VAR = "oppositeEnd";

	/**
	 * Any change to the matching canExist method changes this answer too.
	 */
	public static boolean canCreateDashedViewToViewDirectedEdgeElement_3001(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistDashedViewToViewDirectedEdgeElement_3001(container, source, target);
	}

	public static boolean canCreateDashedSubmitToControllerDirectedEdgeElement_3002(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistDashedSubmitToControllerDirectedEdgeElement_3002(container, source, target);
	}

	public static boolean canCreateDashedControllerToViewDirectedEdgeElement_3003(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistDashedControllerToViewDirectedEdgeElement_3003(container, source, target);
	}

	public static boolean canCreateDashedControllerToControllerDirectedEdgeElement_3004(
			ScreenTransitionComponent container, ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistDashedControllerToControllerDirectedEdgeElement_3004(container, source, target);
	}

	public static boolean canCreateToEndEdgeElement_3005(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistToEndEdgeElement_3005(container, source, target);
	}

	public static boolean canCreateDirectedEdgeElementWithOutIFMEdgeElement_3011(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistDirectedEdgeElementWithOutIFMEdgeElement_3011(container, source, target);
	}

	public static boolean canCreateViewToViewDirectedEdgeElement_3006(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistViewToViewDirectedEdgeElement_3006(container, source, target);
	}

	public static boolean canCreateSubmitToControllerDirectedEdgeElement_3007(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistSubmitToControllerDirectedEdgeElement_3007(container, source, target);
	}

	public static boolean canCreateControllerToControllerDirectedEdgeElement_3008(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistControllerToControllerDirectedEdgeElement_3008(container, source, target);
	}

	public static boolean canCreateControllerToViewDirectedEdgeElement_3009(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistControllerToViewDirectedEdgeElement_3009(container, source, target);
	}

	public static boolean canCreateDirectedEdgeElement_3010(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		return canExistDirectedEdgeElement_3010(container, source, target);
	}

	/**
	 * Dashed view-to-view edge. The later target check is skipped when the source check fails.
	 */
	public static boolean canExistDashedViewToViewDirectedEdgeElement_3001(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_DashedV2VSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_DashedV2VTarget(target, source))
			return false;
		return true;
	}

	/**
	 * Dashed submit-to-controller edge, checked source first, then target with its arguments
	 * swapped.
	 */
	public static boolean canExistDashedSubmitToControllerDirectedEdgeElement_3002(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_DashedS2CSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_DashedS2CTarget(target, source))
			return false;
		return true;
	}

	/**
	 * Dashed controller-to-view edge, same two-step order as the other dashed kinds.
	 */
	public static boolean canExistDashedControllerToViewDirectedEdgeElement_3003(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_DashedC2VSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_DashedC2VTarget(target, source))
			return false;
		return true;
	}

	/**
	 * Dashed controller-to-controller edge. Only the two RealLinkConstraints tests decide the
	 * result.
	 */
	public static boolean canExistDashedControllerToControllerDirectedEdgeElement_3004(
			ScreenTransitionComponent container, ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_DashedC2CSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_DashedC2CTarget(target, source))
			return false;
		return true;
	}

	/**
	 * Edge into an end element. Both checks must pass for true.
	 */
	public static boolean canExistToEndEdgeElement_3005(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_ToEndSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_ToEndTarget(target, source))
			return false;
		return true;
	}

	/**
	 * Edge kind 3011 adds a third check, canConnectionItself, after the source and target tests.
	 * It runs only when both tests have passed.
	 */
	public static boolean canExistDirectedEdgeElementWithOutIFMEdgeElement_3011(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_DirectedEdgeElementWithOutIFMSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_DirectedEdgeElementWithOutIFMTarget(target, source))
			return false;
		if (!RealLinkConstraints.canConnectionItself(source, target))
			return false;

		return true;
	}

	/**
	 * View-to-view edge 3006 is the other shown kind that also runs canConnectionItself, again as
	 * the last of three checks.
	 */
	public static boolean canExistViewToViewDirectedEdgeElement_3006(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_V2VSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_V2VTarget(target, source))
			return false;
		if (!RealLinkConstraints.canConnectionItself(source, target))
			return false;
		return true;
	}

	/**
	 * Solid submit-to-controller edge. It has no canConnectionItself step, unlike 3006 and 3011.
	 */
	public static boolean canExistSubmitToControllerDirectedEdgeElement_3007(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_S2CSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_S2CTarget(target, source))
			return false;
		return true;
	}

	/**
	 * Solid controller-to-controller edge, checked in source then target order.
	 */
	public static boolean canExistControllerToControllerDirectedEdgeElement_3008(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_C2CSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_C2CTarget(target, source))
			return false;
		return true;
	}

	/**
	 * Solid controller-to-view edge. A false source test returns at once.
	 */
	public static boolean canExistControllerToViewDirectedEdgeElement_3009(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_C2VSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_C2VTarget(target, source))
			return false;
		return true;
	}

	/**
	 * General directed edge 3010, using the edge-level source and target tests with the same
	 * short-circuit order.
	 */
	public static boolean canExistDirectedEdgeElement_3010(ScreenTransitionComponent container,
			ScreenTransitionElement source, ScreenTransitionElement target) {
		if (!RealLinkConstraints.testLink_EdgeSource(source, target))
			return false;
		if (!RealLinkConstraints.testLink_EdgeTarget(target, source))
			return false;
		return true;
	}
}
