/*
 * Fetches unit trees, unit search results, category counts and user or unit details over HTTP, and
 * hands each result to the matching view found by findView. Every tree request goes through
 * startRequest with a parameter map. On success each root is annotated in place with depth, parent
 * links, person counts and levels, and then the deepest root depth and the list are posted to the
 * UI thread. The other methods work on a tree that is already loaded: pre-order visits through
 * handleTree, selection counting, collecting users, and removing members by id.
 */
package com.app.jianguyu.jiangxidangjian.common.unitTree;

import com.app.jianguyu.jiangxidangjian.bean.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.UnitTree;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.SearchUnitBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitTreePresenter extends UnitTreeContact.Presenter {

    @Override
    public void searchUnits(String key, String partyOrgId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).findUnitByName(key,partyOrgId),new HttpSubscriber2<List<SearchUnitBean>>(){

            @Override
            public void onSuccess(List<SearchUnitBean> searchUnitBeans) {
                deliverUnits(searchUnitBeans);
            }

            @Override
            public void onFail(Throwable e) {
                // On failure the search view gets null instead of an error, so it must treat null
                // as no results; with a null context nothing is delivered.
                if(context!=null){
                    context.runOnUiThread(this::notifyEmptyUnits);
                }
            }

            private void notifyEmptyUnits(){
                findView(UnitTreeContact.SearchUnitsView.class).getUnitsSuc(null);
            }

            public void deliverUnits(List<SearchUnitBean> searchUnitBeans){
                if(context!=null){
                    context.runOnUiThread(()->notifyUnits(searchUnitBeans));
                }
            }

            private void notifyUnits(List<SearchUnitBean> searchUnitBeans){
                findView(UnitTreeContact.SearchUnitsView.class).getUnitsSuc(searchUnitBeans);
            }
        });
    }

    @Override
    public void getUnitPersons(String unitId) {
        getUnitPersons(unitId,1);
    }

    public void getUnitPersons(String unitId,int level){
        // Delegates to requestTree with the same fixed type and toStart codes that
        // getUnitPostPersons sends.
        requestTree(unitId,100472, 100512,level);
    }

    public void getUnitPostPersons(String unitId, int level){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",unitId);
        params.put("type",100472);
        // Differs from getUnitPersons only by the extra postSequence entry, sent as the fixed
        // value partyWork.
        params.put("postSequence","partyWork");
        params.put("toStart",100512);
        params.put("level",level);
        startRequest(params);
    }

    private void startRequest(HashMap<String, Object> params) {
        // Wraps the map in a request body with createBody and calls getMultiUcTree. Every tree
        // request shares this one callback, so all callers get the same success, empty and fail
        // path on the UnitTreeView.
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getMultiUcTree(createBody(params)), new HttpSubscriber2<List<UnitTree>>() {
            @Override
            public void onSuccess(List<UnitTree> bean) {
                deliverTree(bean);
            }

            public void deliverTree(List<UnitTree> bean){
                // A null or empty list goes to getUnitTreeEmpty instead of getUnitTreeSuc.
                if(!ContextUtils.isEmpty(bean)){
                    int maxDepth = 0;
                    for (UnitTree data : bean) {
                        // depthQueryTree also sets parent links and each node's depth. The largest
                        // root depth is reported: roots of depth 2 and 3 give maxDepth 3.
                        int itemDepth = depthQueryTree(data);
                        if(itemDepth>maxDepth){
                            maxDepth = itemDepth;
                        }
                        // Roots start at level 0, so their children are level 1, and so on.
                        updateTreePersonCountAndLevel(data,0);
                    }
                    if(context!=null){
                        // Copied to a local that is effectively final, because the lambda cannot
                        // capture maxDepth while it is reassigned.
                        int finalMaxDepth = maxDepth;
                        context.runOnUiThread(()->showTree(finalMaxDepth,bean));
                    }
                }else{
                    if(context!=null){
                        context.runOnUiThread(this::showEmpty);
                    }
                }
            }

            private void showTree(int maxDepth,List<UnitTree> bean){
                findView(UnitTreeContact.UnitTreeView.class).getUnitTreeSuc(maxDepth,bean);
            }

            private void showEmpty(){
                findView(UnitTreeContact.UnitTreeView.class).getUnitTreeEmpty();
            }

            @Override
            public void onFail(Throwable e) {
                if(context!=null){
                    context.runOnUiThread(this::showFail);
                }
            }

            private void showFail(){
                findView(UnitTreeContact.UnitTreeView.class).getUnitTreeFail();
            }

        });

    }

    @Override
    public void getBenchAndSubUnit() {
        // Uses the session's own unit id with toStart 100512, while the overload below takes an
        // explicit unitId and sends 100513; both ask for level 10.
        requestTree(BeiPingSession.getInstance().getUnitId(),100471, 100512,10);
    }

    @Override
    public void getBenchAndSubUnit(String unitId) {
        requestTree(unitId,100471, 100513,10);
    }

    public void requestTree(String unitId,int type,int toStart, int level) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",unitId);
        params.put("type",type);
        params.put("toStart",toStart);
        params.put("level",level);
        startRequest(params);
    }

    /**
     * Sets the level on every node and returns the number of user leaves beneath it. A leaf of
     * item type 0 counts 1, any other leaf counts 0, and an inner node stores the sum of its
     * children. For example, a unit holding two users and an empty sub-unit gets personCount 2.
     * Leaves of other types keep whatever personCount they already had.
     */
    public int updateTreePersonCountAndLevel(UnitTree tree,int level){
        tree.setLevel(level);
        if(ContextUtils.isEmpty(tree.getNodes())){
            // item type 0 is a user leaf
            if(tree.getItemType()==0){
                tree.setPersonCount(1);
                return 1;
            }else{
                return 0;
            }
        }else{
            int childCount = 0;
            int childLevel = level+1;
            for (UnitTree child : tree.getNodes()) {
                childCount+= updateTreePersonCountAndLevel(child,childLevel);
            }
            tree.setPersonCount(childCount);
            return tree.getPersonCount();
        }
    }

    /**
     * Returns the number of checked user leaves under the node and stores it as selectedCount on
     * inner nodes. A user leaf whose id is in unableUncheckedIds is forced to checked, so it
     * always counts; a null list is treated as empty. This method only ever turns checked flags on
     * and never clears them.
     */
    public int updateTreeSelectCount(UnitTree tree, List<String> unableUncheckedIds){
        if(unableUncheckedIds==null){
            unableUncheckedIds = new ArrayList<>();
        }
        if(ContextUtils.isEmpty(tree.getNodes())){
            if(tree.getItemType()==0){
                if(unableUncheckedIds.contains(tree.getId())|| tree.isCheck()){
                    tree.setCheck(true);
                    return 1;
                }
            }
            return 0;
        }else{
            int childCount = 0;
            for (UnitTree child : tree.getNodes()) {
                childCount+= updateTreeSelectCount(child,unableUncheckedIds);
            }
            tree.setSelectedCount(childCount);
            return tree.getSelectedCount();
        }
    }

    /**
     * Returns the height of a node: a leaf is 0, and an inner node is one more than its deepest
     * child, so a root, then a unit, then a user gives 2 at the root. Each child's parent is set
     * on the way down, and each depth is stored on its node as the recursion unwinds.
     */
    public int depthQueryTree(UnitTree tree){
        if(ContextUtils.isEmpty(tree.getNodes())){
            tree.setDepth(0);
        }else{
            int childDepth = 0;
            for (UnitTree child : tree.getNodes()) {
                child.setParent(tree);
                int deepChild = depthQueryTree(child);
                if(deepChild>childDepth){
                    childDepth = deepChild;
                }
            }
            childDepth++;
            tree.setDepth(childDepth);
        }
        return tree.getDepth();
    }

    @Override
    public void getUnitCategoryCount(String unitId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).findUnitCategoryCount(unitId),new HttpSubscriber2<Map<String,String>>(){
            @Override
            public void onSuccess(Map<String,String> data) {
                deliverCategoryCount(data);
            }

            public void deliverCategoryCount(Map<String,String> data){
                findView(UnitTreeContact.UnitCategoryCountView.class).getUnitCategoryCountSuc(data);
            }

            // Failures are ignored, so the category count view receives no callback at all.
            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    @Override
    public void getUserInfo(String userId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getUserInfo(userId), new HttpSubscriber2<UserDetailBean>() {
            @Override
            public void onSuccess(UserDetailBean userDetailBean) {
                deliverUserDetail(userDetailBean);
            }

            @Override
            public void onFail(Throwable e) {
                // Unlike the tree callbacks, both the success and failure paths here call the view
                // directly, without posting to the UI thread or checking context.
                findView(UnitTreeContact.UserDetailView.class).onUserDetailFail("获取用户信息失败");
            }

            public void deliverUserDetail(UserDetailBean userDetailBean){
                findView(UnitTreeContact.UserDetailView.class).showUserDetail(userDetailBean);
            }
        });
    }

    @Override
    public void getUnitInfo(String unitId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getUnitInfo(unitId), new HttpSubscriber2<UnitDetailBean>() {
            @Override
            public void onSuccess(UnitDetailBean unitDetailBean) {
                deliverUnitDetail(unitDetailBean);
            }

            @Override
            public void onFail(Throwable e) {
                findView(UnitTreeContact.UnitDetailView.class).onUnitDetailFail("获取组织信息失败");
            }

            public void deliverUnitDetail(UnitDetailBean data){
                findView(UnitTreeContact.UnitDetailView.class).showUnitDetail(data);
            }
        });
    }

    /**
     * Flattens every node, units and users alike, in pre-order, so each parent comes before its
     * children.
     */
    public ArrayList<UnitTree> getAllUnitTree(List<UnitTree> tree){
        ArrayList<UnitTree> list = new ArrayList<>();
        handleTree(tree, list::add);
        return list;
    }

    @Override
    public ArrayList<UnitTree> getCheckUsers(List<UnitTree> tree){
        ArrayList<UnitTree> checkPersons = new ArrayList<>();
        handleTree(tree, bean->{
            // A checked user is a node of item type 0 with no children; checked units are skipped.
            boolean itemAssert = bean.isCheck()&&ContextUtils.isEmpty(bean.getNodes())&&bean.getItemType()==0;
            if(itemAssert){
                checkPersons.add(bean);
            }
        });
        return checkPersons;
    }

    public ArrayList<UnitTree> getAllUsers(List<UnitTree> tree) {
        ArrayList<UnitTree> allPersons = new ArrayList<>();
        handleTree(tree, bean->{
            boolean itemAssert = ContextUtils.isEmpty(bean.getNodes())&&bean.getItemType()==0;
            if(itemAssert){
                allPersons.add(bean);
            }
        });
        return allPersons;
    }

    @Override
    public void handleTree(List<UnitTree> treeList, UnitTreeContact.UnitTreeHandler unitTreeHandler) {
        for (UnitTree unitTree : treeList) {
            handleTree(unitTree,unitTreeHandler);
        }
    }

    public void handleTree(UnitTree unitTree, UnitTreeContact.UnitTreeHandler unitTreeHandler){
        // A null handler still walks the whole tree but does nothing at any node.
        if(unitTreeHandler!=null){
            unitTreeHandler.handler(unitTree);
        }
        if(!ContextUtils.isEmpty(unitTree.getNodes())){
            for (UnitTree child : unitTree.getNodes()) {
                handleTree(child,unitTreeHandler);
            }
        }
    }

    public void deleteUser(List<UnitTree> unitTrees, Collection<String> currentCheckMemberIds){
        if(currentCheckMemberIds==null||unitTrees==null){
            return;
        }
        for (UnitTree datum : unitTrees) {
            deleteUser(datum,currentCheckMemberIds);
        }
    }

    public void deleteUser(UnitTree data, Collection<String> currentCheckMemberIds) {
        if(!ContextUtils.isEmpty(data.getNodes())){
            // Walks the children from last to first so that removing index i leaves the indexes
            // still to be visited unchanged.
            for (int i = data.getNodes().size()-1;i>=0;i--) {
                UnitTree person = data.getNodes().get(i);
                // A matched node is removed together with its whole subtree, and unmatched nodes
                // are searched deeper.
                if(currentCheckMemberIds.contains(person.getId())){
                    data.getNodes().remove(i);
                }else{
                    deleteUser(data.getNodes(),currentCheckMemberIds);
                }
            }
        }
    }
}
