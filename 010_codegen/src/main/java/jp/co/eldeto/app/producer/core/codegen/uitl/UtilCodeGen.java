/*
 * Turns ST, CTR and BIZ component diagrams into XML middle files under the plugin's state
 * location, reads them back, and generates Java EE source and config XML from them. genMiddleFile
 * loads each diagram and writes one file per component at root/<producer id with dots as
 * underscores>/<st|ctr|biz>/<id path>.middlefile. The parse methods and isMiddleFileExist rebuild
 * that same path, so they only find files written by the gen methods. genJavaEEBiz parses BIZ
 * middle files and follows their referenced BIZ components recursively, emitting event classes for
 * each. The service and event module methods pass the generated text through JavaFormatter and
 * write a per-application config XML under <producer path>/conf. XML content and class bodies come
 * from UtilGenJavaEE and the *ClassGen generators.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.Activator;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.EventClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.EventListenerClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.EventResultClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.MockupServiceControllerClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.MockupTransitionClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.ServiceControllerClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.ServiceResultClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.impl.TransitionClassGen;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanEvent;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanService;
import jp.co.eldeto.app.producer.core.codegen.javaee.model.ParmBeanServiceContainerOfST;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.UtilGenJavaEE;
import jp.co.eldeto.app.producer.core.codegen.javaee.util.classfile.listmapping.GenerateListMappingCodeGenAdapter;
import jp.co.eldeto.app.producer.core.codegen.model.ModelInterfaceInfo;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenMiddleFile;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadBIZ;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadCTR;
import jp.co.eldeto.app.producer.core.codegen.model.ParmModelLoadST;
import jp.co.eldeto.app.producer.core.codegen.model.biz.ModelBiz;
import jp.co.eldeto.app.producer.core.codegen.model.ctr.ModelCTR;
import jp.co.eldeto.app.producer.core.codegen.model.st.ModelST;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceModel;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;

public class UtilCodeGen {

	private String errorMessage = "";
	/**
	 * These three folders are assigned only by setGenerateFolderInfo and returned by the getters;
	 * until that runs, each is null.
	 */
	private IFolder tempFolderRoot;
	private IFolder applicationRuntimeFolder;
	private IFolder sourceFileRootFolder;
	/**
	 * 生成中間ファイル
	 * @param pModel
	 * @throws CoreException
	 */
	public void genMiddleFile(ParmModelGenMiddleFile pModel) throws CoreException{
		String componentInfo = "";
		try{
			//ST の中間ファイル生成
			ParmModelLoadST pModelLoadST = pModel.getPModelLoadST();
			// Each of the ST, CTR and BIZ loads is optional: a null load model skips that kind
			// without error.
			if(pModelLoadST !=null){
				LoadSTDiagram loadSTDiagram = new LoadSTDiagram();
				ModelST mSt = loadSTDiagram.loadST(pModelLoadST); 
				componentInfo += " producerId:[" + pModelLoadST.getProducerId() +"] " + "\n";
				componentInfo += " componentId:[" + pModelLoadST.getStId() +"] "+ "\n";
				genJavaEESTMiddleFile(mSt);
			}
		}catch(ApplicationProducerProductUnexpectedException e){
			// Exceptions that are already of the project's own types pass through unchanged;
			// anything else is wrapped below in an ERROR status carrying the plugin id and a
			// message naming the kind that failed.
			throw e;
		}catch(CoreException e){
			throw e;
		}catch(Exception e) {
			IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", "STの中間ファイル生成する時、エラーが発生しました。", e);
			throw new CoreException(status);
		}
		// Each kind has its own try block, so an error in the ST step ends the method before CTR
		// or BIZ are attempted, and the resulting message names the step that failed.
		try{
			//CTR の中間ファイル生成
			ParmModelLoadCTR pModelLoadCTR = pModel.getPModelLoadCTR();
			if(pModelLoadCTR != null){
				LoadCTRDiagram loadCTRDiagram = new LoadCTRDiagram();
				ModelCTR mCtr = loadCTRDiagram.loadCTR(pModelLoadCTR);
				componentInfo += " producerId:[" + pModelLoadCTR.getProducerId() +"] " + "\n";
				componentInfo += " componentId:[" + pModelLoadCTR.getCtrComponentId() +"] "+ "\n";
				genJavaEECTRMiddleFile(mCtr);
			}
		}catch(ApplicationProducerProductUnexpectedException e){
			throw e;
		}catch(CoreException e){
			throw e;
		}catch(Exception e) {
			System.out.println(e);
			IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", "CTRの中間ファイル生成する時、エラーが発生しました。", e);
			throw new CoreException(status);
		}
		try{
			//BIZ の中間ファイル生成
			ParmModelLoadBIZ pModelLoadBiz = pModel.getPModelLoadBiz();
			if(pModelLoadBiz!=null){
				LoadBizDiagram loadBizDiagram = new LoadBizDiagram();
				ModelBiz mBiz = loadBizDiagram.loadBiz(pModelLoadBiz);
				componentInfo += " producerId:[" + pModelLoadBiz.getProducerId() +"] " + "\n";
				componentInfo += " componentId:[" + pModelLoadBiz.getBizComponentId() +"] "+ "\n";
				genJavaEEBizMiddleFile(mBiz);
			}
		}catch(ApplicationProducerProductUnexpectedException e){
			throw e;
		}catch(CoreException e){
			throw e;
		}catch(Exception e) {
			IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", "BIZの中間ファイル生成する時、エラーが発生しました。", e);
			throw new CoreException(status);
		}

	}

	/**
	 * システム業務コントローラ部品用中間ファイル生成。
	 *
	 * @param mBiz BIZ部品モデル
	 * @return 生成したファイル。
	 * @throws Exception 
	 */
	public File genJavaEEBizMiddleFile(ModelBiz mBiz) throws Exception{
		/*
		 * 業務コントローラ部品の中間ファイルをxmlファイル形式にして保存する
		 * モデルから中間ファイルxmlに情報出力
		 */		
		
		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		// Root中間ファイルのルートパス
		String middleFileRootPath = getMiddleFileRootPath();
		// Dots in the producer id become underscores, so producer "p.q" gives the single folder
		// "p_q" under the middle file root.
		String producerIdForFolder = changeProducerIdToFolderName(mBiz.getProducerId());
		
		//部品IDを取得
		String bizComponentId = mBiz.getId();
		String bizFileName="";
		//部品IDにドットが含まれる場合
		if(bizComponentId.indexOf('.')!=-1){
			// The file name is the text after the last dot. For example, "a.b.Order" gives
			// "Order", and an id without a dot is used whole.
			bizFileName = bizComponentId.substring(bizComponentId.lastIndexOf('.')+1);
		}else{
			bizFileName = bizComponentId;
		}
		//部品IDの相対パス作成(Dotを除去し、/にかわり)
		String stRelativePath = bizComponentId.substring(0,bizComponentId.lastIndexOf(bizFileName));
		// Everything before the file name becomes a sub-path. "a.b.Order" gives "a.b." and then
		// "a/b/", so the file is root/p_q/biz/a/b/Order.middlefile. An id with no dot gives "" and
		// places the file directly under biz/.
		stRelativePath = stRelativePath.replaceAll("\\.", "/");
		//最終的な要求のフォルダ作成
		createFolder(middleFileRootPath+producerIdForFolder +"/biz/"+stRelativePath);
		//パース結果保存用xmlファイル作成
		String middleFilePath = middleFileRootPath+producerIdForFolder +"/biz/"+stRelativePath+bizFileName+".middlefile";
		File xmlFile = new File(middleFilePath);
		// An empty file is created first so that UtilGenJavaEE has an existing file to write into.
		// A create failure becomes a CoreException carrying the IOException's message.
		if(!xmlFile.exists()) {
			// ファイルが存在しない場合
			try {
				xmlFile.createNewFile();
			} catch (IOException e) {
				IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
				throw new CoreException(status);
			}
		}
		//業務コントローラ用中間ファイルを作成
		utilGenJavaEE.genJavaEEBizMiddleFile(xmlFile, mBiz);
		utilGenJavaEE = null;
		return xmlFile;
	}
	
	/**
	 * システムST部品用中間ファイル生成。
	 * 
	 * @param mST ModelSTモデル
	 * @return 生成したファイル。
	 * @throws CoreException 
	 */
	public File genJavaEESTMiddleFile(ModelST mST) throws CoreException{
		
		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		// Root中間ファイルのルートパス
		String middleFileRootPath = getMiddleFileRootPath();
		String producerIdForFolder = changeProducerIdToFolderName(mST.getProducerId());
		
		//部品IDを取得
		String stComponentId = mST.getId();
		// Unlike the BIZ and CTR versions, the file name comes from the model rather than being
		// cut from the id. The substring on the next line needs it to occur in the id: if
		// lastIndexOf returns -1, substring(0, -1) throws StringIndexOutOfBoundsException.
		String stFileName = mST.getStFileName();
		//部品IDの相対パス作成(Dotを除去し、/にかわり)
		String stRelativePath = stComponentId.substring(0,stComponentId.lastIndexOf(stFileName));
		// With id "a.b.Screen" and file name "Screen", the relative path becomes "a/b/", giving
		// root/<producer>/st/a/b/Screen.middlefile.
		stRelativePath = stRelativePath.replaceAll("\\.", "/");
		//最終的な要求のフォルダ作成
		createFolder(middleFileRootPath+producerIdForFolder +"/st/"+stRelativePath);
		//パース結果保存用xmlファイル作成
		String middleFilePath = middleFileRootPath+producerIdForFolder +"/st/"+stRelativePath+stFileName+".middlefile";
		File xmlFile = new File(middleFilePath);
		if(!xmlFile.exists()) {
			// ファイルが存在しない場合
			try {
				xmlFile.createNewFile();
			} catch (IOException e) {
				IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
				throw new CoreException(status);
			}
		}
		//ST部品用中間ファイルを作成
		utilGenJavaEE.genJavaEESTMiddleFile(xmlFile, mST);
		utilGenJavaEE = null;
		return xmlFile;
	}
	
	/**
	 * システム業務コントローラ部品用中間ファイル生成。
	 * 
	 * @param mCtr CTR部品モデル
	 * @return 生成したファイル。
	 * @throws CoreException 
	 */
	public File genJavaEECTRMiddleFile(ModelCTR mCtr) throws CoreException{
		/*
		 * 業務コントローラ部品の中間ファイルをxmlファイル形式にして保存する
		 * モデルから中間ファイルxmlに情報出力
		 */		
		
		
		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		// Root中間ファイルのルートパス
		String middleFileRootPath = getMiddleFileRootPath();
		String producerIdForFolder = changeProducerIdToFolderName(mCtr.getProducerId());
		
		//部品IDを取得
		String ctrComponentId = mCtr.getId();
		String ctrFileName="";
		//部品IDにドットが含まれる場合
		if(ctrComponentId.indexOf('.')!=-1){
			// Same derivation as for BIZ: "x.y.Flow" gives file "Flow" and, after the next steps,
			// relative path "x/y/", stored under the ctr folder.
			ctrFileName = ctrComponentId.substring(ctrComponentId.lastIndexOf('.')+1);
		}else{
			ctrFileName = ctrComponentId;
		}
		//部品IDの相対パス作成(Dotを除去し、/にかわり)
		String stRelativePath = ctrComponentId.substring(0,ctrComponentId.lastIndexOf(ctrFileName));
		stRelativePath = stRelativePath.replaceAll("\\.", "/");
		//最終的な要求のフォルダ作成
		createFolder(middleFileRootPath+producerIdForFolder +"/ctr/"+stRelativePath);
		//パース結果保存用xmlファイル作成
		String middleFilePath = middleFileRootPath+producerIdForFolder +"/ctr/"+stRelativePath+ctrFileName+".middlefile";
		File xmlFile = new File(middleFilePath);
		if(!xmlFile.exists()) {
			// ファイルが存在しない場合
			try {
				xmlFile.createNewFile();
			} catch (IOException e) {
				IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
				throw new CoreException(status);
			}
		}
		//業務コントローラ用中間ファイルを作成
		utilGenJavaEE.genJavaEECTRMiddleFile(xmlFile, mCtr);
		utilGenJavaEE = null;
		return xmlFile;
	}
	
	/**
	 * システムST部品用中間ファイルパース。
	 * 
	 * @param stModel ST部品ロードモデル
	 * @return ParmBeanServiceContainerOfSTモデル。
	 * @throws CoreException 
	 */
	public ParmBeanServiceContainerOfST parseJavaEESTMiddleFile(ParmModelLoadST stModel) throws CoreException{
		
		// Reads an ST middle file back from the path the ST generator used and tags the result
		// with the requesting producer and component ids.
		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		
		// ST部品ID
		String stComponentId = stModel.getStId();
		// プロデューサID
		String producerId = stModel.getProducerId();
		String producerIdForFolder = changeProducerIdToFolderName(producerId);
		
		// Root中間ファイルのルートパス
		String middleFileRootPath = getMiddleFileRootPath();
		// 中間ファイルのパス作成
		String middleFilePath = 
			middleFileRootPath + producerIdForFolder + "/st/" + 
			stComponentId.replaceAll("\\.", "/") + ".middlefile";
		// Replacing every dot with a slash yields the same location the generator built in two
		// steps: "a.b.Screen" becomes st/a/b/Screen.middlefile.
		File xmlFile = new File(middleFilePath);
		// A missing middle file is created empty before parsing, so the parser is always given an
		// existing file.
		if(!xmlFile.exists()) {
			// ファイルが存在しない場合
			try {
				xmlFile.createNewFile();
			} catch (IOException e) {
				IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
				throw new CoreException(status);
			}
		}
		ParmBeanServiceContainerOfST stServiceContainer = utilGenJavaEE.parseJavaEESTMiddleFile(xmlFile);
		
		// ST部品情報設定
		stServiceContainer.setProducerId(producerId);
		stServiceContainer.setStComponentId(stComponentId);
		
		return stServiceContainer;
	}
	
	/**
	 * システム業務コントローラ部品用中間ファイルパース。
	 * 
	 * @param ctrModel CTR部品ロードモデル
	 * @return イベント情報。
	 * @throws CoreException 
	 */
	public ParmBeanEvent parseJavaEECTRMiddleFile(ParmModelLoadCTR ctrModel) throws CoreException{
		
		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		String ctrComponentId = ctrModel.getCtrComponentId();
		String producerId = ctrModel.getProducerId();
		String producerIdForFolder = changeProducerIdToFolderName(producerId);
		
		String middleFileRootPath = getMiddleFileRootPath();
		
		//中間ファイルのパス作成
		String middleFilePath = middleFileRootPath+producerIdForFolder +"/ctr/"+ctrComponentId.replaceAll("\\.", "/")+".middlefile";
		File xmlFile = new File(middleFilePath);
		if(!xmlFile.exists()) {
			// ファイルが存在しない場合
			try {
				xmlFile.createNewFile();
			} catch (IOException e) {
				IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
				throw new CoreException(status);
			}
		}
		
		return utilGenJavaEE.parseJavaEECTRMiddleFile(xmlFile);
	}
	
	/**
	 * システム業務コントローラ部品用中間ファイルパース。
	 * 
	 * @param bizModel BIZ部品ロードモデル
	 * @return イベント情報。
	 * @throws CoreException 
	 */
	public ParmBeanEvent parseJavaEEBizMiddleFile(ParmModelLoadBIZ bizModel) throws CoreException{
		
		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		String ctrComponentId = bizModel.getBizComponentId();
		String producerId = bizModel.getProducerId();
		String producerIdForFolder = changeProducerIdToFolderName(producerId);
		
		String middleFileRootPath = getMiddleFileRootPath();
		
		//中間ファイルのパス作成
		String middleFilePath = middleFileRootPath+producerIdForFolder +"/biz/"+ctrComponentId.replaceAll("\\.", "/")+".middlefile";
		File xmlFile = new File(middleFilePath);
		if(!xmlFile.exists()) {
			// ファイルが存在しない場合
			try {
				xmlFile.createNewFile();
			} catch (IOException e) {
				IStatus status = new Status(Status.ERROR, "jp.co.eldeto.app.producer.core.codegen", e.getMessage(), e);
				throw new CoreException(status);
			}
		}
		
		return utilGenJavaEE.parseJavaEEBizMiddleFile(xmlFile);
	}
	/**
	 * コードジェネレートのフォルダーを設定する。
	 * 
	 * @param appProject IProject
	 * @param rootFolder コードジェネレート、相対パス 
	 */
	
	private void setGenerateFolderInfo(IProject appProject,String rootFolder){
		// Only the last "/" segment of rootFolder is used. For "gen/out" the folder is "out",
		// taken directly under the project's code generation root.
		String[] pathSegments = rootFolder.split("/");
		String folder = pathSegments[pathSegments.length-1];
		IApplicationProducerProjectInfo impl = new ApplicationProducerProjectInfoImpl(appProject);
		IResource  codeGen = impl.getCodeGenRootFolder();
		// The code generation root resource is cast to IFolder, so this needs that root to be a
		// folder and not the project itself.
		tempFolderRoot = ((IFolder)codeGen).getFolder(folder);
		// These sub-folder names are joined with backslashes, not "/", as the segment strings
		// passed to getFolder.
		applicationRuntimeFolder = tempFolderRoot.getFolder("imart"+"\\"+"ApplicationRuntime");
		sourceFileRootFolder = tempFolderRoot.getFolder("imart"+"\\"+"ApplicationRuntime"+"\\"+"WEB-INF"+"\\"+"classes");
	}
	
	
	/**
	 * 業務コントローラを利用して生成したコード information 。
	 * 
	 * @param lisModelBiz List<ModelBiz> 業務コントローラに情報
	 * @param directCodeGenPrefixPath String コードジェネレートディレクトリ
	 * @param encode 文字コード
	 * @throws CoreException 
	 */
	
	public void genJavaEEBiz(List<ModelBiz> lisModelBiz,String directCodeGenPrefixPath,String encode) throws CoreException {
		// Starts the recursion with an empty list of models that have already been handled.
		genJavaEEBiz(lisModelBiz, directCodeGenPrefixPath, encode, new ArrayList<ModelBiz>());
	}

	/**
	 * Generates event code for each BIZ model that has a middle file, then recurses into the BIZ
	 * components those models reference. Every model passed in is recorded in listDoneBiz, so a
	 * reference that has already been handled is not generated again and reference cycles end.
	 */
	private void genJavaEEBiz(List<ModelBiz> lisModelBiz,String directCodeGenPrefixPath,String encode,List<ModelBiz> listDoneBiz) throws CoreException {
		//業務コントローラリストが空ではない
		if(lisModelBiz != null){
			// Models are recorded as done before generation, including those skipped below for
			// lacking a middle file.
			listDoneBiz.addAll(lisModelBiz);
			List<ModelBiz> listrefBiz = new ArrayList<ModelBiz>();
			String eventBizPrefixPath = null;
			String eventPackagePath = null;
			for(ModelBiz bizModel : lisModelBiz) {
				//中間ファイルが存在する場合、業務コントローラのコードを生成する。
				if(isMiddleFileExist(bizModel.getProducerId(), bizModel.getId(), "biz")){
					// Models without a middle file are skipped silently. Only the id and producer
					// id are needed to locate and parse the file.
					ParmModelLoadBIZ parmBizModel = new ParmModelLoadBIZ();
					parmBizModel.setBizComponentId(bizModel.getId());
					parmBizModel.setProducerId(bizModel.getProducerId());
					ParmBeanEvent eventParmBean = parseJavaEEBizMiddleFile(parmBizModel);
					
					// References from every parsed model are gathered into one list for the next
					// recursion level.
					listrefBiz.addAll(eventParmBean.getLisRefBizComponent());
					
					IApplicationProducerProjectInfo projectInfo = new ApplicationProducerProjectInfoImpl(parmBizModel.getProducerId());
					// The project's event BIZ sub-package name is used for both the event package
					// part and the BIZ package part.
					eventParmBean.setPartOfEventPackagePath(projectInfo.getEventBizSubPackageName());
					eventParmBean.setPartOfBizPackagePath(projectInfo.getEventBizSubPackageName());
					projectInfo = null;
					
					// The id's package part is everything before the last dot. "a.b.Order" gives
					// "a.b", and an id with no dot gives "".
					if (bizModel.getId().indexOf('.') != -1) {
						eventBizPrefixPath = bizModel.getId().substring(0,bizModel.getId().lastIndexOf('.'));
					}
					else{
						eventBizPrefixPath = "";
					}
					
					// When the sub-package is null, eventPackagePath is not recomputed. It keeps
					// the value set for the previous model in this call, or null for the first
					// model.
					if (eventParmBean.getPartOfEventPackagePath() != null) {
						//BIZ IDのPackage設定
						if(!eventBizPrefixPath.equals("")){
							//条件成立のとき、+ .　＋イベントイレント部品のパスの場合
							if(!eventParmBean.getPartOfEventPackagePath().equals("")){
								
								// With producer "p.q", sub-package "ev" and id "a.b.Order", the
								// package is "p.q.ev.a.b". With an empty sub-package it is
								// "p.q.a.b". For an id without a dot it is "p.q.ev" or just "p.q".
								eventPackagePath = parmBizModel.getProducerId() + "."+eventParmBean.getPartOfEventPackagePath()+"." +eventBizPrefixPath;
							}
							else{
								//条件成立のＦＡＬＳＥ場合、　プロデューサIDの場合
								eventPackagePath =  parmBizModel.getProducerId()+ "." + eventBizPrefixPath;
							}
						}
						else{
							if(!eventParmBean.getPartOfEventPackagePath().equals("")){
								eventPackagePath =  parmBizModel.getProducerId() + "."+ eventParmBean.getPartOfEventPackagePath();
							}else{
								eventPackagePath =  parmBizModel.getProducerId();
							}
						}
					}
					eventParmBean.setEventPackagePath(eventPackagePath);
					//イベントイレント部品の生成処理。
					genJavaEEEventBizModule(eventParmBean, directCodeGenPrefixPath, encode);
				}
			}
			
			// The recursion happens only when some parsed model referenced other BIZ components.
			if(listrefBiz !=null && listrefBiz.size() > 0 ){
				// Duplicates are filtered first; then references already handled in this run are
				// dropped so they are not generated twice.
				listrefBiz = UtilGenJavaEE.filterBizList(listrefBiz);
				// After remove(i) the next element shifts into slot i, so i is stepped back to
				// check that element too.
				for (int i = 0;i<listrefBiz.size();i++){
					if (UtilGenJavaEE.isExistSameBizModelIn(listDoneBiz, listrefBiz.get(i))){
						listrefBiz.remove(i);
						i--;
					}
				}
				// The shared listDoneBiz keeps growing across levels. Once every reference is
				// already done, the filtered list is empty and the next call does no work.
				genJavaEEBiz(listrefBiz, directCodeGenPrefixPath, encode, listDoneBiz);
			}
			
		}
	}

	/**
	 * ST・CTR部品からサービスコードを生成。
	 * 
	 * @param serviceParm サービスコード生成時、必要な情報を格納する。
	 * @param directCodeGenPrefixPath サービスコード格納パス
	 * @throws CoreException 
	 */
	public void genJavaEEServiceModule(ParmBeanService serviceParm, String directCodeGenPrefixPath, String encode) throws CoreException{
		// Always generates the real ServiceController and Transition classes, not the mockup
		// versions.
		genJavaEEServiceHtmlModule(serviceParm, directCodeGenPrefixPath, encode, true);
	}
	
	/**
	 * Writes three Java classes into the service package directory and then a service config XML.
	 * When isGenSourceCode is false, the controller and transition come from the mockup
	 * generators. The result class is the same in both cases.
	 */
	public void genJavaEEServiceHtmlModule(ParmBeanService serviceParm, String directCodeGenPrefixPath, String encode, boolean isGenSourceCode) throws CoreException{
		// 送信元プロデューサ ID
		String producerId = serviceParm.getSubmitProducerId();
		String appId = ProjectUtil.getProjectApplicationIdByProducerId(producerId);
		// 生成 PATH
		String modelPath = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/");
		// The service package path also uses dots as directory separators. Prefix "/gen/" and
		// package "p.svc" give "/gen/p/svc/".
		String directServicePackagePath = directCodeGenPrefixPath + serviceParm.getServicePackagePath().replaceAll("\\.", "/") + "/";
		// 生成にConf.xml
		String configPath =  modelPath + "/conf";
		
		/** クラスファイル生成 パス*/
		String genClassFilePath = null;
		/** クラスファイル接頭辞名 */
		String classPrefixName = null;
		
		classPrefixName = serviceParm.getPrefixName();
		
		//1. ServiceController 生成
		// Service Packageがクリエイト
		createFolder(directServicePackagePath);
		
		// All three generators receive the same argument list, containing only the service bean.
		List<Object> args = new ArrayList<Object>();
		args.add(serviceParm);
		
		// With prefix name "Order", the files become OrderServiceController.java,
		// OrderServiceResult.java and OrderTransition.java in the service package directory.
		genClassFilePath = directServicePackagePath + classPrefixName + "ServiceController.java";
		
		// 変数IDインデックスを初期化する。
		GenerateListMappingCodeGenAdapter.initialVaribleIndex();
		
		String tempContent = null;
		// GenerateListMappingCodeGenAdapter's static variable index is reset just before this step
		// and again after the transition step, so the numbering it hands out starts fresh for each
		// generation.
		if (isGenSourceCode) {
			ServiceControllerClassGen serviceControllerGen = new ServiceControllerClassGen();
			tempContent = serviceControllerGen.generate(args);
			serviceControllerGen = null;
		} else {
			MockupServiceControllerClassGen mockupServiceControllerGen = new MockupServiceControllerClassGen();
			tempContent = mockupServiceControllerGen.generate(args);
			mockupServiceControllerGen = null;
		}
		
		//Serviceコントローラコードフォーマッターを実行する。
		JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
		
		//2. ServiceResult 生成
		ServiceResultClassGen serviceResultGen = new ServiceResultClassGen();
		// The result class is generated the same way whether or not mockup code was requested.
		genClassFilePath = directServicePackagePath + classPrefixName + "ServiceResult.java";
		tempContent = serviceResultGen.generate(args);
		
		//サービス結果コードフォーマッターを実行する。
		JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
		serviceResultGen = null;
		
		//3. Transition 生成
		//Transitionクラス定義書き込み
		genClassFilePath = directServicePackagePath + classPrefixName + "Transition.java";
		
		if (isGenSourceCode) {
			TransitionClassGen transitionGen = new TransitionClassGen();
			tempContent = transitionGen.generate(args);
			transitionGen = null;
		} else {
			boolean isMenuTransion = Boolean.FALSE;
			if (serviceParm.getServiceControllerParm().getSubmitElementType() == 1) {
				isMenuTransion = Boolean.TRUE;
			}
			MockupTransitionClassGen mockupTransitionGen = new MockupTransitionClassGen();
			tempContent = mockupTransitionGen.generate(args);
			mockupTransitionGen = null;
		}
		
		// 変数IDインデックスを初期化する。
		GenerateListMappingCodeGenAdapter.initialVaribleIndex();
		
		//Transitionコードフォーマッターを実行する。
		JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
		
		//変数宣言
		String converterClassName = null;
		String controllerObjectClassName = null;
		
		// The config file is named per application id, for example conf/service-config-app1.xml.
		// It is written after the Java files, so a generation failure above leaves the config
		// unchanged.
		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		//Service-config.xml生成
		createFolder(configPath);
		String configFilePath = configPath+"/"+"service-config-"+appId+".xml";
		
		//service-config.xml上書きするメソッド
		utilGenJavaEE.genServiceConfigXml(configFilePath,serviceParm,converterClassName,controllerObjectClassName);

	}
	

	
	/**
	 * イベントのコードを生成する。
	 * 
	 * @param eventParmBean イベントコードを生成時、　必要な情報Beanを格納する。
	 * @param directCodeGenPrefixPath イベントコードを格納パス
	 */
	public void genJavaEEEventModule(ParmBeanEvent eventParmBean, String directCodeGenPrefixPath,String encode){
		// CTR 部品 ID
		String ctrComponentID = eventParmBean.getCtrComponentId();
		// 生成したCTRのプロデューサ ID
		String producerId = eventParmBean.getProducerId();
		
		// The application id names the generated config file and is passed to the generators as
		// their second argument.
		String appId = ProjectUtil.getProjectApplicationIdByProducerId(producerId);
		
		/**クラスファイル生成 パス*/
		String genClassFilePath = null;
		String eventPath = null;
		/** クラスファイル接頭辞名 */
		String classPrefixName = null;
		String ctrPath = "";
		
		
				// The class prefix comes from the text after the last dot of the CTR id and the
				// package path from the text before it. "a.b.order" gives "order", capitalized
				// below to "Order", and package path "a.b".
				if(ctrComponentID.indexOf('.')!=-1){
					//.の後ろ文字列を取得
					classPrefixName = ctrComponentID.substring(ctrComponentID.lastIndexOf('.')+1);
					//部品IDから、共通のPackage部分をを取得
					ctrPath = ctrComponentID.substring(0,ctrComponentID.lastIndexOf('.'));
				}
				else{
					//部品IDにドットがない場合
					classPrefixName = ctrComponentID;
				}
				
				//生成されたJavaファイルのクラス名は、大文字に開始するので、クラス名の頭文字を大文字にしたい。
				classPrefixName = UtilGenJavaEE.changeInitialToUpper(classPrefixName);
		
				//プロデューサのID delimterが"."で表示の場合、 JAVAファイル生成ようのパスを作成する。
				String modelPath = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/");
				
				String path = null;
				// A non-empty event sub-package adds a directory level. Producer "p.q" and
				// sub-package "ev" under "/gen/" give "/gen/p/q/ev/". Otherwise the result is
				// "/gen/p/q/".
				if(eventParmBean.getPartOfEventPackagePath() != null && !"".equals(eventParmBean.getPartOfEventPackagePath())){
					path = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/")
							+ "/" +  eventParmBean.getPartOfEventPackagePath().replaceAll("\\.", "/")+"/";
				}else{
					path = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/")+"/" ;
				}
				
				
				// 生成にConf.xml
				String configPath =  modelPath + "/conf";
				
				// The CTR package path is appended with dots as slashes and a trailing "/". With
				// "a.b" this gives "/gen/p/q/ev/a/b/". With an empty ctrPath only the separator is
				// added.
				eventPath = path + ctrPath.replaceAll("\\.", "/") + "/";
		
				
		createFolder(eventPath);
		//コードジェネレートのクラス変数宣言を行う。
		String tempContent = null;
		//コードジェネレートのクラスインスタンス、初期化する。
		EventClassGen eventClassGen = new EventClassGen();
		List<Object> args = new ArrayList<Object>();
		
		boolean isInputExist = false;
		//Inputのインタフェースは単数以上があるか？　あるの場合、このフラグは　trueになる。
		ModelInterfaceInfo inputInterface = eventParmBean.getEventListenerParm().getInput();
		// The Event input class is generated only when an input interface exists and its type is
		// not void. The listener and result classes below are always generated.
		if(inputInterface != null && inputInterface.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE){
			isInputExist = true;
		}

		// The generators read the event bean from index 0 and the application id from index 1.
		args.add(eventParmBean);
		args.add(appId);
		//イベントInputのクラス定義書き込み
		if(isInputExist){
			genClassFilePath = eventPath + classPrefixName + "Event.java";
			tempContent = eventClassGen.generate(args);
			JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
			eventClassGen = null;
		}
		
		//イベントリスナーのクラス定義書き込み
		EventListenerClassGen eventListenerClassGen = new EventListenerClassGen();
		// Files are named from the capitalized prefix, for example OrderEvent.java,
		// OrderEventListener.java and OrderEventResult.java.
		genClassFilePath = eventPath + classPrefixName + "EventListener.java";
		tempContent = eventListenerClassGen.generate(args);
		JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
		eventClassGen = null;
		
		
		//イベント結果のクラス定義書き込み
		EventResultClassGen eventResultClassGen = new EventResultClassGen();
		genClassFilePath = eventPath + classPrefixName + "EventResult.java";
		tempContent = eventResultClassGen.generate(args);
		JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
		eventClassGen = null;

		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		//イベントConf.xml生成,既に存在の場合、上書き
		createFolder(configPath);
		// Each application has one event-config-<appId>.xml under the producer's conf folder, and
		// this event's settings are written into it.
		String configFilePath = configPath+"/"+"event-config-"+appId+".xml";

		utilGenJavaEE.genEventConfigXml(configFilePath, eventParmBean);
	
	}
	
	
	
	/**
	 * 業務コントローラを利用した画面イベントのコードを生成する。
	 * 
	 * @param eventParmBean イベントコードを生成時、　必要な情報Beanを格納する。
	 * @param directCodeGenPrefixPath イベントコードを格納パス
	 * @throws CoreException 
	 */
	public void genJavaEEEventBizModule(ParmBeanEvent eventParmBean, String directCodeGenPrefixPath,String encode) throws CoreException{
		// CTR 部品 ID
		String bizComponentID = eventParmBean.getCtrComponentId();
		// 生成したCTRのプロデューサ ID
		String producerId = eventParmBean.getProducerId();
		
		// Builds the BIZ event classes in the same way as genJavaEEEventModule, but with a "_BIZ"
		// class suffix, a separate config file and the BIZ config writer. The component id is read
		// from the bean's CTR id field.
		String appId = ProjectUtil.getProjectApplicationIdByProducerId(producerId);
		
		/**The class file generation path */
		String genClassFilePath = null;
		String eventPath = null;
		/** クラスファイル接頭辞名 */
		String classPrefixName = null;
		String bizPath = "";
		
		
		// "a.b.order" gives the prefix "Order_BIZ" after capitalization and suffixing, and BIZ
		// path "a.b". The listener is then written as Order_BIZEventListener.java.
		if(bizComponentID.indexOf('.')!=-1){
			//.の後ろ文字列を取得
			classPrefixName = bizComponentID.substring(bizComponentID.lastIndexOf('.')+1);
			//ビジネスコンポーネントIDから、共通のPackage部分をを取得
			bizPath = bizComponentID.substring(0,bizComponentID.lastIndexOf('.'));
		}
		else{
			//部品IDにドットがない場合
			classPrefixName = bizComponentID;
		}
				
		//生成されたJavaファイルのクラス名は、大文字に開始するので、クラス名の頭文字を大文字にしたい。
		classPrefixName = UtilGenJavaEE.changeInitialToUpper(classPrefixName)+"_BIZ" ;
		
		//プロデューサのID delimterが"."で表示の場合、 JAVAファイル生成ようのパスを作成する。
		String modelPath = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/");
		String path = null;
		if(eventParmBean.getPartOfEventPackagePath() != null && !"".equals(eventParmBean.getPartOfEventPackagePath())){
			path = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/")
					+ "/" +  eventParmBean.getPartOfEventPackagePath().replaceAll("\\.", "/")+"/";
		}else{
			path = directCodeGenPrefixPath + producerId.replaceAll("\\.", "/")+"/" ;
		}
		
		
		// 生成にConf.xml
		String configPath =  modelPath + "/conf";
		
		// Same layout as the CTR event path. Producer "p.q", sub-package "ev" and id "a.b.order"
		// give "<prefix>p/q/ev/a/b/".
		eventPath = path + bizPath.replaceAll("\\.", "/") + "/";

		createFolder(eventPath);
		//コードジェネレートのクラス変数宣言を行う。
		String tempContent = null;
		//inputのインタフェース
		boolean isInputExist = false;
		//Inputのインタフェースは単数以上があるか？　あるの場合、このフラグは　trueになる。
		ModelInterfaceInfo inputInterface = eventParmBean.getEventListenerParm().getInput();
		// As for CTR events, a void or missing input interface means no Event input class, only
		// the listener and result classes.
		if(inputInterface != null && inputInterface.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE){
			isInputExist = true;
		}
		
		//コードジェネレートのクラスインスタンス、初期化する。
		EventClassGen eventClassGen = new EventClassGen();
		List<Object> args = new ArrayList<Object>();
		args.add(eventParmBean);
		args.add(appId);
		//イベントInputのクラス定義書き込み
		if(isInputExist){
			genClassFilePath = eventPath + classPrefixName + "Event.java";
			tempContent = eventClassGen.generate(args);
			//コードフォーマッターを実行する。
			JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
			eventClassGen = null;
		}
		
		//イベントリスナーのクラス定義書き込み
		EventListenerClassGen eventListenerClassGen = new EventListenerClassGen();
		genClassFilePath = eventPath + classPrefixName + "EventListener.java";
		tempContent = eventListenerClassGen.generate(args);
		JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
		eventClassGen = null;
		
		
		//イベント結果のクラス定義書き込み
		EventResultClassGen eventResultClassGen = new EventResultClassGen();
		genClassFilePath = eventPath + classPrefixName + "EventResult.java";
		tempContent = eventResultClassGen.generate(args);
		JavaFormatter.doFormat(genClassFilePath, tempContent, encode);
		eventClassGen = null;

		UtilGenJavaEE utilGenJavaEE = new UtilGenJavaEE();
		//イベントConf.xml生成,既に存在の場合、上書き
		createFolder(configPath);
		// BIZ settings go to event-config-<appId>_biz.xml, separate from the CTR event config in
		// the same conf folder.
		String configFilePath = configPath+"/"+"event-config-"+appId +"_biz"+".xml";

		utilGenJavaEE.genBizConfigXml(configFilePath, eventParmBean);
	
	}
	

	/**
	 * フォルダを作成する
	 * @param folderPath パス directPath
	 */
	public static void createFolder(String folderPath) {
		// mkdirs is called unless the path is an existing regular file. It does nothing when the
		// directory already exists, and its boolean result is not checked, so a creation failure
		// shows up only when a file is later written there.
		File file = new File(folderPath);
		if(!file.exists()||!file.isFile()){
			file.mkdirs();
		}
		file = null;
	}
	
	/**
	 * プロジェクトのフルパスを取得する。
	 * @param projectName String
	 * @return String パス
	 */
	public String getProjcetDirectPath(String projectName){
		String projectDirectPath = "";
		IProject project = ProjectUtil.getProject(projectName);
		
		// A closed project is opened first. An open failure is only printed, and the method still
		// goes on to read the location.
		if (project.exists() && !project.isOpen()) {
			try{
			  project.open(null);
			}
			catch(CoreException e){
				e.printStackTrace();
			}
		}
		// The result is the project's file system location as a string.
		projectDirectPath = project.getLocation().toString();
		project = null;
		return projectDirectPath;
	}
	
    /**
     * プラグイン状態領域にある中間ファイルのルートパスを取得する。
     * 
     * @return String 中間ファイルのルートパス
     */
	public String getMiddleFileRootPath(){
		// The middle file tree lives in the plugin's state location under "middlefile". The path
		// is printed to standard output on every call.
		IPath middleFileRootPath = Activator.getDefault().getStateLocation().append("middlefile");
		// A trailing "/" is appended so callers can concatenate the producer folder directly.
		String filePath = middleFileRootPath.toFile().toString().concat("/");
		System.out.println("middle file root path\n" + filePath);
		return filePath;
	}
	
	
   /**
     * プロデューサIDをMiddlefileフォルダの名前に変更する。
     * @param producerId プロデューサID
	 * 
	 * @return String Middlefile フォルダ名前
     */
	public static String changeProducerIdToFolderName(String producerId)
	{		
		String folderNameOfProducerId = "";
		// A null producer id yields "", which places middle files directly under the root.
		if (producerId == null)
		{
			return folderNameOfProducerId;
		}
		// Every dot becomes an underscore: "jp.a.b" gives "jp_a_b". Different ids such as "a_b"
		// and "a.b" therefore map to the same folder.
		folderNameOfProducerId = producerId.replaceAll("\\.", "_");
		
		return folderNameOfProducerId;
	}
	

	/**
	 * Interface型で　入力されたＩＮＰＵＴを、ＩＮＰＵＴ　ＩＮＦＯに変換する。
	 * @param anInterface  入力　interface型
	 * @param projectType  ＤＯＭかＪＡＶＡＥＥか
	 * @param listXsdImportPaths 型がＸＳＤタイプの場合、importバスを収集する。
	 * @return ModleInterfaceInfo
	 */
	public static ModelInterfaceInfo getInterfaceInfo(Interface anInterface,String projectType,List<String> listXsdImportPaths){
		// A null interface gives a null result rather than an empty info object.
		ModelInterfaceInfo interfaceInfo = null;
		if (anInterface != null){
			interfaceInfo =  new ModelInterfaceInfo();
			// Null variable names, model ids and producer ids are stored as "" so later string
			// building never sees null.
			interfaceInfo.setVarName(anInterface.getVariableName() == null ? "" : anInterface.getVariableName());
			
			interfaceInfo.setList(anInterface.isIsList());
			interfaceInfo.setInterfaceType(anInterface.getType().getValue());
			interfaceInfo.setNillable(anInterface.isNillable());
			
			// For void interfaces or interfaces without a model, only the name, list flag, type
			// code and nillable flag are set, and varType stays unset.
			if (interfaceInfo.getInterfaceType() != InterfaceType.TYPE_VOID_VALUE && anInterface.getModel() != null){
				InterfaceModel interfaceModel = anInterface.toInterfaceModel();
				Model model = interfaceModel.getModel();
				interfaceInfo.setModelId(anInterface.getModel().getId() == null ? "" : anInterface.getModel().getId());
				interfaceInfo.setProducerId(anInterface.getModel().getProducerId() == null ? "" : anInterface.getModel().getProducerId());
				if(model instanceof PlatformModel){
					PlatformModel pModel = (PlatformModel)model;
					// A platform model's Java class name is used as the type only for "javaee"
					// projects. For other project types varType stays unset.
					if("javaee".equals(projectType)){
						interfaceInfo.setVarType(pModel.getJavaClassName() == null ? "" : pModel.getJavaClassName());
					}
				}else if(model instanceof XSDModel){
					XSDModel xModel = (XSDModel)model;
					// For XSD models, UtilGenJavaEE records the model's import path in
					// listXsdImportPaths and returns the type name to use.
					interfaceInfo.setVarType(UtilGenJavaEE.addXsdImportPath(listXsdImportPaths, xModel));
				}
			}
		}
		return interfaceInfo;
	}
	
	/**
	 * Interfaceから、Nillableを確認して、Nillableのタイプの場合、javaのパッキング型のクラスパスを返す。
	 * @param anInterface Interface
	 * @return String
	 */
	public static String getPrimitiveClassPathByInterface(Interface anInterface) {
		String classPath = null;
		// A null interface yields null, as does any interface that is not of primitive type.
		if (anInterface == null) return classPath;
		boolean isNillable = anInterface.isNillable();
		// Only primitive interfaces backed by a platform model produce a class path.
		if( anInterface.getType() == InterfaceType.TYPE_PRIMITIVE){
			InterfaceModel interfaceModel = anInterface.toInterfaceModel();
			Model model = interfaceModel.getModel();
			if (model != null && model instanceof PlatformModel){
				PlatformModel pModel = (PlatformModel)model;
				classPath = pModel.getJavaClassName();
				// A name containing a dot, such as "java.lang.Integer", is already qualified and
				// is returned unchanged.
				if (classPath.indexOf('.') != -1){
					return classPath;
				}
				else{
					// An unqualified name such as "int" is mapped through getDataTypeByIsNillable
					// only when the interface is nillable. Otherwise "int" itself is returned.
					if(isNillable){
						return UtilGenJavaEE.getDataTypeByIsNillable(classPath, isNillable);
					}
				}
			}
		}
		return classPath;
	}
	
	/**
	 * 
	 * @return tempFolderRoot
	 */
	
	public IFolder getTempFolderRoot() {
		// Returns null unless setGenerateFolderInfo has run on this instance.
		return tempFolderRoot;
	}
	/**
	 * 
	 * @return applicationRuntimeFolder
	 */
	public IFolder getApplicationRuntimeFolder() {
		return applicationRuntimeFolder;
	}
	/**
	 * 
	 * @return sourceFileRootFolder
	 */
	public IFolder getSourceFileRootFolder() {
		return sourceFileRootFolder;
	}
	/**
	 * 中間フォルダ中、名前見つこと。
	 * パス ：　中間ファイルルート/プロデューサーId/fileType/.../*.middlefile
	 * @param producerId String
	 * @param componentId String
	 * @param fileType  String ("st", "ctr" or "biz")
	 * @return boolean 中間ファイル存在の場合、true
	 */
	public boolean isMiddleFileExist(String producerId,String componentId,String fileType){
		String middleFileRootPath = getMiddleFileRootPath();
		
		String producerIdForFolder = changeProducerIdToFolderName(producerId);
		String fileName=null;
		// The file name and relative path are derived exactly as in genJavaEEBizMiddleFile and
		// genJavaEECTRMiddleFile, so "a.b.Order" with type "biz" checks root/<producer
		// folder>/biz/a/b/Order.middlefile.
		if(componentId.indexOf('.')!=-1){
			fileName = componentId.substring(componentId.lastIndexOf('.')+1);
		}else{
			fileName = componentId;
		}
		String relativePath = componentId.substring(0,componentId.lastIndexOf(fileName));
		relativePath = relativePath.replaceAll("\\.", "/");
		// fileType is placed into the path as given, so it must match the folder names the
		// generators use ("st", "ctr" or "biz").
		String middleFilePath = middleFileRootPath+producerIdForFolder +"/"+fileType+"/"+relativePath+fileName+".middlefile";
		File xmlFile = new File(middleFilePath);
		if(!xmlFile.exists()) {
			// ファイルが存在しない場合
			return false;
		}
		return true;

	}
	
	/**
	 * Builds comment lines from descriptions, one line per entry that has a section.
	 */
	public static String getDescription(EList<Description> listDescription){
		String strDescription = "";
		String section = "";
		String content = "";
		// A null or empty list returns "".
		if(listDescription == null || listDescription.size() < 1){
			return strDescription;
		}else{
			
			for(Description description : listDescription){
				section = description.getSection();
				content = description.getContents();
				// Entries with a null or empty section are left out entirely, even when they have
				// contents.
				if(section==null||section.equals("")){
					//セクション空の場合、説明文に取り上げない。
					continue;
				}
				// Each kept entry starts with a newline. Section "Note" with contents "x" appends
				// "\n//[Note]:[x]", and null contents appear as the text "null".
				strDescription += "\n//[" + section + "]:[" + content +"]";
			}
		}
		return strDescription;
	}
	
	
	/**
	 * Looks up a CTR component through ComponentManager with kind "ctr" and returns the name of
	 * its end element that has the given id.
	 */
	public static String getCtrEndNameByEndId(String ctrComponentId,String producerId,String ctrEndElementId){
		String endName = "";
		try{
			// Returns "" when the component is not found. Any exception during lookup or iteration
			// is printed and also yields "".
			BizProcessControllerComponent ctrCompoent = (BizProcessControllerComponent)ComponentManager.getComponent(producerId, "ctr", ctrComponentId);
			if(ctrCompoent == null){
				return endName;
			}
			// The first end element whose id equals ctrEndElementId wins. If none matches, the
			// result is "".
			for(Object element : ctrCompoent.getAllEnderElements()){
				EnderElement ctrEndElement = (EnderElement)element;
				if(ctrEndElement.getId().equals(ctrEndElementId)){
					return ctrEndElement.getName();
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
			return endName;
		}
		return endName;
	}
	
	/**
	 * Writes the current errorMessage field to standard error.
	 */
	private void printErrorMessage(){
		System.err.println(errorMessage);
	}
	
	
	
	/**
	 * Returns the idx of the named end element of a CTR component, or "" when the component cannot
	 * be obtained.
	 */
	public static String getCTREndElementIdx(String producerId,String componentId,String elementId){
		BizProcessControllerComponent ctrComponent = null;
		String idx = "";
		try{
			// Lookup exceptions are discarded, which leaves the component null and the result "".
			ctrComponent = (BizProcessControllerComponent)ComponentManager.getComponent(producerId, "ctr", componentId);
		}
		catch(Exception e){
			
		}
		// Once the component exists, the end element's idx is returned as is.
		if(ctrComponent != null){
			EnderElement endElement = ctrComponent.getEnderElementById(elementId);
			idx = endElement.getIdx();
		}
		return idx;
	}

	public static void main(String[] args) {
	}

}
