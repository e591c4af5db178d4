/*
 * An edit policy for a DirectedEdgeEditPart that marks it as an insertion point while a node tool
 * is active. activate hooks three listeners: mouse motion on the host figure, perspective changes
 * on the active workbench window, and the palette viewer of the host's edit domain; deactivate
 * removes all three. The palette listener sets creating when a NodeToolEntry becomes the active
 * tool and shows or hides the host's label to match. While creating is set, entering the figure
 * fixes the host, registers it with DirectedEdgeUtil's shared relation sign and switches its icon.
 * Leaving the figure reverses these steps.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.policies;

import jp.co.eldeto.app.producer.process.event.diagram.custom.util.DirectedEdgeUtil;
import jp.co.eldeto.app.producer.process.event.diagram.edit.parts.DirectedEdgeEditPart;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processPaletteFactory;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.palette.PaletteListener;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Eventコンポーネントリレーション生成固定エディットポリシー
 * リレーション接続ポイントで有効とさせるためのEditPartに設定します。
 * 
 */
public class DirectedEdgeEditPolicy extends GraphicalEditPolicy implements MouseMotionListener {

	/**
	 * Written only by the palette listener. mouseEntered does nothing while this is false.
	 */
	private boolean creating;

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.MouseMotionListener#mouseDragged(org.eclipse.draw2d.MouseEvent)
	 */
	@SuppressWarnings("unused")
	@Override
	public void mouseDragged(MouseEvent me) {
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.MouseMotionListener#mouseHover(org.eclipse.draw2d.MouseEvent)
	 */
	@Override
	public void mouseHover(MouseEvent me) {
		
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.MouseMotionListener#mouseMoved(org.eclipse.draw2d.MouseEvent)
	 */
	@Override
	public void mouseMoved(MouseEvent me) {
		
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.MouseMotionListener#mouseEntered(org.eclipse.draw2d.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent me) {
		if(!creating) {
			return;
		}

		// The entry point is kept for getMouseLocation and cleared to null on exit.
		setMouseLocation(me.getLocation());
		DirectedEdgeEditPart host = (DirectedEdgeEditPart)getHost();

		host.fix(true);
		
		// The shared relation sign is cleared first and then given this host as both of its parts.
		// The canInsert icon is shown only if setRelationEditPart returns true.
		DirectedEdgeUtil.getRelationSign().setRelationToNull();
		boolean re  = DirectedEdgeUtil.getRelationSign().setRelationEditPart(host, host);
		if( re ){
			host.setIcon(App_producer_processDiagramEditorPlugin.getInstance().getBundledImage("icons/relation/canInsert.gif"));
		}
	}

	/* (非 Javadoc)
	 * @see org.eclipse.draw2d.MouseMotionListener#mouseExited(org.eclipse.draw2d.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent me) {
		// Exit handling does not check creating, so fix(false), unregistering and the insertPoint
		// icon also happen when no node tool is active.
		setMouseLocation(null);
		DirectedEdgeEditPart host = (DirectedEdgeEditPart)getHost();
		host.fix(false);
		DirectedEdgeUtil.getRelationSign().setRelationEditPart(null, host);
		host.setIcon(App_producer_processDiagramEditorPlugin.getInstance().getBundledImage("icons/relation/insertPoint.gif"));
	}

	private Point mouseLocation;

	protected Point getMouseLocation() {
		return mouseLocation;
	}

	protected void setMouseLocation(Point mouseLocation) {
		this.mouseLocation = mouseLocation;
	}

	/**
	 * パレットリスナー<br>
	 */
	private PaletteListener paletteListener = new PaletteListener() {
		/**
		 * Activeツール変更時処理<br>
		 * 選択したツールのタイプによって<br>
		 * 本クラスの変数を変化させ<br>
		 * 冗長な処理を抑制します。
		 */
		public void activeToolChanged(PaletteViewer palette, ToolEntry tool) {
			// Any other tool, such as the selection tool, sets creating to false. The host's label
			// visibility follows creating in both cases.
			if( tool instanceof App_producer_processPaletteFactory.NodeToolEntry ){
				creating = canCreated((App_producer_processPaletteFactory.NodeToolEntry)tool);
			}else{
				creating = false;
			}
			
			((DirectedEdgeEditPart)getHost()).setLabelVisible(creating);
		}
		
		/**
		 * 対象ツールを配置できるかチェックします。<br>
		 * @param toolEntry	パレットツール
		 * @return true：配置できる、false：配置できない
		 */ 
		private boolean canCreated(App_producer_processPaletteFactory.NodeToolEntry toolEntry){
			// Every NodeToolEntry is accepted here, so creating depends on the tool type alone.
			return true;
		}
	};


	/**
	 * 編集ドメインから<br>
	 * パレットビューを取得
	 * @return パレットビュー
	 */
	private PaletteViewer getPaletteViewer(){

		// The palette viewer is looked up again on each call and may be null, which both listener
		// helpers check before use.
		return getHost().getViewer().getEditDomain().getPaletteViewer();
	}

	/**
	 * パースペクティブリスナーを設定します。
	 */
	private IPerspectiveListener perspectiveListener = new IPerspectiveListener() {
		/**
		 * パースペクティブをアクティベートします。
		 */
		public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
			handlePerspectiveActivated(page, perspective);
		}

		/**
		 * ビューが表示されるか、または非表示の場合に呼び出されます。
		 */
		public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
			handlePerspectiveChanged(page, perspective, changeId);
		}
	};

	/**
	 * パースペクティブをアクティベートします。
	 * @param page Workbenchのページ
	 * @param perspective Workbenchのパースペクティブ
	 */
	private void handlePerspectiveActivated(IWorkbenchPage page,IPerspectiveDescriptor perspective) {
		// The palette listener is removed before each add, so it is registered once.
		addPaletteListener();
	}

	/**
	 * アクティブページ変更あるいはビューが表示されたか非表示の場合に呼び出されます。
	 * @param page Workbenchのページ
	 * @param perspective Workbenchのパースペクティブ
	 * @param changeId 変更ID
	 */
	private void handlePerspectiveChanged( IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
		// Only showing or hiding a view re-registers the palette listener; every other change id
		// is ignored.
		if( changeId.equals(IWorkbenchPage.CHANGE_VIEW_SHOW) || changeId.equals(IWorkbenchPage.CHANGE_VIEW_HIDE) ){
			addPaletteListener();
		}
	}

	
	@Override
	public void activate() {
		// The palette listener is registered last, after the mouse and perspective listeners.
		super.activate();
		((IGraphicalEditPart) getHost()).getFigure().addMouseMotionListener(this);
		//パースペクティブリスナー追加
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().addPerspectiveListener(perspectiveListener);
		//パレットリスナー追加
		addPaletteListener();
	}

	@Override
	public void deactivate() {
		((IGraphicalEditPart) getHost()).getFigure().removeMouseMotionListener(this);
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().removePerspectiveListener(perspectiveListener);
		// Teardown removes the listeners added in activate before calling super.deactivate.
		removePaletteListener();

		super.deactivate();
	}

	@SuppressWarnings("restriction")
	@Override
	public Command getCommand(Request request) {
		return super.getCommand(request);
	}

	/**
	 * パレットリスナーを追加します。
	 */
	private void addPaletteListener(){
		PaletteViewer palete = getPaletteViewer();
		// With no palette viewer, no listener is added and creating keeps its current value.
		if( null != palete ){
			palete.removePaletteListener(paletteListener);
			palete.addPaletteListener(paletteListener);
		}
	}

	/**
	 * パレットリスナーを削除します。
	 */
	private void removePaletteListener(){

		PaletteViewer palete = getPaletteViewer();
		if( null != palete ){
			palete.removePaletteListener(paletteListener);
		}
	}

}
