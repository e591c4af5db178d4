/*
 * Provides one shared comparator that orders routes by numeric sortNo with nulls last. A static
 * helper uses it to sort a list, copy the list into an array and renumber sortNo from 1 on the
 * same objects.
 */
package jp.co.eldeto.system.bpw.designer.graph.command;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

/**
 * 分岐条件のサポートを行うクラスです。<br />
 * 分岐条件のソートや、分岐条件配列のソートを簡略化するための
 * メソッドを提供します。<br />
 */
class RouteSelectModelSupport {

    private static class RouteComparator implements Comparator<RouteSelectModel> {
        @Override
        public int compare(RouteSelectModel route1, RouteSelectModel route2) {
            String sortNo1 = route1.getSortNo();
            String sortNo2 = route2.getSortNo();
            
            // This is a reference check, so two null values give 0 here. Equal numbers held in
            // different String objects also give 0, through parseInt below. A null sortNo sorts
            // after any non-null value, and a non-numeric value makes parseInt throw
            // NumberFormatException.
            if (sortNo1 == sortNo2) {
                return 0;
            } else if(sortNo1 == null) {
                return 1;
            } else if(sortNo2 == null) {
                return -1;
            } else {
                return Integer.parseInt(sortNo1) - Integer.parseInt(sortNo2);
            }
        }
    }
    
    private static final RouteComparator ROUTE_COMPARATOR = new RouteComparator();

    
    /**
     * 分岐条件リストを分岐条件配列に変換します。<br />
     * 分岐条件配列を生成する前に分岐条件リストは、sortNo の昇順にソートされ、
     * その後、sortNo については、１から連番が付与された状態になります。<br />
     * 
     * @param routeList 分岐条件リスト
     * 
     * @return 分岐条件配列
     */
    public static RouteSelectModel[] routeListToArrayWithSortAndRenumber(List<RouteSelectModel> routeList) {
        // The caller's list is sorted in place, and the array shares its objects. Example: sortNo
        // values "3", null, "1" sort to "1", "3", null and are then renumbered 1, 2, 3.
        Collections.sort(routeList, ROUTE_COMPARATOR);
        
        RouteSelectModel[] routes = new RouteSelectModel[routeList.size()];
        for (int i = 0; i < routes.length; i++) {
            routes[i] = routeList.get(i);
            routes[i].setSortNo(Integer.toString(i + 1));
        }
        
        return routes;
    }
}
