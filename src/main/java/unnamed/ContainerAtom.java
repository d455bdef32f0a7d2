/*
 * Keeps a tree node's leaf children and container children in two separate lists, each in
 * insertion order. Callers add children with the add methods and later look them up by type,
 * getting the first child of that type, or null when there is none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A container atom, which can contain leaf and container sub-atoms.
 */
public final class ContainerAtom extends Atom {

    public final long startOffset;
    /**
     * These are raw lists, and the find methods cast every element, so only LeafAtom objects
     * belong in leaves and only ContainerAtom objects in containers; anything else throws
     * ClassCastException during a lookup.
     */
    public final List leaves;
    public final List containers;

    public ContainerAtom(int type, long startOffset) {
        super(type);
        this.startOffset = startOffset;
        this.leaves = new ArrayList<>();
        this.containers = new ArrayList<>();
    }

    /**
     * Scans in insertion order and stops at the first match, so when two containers share a type
     * the later one is never returned; an empty list or no match gives null.
     */
    public final ContainerAtom findContainerOfType(int type) {
        int count = containers.size();
        for (int i = 0; i < count; i++) {
            ContainerAtom atom = (ContainerAtom) containers.get(i);
            if (atom.type == type) {
                return atom;
            }
        }
        return null;
    }

    /**
     * Follows the same first-match rule over the leaves list, returning null when nothing matches.
     */
    public final LeafAtom findLeafOfType(int type) {
        int count = leaves.size();
        for (int i = 0; i < count; i++) {
            LeafAtom atom = (LeafAtom) leaves.get(i);
            if (atom.type == type) {
                return atom;
            }
        }
        return null;
    }

    public final void addContainer(ContainerAtom container) {
        containers.add(container);
    }

    public final void addLeaf(LeafAtom leaf) {
        leaves.add(leaf);
    }

    @Override
    public final String toString() {
        return typeToString(type) + " leaves: " + Arrays.toString(leaves.toArray()) + " containers: " + Arrays.toString(containers.toArray());
    }

}
