// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

/**
 * Accepts null, which Minecraft's rejects.
 */
public final class NonNullList<E> extends java.util.ArrayList<E> {
    public static <E> NonNullList<E> withSize(int size, E value) {
        final NonNullList<E> list = new NonNullList<>();
        list.addAll(java.util.Collections.nCopies(size, value));
        return list;
    }
}
