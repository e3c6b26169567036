package com.ixvovo.mmrmmenu.helper;

import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the category tree of the menu last shown, so the product list opened from it can read it.
 */
public class MenuDataHolder {

    private static volatile MenuDataHolder instance;

    private MenuCategoryTree categoryTree;

    private MenuDataHolder() {
    }

    public static MenuDataHolder getInstance() {
        if (instance == null) {
            synchronized (MenuDataHolder.class) {
                if (instance == null) {
                    instance = new MenuDataHolder();
                }
            }
        }
        return instance;
    }

    public MenuCategoryTree getCategoryTree() {
        return categoryTree;
    }

    public void setCategoryTree(MenuCategoryTree categoryTree) {
        this.categoryTree = categoryTree;
    }

    /**
     * Follows the first child down to the deepest level and returns that category's first item id;
     * when it has none, the first item id of the node or any of its descendants; 0 when there is none.
     */
    public int getMaxLevelFirstMenuItemId(Tree.Node node) {
        Tree.Node deepest = node;
        while (!deepest.getChildList().isEmpty()) {
            deepest = (Tree.Node) deepest.getChildList().get(0);
        }
        List<Integer> ids = ((BriefMenuItemCategoryBean) deepest.getData()).getMenu_item_ids();
        if (!ids.isEmpty()) {
            return ids.get(0);
        }
        List<Integer> allIds = categoryTree != null ? categoryTree.getNodeAndChildrenMenuItemIdList((MenuCategoryTree.Node) node) : new ArrayList<>();
        return allIds.isEmpty() ? 0 : allIds.get(0);
    }

    /**
     * Titles from the top category down to the node (the root left out), joined by separator.
     */
    public String getPath(Tree.Node node, String separator) {
        List<String> titles = new ArrayList<>();
        Tree.Node current = node;
        while (current != null && current.getLevel() > 0) {
            titles.add(0, ((BriefMenuItemCategoryBean) current.getData()).getTitle());
            current = current.getParent();
        }
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < titles.size(); i++) {
            if (i > 0) {
                path.append(separator);
            }
            path.append(titles.get(i));
        }
        return path.toString();
    }
}
