/*
 * Decides whether a link end in the screen-transition diagram may be attached to or moved onto an
 * element. Most public testLink_ methods hand off to testLinkSource or testLinkTarget. Those first
 * ask a connect filter from ConnectFilterFactory whether the pair fits, then compare the element's
 * existing edge count with the limit from EdgeCounter. The two directed-edge methods, the reorient
 * checks and canConnectionItself go only by element types. Every method is static and keeps no
 * state.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.constraints;

import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;

import org.eclipse.emf.common.util.EList;

/**
 * Holds only static helpers, so callers use it without creating an instance.
 */
public class RealLinkConstraints{

	/**
	 * 矢印リンクにIFM遷移元更新を許可するテスト
	 */
	public static Boolean testLink_DirectedEdgeElementWithOutIFMSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		// Unlike most testLink_ methods, this consults no connect filter or edge count; only the
		// type of self decides.
		return testEdgeWithOutIFMSource(self,oppositeEnd);
	}

	/**
	 * 矢印リンクにIFM遷移先更新を許可するテスト
	 */
	public static Boolean testLink_DirectedEdgeElementWithOutIFMTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		// Goes by the types of both ends only, so a null self, or an oppositeEnd of any other
		// type, passes.
		return testEdgeWithOutIFMTarget(self,oppositeEnd);
	}

	/**
	 * 詳細画面のリンク遷移元更新を許可するテスト
	 */
	public static Boolean testLink_DashedV2VSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self,oppositeEnd);
	}
	/**
	 * 詳細画面のリンク遷移先更新を許可するテスト
	 */
	public static Boolean testLink_DashedV2VTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self,oppositeEnd);
	}
	/**
	 * 部品表画面のリンク遷移元更新を許可するテスト
	 */
	public static Boolean testLink_DashedS2CSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self,oppositeEnd);
	}
	/**
	 * 部品表画面のリンク遷移先更新を許可するテスト
	 */
	public static Boolean testLink_DashedS2CTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self,oppositeEnd);
	}

	/**
	 * 部品リンクの遷移元更新を許可するテスト
	 */
	public static Boolean testLink_DashedC2VSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self,oppositeEnd);
	}
	/**
	 * 部品リンクの遷移先更新を許可するテスト
	 */
	public static Boolean testLink_DashedC2VTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self,oppositeEnd);
	}

	/**
	 * 部品リンクの遷移元更新を許可するテスト
	 */
	public static Boolean testLink_DashedC2CSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self,oppositeEnd);
	}
	/**
	 * 部品リンクの遷移先更新を許可するテスト
	 */
	public static Boolean testLink_DashedC2CTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self,oppositeEnd);
	}

	/**
	 * 終了リンクの遷移元更新を許可するテスト
	 */
	public static Boolean testLink_ToEndSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self,oppositeEnd);
	}
	/**
	 * 終了リンクの遷移先更新を許可するテスト
	 */
	public static Boolean testLink_ToEndTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self,oppositeEnd);
	}

	/**
	 * Viewリンクの遷移元更新を許可するテスト
	 */
	public static Boolean testLink_V2VSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		//基本的には遷移元更新できる
		return testLinkSource(self,oppositeEnd);
	}

	/**
	 * True only when the filter allows the pair and the source edge count is below the limit,
	 * because privateTestLinkSource returns a negative number in just that case.
	 */
	public static Boolean testLinkSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd) {
		return privateTestLinkSource(self, oppositeEnd ) < 0;
	}

	/**
	 * Returns 0 when the filter refuses, otherwise the existing source edges minus the allowed
	 * count. Example: with a limit of 1 and no edge, 0-1 = -1, so the link is allowed; with one
	 * edge, 1-1 = 0, so it is refused.
	 */
	private static int privateTestLinkSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd ){
		// The filter is chosen by self, the element the link leaves, and asked about oppositeEnd.
		boolean canConnect = ConnectFilterFactory.getConnectFilter(self).canConnect(oppositeEnd);
		if( canConnect==false ){
			//遷移元として接続できない
			return 0;
		}else{
			//遷移元として接続できる
			EList<DirectedEdgeElement> sourceEdges = self.getSourceEdges();
			int size = EdgeCounter.getExistEdge(sourceEdges);

			int testSourceCount = EdgeCounter.testSourceCount(self);
			// -1 means no limit. Setting the count to size+1 makes the result -1, so the link is
			// allowed: with size 4 the result is 4-5 = -1.
			if ( testSourceCount==-1 ) {
				testSourceCount = size + 1;
			}
			return size - testSourceCount ;
		}
	}

	/**
	 * Viewリンクの遷移先更新を許可するテスト
	 */
	public static Boolean testLink_V2VTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		//基本的には遷移先更新できる
		return testLinkTarget(self, oppositeEnd);
	}

	/**
	 * A null self is let through without consulting any filter. Otherwise the check mirrors
	 * testLinkSource on the target side.
	 */
	public static Boolean testLinkTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		if ( self != null ) {
			return privateTestLinkTarget(self, oppositeEnd ) < 0;
		}
		return true;
	}

	private static int privateTestLinkTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd ){
		// Here the filter comes from oppositeEnd, the element the link leaves, and is asked
		// whether self may be its target.
		boolean canConnect = ConnectFilterFactory.getConnectFilter(oppositeEnd).canConnect(self);
		if( canConnect==false ){
			//自身は遷移先に接続できない
			return 0;
		}else{
			//自身は遷移先として接続できる
			EList<DirectedEdgeElement> targetEdges = self.getTargetEdges();
			int size = EdgeCounter.getExistEdge(targetEdges);

			int testTargetCount = EdgeCounter.testTargetCount(self);
			// Same no-limit handling as on the source side: -1 becomes size+1, so the result is
			// always -1 and the link is allowed.
			if ( testTargetCount==-1 ) {
				testTargetCount = size + 1;
			}
			return size - testTargetCount ;
		}
	}

	/**
	 * 部品表画面のリンク遷移元更新を許可するテスト
	 */
	public static Boolean testLink_S2CSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self, oppositeEnd);
	}
	/**
	 * 部品表画面のリンク遷移先更新を許可するテスト
	 */
	public static Boolean testLink_S2CTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self, oppositeEnd);
	}

	/**
	 * 部品リンクの遷移元更新を許可するテスト
	 */
	public static Boolean testLink_C2CSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self, oppositeEnd);
	}
	/**
	 * 部品リンクの遷移先更新を許可するテスト
	 */
	public static Boolean testLink_C2CTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self, oppositeEnd);
	}

	/**
	 * 部品リンクの遷移元更新を許可するテスト
	 */
	public static Boolean testLink_C2VSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self, oppositeEnd);
	}
	/**
	 * 部品リンクの遷移先更新を許可するテスト
	 */
	public static Boolean testLink_C2VTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self, oppositeEnd);
	}

	/**
	 * リンクの遷移元更新を許可するテスト
	 */
	public static Boolean testLink_EdgeSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkSource(self, oppositeEnd);
	}
	/**
	 * リンクの遷移先更新を許可するテスト
	 */
	public static Boolean testLink_EdgeTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		return testLinkTarget(self, oppositeEnd);
	}

	/**
	 * リンクの遷移元を付け替えられるか判定します。
	 */
	public static boolean testEdgeWithOutIFMCanReorientSource(ScreenTransitionElement newSource, ScreenTransitionElement target){
		// A link may enter a ViewElement from a ViewElement, RefElement or OutsideViewElement, and
		// may enter a RefElement only from a ViewElement. Any other target type is refused.
		if(target instanceof ViewElement){
			return (
						(newSource instanceof ViewElement ) ||
						(newSource instanceof RefElement ) ||
						(newSource instanceof OutsideViewElement )
					);
		}else if(target instanceof RefElement){
			return (
						(newSource instanceof ViewElement )
					);
		}
		return false;
	}

	/**
	 * リンクの遷移先を付け替えられるか判定します。
	 */
	public static boolean testEdgeWithOutIFMCanReorientTarget(ScreenTransitionElement newTarget, ScreenTransitionElement source){
		// From a ViewElement a link may go to a ViewElement or RefElement. From a RefElement or
		// OutsideViewElement it may go only to a ViewElement. Any other source type is refused.
		if(source instanceof ViewElement){
			return (
						(newTarget instanceof ViewElement ) ||
						(newTarget instanceof RefElement )
					);
		}else if(source instanceof RefElement){
			return (newTarget instanceof ViewElement );
		}else if (source instanceof OutsideViewElement){
			return (newTarget instanceof ViewElement);
		}
		return false;
	}


	/**
	 * リンクを接続できる遷移元の制約
	 * @param self リンク元
	 * @param oppositeEnd リンク先
	 * @return 接続できる場合は 'true'
	 */
	public static boolean testEdgeWithOutIFMSource(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		// oppositeEnd is not read; the test depends only on the type of self.
		return  (
				( self instanceof ViewElement ) ||
				( self instanceof RefElement ) ||
				( self instanceof OutsideViewElement )
				);
	}

	/**
	 * リンクを接続できる遷移先の制約
	 * @param self リンク先
	 * @param oppositeEnd リンク元
	 * @return 接続できる場合は 'true'
	 */
	public static boolean testEdgeWithOutIFMTarget(ScreenTransitionElement self, ScreenTransitionElement oppositeEnd){
		// Returns true when self is null or when oppositeEnd is none of the three listed types, so
		// only those source types restrict the target.
		if ( self != null ) {
			if(oppositeEnd instanceof RefElement) {
				return (
					self instanceof ViewElement
				);
			}else if (oppositeEnd instanceof ViewElement) {
				return (
					( self instanceof ViewElement ) ||
					( self instanceof RefElement )
				);
			}else if (oppositeEnd instanceof OutsideViewElement) {
				return (
					self instanceof ViewElement
				);
			}
		}
		return true;
	}

	/**
	 * リンクの両端の要素が同じ要素を参照していないか判定し、判定結果を返します。
	 * @param source リンク元
	 * @param target リンク先
	 * @return 2つの要素が同じ場合はView要素のときのみtrue、異なる場合はtrueを返します
	 */
	public static boolean canConnectionItself(ScreenTransitionElement source, ScreenTransitionElement target){

		// Compares identity, not equals. Only a ViewElement may link to itself; two distinct ends
		// always pass.
		if(source == target){
			//Viewは同じ要素へのリンクを作成できる
			if(source instanceof ViewElement){
				//View要素の場合はtrue
				return true;
			}else{
				//その他の場合はfalse
				return false;
			}
		}
		return true;
	}

}
