package jp.co.eldeto.app.producer.ctr.diagram.part;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.ctr.diagram.providers.App_producer_ctrElementTypes;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * @generated
 */
public class App_producer_ctrPaletteFactory {

	/**
	 * @generated
	 */
	private static final String ICON_PATH = "icons/pallete/";

	/**
	 * @generated
	 */
	public void fillPalette(final PaletteRoot paletteRoot) {
		paletteRoot.add(createInterface2Group());
		paletteRoot.add(createCtrGroup());
		
		paletteRoot.add(createException3Group());	// 例外
	}

	public void fillPalette(final PaletteRoot paletteRoot, final String name) {
		paletteRoot.add(createInterface2Group());
		paletteRoot.add(createBizGroup());
		paletteRoot.add(createException3Group());	// 例外
	}
	/**
	 * @generated
	 */
	private PaletteContainer createCtrGroup() {
		final PaletteDrawer paletteContainer = new PaletteDrawer(
				"Control Statement");//$NON-NLS-1$
		paletteContainer.setDescription("Control Statement");//$NON-NLS-1$

		// 制御形式グループ
		paletteContainer.add(createIF8CreationTool()); 		// if 文
		paletteContainer.add(createElseIF5CreationTool());	// else if 文の追加
		paletteContainer.add(createElse7CreationTool()); 	// else 文
		paletteContainer.add(createFor4CreationTool());		// for 文
		paletteContainer.add(createContinueCreationTool());	// continue 文
		paletteContainer.add(createBreakCreationTool());	// break 文

		// 終了者
		paletteContainer.add(createEnder2CreationTool());
		
		return paletteContainer;
	}
	

	/**
	 * @generated
	 */
	private PaletteContainer createBizGroup() {
		final PaletteDrawer paletteContainer = new PaletteDrawer(
				"Control Statement");//$NON-NLS-1$
		paletteContainer.setDescription("Control Statement");//$NON-NLS-1$

		paletteContainer.add(createIF8CreationTool()); 		// if 文
		paletteContainer.add(createElseIF5CreationTool());	// else if 文の追加
		paletteContainer.add(createElse7CreationTool()); 	// else 文
		paletteContainer.add(createFor4CreationTool());		// for 文
		paletteContainer.add(createContinueCreationTool());	// continue 文
		paletteContainer.add(createBreakCreationTool());	// break 文

		return paletteContainer;
	}

	/**
	 * @generated
	 */
	private PaletteContainer createInterface2Group() {
		
		final PaletteDrawer paletteContainer = new PaletteDrawer(
				"Component");//$NON-NLS-1$
		paletteContainer.setDescription("Reference Component");//$NON-NLS-1$

		paletteContainer.add(createBizProcessControllerComponent2CreationTool());
		paletteContainer.add(createFunctionComponent1CreationTool());
		paletteContainer.add(createDaoComponent3CreationTool());

		return paletteContainer;
	}

	private PaletteContainer createException3Group() {

		final PaletteDrawer paletteContainer = new PaletteDrawer(
				Messages.Exception3Group_title);
		paletteContainer.setDescription(Messages.Exception3Group_desc);

		paletteContainer.add(createTRY2CreationTool());		// try 文の作成
		paletteContainer.add(createCatch3CreationTool());	// catch 文の作成

		return paletteContainer;
	}

	/**
	 * @generated
	 */
	private ToolEntry createStarter1CreationTool() {
		final List types = new ArrayList(1);
		
		types.add(App_producer_ctrElementTypes.StarterElement_1013);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.Starter1CreationTool_title,
				Messages.Starter1CreationTool_desc, types);
		entry.setSmallIcon(App_producer_ctrElementTypes
				.getImageDescriptor(App_producer_ctrElementTypes.StarterElement_1013));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createEnder2CreationTool() {
		final List types = new ArrayList(2);
		types.add(App_producer_ctrElementTypes.EnderElement_2008);
		types.add(App_producer_ctrElementTypes.EnderElement_1014);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.Ender2CreationTool_title,
				Messages.Ender2CreationTool_desc, types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "end_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "end_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	/**
	 * break 文の作成
	 */
	private ToolEntry createBreakCreationTool() {
		final List types = new ArrayList(2);
		
		types.add(App_producer_ctrElementTypes.Break_8001);

		final NodeToolEntry entry = new NodeToolEntry("break", "break", types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "break_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "break_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}
	

	/**
	 * @generated
	 */
	private ToolEntry createContinueCreationTool() {
		final List types = new ArrayList(2);
		
		types.add(App_producer_ctrElementTypes.Continue_9001);

		final NodeToolEntry entry = new NodeToolEntry("continue", "continue", types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "continue_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "continue_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	private ToolEntry createControl3CreationTool() {
		final List types = new ArrayList(2);
		types.add(App_producer_ctrElementTypes.Control_2004);

		// state用
		types.add(App_producer_ctrElementTypes.Control_1016);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.Control3CreationTool_title,
				Messages.Control3CreationTool_desc, types);
		entry.setSmallIcon(App_producer_ctrElementTypes
				.getImageDescriptor(App_producer_ctrElementTypes.Control_2004));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * for文の生成
	 */
	private ToolEntry createFor4CreationTool() {
		final List types = new ArrayList(2);
		
		// state 用
		types.add(App_producer_ctrElementTypes.For_1002);

		// diagram 用
		types.add(App_producer_ctrElementTypes.For_2001);


		final NodeToolEntry entry = new NodeToolEntry(
				Messages.For4CreationTool_title,
				Messages.For4CreationTool_desc, types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "for_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "for_large.gif");
		entry.setLargeIcon(largeIcon);
		
		return entry;
	}

	private ToolEntry createElseIF5CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.ElseIF_2007);
		
		// state 用
		types.add(App_producer_ctrElementTypes.ElseIF_1009);

		

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.ElseIF5CreationTool_title,
				Messages.ElseIF5CreationTool_desc, types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "elseif_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "elseif_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createWhile6CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.While_2015);
		
		// state 用
		types.add(App_producer_ctrElementTypes.While_1015);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.While6CreationTool_title,
				Messages.While6CreationTool_desc, types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "while_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "while_large.gif");
		entry.setLargeIcon(largeIcon);
		
		return entry;
	}

	private ToolEntry createElse7CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.Else_2005);
		
		// state 用
		types.add(App_producer_ctrElementTypes.Else_1010);
		

		
		final NodeToolEntry entry = new NodeToolEntry(
				Messages.Else7CreationTool_title,
				Messages.Else7CreationTool_desc, types);
		
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "else_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "else_large.gif");
		entry.setLargeIcon(largeIcon);

		return entry;
	}

	private ToolEntry createIF8CreationTool() {
		final List types = new ArrayList(2);
		types.add(App_producer_ctrElementTypes.IF_2012);
		types.add(App_producer_ctrElementTypes.IF_1004);


		final NodeToolEntry entry = new NodeToolEntry(
				Messages.IF8CreationTool_title,
				Messages.IF8CreationTool_desc, types);
		
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "if_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "if_large.gif");
		entry.setLargeIcon(largeIcon);
		
		return entry;
	}

	private ToolEntry createSign9CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.Sign_2013);
		
		// state 用
		types.add(App_producer_ctrElementTypes.Sign_1007);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.Sign9CreationTool_title,
				Messages.Sign9CreationTool_desc, types);
		entry.setSmallIcon(App_producer_ctrElementTypes
				.getImageDescriptor(App_producer_ctrElementTypes.Sign_2013));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createGroup10CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.Group_2011);
		
		// state 用
		types.add(App_producer_ctrElementTypes.Group_1003);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.Group10CreationTool_title,
				Messages.Group10CreationTool_desc, types);
		entry.setSmallIcon(App_producer_ctrElementTypes
				.getImageDescriptor(App_producer_ctrElementTypes.Group_2011));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createItemDefine11CreationTool() {
		final ToolEntry entry = new ToolEntry(
				Messages.ItemDefine11CreationTool_title,
				Messages.ItemDefine11CreationTool_desc, null, null) {
		};
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createRelation12CreationTool() {
		final List types = new ArrayList(1);
		types.add(App_producer_ctrElementTypes.Relation_3001);

		final LinkToolEntry entry = new LinkToolEntry(
				Messages.Relation12CreationTool_title,
				Messages.Relation12CreationTool_desc, types);
		entry.setSmallIcon(App_producer_ctrElementTypes
				.getImageDescriptor(App_producer_ctrElementTypes.Relation_3001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	private ToolEntry createFunctionComponent1CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.FunctionComponentElement_2010);
		
		// state 用
		types.add(App_producer_ctrElementTypes.FunctionComponentElement_1012);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.FunctionComponent1CreationTool_title,
				Messages.FunctionComponent1CreationTool_desc, types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "function_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "function_large.gif");
		entry.setLargeIcon(largeIcon);
		
		return entry;
	}

	private ToolEntry createBizProcessControllerComponent2CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_2002);
		
		// state 用
		types.add(App_producer_ctrElementTypes.BizProcessControllerComponentElement_1005);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.BizProcessControllerComponent2CreationTool_title,
				Messages.BizProcessControllerComponent2CreationTool_desc, types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "biz_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "biz_large.gif");
		entry.setLargeIcon(largeIcon);
		
		return entry;
	}

	private ToolEntry createDaoComponent3CreationTool() {
		final List types = new ArrayList(2);
		
		// state 用
		types.add(App_producer_ctrElementTypes.DaoComponentElement_1001);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.DaoComponentElement_2006);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.DaoComponent3CreationTool_title,
				Messages.DaoComponent3CreationTool_desc, types);
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "dao_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "dao_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	/**
	 * @generated
	 */
	private ToolEntry createFinally1CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.Finally_2009);
		
		// state 用
		types.add(App_producer_ctrElementTypes.Finally_1011);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.Finally1CreationTool_title,
				Messages.Finally1CreationTool_desc, types);
		entry.setSmallIcon(App_producer_ctrElementTypes
				.getImageDescriptor(App_producer_ctrElementTypes.Finally_2009));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * 例外
	 */
	private ToolEntry createTRY2CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.TRY_2014);
		
		// state 用
		types.add(App_producer_ctrElementTypes.TRY_1008);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.TRY2CreationTool_title,
				Messages.TRY2CreationTool_desc, types);
		//Paletteで使用するアイコン設定
		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "try_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "try_large.gif");
		entry.setLargeIcon(largeIcon);
		
		return entry;
	}

	/**
	 * catch文の作成
	 */
	private ToolEntry createCatch3CreationTool() {
		final List types = new ArrayList(2);
		
		// diagram 用
		types.add(App_producer_ctrElementTypes.Catch_2003);
		
		// state 用
		types.add(App_producer_ctrElementTypes.Catch_1006);

		final NodeToolEntry entry = new NodeToolEntry(
				Messages.Catch3CreationTool_title,
				Messages.Catch3CreationTool_desc, types);

		ImageDescriptor smallIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "catch_small.gif");
		entry.setSmallIcon(smallIcon);
		
		ImageDescriptor largeIcon = App_producer_ctrDiagramEditorPlugin.getImageDescriptor(ICON_PATH + "catch_large.gif");
		entry.setLargeIcon(largeIcon);
		return entry;
	}

	/**
	 * @generated
	 */
	public static class NodeToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List elementTypes;

		/**
		 * @generated
		 */
		private NodeToolEntry(final String title, final String description,
				final List elementTypes) {
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool() {
			final Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}

	/**
	 * @generated
	 */
	private static class LinkToolEntry extends ToolEntry {

		/**
		 * @generated
		 */
		private final List relationshipTypes;

		/**
		 * @generated
		 */
		private LinkToolEntry(final String title, final String description,
				final List relationshipTypes) {
			super(title, description, null, null);
			this.relationshipTypes = relationshipTypes;
		}

		/**
		 * @generated
		 */
		public Tool createTool() {
			final Tool tool = new UnspecifiedTypeConnectionTool(
					relationshipTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}
}
