/*
 * Collects, on a progress dialog worker thread, the ids of the selected component files, grouped
 * by producer id and then by file extension in SelectedComonentsParmModel maps. Callers use
 * getAllComponentIds, which clears the result, opens the dialog, has run consume the iterator, and
 * returns the map. When not every component is selected and the related-components option is on,
 * both the components each file refers to and those referring to it are added as well. Referenced
 * components whose extensions are in the ignore set are skipped. The iterator is consumed by the
 * first run, so each instance gathers its ids only once.
 */
package jp.co.eldeto.app.producer.core.codegen.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;
import jp.co.eldeto.app.producer.core.codegen.model.SelectedComonentsParmModel;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

/**
 * コード生成の対象となるコンポーネントファイルの合計数をカウントします<br>
 * 
 * コンポーネント生成の対象として選択されたファイルと<br>
 * お互いの関連にあるコンポーネントファイルの数をカウントします。<br>
 * 
 */
public class CountOfSelectedComponents implements IRunnableWithProgress {

	/** 参照関連コンポーネントの追加対象から除外するファイル拡張子 */
	private static Map<String,Object> ignoreRefComponentFileExtensions = new HashMap<String, Object>();
	static{
		// A referenced or referring component with one of these extensions is skipped in both
		// reference loops. Only the keys are consulted.
		ignoreRefComponentFileExtensions.put("ifm",null);
		ignoreRefComponentFileExtensions.put("evm",null);
		ignoreRefComponentFileExtensions.put("bsm",null);
		ignoreRefComponentFileExtensions.put("wsm",null);
	}
	
	/** コード生成参照コンポーネント選択オプション：true=関連コンポーネントファイルを含める false=関連コンポーネントファイルを対象にしない */
	private boolean isGenRefComponentOptionChecked = false;
	/** コード生成対象となるコンポーネントファイルのIteratorオブジェクト */
	private Iterator itor = null;
	/**
	 * コード生成対象となるコンポーネントファイルのIDリスト<br>
	 * ここでのコンポーネントファイルIDには関連の判定結果によるコンポーネントファイルも含まれます。<br>	
	 */
	private Map<String,SelectedComonentsParmModel> producerKeyGenerateComponents = new HashMap<String,SelectedComonentsParmModel>();
	
	/** コード生成対象コンポーネントファイルの合計数 */
	private int resourcesCount = 0;
	// すべてのコンポーネントが選択されているか
	private boolean isSelectAllComponet = false;
	/**
	 * コンストラクタ
	 * @param isOptionChecked boolean 参照関連コンポート選択オプションの選択状態
	 * @param itor Iterator コンポーネントリソースツリーのIteratorオブジェクト
	 */
	public CountOfSelectedComponents(boolean isOptionChecked ,Iterator itor,int resourcesCount,boolean isSelectAllComponet){
		// resourcesCount becomes the total work of the progress task, one unit per selected file.
		this.isGenRefComponentOptionChecked = isOptionChecked;
		this.itor = itor;
		this.resourcesCount = resourcesCount;
		this.isSelectAllComponet = isSelectAllComponet;
	}

	/**
	 * コード生成対象になっているコンポーネントのIDリストを返します。<br>
	 * IDリストは重複する要素はなく、IDリストに含まれるコンポーネントファイルをコード生成します。<br>
	 * 参照関連コンポーネント選択オプションの選択状態が考慮されているため、参照関連コンポーネントを<br>
	 * 含めた場合、そのコンポーネントIDが含まれます。<br>
	 * @return　Map<String,SelectedComonentsParmModel>　プロジェクトキーごとのコンポーネント生成時用保持モデル
	 * @throws InvocationTargetException コンポーネントファイルの検索に失敗した場合
	 */
	public Map<String,SelectedComonentsParmModel>  getAllComponentIds() throws InvocationTargetException{
		// 生成コンポーネントIDのクリア
		this.producerKeyGenerateComponents.clear();
		
		// 進捗モニタ付でコード生成コンポーネントIDリストの作成処理を呼んどす
		ProgressMonitorDialog monitor = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			// Runs on a worker thread with cancel enabled. A failure of the scan is thrown to the
			// caller; an interruption is logged here.
			monitor.run(true, true, this);
		} catch (InterruptedException e) {
			// After an interruption, the map is still returned with whatever ids were collected
			// before it.
			LogUtil.logError("jp.co.eldeto.app.producer.core.codegen","生成するコンポーネントファイルを検索中にエラーが発生...", e);
		}
		
		// The returned map is the instance's own field. A later call clears it in place.
		return producerKeyGenerateComponents;
	}
	
	/**
	 * 進捗モニタ付でコード生成対象のコンポーネントファイルのIDリストを作成します。<br>
	 * 関連の判定をしてコード生成対象のコンポーネントファイルの数を算出します。<br>
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		
		monitor.setCanceled(true);
		// Each IFile from the iterator costs one unit. Other elements, such as folders or
		// projects, are skipped without reporting work.
		monitor.beginTask(Messages.CountOfSelectedComponents_ComponentSearch, resourcesCount);
		try {
			while(itor.hasNext()){
				Object next = itor.next();
								
				if(next instanceof IFile){
					IFile componentFile = (IFile)next;
					monitor.subTask("生成するコンポーネントファイルを検索中... " + componentFile.toString());
					addComponentIds(componentFile);
					monitor.worked(1);
				}
			}
		}catch(Exception e){
			LogUtil.logError("jp.co.eldeto.app.producer.core.codegen","生成するコンポーネントファイルを検索中にエラーが発生...", e);
			// Any failure is wrapped so that ProgressMonitorDialog.run rethrows it to the caller
			// of getAllComponentIds.
			throw new InvocationTargetException(e);
		}finally{
			// The monitor is finished whether the scan succeeds or fails.
			monitor.done();
		}
	}
	
	/**
	 * コンポーネントのIDをリストに追加します。<br>
	 * すべてのコンポーネントが選択されておらず、参照関連コンポーネント選択オプションが<br>
	 * 選択されている場合は、参照関連にあるコンポーネントのIDも追加します。<br>
	 */
	private void addComponentIds(IFile componentFile){
		// プロジェクトキーを追加
		String producerId = ApplicationProducerProjectManager.getProducerId(componentFile.getProject());
		// The model for the file's producer is fetched or created before the extension check, so
		// an unsupported file still leaves an entry for its producer.
		SelectedComonentsParmModel aSelectedComonentsParmModel = getSelectedComonentsParmModel(producerId);
		
		String fileExtension = componentFile.getFileExtension();
		// Only extensions listed in ComponentSelectPage's shared map are generated. Any other file
		// is logged and skipped.
		if(!ComponentSelectPage.condeGenTargetComponentFileExtensions.containsKey(fileExtension)){
			LogUtil.logError("jp.co.eldeto.app.producer.core.codegen","生成対象に含まれないコンポーネントファイルが選択されています... ファイルの拡張子: '"+fileExtension+"'");
			return;
		}
		
		Map<String,Object> selectedComonentMap = aSelectedComonentsParmModel.getSelectedComonentMap(fileExtension);
		
		String componentId = ComponentManager.getComponentId(componentFile);
		// The map serves as a set. For example, a component that is both selected and reached as a
		// reference is stored once.
		selectedComonentMap.put(componentId, null);
		
		// References are followed only when the selection is partial and the option is checked.
		if(!isSelectAllComponet && isGenRefComponentOptionChecked){
				Component aComponent = ComponentManager.getComponent(componentFile);
				// 接続先コンポーネントの追加
				for (RefComponent aRefComponent : aComponent.getRefComponents()) {
					String aFileExtension = aRefComponent.getFileExtension();
					if(ignoreRefComponentFileExtensions.containsKey(aFileExtension)){
						continue;
					}
					addRefComponentIds(aRefComponent);
				}
				// 接続もとコンポーネントの追加
				for (RefComponent aRefComponent : aComponent.getRefedComponents()) {
					String aFileExtension = aRefComponent.getFileExtension();
					if(ignoreRefComponentFileExtensions.containsKey(aFileExtension)){
						continue;
					}
					addRefComponentIds(aRefComponent);
				}
		}
	}
	
	/**
	 * 参照している一覧(及び被参照一覧)をリストに追加します。
	 * @param refComponent プロジェクトキーをもっている参照コンポーネント情報
	 */
	private void addRefComponentIds(RefComponent refComponent){
		// Each reference carries its own producer id, so components in another project land in
		// that project's model.
		String producerId = refComponent.getProducerId();
		SelectedComonentsParmModel aSelectedComonentsParmModel = getSelectedComonentsParmModel(producerId);
		Map<String,Object> selectedComonentMap = aSelectedComonentsParmModel.getSelectedComonentMap(refComponent.getFileExtension());
		selectedComonentMap.put(refComponent.getId(),null);
	}
	
	/**
	 * プロジェクトキーに対したコンポーネント生成時用保持モデルを返却します。<br>
	 * マップに存在しない場合新規作成します。<br>
	 * @param producerId プロジェクトキー
	 * @return SelectedComonentsParmModel プロジェクトキーに対するコンポーネント生成時用保持クラス
	 */
	private SelectedComonentsParmModel getSelectedComonentsParmModel(String producerId){
		// Gets the model for this producer, creating and registering an empty one on first use.
		SelectedComonentsParmModel aSelectedComonentsParmModel = producerKeyGenerateComponents.get(producerId);
		if(aSelectedComonentsParmModel ==null){
			aSelectedComonentsParmModel = new SelectedComonentsParmModel();
			producerKeyGenerateComponents.put(producerId, aSelectedComonentsParmModel);
		}
		return aSelectedComonentsParmModel;
	}

}
