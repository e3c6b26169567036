/*
 * Generic tree of Node objects under one root. Each node holds a datum, a parent link, a child
 * list created on first add, and a depth level. A level is set from the parent when a node is
 * created or reparented: the root is 0, and each child is its parent's level plus one. Node is an
 * inner class, so each node belongs to the Tree instance that made it.
 */
package com.ixvovo.mmrmbase.common;

import java.util.ArrayList;
import java.util.List;

public class Tree<T> {
    protected Node root;

    public Node getRoot() {
        return root;
    }

    public Tree() {
        root = new Node(null, null);
    }

    public Tree(T rootDatum) {
        root = new Node(rootDatum, null);
    }

    public class Node {

        private T data;//the datum for this node
        private Node parent;//the parent of this node, as opposed to the children
        private List<Node> childList;//the list of children nodes
        private int level;


        public Node(T datum, Node parentNode) {
            data = datum;
            parent = parentNode;
            if (parent == null) {
                level = 0;
            } else {
                // The level is fixed here; later changes to an ancestor's level do not reach this
                // node.
                level = parent.level + 1;
            }

        }

        public void setData(T obj) {
            data = obj;
        }

        /**
         * Passing null keeps the old level instead of resetting it to 0, and descendants' levels
         * are not recomputed.
         */
        public void setParent(Node parentNode) {
            parent = parentNode;
            if (parent != null) {
                level = parent.level + 1;
            }
        }

        /**
         * Unlike addChild(T), this leaves the parent and level of childNode untouched, so call
         * setParent on childNode to keep them consistent.
         */
        public void addChild(Node childNode) {
            if (childList == null)
                childList = new ArrayList<>();
            childList.add(childNode);
        }

        public void addChild(T child) {
            if (childList == null)
                childList = new ArrayList<>();
            childList.add(new Node(child, this));
        }

        public void deleteChild(Node target) {
            if (childList != null) {
                for (Node child : childList) {
                    // Node does not override equals, so this matches the same instance. Removing
                    // and then breaking at once stops the loop before the iterator is used again.
                    if (child.equals(target)) {
                        childList.remove(child);
                        break;
                    }
                }
            }
        }

        public Node getChild(T target) {
            if (childList != null) {
                for (Node child : childList) {
                    // Calls equals on each child's datum, so every child datum must be non-null.
                    // Returns the first match, or null when there is none.
                    if (child.data.equals(target)) {
                        return child;
                    }
                }
            }
            return null;
        }

        public List<Node> getChildList() {
            // With no children yet, a new empty list is returned, so adding to it leaves the node
            // unchanged. Otherwise the node's own list is returned.
            return childList == null ? new ArrayList<>() : childList;
        }

        public T getData() {
            return data;
        }

        public int getLevel() {
            return level;
        }

        public Node getParent() {
            return parent;
        }

    }
}
