/*
 * Creates diagram views for a group of control-flow model elements and sets each view's x/y
 * location, then lays out the children nested inside them. A public setGroupChildBounds puts the
 * group in flow order by following Relation links from where the outside flow enters it. It stacks
 * the elements below a reference shape, centres each one, and passes every new view to
 * setChildrenBounds. That method lays out controls that pass CTRLayoutUtil.isIFControl or
 * isTRYControl as start and end signs around a row of branches, and lays out other controls as a
 * vertical column. Sizes come bottom-up from children through getElementWidth and
 * getElementHeight, so positions and spacing use the same numbers.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.policies;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Catch;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.Else;
import jp.co.eldeto.app.producer.core.model.ctr.ElseIF;
import jp.co.eldeto.app.producer.core.model.ctr.Finally;
import jp.co.eldeto.app.producer.core.model.ctr.IF;
import jp.co.eldeto.app.producer.core.model.ctr.Relation;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.core.model.ctr.TRY;
import jp.co.eldeto.app.producer.ctr.diagram.custom.util.CTRLayoutUtil;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * コンポーネント一括生成のChildBoundsセット用Util
 */
public class CreateGroupCtrElementUtil {
	
	 /**
	  * <p>
	  * モデルに存在すると子供を持つコンポーネントのBounds属性を設定する。
	  * （エレメントツリーのルート要素から設定する時に使うメソッド）
	  * </p>
	  * @param modelerElements エレメントツリーのルート要素
	  * @param sddEidtEditPart
	  */
	 public void setGroupChildBounds(List<BizProcessControllerElement> modelerElements ,ShapeNodeEditPart sddEidtEditPart) {
	 	 // コンポーネントのXPositionとYPositionを取得
		 Rectangle sddBounds = sddEidtEditPart.getFigure().getBounds();
		 // The new views go under the model View of the reference edit part's parent, and that
		 // View's element decides the spacing that getLineLength returns.
		 EditPart sddEditParent = sddEidtEditPart.getParent();
		 EObject parentElement = ((View) sddEditParent.getModel()).getElement();
		 
		 // 初めの子供要素のYPositionを取得
		 int yPosition = sddBounds.y + sddBounds.height + CTRLayoutUtil.getLineLength(parentElement);
		 // The centring width is fixed once, before any view is created, so the new elements' own
		 // computed widths already count when the parent is not a component.
		 int client_width = getParentWidth(sddEidtEditPart, parentElement, modelerElements);
		 // Elements are visited in relation order, not list order, so yPosition grows down the
		 // flow chain.
		 for(BizProcessControllerElement modelerElement : getOrderlySDDElements(modelerElements)) {
			// View生成
			View childView = createView((View)sddEditParent.getModel(), modelerElement);
			// Bounds属性を設定
			int width = getElementWidth(modelerElement);
			int xPosition = CTRLayoutUtil.getSddElementChildXPosition(client_width, width);
			setViewBounds(xPosition, yPosition, childView);
			// yPositionを再計算
			int height = getElementHeight(modelerElement);
			// The next element starts one line length below this one's bottom: y=100, a height of
			// 50 and a line length of 30 give y=180.
			yPosition = yPosition + CTRLayoutUtil.getLineLength(parentElement) + height;
			//　子供要素が持っている子供要素のBounds属性を設定
			setChildrenBounds(childView, modelerElement);
		 }
	 }
	 
	 /**
	  * <p>
	  * モデルに存在するコンポーネントの子供のBounds属性を設定する
	  * （子供を持つ子供のBounds属性を設定する時に使うメソッド）
	  * </p>
	  * @param modelerElements エレメントツリーのルート要素
	  * @param parentView
	  * @param parentElement
	  * @param rangle
	  */
	 public void setGroupChildBounds(List<BizProcessControllerElement> modelerElements , View parentView, BizProcessControllerElement parentElement, Rectangle rangle) {
	 	 // 初めの子供要素のYPositionを取得
		 EObject parent = parentView.getElement();
		 // The first element sits one line length below the bottom of rangle, with spacing taken
		 // from parentView's element.
		 int yPosition = rangle.y + rangle.height + CTRLayoutUtil.getLineLength(parent);
		 for(BizProcessControllerElement modelerElement : getOrderlySDDElements(modelerElements)) {
				// View生成
				View childView = createView(parentView, modelerElement);
				
				// Bounds属性を設定
				int xPosition = getElementXPosition(rangle, modelerElement);
				// Centred on rangle's midline instead of on a parent width.
				setViewBounds(xPosition, yPosition, childView);
				
				//yPositionを再計算
				int height = getElementHeight(modelerElement);
				yPosition = yPosition + CTRLayoutUtil.getLineLength(parent) + height;
				
				//　子供要素が持っている子供要素のBounds属性を設定
				setChildrenBounds(childView, modelerElement);
		 }
	 }
	 
	 /**
	  * <p>
	  * 生成した子供要素のXPositionを取得
	  * </p>
	  * @param sddBounds 親要素のBounds属性
	  * @param modelerElement 対象要素
	  * @return xPosition 対象要素のXPosition
	  */
	 private int getElementXPosition(Rectangle sddBounds, BizProcessControllerElement modelerElement) {
		 // Centres the element on the rectangle's midline: x=10, width=200 and an element width of
		 // 100 give 10+100-50=60; integer division drops odd halves.
		 return sddBounds.x + sddBounds.width/2 - getElementWidth(modelerElement)/2;
	 }
	 
	 /**
	  * <p>
	  * 親要素のWidthを取得
	  * </p>
	  * @param sddEidtEditPart
	  * @param parentElement
	  * @param modelerElements
	  * @return width 親要素のWidth 
	  */
	 private int getParentWidth(ShapeNodeEditPart sddEidtEditPart, EObject parentElement, List<BizProcessControllerElement> modelerElements) {
		 int width = 0;
		 // Under a component, elements are centred across the full width of the parent edit part's
		 // figure.
		 if (parentElement instanceof BizProcessControllerComponent) {
			 // コンポーネントの場合、Widthを取得
			 EditPart compartment = (IGraphicalEditPart)sddEidtEditPart.getParent();
			 Rectangle rangle = ((IGraphicalEditPart)compartment).getFigure().getBounds();
			 width = rangle.width;
		 } else {
			 // シンプル制御最大幅を取得
			 int max = CTRLayoutUtil.getMaxEditPartBoundsWidth(sddEidtEditPart.getParent().getChildren());
			 
			 // 子供要素の最大幅を取得
			 for(BizProcessControllerElement modelerElement : modelerElements){
				  // Elements of the group count as well as existing edit parts, so a new element
				  // wider than every sibling still fits.
				  int client_width = getElementWidth(modelerElement);
				  max = Math.max(max, client_width);
			 }
			 // A 40 margin is added to the widest value: siblings up to 120 and a new element of
			 // 160 give 200.
			 width = max + 40;
		 }
		 return width;
	 }
	 
	 /**
	  * <p>
	  * 順番で子要素を並び替える 
	  * </p>
	  * @param modelerElements 生成する要素
	  * @return list 順番で並び替えた要素
	  */
	 private List<BizProcessControllerElement> getOrderlySDDElements(List<BizProcessControllerElement> modelerElements){
		 // Every relation that starts or ends at a member is gathered, so both internal links and
		 // links across the group's edge are known.
		 Set<Relation> relationSet = new HashSet<Relation>();
		 Relation startRelation = null;
		 for(BizProcessControllerElement modelerElement : modelerElements){
			 relationSet.addAll(modelerElement.getRelationSource());
			 relationSet.addAll(modelerElement.getRelationTarget());
		 }
		 // The entry relation runs from outside the group into it; if several do, the last one met
		 // in the HashSet's iteration order is used. The ordering overload dereferences it, so the
		 // group needs at least one such incoming relation.
		 for(Relation relation : relationSet){
			 if(!modelerElements.contains(relation.getSource()) && modelerElements.contains(relation.getTarget())){
				 startRelation = relation;
			 }
		 }
		 return getOrderlySDDElements(modelerElements, startRelation, relationSet);
	 }
	 
	 /**
	  * <p>
	  * 順番で子要素を並び替える（getOrderlySDDElements(List<BizProcessControllerElement> modelerElements)メソッド）
	  * </p>
	  * @param　modelerElements　生成する要素
	  * @param　startRelation　開始のRelation　
	  * @param　relationSet　子要素のRelation
	  * @return list 順番で並び替えた要素
	  */
	 private List<BizProcessControllerElement> getOrderlySDDElements(List<BizProcessControllerElement> modelerElements, Relation startRelation, Set<Relation> relationSet){
		 List<BizProcessControllerElement> list = new ArrayList<BizProcessControllerElement>();
		 // Walks forward depth first over every outgoing relation, starting from the entry
		 // relation's target, and returns only group members in the order reached.
		 BizProcessControllerElement sourceElement = startRelation.getTarget();
		 // After the walk has stepped outside the group, the target is passed through but not
		 // listed.
		 if (modelerElements.contains(sourceElement)) {
			 list.add(sourceElement);
		 }
		 for(Relation nextRelation : sourceElement.getRelationSource()){
			 list.addAll(getOrderlySDDElements(modelerElements, nextRelation, relationSet));
			 // A relation missing from relationSet touches no member at either end, so beyond the
			 // group only the first outgoing branch is followed.
			 if(!relationSet.contains(nextRelation)){
				 break;
			 }
		 }
		 return list;
	 }
	 
	 /**
	  * <p>
	  * 子要素のBounds属性を設定する
	  * </p>
	  * @param compartView 親要素のView
	  * @param container 親要素
	  */
	 private void setChildrenBounds(View compartView, BizProcessControllerElement container) {
		 // Elements without child controls need no further layout.
		 if (hasChild(container)) {
			 if (CTRLayoutUtil.isIFControl(container) || CTRLayoutUtil.isTRYControl(container)) {				
				 // hasChild is true only for a Control, so this cast holds.
				 setControlChildrenBounds(compartView, (Control) container);				 
			 } else {
				 setSimpleSDDElementChildrenBounds(compartView, container);
			 }
		 }
	 }
	 
	 /**
	  * <p>
	  * 分岐・例外制御の子供要素ないの順番と位置を計算する 
	  * </p>
	  * @param compartView 分岐・例外制御のView
	  * @param resultElement 分岐・例外制御
	  */
	 private void setControlChildrenBounds(View compartView, Control resultElement) {
		 // Children are placed inside the control's compartment view, not in its own view; if
		 // there is no compartment, nothing is laid out.
		 View controlView = getCompartView(compartView);
		 if (controlView != null) {		 
			 // 分岐の２つのサインの位置を設定
			 setSignBounds(controlView, resultElement);		
			 // 分岐の２つのサイン以外の要素位置・順番を設定
			 setOtherControlChildrenBounds(controlView, resultElement);
		 }
	 }
	 
	 /**
	  * <p>
	  * 分岐・例外制御のサインを設置する
	  * </p>
	  * @param controlView 分岐・例外制御のCompartmentView
	  * @param resultElement 分岐・例外制御
	  */
	 private void setSignBounds(View controlView, Control resultElement) {		 
		 // Computed sizes are used rather than figure bounds, so the signs line up with the size
		 // given by getControlWidth and getControlHeight.
		 int width = getElementWidth(resultElement);
		 int height = getElementHeight(resultElement);
		 setForeControlSighBounds(controlView, resultElement, width);
		 setLastControlSighBounds(controlView, resultElement, width, height);
	 }
	 
	 /**
	  * <p>
	  * 開始のサインを設置する
	  * </p>
	  * @param controlView 分岐・例外制御のCompartmentView
	  * @param resultElement 分岐・例外制御
	  * @param pWidth 分岐・例外制御のWidth
	  */
	 private void setForeControlSighBounds(View controlView, Control resultElement, int pWidth) {
		 Sign foreSign = getForeSign(resultElement);
		 if (foreSign != null) {
			 View foreSignView = createView(controlView, foreSign);
			 int xPosition = getSignXPosition(pWidth);
			 // The start sign sits at the top of the compartment.
			 int yPosition = 0;
			 setViewBounds(xPosition, yPosition, foreSignView);
		 }
	 }
	 
	 /**
	  * <p>
	  * 終了のサインを設置する
	  * </p>
	  * @param controlView 分岐・例外制御のCompartmentView
	  * @param resultElement 分岐・例外制御
	  * @param pWidth 分岐・例外制御のWidth
	  * @param pHeight 分岐・例外制御のHeight
	  */
	 private void setLastControlSighBounds(View controlView, Control resultElement, int pWidth, int pHeight) {
		int deips = 33;
		Sign lastSign = getLastSign(resultElement);
		if (lastSign != null) {
			View lastSignView = createView(controlView, lastSign);
			int xPosition = getSignXPosition(pWidth);
			// The end sign sits 33 above the computed bottom: a control height of 200 puts it at
			// y=167.
			int yPosition = pHeight - deips;
			setViewBounds(xPosition, yPosition, lastSignView);
		}
	 }
	 
	 /**
	  * <p>
	  * サインのXPositionを取得
	  * </p>
	  * @param pWidth 分岐・例外制御のWidth
	  * @return xPosition サインのXPosition
	  */
	 private int getSignXPosition(int pWidth) {
		 int upAndDeips = 5;
		 int signWidth = 40;
		 // Centres a 40-wide sign in the width minus 5: pWidth 205 gives 200/2-20=80.
		 return (pWidth - upAndDeips)/2 - signWidth/2;
	 }
	 
	 /**
	  * <p>
	  * 開始のサインを検索
	  * </p>
	  * @param resultElement 分岐・例外制御
	  * @return foreSign 開始のサイン
	  */
	 private Sign getForeSign(Control resultElement) {
		 Sign foreSign = null;
		 // The start sign is a Sign with no incoming relation; if several match, the last one in
		 // getControls order wins, and the result is null when none does.
		 for (BizProcessControllerElement modelerElement : resultElement.getControls()) {
			 if (modelerElement instanceof Sign) { 
				 if (modelerElement.getRelationTarget().size() == 0) {
					 foreSign = (Sign) modelerElement;
				 }
			 }
		 }
		 return foreSign;		
	 }
	 
	 /**
	  * <p>
	  * 終了のサインを検索
	  * </p>
	  * @param resultElement 分岐・例外制御
	  * @return lastSign 終了のサイン
	  */
	 private Sign getLastSign(Control resultElement) {
		 Sign lastSign = null;
		 // The end sign is a Sign with no outgoing relation; if several match, the last one wins,
		 // and the result is null when none does.
		 for (BizProcessControllerElement modelerElement : resultElement.getControls()) {
			 if (modelerElement instanceof Sign) { 
				 if (modelerElement.getRelationSource().size() == 0) {
					 lastSign = (Sign) modelerElement;
				 }
			 }
		 }
		return lastSign;
		 
	 }
	 
	 /**
	  * <p>
	  * 分岐・例外制御のサイン以外の要素位置・順番を設定
	  * </p>
	  * @param controlView 分岐・例外制御のCompartmentView
	  * @param resultElement 分岐・例外制御
	  */
	 private void setOtherControlChildrenBounds(View controlView, Control resultElement) {
		 // Branches run left to right from x=0, each 20 past the previous right edge, which
		 // matches the 20-wide gaps counted by getControlWidth; all share the same y.
		 int xPosition = 0;
		 int yPosition;
		 // Signs are left out of this list, because they were already placed by setSignBounds.
		 List<BizProcessControllerElement> orderModelerElements = getOrderlyElement(resultElement);
		 for (BizProcessControllerElement modelerElement : orderModelerElements) {
			 // Widthを取得
			 int width = getElementWidth(modelerElement);
			 // yPositionを設定
			 yPosition = getControlOtherChildrenYPosition();
			 // View生成
			 View compartment = createView(controlView, modelerElement);
			 // Bounds属性を設定
			 setViewBounds(xPosition, yPosition, compartment);
			 // xPositionを計算
			 xPosition = xPosition + width + 20;
			 // A branch's own children are laid out only after the branch's view exists, since
			 // they go into its compartment.
			 setChildrenBounds(compartment, modelerElement);
		 }
	 }
	 
	 /**
	  * <p>
	  * 分岐・例外の要素に方向線のレンジ・サイン幅を除いたYPositionを取得
	  * </p>
	  * @return
	  */
	 private int getControlOtherChildrenYPosition() {
		 // A fixed offset below the compartment top, which keeps branches clear of the start sign
		 // at y=0.
		 return 35;
	 }
	 
	 /**
	  * <p>
	  * シンプル制御の子供要素位置を設定 
	  * </p>
	  * @param sddElementView 親要素のView
	  * @param container 親要素
	  */
	 private void setSimpleSDDElementChildrenBounds(View sddElementView, BizProcessControllerElement container) {
		 View compartView = getCompartView(sddElementView);
		 if (compartView != null) {
			 // シンプル制御の最大幅を計算
			 int maxParentWidth = getElementWidth(container);
			 int yPosition = 0;
			 int xPosition;
			 
			 // setChildrenBounds calls this only after hasChild, so container is a Control.
			 for (BizProcessControllerElement childModelerElement : getOrderlyElement((Control) container)) {
				 // Widthを取得
				 int width = getElementWidth(childModelerElement);
				 
				 // Heightを取得
				 int height = getElementHeight(childModelerElement);
				 
				 // xPositionを設定
				 xPosition = CTRLayoutUtil.getSimpleSDDElementChildXPosition(maxParentWidth, width);
				 
				 // View生成
				 View view = createView(compartView, childModelerElement);
				 
				 // Bounds属性を設定
				 setViewBounds(xPosition, yPosition, view);
				 
				 // yPositionを計算
				 yPosition = yPosition + CTRLayoutUtil.getLineLength(container) + height;
				 setChildrenBounds(view, childModelerElement);
			 }
		 }
	 }
	 
	 /**
	  * <p>
	  * 子要素を順番で並び替え
	  * </p>
	  * @param parentElment 親要素
	  * @return list 順番で並び替えた子要素
	  */
	 private List<BizProcessControllerElement> getOrderlyElement(Control parentElment) {
		List<BizProcessControllerElement> list = new ArrayList<BizProcessControllerElement>();
		BizProcessControllerElement startElment = null;
		// Needs a child with no incoming relation; the first one found starts a simple control's
		// chain, and if none exists the list stays empty and no child is placed.
		for (BizProcessControllerElement modelerElement : parentElment.getControls()) {
			EList<Relation> targetRelation = modelerElement.getRelationTarget();
			if (targetRelation.size() == 0) {
				startElment = modelerElement;
				break;
			}
		}
		if (startElment != null) {
			// For IF/TRY the start element only gates this call; the order comes from element
			// types, not from relations.
			if (CTRLayoutUtil.isIFControl(parentElment)  || CTRLayoutUtil.isTRYControl(parentElment)) {
				// 分岐・例外制御の子供要素を順番で並び替え		
				list.addAll(getControlOrderLyChildren(parentElment));
			} else {
				list.add(startElment);
				// シンプル制御の子供要素を順番で並び替え	
				list.addAll(getAllNextElement(startElment));
			}
		}
		return list;
	}
	 
	 /**
	  * <p>
	  * 分岐・例外の子供要素を順番で並び替え
	  * </p>
	  * @param parentElment 親要素
	  * @return list 順番で並び替えた子要素
	  */
	private List<BizProcessControllerElement> getControlOrderLyChildren(Control parentElment) {
		List<BizProcessControllerElement> list = new ArrayList<BizProcessControllerElement>();
		BizProcessControllerElement startElment = null;
		BizProcessControllerElement lastElment = null;
		
		// 分岐・例外の最初と最後の要素を検索
		for(BizProcessControllerElement modelerElement : parentElment.getControls()){
			if (modelerElement instanceof IF) {
				startElment = modelerElement;
			} else if (modelerElement instanceof Else) {
				lastElment = modelerElement;
			} else if (modelerElement instanceof TRY) {
				startElment = modelerElement;
			} else if (modelerElement instanceof Finally) {
				lastElment = modelerElement;
			}
		}

		// 分岐・例外の最後の要素になる前にCatch又はElseIfを挿入
		if (startElment != null) {
			list.add(startElment);
		}
		// Catch and ElseIF branches go between the first and last entries, in index order.
		list.addAll(getOrderlyCatchOrElseIFElements(parentElment));
		if (lastElment != null) {
			list.add(lastElment);
			CTRLayoutUtil.exchangePosition(list, list.get(list.indexOf(lastElment)), list.get(list.size()-1));
		}
		return list;
	}
	 /**
	  * <p>
	  * CatchとElseIFをIndex順番で並び替え
	  * </p>
	  * @param parentElement 親要素
	  * @return list 順番で並び替えた子要素
	  */
	 private List<BizProcessControllerElement> getOrderlyCatchOrElseIFElements(Control parentElement) {
		 // Sorts by the index string parsed with Integer.parseInt, so a non-numeric index throws
		 // NumberFormatException. Each element i is compared with every earlier j, and
		 // exchangePosition runs whenever i's index is smaller: indexes 2 and 1 give one exchange
		 // at i=1, j=0. The type of element i picks the cast used for both elements.
		 List<BizProcessControllerElement> list = getAllCatchOrELseIFElements(parentElement);
		 for(int i=0; i < list.size(); i++) {
			 for(int j=0; j < i; j++) {
				 int num1 = 0;
				 int num2 = 0;
				 if (list.get(i) instanceof Catch) {
					 num1 = Integer.parseInt(((Catch) list.get(i)).getIndex());
					 num2 = Integer.parseInt(((Catch) list.get(j)).getIndex());
				 } else if (list.get(i) instanceof ElseIF) {
					 num1 = Integer.parseInt(((ElseIF) list.get(i)).getIndex());
					 num2 = Integer.parseInt(((ElseIF) list.get(j)).getIndex());
				 }
				 if (num1 < num2) {
					 CTRLayoutUtil.exchangePosition(list, list.get(i), list.get(j));
				 }
			 }
		 }
		 return list;
	 }
	 
	 /**
	  * <p>
	  * 親要素の子要素からCatchとElseIFを検索
	  * </p>
	  * @param parentElment 親要素
	  * @return list CatchとElseIFリスト
	  */
	 private List<BizProcessControllerElement> getAllCatchOrELseIFElements(Control parentElment) {
		 List<BizProcessControllerElement> list = new ArrayList<BizProcessControllerElement>();
		 // Keeps getControls order; both checks run on every child, so the list holds every Catch
		 // and every ElseIF.
		 for(BizProcessControllerElement modelerElement : parentElment.getControls()) {
			 if (modelerElement instanceof  Catch) {
				 list.add(modelerElement);
			 }
			 if (modelerElement instanceof  ElseIF) {
				 list.add(modelerElement);
			 }
		 }
		 return list;
	 }
	 
	 /**
	  * <p>
	  * ネクストのElementを取得、順番でリストに挿入　（getOrderlyElement(Control parentElment)　メソッド）
	  * </p>
	  * @param modelerElement 親要素
	  * @return list 順番で並び替えたリスト
	  */
	 private List<BizProcessControllerElement> getAllNextElement(BizProcessControllerElement modelerElement) {
		 // Follows only the last outgoing relation of each element until an element has none:
		 // A→B→C gives [B, C], and the caller adds A itself.
		 List<BizProcessControllerElement> list = new ArrayList<BizProcessControllerElement>();
		 EList<Relation> relation = modelerElement.getRelationSource();
		 if (relation.size() != 0) {
			 Relation lastRealation = relation.get(relation.size() - 1);
			 BizProcessControllerElement nextModelerElement = lastRealation.getTarget();
			 list.add(nextModelerElement);
			 list.addAll(getAllNextElement(nextModelerElement));
		 }
		 return list;
	 }
	 
	/**
	 * <p>
	 * ElementのCompartmentViewを取得
	 * </p>
	 * @param childElement 親要素
	 * @return CompartmetView 親要素のCompartmentView
	 */
	private View getCompartView(View childElement) {
		 // Returns the first child whose type equals the compartment type CTRLayoutUtil gives for
		 // it; a null child ends the scan early, and null is also returned when no child matches.
		 EList<?> childrens = childElement.getChildren();
		 for (Object object : childrens){
			 if (object == null) {
				 return null;
			 }
			 if (((View) object).getType().equals(CTRLayoutUtil.getCompartmentType((View)object))){	 
				 return (View) object;
			 }
		 }
		 return null;	
	}
	
	/**
	 * XYPositionを設定する
	 * @param xPosition
	 * @param yPosition
	 * @param childView
	 */
	private void setViewBounds(int xPosition, int yPosition, View childView) {
		 // Only the Location x and y are written; computed widths and heights are used for
		 // placement, not stored as size.
		 ViewUtil.setStructuralFeatureValue(childView,NotationPackage.eINSTANCE.getLocation_X(), new Integer(xPosition));
		 ViewUtil.setStructuralFeatureValue(childView,NotationPackage.eINSTANCE.getLocation_Y(), new Integer(yPosition));
	}
	 
	 /**
	  * <p>
	  * 対象要素のWidthを取得
	  * </p>
	  * @param modelerElement
	  */
	 public  int getElementWidth(BizProcessControllerElement modelerElement){
		 int elementWidth = 0;
		 // Leaf elements take fixed sizes from CTRLayoutUtil, and containers are sized recursively
		 // from their children.
		 if (!hasChild(modelerElement)) {
			 if (modelerElement instanceof Sign) {
				 elementWidth = CTRLayoutUtil.getNodeWidth("sign");
			 } else {
				 elementWidth = CTRLayoutUtil.getFunctionWidth(modelerElement);
			 }
		 } else {
			 if (CTRLayoutUtil.isIFControl(modelerElement)  || CTRLayoutUtil.isTRYControl(modelerElement)) {
				 elementWidth = getControlWidth((Control) modelerElement);
			 } else {
				 // シンプル制御の全ての子要素widthを取得
				 List<Integer> childWidths = getAllChildWidth((Control) modelerElement);	
				 
				 // 分岐・例外制御と違って、シンプル制御の子要素が一番幅のWidthは親要素のWidthになる
				 elementWidth = getSDDElementWidth(childWidths);
			 }
		 }
		 return elementWidth;
	 }

	/**
	 * <p>
	 * ChildElementのWidthリストを取得
	 * </p>
	 * @param parent
	 * @return list parentElementの子要素widthリスト
	 */
	private List<Integer> getAllChildWidth(Control parent) {
		// One entry per child in getControls order, Signs included, each equal to what
		// getElementWidth returns for that child.
		List<Integer> list = new ArrayList<Integer>();		
		for (BizProcessControllerElement modelerElement : parent.getControls()) {
			if (!hasChild(modelerElement)) {
				 if (modelerElement instanceof Sign) {
					 list.add(CTRLayoutUtil.getNodeWidth("sign"));
				 } else {
					 list.add(CTRLayoutUtil.getFunctionWidth(modelerElement));
				 }			 
			 } else {
				 if (CTRLayoutUtil.isIFControl(modelerElement)  || CTRLayoutUtil.isTRYControl(modelerElement)) {
					 list.add(getControlWidth((Control) modelerElement));
				 } else {
					 list.add(getElementWidth(modelerElement));
				 }
			 }
		}
        return list;
	}
	 
	/**
	 * <p>
	 * 分岐・例外制御のWidthを取得
	 * </p>
	 * @param ifControl
	 * @return width 分岐・例外制御のWidth
	 */
	 private int getControlWidth(Control ifControl) {
		 int width = 0;
		 int num = 0;
		 int deips = 20;
		 EList<BizProcessControllerElement> elements = ifControl.getControls();
		 for (BizProcessControllerElement modelerElement : elements) {
			 if (modelerElement instanceof Sign) {
			 } else {
				 width = width + getElementWidth(modelerElement);
				 num++;
			 }
		 }
		 // Adds the widths of the non-Sign children, plus 20 between neighbours and a margin of
		 // 40: branches of 100, 120 and 80 give 300+40+40=380. With no non-Sign child, num is 0
		 // and the result is 20.
		 width = width + deips*(num-1) + 40;
		 return width;
	 }
	 
	 /**
	 * <p>
	 * シンプル制御の最大Widthを取得
	 * </p>
	 * @param List ParentElementの子要素Widthリスト
	 * @return nodeWidth Widthの最大値シンプル制御にセットするWidth
	 */
	 private int getSDDElementWidth(List childWidths) {
		 int width = 0;
		 int maxWidth = getMaxWidth(childWidths);
		 int align = 5;
		 // A widest child of exactly 5 falls back to the default simple-control width; otherwise
		 // the margin is 40, so children of 100 and 160 give 200.
		 if (maxWidth == align) {
			 width = CTRLayoutUtil.getNodeWidth("simpale_control");
		 } else {
			 width = maxWidth + 40;
		 }
		 return width;
	 }
	
	 /**
	 * <p>
	 * Widthの最大値を取得
	 * </p>
	 * @param List childWidths
	 * @return maxWidth Widthの最大値
	 */
	 private int getMaxWidth(List<Integer> childWidths) {
		 // Starts at 0, so an empty list, or one with only negative values, gives 0.
		 int maxWidth = 0;
		 for (int width : childWidths) {
			 if (width > maxWidth) {
				 maxWidth = width;
			 }
		 }
		 return maxWidth;
	 }
	 
	 /**
	  * <p>
	  * 対象要素のHeightを取得
	  * </p>
	  * @param modelerElement
	  */
	 public  int getElementHeight(BizProcessControllerElement modelerElement){
		 int elementHeight = 0;
		 if (!hasChild(modelerElement)) {
			 if (modelerElement instanceof Sign) {
				 elementHeight = CTRLayoutUtil.getNodeHeight("sign");
			 } else {
				 // Every non-Sign leaf gets the same function height, while its width comes from
				 // getFunctionWidth for that element.
				 elementHeight = CTRLayoutUtil.getNodeHeight("function");
			 }
		 } else {
			 if (CTRLayoutUtil.isIFControl(modelerElement)  || CTRLayoutUtil.isTRYControl(modelerElement)) {
				 elementHeight = getControlHeight((Control) modelerElement);
			 } else {
				 // シンプル制御の全ての子要素heightを取得
				 List<Integer> childHeights = getAllChildHeight((Control) modelerElement);
				 elementHeight = getSDDElementHeight(childHeights);
			 }
		 }
		 return elementHeight;
	 }
	 
	 
	/**
	 * <p>
	 * ChildElementのHeightリストを取得
	 * </p>
	 * @param parent
	 * @return list parentElementの全ての子要素のHeightリスト
	 */
	private List<Integer> getAllChildHeight(Control parent) {
		 List<Integer> list = new ArrayList<Integer>();
		 for (BizProcessControllerElement modelerElement : parent.getControls()) {
		 	if (!hasChild(modelerElement)) {
		 		if (modelerElement instanceof Sign) {
		 			list.add(CTRLayoutUtil.getNodeHeight("sign"));
		 		} else {
		 			list.add(CTRLayoutUtil.getNodeHeight("function"));
		 		}
		 	} else {
		 		if (CTRLayoutUtil.isIFControl(modelerElement)  || CTRLayoutUtil.isTRYControl(modelerElement)) {
		 			list.add(getControlHeight((Control) modelerElement));
		 		} else {
		 			list.add(getElementHeight(modelerElement));
		 		}
		 	}
		}
		return list;	
	}
	
	
	/**
	 * <p>
	 * 分岐・例外制御のHeightを取得
	 * </p>
	 * @param ifControl
	 * @return height 分岐・例外制御のHeight
	 */
	private int getControlHeight(Control ifControl) {
		int height = 0;
		List<Integer> childHeights = getAllChildHeight(ifControl);
		int maxHeight = getMaxHeight(childHeights);
		// The tallest child, Signs included, plus a fixed 98: a tallest branch of 150 gives 248.
		height = maxHeight + 20*3 + 5 + 5 + 16 + 12;
		return height;
	}
	
	 /**
	 * <p>
	 * シンプル制御のHeightを取得
	 * </p>
	 * @param List ParentElementの子要素Heightリスト
	 * @return height シンプル制御にセットするHeight
	 */
	 private int getSDDElementHeight(List<Integer> childHeights) {
		 int height = 0;
		 for (int childHeight : childHeights) {
			 height = height + childHeight;
		}
		 // The sum of child heights, plus 30 per gap and a margin of 28: three children of 50 give
		 // 150+60+28=238, and a single child adds no gap.
		 height = height + 15*2*(childHeights.size()-1)  + 12 + 16;
		 return height;
	 }

	/**
	 * <p>
	 * Heightの最大値を取得
	 * </p>
	 * @param List ParentElementの子要素Heightリスト
	 * @return maxHeight Heightの最大値
	 */
	private int getMaxHeight(List<Integer> childHeights) {
		int maxHeight = 0;
		for (int height : childHeights) {
			if (height > maxHeight) {
				maxHeight = height;
			}
		}
		return maxHeight;
	}
	
	 /**
	  * <p>
	  * 子要素Node生成
	  * </p>
	  * @param parentEditView
	  * @param element
	  * @return
	  */
	private  View createView(View parentEditView, EObject element) {
		 // For a canonical refresh's request (an if or for block an insert has put in the model) the
		 // creation policy's command, run before this one, has made the element's view already: that
		 // view is placed, no second one is made.
		 for (Object child : parentEditView.getChildren()) {
			 // Views are matched by element identity.
			 if (((View) child).getElement() == element) return (View) child;
		 }
		 // Otherwise a new node is created under parentEditView, with its view type chosen by
		 // CTRLayoutUtil.getType from the parent and the element.
		 return ViewService.createNode(parentEditView,element, CTRLayoutUtil.getType(parentEditView ,element) , App_producer_ctrDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
	 }
	 
	 /**
	  * True only for a Control with at least one child control; the casts to Control in the layout
	  * and sizing methods rely on this.
	  */
	 private boolean hasChild(BizProcessControllerElement modelerElement) {
		 if (modelerElement instanceof Control ) {
			 Control foreControl = (Control) modelerElement;
			 return foreControl.getControls().size() != 0; 
		 }
		 return false;
	 } 
}
