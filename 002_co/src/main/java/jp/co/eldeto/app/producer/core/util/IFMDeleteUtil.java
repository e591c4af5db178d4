/*
 * Deletes interface-mapping model files that a saved component no longer references. It first
 * collects the file names the component still uses. It then lists the component's mapping folder,
 * keeps the files whose names follow the component's naming pattern, and deletes each one not in
 * the used set. Folder location and naming pattern both come from the component type:
 * screen-transition components use .ifm, batch components use .bsm, event components use .evm, and
 * files with the "ws" extension use .wsm. Files are deleted through java.io.File, so the project
 * is refreshed afterwards to bring the workspace back in step.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.core.model.process.DirectedEdge;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElement;
import jp.co.eldeto.app.producer.core.model.st.DirectedEdgeElementWithIFM;
import jp.co.eldeto.app.producer.core.model.st.MaskatRequestEvent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.st.XMLHTTPRequestEvent;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IEditorInput;

public class IFMDeleteUtil {
	
	/**
	 * Stateless single shared instance; the private constructor prevents others.
	 */
	public static final IFMDeleteUtil eINSTANCE = new IFMDeleteUtil();
	
	private IFMDeleteUtil() {}

	/**
	 * 画面遷移の変更に不要なIFMファイルの削除を行います。
	 * @param editorInput エディタのインプット情報
	 * @return true : 削除に成功 false : 削除失敗
	 */
	public boolean delete( IEditorInput editorInput ) {
		IFile componentFile = editorInput.getAdapter( IFile.class );
		IPath path = componentFile.getProjectRelativePath();
		// The adapted file is re-resolved by its project-relative path to obtain the project's
		// handle for the saved file.
		IFile afterSaveComponentFile = componentFile.getProject().getFile( path );
		return this.delete( afterSaveComponentFile );
	}

	/**
	 * 画面遷移の変更に不要なIFMファイルの削除を行います。
	 * @param afterSaveComponentFile 保存したコンポーネントのファイル
	 * @return true : 削除に成功 false : 削除失敗
	 */
	public boolean delete( IFile afterSaveComponentFile ) {
		// Holds the result of the last deletion attempted only, so it is false when nothing needed
		// deleting.
		boolean sucess = false;

		Component component = ComponentManager.getComponent( afterSaveComponentFile );
		List<String> usefulIFMPath = this.getUsefulIfmName( component );
		
		List<File> ifmFile = this.getIfmFile( component, afterSaveComponentFile );
		for( File file : ifmFile ) {
			// Names, not paths, are compared, so a used file is recognised by name only within the
			// listed folder.
			if( !usefulIFMPath.contains( file.getName() ) ) {
				sucess = file.delete();
			}
		}
		
		// リフレッシュ
		try {
			// Without a depth-infinite refresh the workspace would still show the deleted files.
			afterSaveComponentFile.getProject().refreshLocal( IResource.DEPTH_INFINITE, null );
		} catch( CoreException e ) {
			e.printStackTrace();
		}
		
		return sucess;
	}

	/**
	 * IFMファイルを取得します。
	 * @param component 開いているコンポーネントのモデル
	 * @param afterSaveComponentFile 開いているコンポーネントのファイル
	 * @return IFMリスト
	 */
	private List<File> getIfmFile( Component component, IFile afterSaveComponentFile ) {
		List<File> list = new ArrayList<File>();
		File folder = this.getIFMFolder( component );
		// A null folder (missing mapping directory or component ID) means nothing is deleted.
		if( folder == null ) return list;

		File[] ifmFiles = folder.listFiles();
		if( ifmFiles != null ) {
			for( int i = 0; i < ifmFiles.length; i++ ) {
				if( this.isPattern( component, afterSaveComponentFile, ifmFiles[i] ) ) {
					list.add( ifmFiles[i] );
				}
			}
		}
		return list;
	}

	/**
	 * IFMのパターンかチェックを行います。
	 * @param component 開いているコンポーネントのモデル
	 * @param afterSaveComponentFile 開いているコンポーネントのファイル
	 * @param ifmFile チェック対象のファイル
	 * @return true : パターンにマッチ false : パターンにマッチしない
	 */
	private boolean isPattern( Component component, IFile afterSaveComponentFile, File ifmFile ) {
		if( component instanceof ScreenTransitionComponent ) {
			return this.isSTPattern( ifmFile, afterSaveComponentFile );
		} else if( component instanceof BatchComponent ) {
			return this.isBSPattern( ifmFile, afterSaveComponentFile );
		} else if( component instanceof EventComponent ) {
			return this.isEventPattern( ifmFile, afterSaveComponentFile );
		} else if( "ws".equals( afterSaveComponentFile.getFileExtension() ) ) {
			return this.isWSPattern( ifmFile, afterSaveComponentFile );
		}
		return false;
	}

	/**
	 * ST-IFM命名規則のパターンかチェックを行う
	 * @param ifmFile ifmファイル
	 * @param afterSaveComponentFile モデルファイル
	 * @return true : マッチ falseマッチしない
	 */
	private boolean isSTPattern( File ifmFile, IFile afterSaveComponentFile ) {
		// The base name is the file name minus its extension, so a model file Login.st gives
		// "Login".
		String substring = afterSaveComponentFile.getName().substring( 0, afterSaveComponentFile.getName().lastIndexOf(
				"." + afterSaveComponentFile.getFileExtension() ) );
		
		Pattern oldPattern = Pattern.compile( substring + "\\d+" + "." + "ifm" );
		Matcher oldMatcher = oldPattern.matcher( ifmFile.getName() );
		// Old-style names ("Login" plus digits) are accepted only if no sibling component could
		// own them.
		boolean oldCompile  = oldMatcher.matches() && !this.isOtherComponentIFM( substring, ifmFile, afterSaveComponentFile );
		
		// New-style names separate the index with a hyphen, for example Login-3.ifm, and are never
		// ambiguous.
		Pattern newPattern = Pattern.compile( substring + "-" + "\\d+" + "." + "ifm" );
		Matcher newMatcher = newPattern.matcher( ifmFile.getName() );
		boolean newCompile  = newMatcher.matches();
		
		return oldCompile || newCompile;
	}

	/**
	 * 旧命名規則のIFMが同じフォルダの別コンポーネントのものである可能性があるかチェックを行う。
	 * @param substring モデルファイルの拡張子を除いた名前
	 * @param ifmFile ifmファイル
	 * @param afterSaveComponentFile モデルファイル
	 * @return true : 別コンポーネントのもの false : それ以外
	 */
	private boolean isOtherComponentIFM( String substring, File ifmFile, IFile afterSaveComponentFile ) {
		String name = ifmFile.getName();
		// For "Login" and Login12.ifm the digits are "12". The loop then checks whether Login1,
		// with the same extension, exists beside the model; if it does, the file may be that
		// component's index 2 and is left alone. A single digit is never checked.
		String digits = name.substring( substring.length(), name.length() - ".ifm".length() );
		for( int i = 1; i < digits.length(); i++ ) {
			String other = substring + digits.substring( 0, i ) + "." + afterSaveComponentFile.getFileExtension();
			if( afterSaveComponentFile.getParent().getFile( new Path( other ) ).exists() ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * BS-IFM命名規則のパターンかチェックを行う。
	 * @param bsmFile bsmファイル
	 * @param afterSaveComponentFile モデルファイル
	 * @return true : マッチ falseマッチしない
	 */
	private boolean isBSPattern( File bsmFile, IFile afterSaveComponentFile ) {
		String substring = afterSaveComponentFile.getName().substring( 0, afterSaveComponentFile.getName().lastIndexOf(
				"." + afterSaveComponentFile.getFileExtension() ) );
		Pattern pattern = Pattern.compile( substring + "-" + "\\d+" + "." + "bsm" );
		Matcher oldMatcher = pattern.matcher( bsmFile.getName() );
		return oldMatcher.matches();
	}

	/**
	 * Event-EVM命名規則のパターンかチェックを行う。
	 * @param evmFile evmファイル
	 * @param afterSaveComponentFile モデルファイル
	 * @return true : マッチ falseマッチしない
	 */
	private boolean isEventPattern( File evmFile, IFile afterSaveComponentFile ) {
		String substring = afterSaveComponentFile.getName().substring( 0, afterSaveComponentFile.getName().lastIndexOf(
				"." + afterSaveComponentFile.getFileExtension() ) );
		Pattern pattern = Pattern.compile( substring + "-" + "\\d+" + "." + "evm" );
		Matcher oldMatcher = pattern.matcher( evmFile.getName() );
		return oldMatcher.matches();
	}

	/**
	 * WS-WSM命名規則のパターンかチェックを行う。
	 * @param wsmFile wsmファイル
	 * @param afterSaveComponentFile モデルファイル
	 * @return true : マッチ falseマッチしない
	 */
	private boolean isWSPattern( File wsmFile, IFile afterSaveComponentFile ) {
		String substring = afterSaveComponentFile.getName().substring( 0, afterSaveComponentFile.getName().lastIndexOf(
				"." + afterSaveComponentFile.getFileExtension() ) );
		// Requires a non-empty middle segment between hyphens, as in Name-op-2.wsm.
		Pattern pattern = Pattern.compile( substring + "-" + "(.)+" + "-" + "\\d+" + "." + "wsm" );
		Matcher oldMatcher = pattern.matcher( wsmFile.getName() );
		return oldMatcher.matches();
	}

	/**
	 * IFMフォルダパスを取得します。
	 * @param stComponent ステートディアグラムのコンポーネント
	 * @return IFMのフォルダー
	 */
	private File getIFMFolder( Component stComponent ) {
		// STコンポーネントIDを取得
		String stID = stComponent.getId();

		// IFMフォルダの取得
		IProject project = ProjectUtil.getProjectByProducerId( stComponent.getProducerId() );
		IApplicationProducerProjectInfo impl = new ApplicationProducerProjectInfoImpl( project );
		IResource ifmFolder = impl.getApplicaitonProjectDirectoryByID( "ifm" );

		if( ifmFolder != null && stID != null ) {
			IPath filePath = ifmFolder.getLocation();
			// All ID segments but the last become subfolders of the mapping directory. For
			// example, "a.b.Login" maps to ifm/a/b, and an ID without dots maps to the directory
			// itself.
			String[] segments = stID.split( "\\." );
			for( int i = 0; i < segments.length - 1; i++ ) {
				filePath = filePath.append( segments[i] );
			}
			return filePath.toFile();
		} else {
			return null;
		}

	}
	
	/**
	 * 不必要のないIFMファイルのファイル名を取得します。
	 * @param component コンポーネントのモデル
	 * @return 有効IFMファイル名
	 */
	private List<String> getUsefulIfmName( Component component ) {
		if( component instanceof ScreenTransitionComponent ) {
			return this.getSTUsefulIfmName( (ScreenTransitionComponent)component );
		} else if( component instanceof BatchComponent ) {
			return this.getBSUsefulIfmName( (BatchComponent)component );
		} else if( component instanceof EventComponent ) {
			return this.getEventUsefulIfmName( (EventComponent)component );
		}
		// Other component types get an empty used set, so every pattern-matching file in their
		// folder is deleted.
		return new ArrayList<String>(0);
	}

	/**
	 * 画面遷移の有効IFM名を取得します。
	 * @param component 画面遷移コンポーネント
	 * @return 有効IFM名リスト
	 */
	private List<String> getSTUsefulIfmName( ScreenTransitionComponent component ) {
		List<String> usefulIfm = new ArrayList<String>();
		DiagramUtilImpl util = new DiagramUtilImpl();
		IFile createIFMFile = null;
		// 使用されるIFM取得
		EList<ScreenTransitionElement> elements = component.getElements();
		for( ScreenTransitionElement element : elements ) {
			if( element instanceof ViewElement ) {
				ViewElement viewElement = (ViewElement)element;
				EList<XMLHTTPRequestEvent> requestEvents = viewElement.getRequestEvent();
				for( XMLHTTPRequestEvent requestEvent : requestEvents ) {
					// Each request event is treated as a MaskatRequestEvent, and its submit index
					// must parse as an integer.
					String submitIFM = ((MaskatRequestEvent)requestEvent).getSubmitIFM();
					if( submitIFM != null  ) {
						// Only indexes whose generated file actually exists are recorded as used.
						createIFMFile = util.getCreateIFMFile( component, new Integer( submitIFM ) );
						if( createIFMFile.exists() ) {
							usefulIfm.add( createIFMFile.getName() );
						}
					}
					EList<String> viewIFM = ((MaskatRequestEvent)requestEvent).getViewIFM();
					if( viewIFM.size() > 0 ) {
						for( String string : viewIFM ) {
							createIFMFile = util.getCreateIFMFile( component, new Integer( string ) );
							if( createIFMFile.exists() ) {
								usefulIfm.add( createIFMFile.getName() );
							}
						}
					}
				}
			}
		}
		EList<DirectedEdgeElement> edges = component.getEdges();
		for( DirectedEdgeElement relation : edges ) {
			// Only edges that carry a mapping contribute an index; plain edges are skipped.
			if( relation instanceof DirectedEdgeElementWithIFM == false ) {
				continue;
			}
			createIFMFile = util.getCreateIFMFile( component, relation.getIdx() );
			if( createIFMFile.exists() ) {
				String name = createIFMFile.getName();
				usefulIfm.add( createIFMFile.getName() );
			}
		}

		return usefulIfm;
	}

	/**
	 * BSの有効IFM名を取得します。
	 * @param component バッチサーバコンポーネント
	 * @return 有効IFM名リスト
	 */
	private List<String> getBSUsefulIfmName( BatchComponent component ) {
		List<String> usefulIfm = new ArrayList<String>();
		new IFMUtil();
		IFile createIFMFile = null;
		// 使用されるIFM取得
		EList<DirectedEdge> edges = component.getEdges();
		for( DirectedEdge relation : edges ) {
			// Each edge index names its .bsm file through IFMUtil, and existing ones are kept.
			createIFMFile = IFMUtil.getCreateIFMFile( component, new Integer( relation.getIdx() ).intValue(), "bsm");
			if( createIFMFile.exists() ) {
				String name = createIFMFile.getName();
				usefulIfm.add( createIFMFile.getName() );
			}
		}
		return usefulIfm;
	}
	
	/**
	 * Eventの有効IFM名を取得します。
	 * @param component イベントコンポーネント
	 * @return 有効IFM名リスト
	 */
	private List<String> getEventUsefulIfmName( EventComponent component ) {
		List<String> usefulIfm = new ArrayList<String>();
		new IFMUtil();
		IFile createIFMFile = null;
		// 使用されるIFM取得
		EList<DirectedEdge> edges = component.getEdges();
		for( DirectedEdge relation : edges ) {
			// Same as the batch case but with the .evm extension for event components.
			createIFMFile = IFMUtil.getCreateIFMFile( component, new Integer( relation.getIdx() ).intValue(), "evm" );
			if( createIFMFile.exists() ) {
				String name = createIFMFile.getName();
				usefulIfm.add( createIFMFile.getName() );
			}
		}
		return usefulIfm;
	}
	
	/**
	 * WSの有効IFM名を取得します。
	 * @param component WS コンポーネント
	 * @return 有効IFM名リスト
	 */
	private List<String> getWSUsefulIfmName( Component component ) {
		return new ArrayList<String>();
	}

}
