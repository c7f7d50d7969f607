/*
 * Holds two final values fixed at construction, either directly or through create, with equality
 * that compares both slots by value and a hash code built from both.
 */
package com.peldalix.torc.tools;

/**
 * Generic immutable pair of two values.
 */
public class Pair<L,R> {

    private final L left;
    private final R right;
    public R getRight() {
		return right;
	}
    public L getLeft() {
		return left;
	}
  
	public Pair(L left, R right) {
      this.left = left;
      this.right = right;
    }

    public static <A,B> Pair<A,B> create(A a, B b) {
      return new Pair<A, B>(a, b);
    }

	@Override
	@SuppressWarnings("all")
	public final boolean equals(Object o) {
	    if (o instanceof Pair<?, ?>) {
	      final Pair<R, L> other = (Pair<R, L>) o;
	      // Both slots go through equal, so a null slot matches only a null slot in the other
	      // pair.
	      return
	        equal(getLeft(),other.getLeft() ) &&
	        equal(getRight(),  other.getRight());
	    }
	    return false;
	}

	public static final boolean equal(Object o1, Object o2) {
	      return o1 == null ? o2 == null : o1.equals(o2);
	    
	}
	
	@Override
	public int hashCode() {
		// A null slot counts as 0 and the right hash is weighted by 57; a left hash of 3 with a
		// right hash of 2 gives 3 + 114 = 117.
		return (getLeft() == null ? 0 : getLeft().hashCode()) +
		         (getRight() == null ? 0 : getRight().hashCode()) * 57;
	}
}
