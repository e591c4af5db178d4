package jp.co.eldeto.system.net;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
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
            long t1 = ((ServicePlatformConnectionDistributor)o1).getProfile().systemRegistedTime();
            long t2 = ((ServicePlatformConnectionDistributor)o2).getProfile().systemRegistedTime();
            if (t1 != t2) {
                return (t1 < t2) ? -1 : 1;
            }
            if (o1 == o2 || o1.equals(o2)) {
                return 0;
            }
            int h1 = System.identityHashCode(o1);
            int h2 = System.identityHashCode(o2);
            return (h1 < h2) ? -1 : ((h1 == h2) ? 0 : 1);
        }
    }

	private static Map poolMap = new WeakHashMap();

	private final Object poolKey = new Object();

    /**
     * 構築
     */
	public AbstractSocketConnectionDistributorPool() {

        super(new Comparator4SocketConnectionDistributor());

        synchronized (poolMap){
            poolMap.put(poolKey, new WeakReference(this));
        }
        return;
    }

    /** 保持している接続分配器の複製をSetに詰めて返す */
    public synchronized Set getSocketConnectionDistributorSet(){
        return new HashSet(this);
    }

    /** 引数で指定された接続分配器を、全てのPoolとServerNetworkDistributorから消す */
    public void removeConnectionDistributor(SocketConnectionDistributor cast){

        try{
            synchronized (this){
		        remove(cast);
            }

        }finally{

            final List   pools = new ArrayList();
            synchronized (poolMap){
		        Iterator   cessor = poolMap.values().iterator();
		        while (cessor.hasNext()) {
			        AbstractSocketConnectionDistributorPool pool = (AbstractSocketConnectionDistributorPool)((WeakReference)cessor.next()).get();
			        if (pool != null && pool != this) {
			            pools.add(pool);
			        }
		        }
            }
            // Callers may hold their own pool's lock here, so the other pools are changed on a
            // separate thread that holds one pool's lock at a time.
            final SocketConnectionDistributor removed = cast;
            Thread remover = new Thread() {
                public void run() {
                    Iterator   cessor = pools.iterator();
                    while (cessor.hasNext()) {
                        AbstractSocketConnectionDistributorPool pool = (AbstractSocketConnectionDistributorPool)cessor.next();
                        synchronized (pool){
                            pool.remove(removed);
                        }
                    }
                }
            };
            if (!pools.isEmpty()) {
                remover.setDaemon(true);
                remover.start();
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
