/*
 * Turns a flat list of menu categories, each naming its parent through previous_id, into a tree
 * and answers queries over it. The constructor picks a root and makes one Node per category in an
 * id-keyed map. setNode then links children recursively from the root while recording the deepest
 * level. Lookups by id search depth-first from the root, then walk up through parents for joined
 * names, or down through children to collect beans or menu item ids.
 */
package com.ixvovo.mmrmmenu.helper;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Collectors;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmmenu.R;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import java.util.ArrayList;
import java.util.List;
import com.annimon.stream.Stream;

public class MenuCategoryTree extends Tree<BriefMenuItemCategoryBean> {
    private List<BriefMenuItemCategoryBean> mTempBeanList = new ArrayList<>();
    private SparseArrayCompat<Node> mTempMenuItemMap = new SparseArrayCompat<>();
    /**
     * Deepest node level reached while linking; it stays 0 for a single category, since setNode
     * does not run then.
     */
    private int mMaxLevel;

    public MenuCategoryTree(List<BriefMenuItemCategoryBean> categories) {
        mTempBeanList.addAll(categories);
        if (categories.size() == 1) {
            this.root = new Node(categories.get(0), null);
        } else {
            // The root is the first category whose previous_id matches no category_id in the list:
            // for A (id 1, previous 0) and B (id 2, previous 1), only A passes. With no such
            // category the first entry is used. An empty list throws, because the argument
            // categories.get(0) is evaluated before orElse runs.
            BriefMenuItemCategoryBean parent = Stream.of(mTempBeanList)
                    .filter(bean -> Stream.of(mTempBeanList)
                            .allMatch(bean2 -> bean.getPrevious_id() != bean2.getCategory_id())
                    )
                    .findFirst().orElse(categories.get(0));
            this.root = new Node(parent, null);
            mTempMenuItemMap.put(parent.getCategory_id(), this.root);
            Stream.of(categories).forEach(category -> {
                mTempMenuItemMap.put(category.getCategory_id(), new Node(category, null));
            });
            setNode(this.root);
        }
    }

    private void setNode(Node node) {
        mMaxLevel = node.getLevel() > mMaxLevel ? node.getLevel() : mMaxLevel;
        // Children are found by scanning the whole list for beans whose previous_id equals this
        // node's id; each child's Node is taken from the map, and the method recurses into it
        // depth-first.
        Stream.of(mTempBeanList)
                .filter(bean -> bean.getPrevious_id() == node.getData().getCategory_id())
                .forEach(bean -> {
                    Node childNode = mTempMenuItemMap.get(bean.getCategory_id());
                    if (childNode != null) {
                        childNode.setParent(node);
                        node.addChild(childNode);
                        setNode(childNode);
                    }
                });
    }

    public String getCategoryName(int categoryId) {
        // Expects an id that is present in the tree, since the search result is used without a
        // null check.
        return searchCategoryId(categoryId).getData().getTitle();
    }

    public String getCategoryAndParentName(int categoryId) {
        Node node = searchCategoryId(categoryId);
        return getCategoryAndParentName(node);
    }

    public String getCategoryAndParentName(Node node) {
        List<String> categoryList = getCategoryName(node, new ArrayList<>());
        // The names are joined using the categoryjoinformat string as the separator.
        return Stream.of(categoryList).collect(Collectors.joining(BaseMyApplication.getContext().getString(R.string.discretemenuitemlist_categoryjoinformat)));
    }

    private List<String> getCategoryName(Node node, List<String> nameList) {
        // Stops at null or at a level-0 node, so that node's title is left out; prepending puts
        // ancestors first, so Tea (level 2) under Drinks (level 1) under a level-0 root yields
        // [Drinks, Tea].
        if (node == null || node.getLevel() == 0) {
            return nameList;
        }
        nameList.add(0, node.getData().getTitle());
        return getCategoryName(node.getParent(), nameList);
    }

    public List<Integer> getCategoryAndChildrenMenuItemIdList(int categoryId) {
        Node node = searchCategoryId(categoryId);
        return getNodeAndChildrenMenuItemIdList(node);
    }

    public List<Integer> getNodeAndChildrenMenuItemIdList(Node node) {
        return getNodeAndChildrenMenuItemIdList(node, new ArrayList<>());
    }

    /**
     * Pre-order: the node's own ids come first, then each child's subtree in child order; ids
     * repeated across categories are kept.
     */
    private List<Integer> getNodeAndChildrenMenuItemIdList(Node node, List<Integer> itemList) {
        itemList.addAll(node.getData().getMenu_item_ids());
        if (node.getChildList().isEmpty()) {
            return itemList;
        }
        Stream.of(node.getChildList()).forEach(child -> {
            getNodeAndChildrenMenuItemIdList(child, itemList);
        });
        return itemList;
    }

    public List<BriefMenuItemCategoryBean> getCategoryAndChildrenBeanList(int categoryId) {
        Node node = searchCategoryId(categoryId);
        return getNodeAndChildrenBeanList(node);
    }

    public List<BriefMenuItemCategoryBean> getNodeAndChildrenBeanList(Node node) {
        return getNodeAndChildrenCategoryBeanList(node, new ArrayList<>());
    }

    private List<BriefMenuItemCategoryBean> getNodeAndChildrenCategoryBeanList(Node node, List<BriefMenuItemCategoryBean> beanList) {
        BriefMenuItemCategoryBean bean = node.getData();
        beanList.add(bean);
        if (node.getChildList().isEmpty()) {
            return beanList;
        }
        Stream.of(node.getChildList()).forEach(child -> {
            getNodeAndChildrenCategoryBeanList(child, beanList);
        });
        return beanList;
    }

    public int getMaxLevel() {
        return mMaxLevel;
    }

    public Node searchCategoryId(int categoryId) {
        return searchCategoryId(getRoot(), categoryId);
    }

    /**
     * Depth-first, checking each node before its children; it returns the first match, or null
     * when the id is not in this subtree.
     */
    private Node searchCategoryId(Node sourceNode, int categoryId) {
        if (sourceNode.getData().getCategory_id() == categoryId) {
            return sourceNode;
        }
        Node targetNode = null;
        for (Node n : sourceNode.getChildList()) {
            targetNode = searchCategoryId(n, categoryId);
            if (targetNode != null) {
                break;
            }
        }
        return targetNode;
    }

}
