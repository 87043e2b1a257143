/*
 * Keeps the nodes of a tree in concurrent collections: a set of keys and a map from name to
 * TreeNode. When built, it registers a root node under rootKey and the name _root_ in both, so
 * lookups by key or by name find it from the start.
 */
package app.tree;

import app.nodes.TreeNode;
import app.sort.TelephonyListenerRegistry;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import values.TextValue;

public final class NodeTree {

   public final TelephonyListenerRegistry scope;

   public final Set nodes;

   public final ConcurrentHashMap nodesByName;

   public final TreeNode root;

   public static final TextValue rootKey = new TextValue("_root_");

   public NodeTree(TelephonyListenerRegistry classLoader) {
      this.scope = classLoader;
      // A set backed by ConcurrentHashMap, usable from several threads without external locking.
      Set set = Collections.newSetFromMap(new ConcurrentHashMap());
      set.getClass();
      this.nodes = set;
      this.nodesByName = new ConcurrentHashMap();
      TreeNode treeNode = new TreeNode(rootKey, "_root_", null, classLoader, 8);
      this.root = treeNode;
      this.nodes.add(rootKey);
      this.nodesByName.put("_root_", treeNode);
   }
}
