package jp.co.eldeto.system.net;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;
import jp.co.eldeto.system.service.provider.platform.ServicePlatformConnectionDistributor;

/**
 * (abstract)接続分配機の寿命を管理する
 * 
 * @see java.util.TreeSet
 */
public abstract class AbstractSocketConnectionDistributorPool extends TreeSet implements SocketConnectionDistributorPool {

    /** 接続分配機をシステム登録時間の順に並べる */
    private static class Comparator4SocketConnectionDistributor implements Comparator {
        protected Comparator4SocketConnectionDistributor() {
            return;
        }
        public int compare(Object o1, Object o2) {
            return (int)(((ServicePlatformConnectionDistributor)o1).getProfile().systemRegistedTime() - ((ServicePlatformConnectionDistributor)o2).getProfile().systemRegistedTime());
        }
    }

	private static Map poolMap = new WeakHashMap();

    /**
     * 構築
     */
	public AbstractSocketConnectionDistributorPool() {

        super(new Comparator4SocketConnectionDistributor());

        synchronized (poolMap){
            poolMap.put(this, new Long(System.currentTimeMillis()));
        }
        return;
    }

    /** 保持している接続分配器の複製をSetに詰めて返す */
    public synchronized Set getSocketConnectionDistributorSet(){
        return new HashSet(this);
    }

    /** 引数で指定された接続分配器を、全てのPoolとServerNetworkDistributorから消す */
    public synchronized void removeConnectionDistributor(SocketConnectionDistributor cast){

        try{
		    remove(cast);

        }finally{

            synchronized (poolMap){
		        Iterator   cessor = poolMap.keySet().iterator();
		        while (cessor.hasNext()) {
			        AbstractSocketConnectionDistributorPool pool = (AbstractSocketConnectionDistributorPool)cessor.next();
			        pool.remove(cast);
		        }
            }

            ServerNetworkDistributor.instance().removeSocketConnectionDistributor(cast);
        }
        return;
    }

    /** 最も先に登録された接続分配機を一つ取り出す */
	public synchronized SocketConnectionDistributor primaryConnectionDistributor()
            throws NoSuchElementException {

		return (SocketConnectionDistributor)first();
	}

    /** 
     * 遠隔のセッション提供者を指す接続分配機のインデックス位置を取得する。
     * 
     * @param cast 接続分配機
     * @return その存在位置。見つからない場合は-1
     */
	public synchronized int getDistributorIndex(SocketConnectionDistributor cast) {

		int   index = 0;
		Iterator   cessor = iterator();

		while (cessor.hasNext()) {

			if (cessor.next().equals(cast)) {

				return index;
			}
			index++;
		}
		return -1;
	}

    /** 
     * 無効な接続分配器を掃除する。<br>
     * 各接続分配器の{@link SocketConnectionDistributor#clean()}を呼び出す。
     * 
     * @see SocketConnectionDistributor#clean()
     */
	public synchronized void clean() {

        Iterator   cessor = iterator();

		while (cessor.hasNext()) {

            try{
                SocketConnectionDistributor pool = (SocketConnectionDistributor)cessor.next();
			    pool.clean();

            }catch(Exception e){
                continue;
            }
		}
        return;
	}

    /** 破棄処理 */
	public synchronized void destroy(){

        Set   oldSet = getSocketConnectionDistributorSet();
		clear();

        Iterator   cessor = oldSet.iterator();
		while (cessor.hasNext()) {

            try{
                SocketConnectionDistributor distributor = (SocketConnectionDistributor)cessor.next();
			    distributor.destroy();

            }catch(Exception e){
                continue;
            }
		}

        return;
	}
}
