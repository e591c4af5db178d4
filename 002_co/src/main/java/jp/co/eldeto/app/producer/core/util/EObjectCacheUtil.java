/*
 * Writes an EMF model to a binary cache file, reads it back, and builds the paths of cache files
 * and of per-component cache folders. serialize and deserialize each build a fresh ResourceSet
 * through createResourceSet. That set's factory registry gives every URI a BinaryResourceImpl, so
 * cache files use EMF's binary format whatever their extension. Its package registry ties
 * namespace keys to the generated model packages. Both methods turn failures into logged warnings
 * instead of exceptions, and deserialize answers null for a missing file, empty contents or a
 * caught exception. getCachedModelFile places each model file beneath the folder that
 * getProjectUnitCacheRootFolder returns for the same root and component.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.io.IOException;

import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;
import jp.co.eldeto.app.producer.core.model.fc.FcPackage;
import jp.co.eldeto.app.producer.core.model.ifm.IfmPackage;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.st.StPackage;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;
import jp.co.eldeto.app.producer.ddf.DdfPackage;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.BinaryResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * EObject型のモデルに対してのキャッシュ・ファイル読み書き処理のユーティリティクラス。
 * キャッシュファイル処理対象のモデルファイル形式はxmlではなく、バイナリ・ファイルとして処理されます。
 *
 */
public class EObjectCacheUtil {




	/**
	 * 独自のリソース・ファクトリ・レジストリ。
	 */
	private static class MyResourceFactoryRegistryImpl extends ResourceFactoryRegistryImpl{

		/**
		 * リソースを作成するファクトリを返します。<br>
		 * ここではバイナリ形式でキャッシュファイルを読み書きするためのファクトリを返します。
		 */
		protected Resource.Factory delegatedGetFactory(URI uri, String contentTypeIdentifier) {
			/*
			 * バイナリ形式でファイルを処理するためのリソース・ファクトリです。
			 */
			Resource.Factory factory = new Resource.Factory() {

				public Resource createResource(URI uri) {
					return new BinaryResourceImpl(uri);
				}

			};

			// A new factory is returned on each call. The registry created in createResourceSet
			// has no protocol, extension or content-type entries, so every lookup falls through to
			// this method.
			return factory;
		}

	}

	/**
	 * ResoureSetを生成します。
	 */
	private static ResourceSet createResourceSet(){

		// ResourceSetの作成
		ResourceSet resSet = new ResourceSetImpl();
		// This has to be set before createResource or getResource is called on the set, so that
		// those calls pick up the binary factory.
		resSet.setResourceFactoryRegistry(new MyResourceFactoryRegistryImpl());

		// リソースセットにモデルを登録
		EPackage.Registry packageRegistry = resSet.getPackageRegistry();
		// Each put maps a namespace string to a generated package in this set's own registry,
		// which the loader consults when resolving the packages named in a cache file.
		packageRegistry.put("jp.co.melmelor.app.producer.core", ModelPackage.eINSTANCE);
		packageRegistry.put("jp.co.melmelor.app.producer.core.ctr", CtrPackage.eINSTANCE);
		packageRegistry.put("jp.co.eldeto.app.producer.core.model.ctr.fc", FcPackage.eINSTANCE);
		packageRegistry.put("jp.co.melmelor.app.producer.core.ifm", IfmPackage.eINSTANCE);
		packageRegistry.put("jp.co.melmelor.app.producer.core.st", StPackage.eINSTANCE);
		packageRegistry.put("jp.co.melmelor.app.producer.core.vc", VcPackage.eINSTANCE);
		packageRegistry.put("jp.co.eldeto.app.producer.core.ddf", DdfPackage.eINSTANCE);
		
		// ---- バッチ用パッケージ登録 ---------------------
		packageRegistry.put("jp.co.melmelor.app.producer.core.batch", ProcessPackage.eINSTANCE);
		
		return resSet;
	}

	/**
	 * 指定のモデルファイルをバイナリ形式でキャッシュ･ファイルとしてシリアライズします。<br>
	 *
	 * @param cacheFile キャッシュ･ファイル
	 * @param eobject キャッシュ･ファイルの内容となるEObjectモデル
	 */
	public static void serialize(File cacheFile, EObject eobject){

		// The outer handler catches any Exception raised while building the URI, creating the
		// resource or adding the object. No Exception reaches the caller.
		try {
			// バイナリ用リソースの作成
			URI uri = URI.createFileURI(cacheFile.getPath());
			ResourceSet resSet = EObjectCacheUtil.createResourceSet();
			Resource binResource = resSet.createResource(uri);

			// Resourceにモデルを設定
			EList<EObject> resList = binResource.getContents();
			// Resource contents hold their roots by containment, so adding eobject here takes it
			// out of the contents of any resource that held it before.
			resList.add(eobject);

			// save(null) uses default options. An IOException is only logged, and the method then
			// returns normally, so a failed cache write shows up only in the log.
			try {
				// バイナリ形式キャッシュ･ファイルを生成
				binResource.save(null);

			} catch (IOException e) {
				// ワーニング・メッセージの表示のみに留めます。
				LogUtil.logWarning("jp.co.eldeto.app.producer.core", "次のファイルのキャッシュ・ファイル作成に失敗... " + cacheFile.toString(), e);

			}


		} catch (Exception e) {
			// 予期せぬ例外が発生しても、ワーニング・メッセージの表示のみに留めます。
			LogUtil.logWarning("jp.co.eldeto.app.producer.core", "次のファイルのキャッシュ・ファイル作成に失敗... " + cacheFile.toString(), e);
		}
	}

	/**
	 * 指定のキャッシュ・ファイルをバイナリ形式から逆シリアライズしたEObjectモデルを返します。<br>
	 * 対象のキャッシュ・ファイルがない場合や、一部の例外が発生する場合は、結果はnullを返します。<br>
	 *
	 * @param cacheFile キャッシュ･ファイル
	 *
	 * @return キャッシュ･ファイルから生成されたEObjectモデルを返します。<br>
	 * 対象のキャッシュ・ファイルがない場合や、一部の例外が発生する場合は、結果はnull。
	 */
	public static EObject deserialize(File cacheFile){

		// A missing file returns null at once, before any ResourceSet is built and without
		// logging.
		if(!cacheFile.exists()) return null;

		try {
			// バイナリ用リソースの作成
			URI uri = URI.createFileURI(cacheFile.getPath());
			ResourceSet resSet = createResourceSet();
			// With loadOnDemand set to true, getResource already loads the file through the binary
			// factory, and a load failure at this point is handled by the outer catch.
			Resource binResource = resSet.getResource(uri, true);


			// The resource is already loaded at this point, so load(null) returns without reading
			// the file again.
			try {
				// バイナリ形式キャッシュ･ファイルからロード
				binResource.load(null);

				// ロードしたリソースから最上位のEOjectのみを返す。
				EList<EObject> list = binResource.getContents();
				// An empty contents list gives null rather than letting next() throw.
				if(list == null || list.isEmpty()) return null;

				// Only the first root object is returned. Any further roots in the file are
				// dropped.
				return list.iterator().next();

			} catch (IOException e) {
				// バイナリ形式キャッシュ・ファイルの復元に失敗しても、ワーニング・メッセージの表示のみに留めます。
				LogUtil.logWarning("jp.co.eldeto.app.producer.core", "次のキャッシュ・ファイルの復元に失敗... " + cacheFile.toString(), e);

			}


		} catch (Exception e) {
			// 予期せぬ例外が発生しても、ワーニング・メッセージの表示のみに留めます。
			LogUtil.logWarning("jp.co.eldeto.app.producer.core", "次のキャッシュ・ファイルの復元に失敗... " + cacheFile.toString(), e);
		}

		// Reached only after one of the two handlers has logged a warning.
		return null;
	}

	/**
	 * モデルファイルに対応するキャッシュ・ファイルのFileオブジェクトを取得します。
	 *
	 * @param cacheRootFolder キャッシュ・ファイルを保存するルートフォルダ。
	 * @param componentId コンポーネントID
	 * @param modelRepoId モデル・リポジトリID（キャッシュ・ファイルの拡張子にも使われます）
	 * @param modelId 保存するモデルファイルのモデルID
	 *
	 * @return キャッシュ・ファイルのFileオブジェクト
	 */
	public static File getCachedModelFile(IPath cacheRootFolder, String componentId, String modelRepoId, String modelId){

		/*
		 * 次の文字列を生成します。<br>
		 * {cacheRootFolder}/{componentId}/{modelRepoId}/{パッケージ階層}...{モデル名.modelRepoId}
		 */
		StringBuffer cacheFileName = new StringBuffer();
		// IPath's string form uses '/' separators, which matches the separators appended below.
		cacheFileName.append(cacheRootFolder);
		cacheFileName.append("/");

		cacheFileName.append(componentId);
		cacheFileName.append("/");
		cacheFileName.append(modelRepoId);
		cacheFileName.append("/");

		// Example: root /cache, componentId c1, modelRepoId st, modelId a.b.Model gives
		// /cache/c1/st/a/b/Model.st. A modelId with no dots gives /cache/c1/st/Model.st, and an
		// empty modelId gives /cache/c1/st/.st.
		String[] packageNames = modelId.split("\\.");
		for(int i = 0 ; i < packageNames.length - 1 ; i++){ // パッケージ名の部分のみ繰り返し
			String packageName = packageNames[i];

			cacheFileName.append(packageName);
			cacheFileName.append("/");
		}

		// 最後の[モデルコード名]のみはモデルの拡張子付きに。
		cacheFileName.append(packageNames[packageNames.length - 1] + "." +  modelRepoId);

		// キャッシュ·フォルダ名に対応するFileオブジェクトを作成。
		return new File(cacheFileName.toString());
	}

	/**
	 * プロジェクトに対応するキャッシュ・ファイルフォルダを取得します。
	 *
	 * @param cacheRootFolder キャッシュ・ファイルを保存するルートフォルダ。
	 * @param componentId コンポーネントID
	 *
	 * @return キャッシュ・ファイルフォルダのFileオブジェクト
	 */
	public static File getProjectUnitCacheRootFolder(IPath cacheRootFolder, String componentId){

		// キャッシュ用のルートディレクトリ
		StringBuffer cacheFolderName = new StringBuffer();
		// This builds the same prefix that getCachedModelFile starts with, with no trailing slash.
		// For example, /cache and c1 give /cache/c1.
		cacheFolderName.append(cacheRootFolder);
		cacheFolderName.append("/");

		cacheFolderName.append(componentId);

		// キャッシュ·フォルダ名に対応するFileオブジェクトを作成。
		return new File(cacheFolderName.toString());
	}
}
